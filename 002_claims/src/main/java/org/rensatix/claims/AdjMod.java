package org.rensatix.claims;

import demo.Exposure;
import demo.Policy;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * The frame the Fleet window's "Adjust Mod" button opens: one row per component with its current premium and its final
 * premium (editable) over the policies that are modified (Covab not 1). Apply sets each policy's <name>F to match and
 * hands the Fleet window one final premium per Fleet table column through AdjModApply.
 */
public class AdjMod extends JFrame {

    List<Policy> listOriginal;
    Exposure exposure;
    final String[] names;
    final FleetTopComponent ftc;
    final DefaultTableModel model;
    final JButton bApply = new JButton("Apply");

    public AdjMod(String pu, Integer client, List<Policy> listOriginal, Exposure exposure, String[] names, String[] nameslbl, String[] columnNames, FleetTopComponent ftc) {
        super("Adjust Mod " + client);
        this.names = names;
        this.ftc = ftc;
        model = new DefaultTableModel(new String[]{"", "Current Premium", "Final Premium"}, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return column == 2;
            }
        };
        for (String lbl : nameslbl) {
            model.addRow(new Object[]{lbl, 0f, 0f});
        }
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
        add(bApply, BorderLayout.SOUTH);
        bApply.addActionListener(e -> apply());
        update(listOriginal, exposure);
        pack();
    }

    void createForm() {
        java.awt.EventQueue.invokeLater(() -> setVisible(true));
    }

    /** Current and final premium of each component, summed over the modified policies. */
    void update(List<Policy> listOriginal, Exposure exposure) {
        this.listOriginal = listOriginal;
        this.exposure = exposure;
        for (int i = 0; i < names.length; i++) {
            float cur = 0f, fin = 0f;
            for (Policy c : listOriginal) {
                if (!ftc.i2b(ftc.getInteger(c, "Covab"))) {
                    cur += ftc.getFloat(c, names[i]);
                    fin += ftc.getFloat(c, names[i] + "F");
                }
            }
            model.setValueAt(cur, i, 1);
            model.setValueAt(fin, i, 2);
        }
    }

    /** Spreads each component's final premium over the modified policies (the others keep their premium) and calls back. */
    void apply() {
        Float[] fprm = new Float[names.length + 3];
        java.util.Arrays.fill(fprm, 0f);
        for (int i = 0; i < names.length; i++) {
            float cur = ((Number) model.getValueAt(i, 1)).floatValue();
            float target = Float.parseFloat(model.getValueAt(i, 2).toString());
            float factor = cur != 0f ? target / cur : 1f;
            for (Policy c : listOriginal) {
                Boolean modifyNot = ftc.i2b(ftc.getInteger(c, "Covab"));
                float f = modifyNot ? ftc.getFloat(c, names[i]) : Math.round(ftc.getFloat(c, names[i]) * factor);
                ftc.setFloat(c, names[i] + "F", f);
                if (!modifyNot) {
                    fprm[i + 2] += f;
                }
            }
        }
        ftc.AdjModApply(fprm);
    }
}
