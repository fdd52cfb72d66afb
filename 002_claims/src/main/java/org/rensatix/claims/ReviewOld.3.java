package org.rensatix.claims;
import demo.Components;
import demo.Exposure;
import demo.Policy;
import demo.Table31;
import demo.Table41;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class ReviewOld {

    String PU;
    Integer client;
    Integer polnum;
    Integer version;

    DefaultTableModel table2 = new DefaultTableModel(data2, columnNames2) {

        @Override
        public boolean isCellEditable(int row, int column) {
            //column 0 = rows
            //row 0 = labels
            if (row == 0 || column == 0) {
                return false;
            } else {
                return true;
            }
        }
    };

    HashMap hm;

    void Final() {

        EntityManagerFactory emf = Persistence.createEntityManagerFactory(PU);
        EntityManager em = emf.createEntityManager();

        JTable table = new JTable();
        table.setModel(table2);
        printDebugData(table);

        Float nl = (float) 0.0;
        Float nq = (float) 0.0;

        List<Exposure> listExposure = em.createNamedQuery("Exposure.polnum").setParameter("client", client).setParameter("polnum", polnum).getResultList();
        Exposure exposure = null;
        Iterator<Exposure> itExposure = listExposure.iterator();
        if (itExposure.hasNext()) {
            exposure = (Exposure) itExposure.next();
        }

        if (exposure != null) {
            if (exposure.getLimitall() != null) {

                List<Components> listComponents = em.createNamedQuery("Components.limitall").setParameter("client", client).setParameter("version", version).setParameter("limitall", exposure.getLimitall()).getResultList();
                Iterator<Components> itComponents = listComponents.iterator();

                while (itComponents.hasNext()) {
                    Components components = (Components) itComponents.next();
                    nl = Float.parseFloat(components.getDisplay());
                }
            } else {

                List<Policy> listPolicy = em.createNamedQuery("Policy.polnum").setParameter("client", client).setParameter("polnum", polnum).getResultList();
                Float prem;
                Float nlnum = (float) 0.0;
                Float nqnum = (float) 0.0;
                Float totden = (float) 0.0;
                for (Policy pol : listPolicy) {
                    prem = (pol.getBi() != null ? pol.getBi() : 0);
                    prem = prem + (pol.getTp() != null ? pol.getTp() : 0);
                    if (pol.getRecordnumber() == 22) {
                        int debugStop = 1;
                    }
                    loadMap(pol.getProvince(), pol.getVehicle());
                    Integer in1 = pol.getLl();
                    Integer in2 = pol.getLl1();

                    Integer in = (in1 != null ? in1 : (in2 != null ? in2 : 0));
                    Integer cd = (Integer) hm.get("Code" + in);
                    Float disp = (Float) hm.get("Display" + cd);
                    Float fac = (hm.get("TP" + in) != null ? (Float) hm.get("TP" + in) : (hm.get("BI" + in) != null ? (Float) hm.get("BI" + in) : 0)
                    );
                    System.out.println("Recordnumber: " + pol.getRecordnumber() + " " + disp + " " + in + " " + fac);
                    nlnum = nlnum + disp * prem;
                    nqnum = nqnum + fac * prem;

                    totden = totden + prem;
                }

                nl = (float) 200000;
                nq = (float) 1;
                if (totden != 0) {
                    nl = nlnum / totden;
                    nq = nqnum / (totden);
                }
            }
        }
        table.setValueAt(nl, 1, 3);
        table.setValueAt(nl, 1, 4);

        // Rows 2 and 4: Table13 sums by coverage
        List list = em.createNamedQuery("Table13.sum").setParameter("client", client).setParameter("polnum", polnum).getResultList();
        Iterator it = list.iterator();

        while (it.hasNext()) {
            Object object[] = (Object[]) it.next();
            for (int i = 0; i < covg.length; i++) {
                table.setValueAt(odf(object[i]), 2, i + 3);
                table.setValueAt(odf(object[i]), 4, i + 3);
            }
        }

        if (nq != 0) {
            table.setValueAt(1 / nq, 3, 3);
            table.setValueAt(1 / nq, 3, 4);
        } else {
            for (int i = 0; i < 2; i++) {
                Float wt1 = (float) 0.0;
                List<Table41> list41cov = em.createNamedQuery("Table41.cov").setParameter("client", client).setParameter("polnum", polnum).setParameter("cov", i + 1).getResultList();
                Iterator<Table41> it41cov = list41cov.iterator();
                while (it41cov.hasNext()) {
                    Table41 entity41 = it41cov.next();
                    wt1 = wt1 + (entity41.getDistr() != null ? entity41.getDistr() * entity41.getLaf() : 0);
                }
                table.setValueAt(wt1, 3, i + 3);
            }
        }
        for (int i = 0; i < 2; i++) {
            Float in2 = of(table.getValueAt(2, i + 3));
            Float in3 = of(table.getValueAt(3, i + 3));
            table.setValueAt(in2 * in3, 4, i + 3);
        }

        // Rows 5 and 7: vehicle averages by coverage
        Float[][] arrcov;
        arrcov = getAvgvehicle();
        table.setValueAt(arrcov[0][0], 5, 3);
        table.setValueAt(arrcov[0][1], 5, 4);
        table.setValueAt(arrcov[0][2], 5, 5);
        table.setValueAt(arrcov[0][3], 5, 6);
        table.setValueAt(arrcov[0][4], 5, 7);
        table.setValueAt(arrcov[0][5], 5, 8);
        table.setValueAt(arrcov[0][0], 7, 3);
        table.setValueAt(arrcov[0][1], 7, 4);
        table.setValueAt(arrcov[0][2], 7, 5);
        table.setValueAt(arrcov[0][3], 7, 6);
        table.setValueAt(arrcov[0][4], 7, 7);
        table.setValueAt(arrcov[0][5], 7, 8);

        // Row 6: row 4 / row 5
        for (int i = 0; i < covg.length; i++) {
            Float in4 = of(table.getValueAt(4, i + 3));
            Float in5 = of(table.getValueAt(5, i + 3));
            table.setValueAt((in5 != 0) ? in4 / in5 : 0, 6, i + 3);
        }
        for (int i = 0; i < covg.length; i++) {
            table.setValueAt(table.getValueAt(5, i + 3), 7, i + 3);
        }

        // Row 8: second set of vehicle averages, row 9: row 6 * row 8
        table.setValueAt(arrcov[1][0], 8, 3);
        table.setValueAt(arrcov[1][1], 8, 4);
        table.setValueAt(arrcov[1][2], 8, 5);
        table.setValueAt(arrcov[1][3], 8, 6);
        table.setValueAt(arrcov[1][4], 8, 7);
        table.setValueAt(arrcov[1][5], 8, 8);
        for (int i = 0; i < covg.length; i++) {
            Float in6 = of(table.getValueAt(6, i + 3));
            Float in8 = of(table.getValueAt(8, i + 3));
            table.setValueAt(in6 * in8, 9, i + 3);
        }

        // Row 10: Table22 sums by coverage, row 11: row 10 / row 9
        list = em.createNamedQuery("Table22.sum").setParameter("client", client).setParameter("polnum", polnum).getResultList();
        it = list.iterator();

        while (it.hasNext()) {
            Object object[] = (Object[]) it.next();
            for (int i = 0; i < covg.length; i++) {
                table.setValueAt(odf(object[i]), 10, i + 3);
            }
        }
        for (int i = 0; i < covg.length; i++) {
            Float in9 = of(table.getValueAt(9, i + 3));
            Float in10 = of(table.getValueAt(10, i + 3));
            table.setValueAt((in9 != 0) ? in10 / in9 : 0, 11, i + 3);
        }

        // Credibilities by coverage
        for (int i = 0; i < covg.length; i++) {
            Float wt1 = (float) 0.0;
            Float wt2 = (float) 0.0;
            List<Table31> list31cov = em.createNamedQuery("Table31.cov").setParameter("client", client).setParameter("polnum", polnum).setParameter("cov", i + 1).getResultList();
            Iterator<Table31> it31cov = list31cov.iterator();
            while (it31cov.hasNext()) {
                Table31 entity31 = it31cov.next();
                wt1 = wt1 + (entity31.getDistr() != null ? entity31.getDistr() * entity31.getCrdible() : 0);
                wt2 = wt2 + (entity31.getDistr() != null ? entity31.getDistr() : 0);
            }
            System.out.println("Review: Final [12]3d Credibility total weight==1: " + wt2);
            table.setValueAt(wt1, 12, i + 3);
        }

        // ELR by coverage
        for (int i = 0; i < covg.length; i++) {
            Float wt1 = (float) 0.0;
            List<Table41> list41cov = em.createNamedQuery("Table41.cov").setParameter("client", client).setParameter("polnum", polnum).setParameter("cov", i + 1).getResultList();
            Iterator<Table41> it41cov = list41cov.iterator();
            while (it41cov.hasNext()) {
                Table41 entity41 = it41cov.next();
                wt1 = wt1 + (entity41.getDistr() != null ? entity41.getDistr() * entity41.getElrmsl() : 0);

            }
            table.setValueAt(wt1, 13, i + 3);
        }

        // Row 15: zero for every coverage
        for (int i = 0; i < covg.length; i++) {
            table.setValueAt(0.0F, 15, i + 3);
        }

        for (int i = 0; i < covg.length; i++) {
            Float in11 = of(table.getValueAt(11, i + 3));
            Float in12 = of(table.getValueAt(12, i + 3));
            Float in13 = of(table.getValueAt(13, i + 3));
            Float wti14 = in12 * (((in13 != 0) ? in11 / in13 - 1 : 0));

            Float in15 = of(table.getValueAt(15, i + 3));
            table.setValueAt(wti14, 14, i + 3);
            table.setValueAt((((in13 - in15) != 0) ? (wti14 * in13 + in12 * in15) / (in13 - in15) + 1 : 0), 16, i + 3);
        }

        // Row 17: row 5 * row 10 / row 8
        for (int i = 0; i < covg.length; i++) {
            Float in5 = of(table.getValueAt(5, i + 3));
            Float in10 = of(table.getValueAt(10, i + 3));
            Float in8 = of(table.getValueAt(8, i + 3));
            table.setValueAt((in8 != 0) ? in5 * in10 / in8 : 0, 17, i + 3);
        }

        // Row 18: from the average factor, or weighted Laf2 values when there is none
        if (nq != 0) {
            table.setValueAt(nq - 1, 18, 3);
            table.setValueAt(nq - 1, 18, 4);
        } else {
            for (int i = 0; i < 2; i++) {
                Float wt = (float) 0.0;
                List<Table41> list41cov = em.createNamedQuery("Table41.cov").setParameter("client", client).setParameter("polnum", polnum).setParameter("cov", i + 1).getResultList();
                Iterator<Table41> it41cov = list41cov.iterator();
                while (it41cov.hasNext()) {
                    Table41 entity41 = it41cov.next();
                    wt = wt + (entity41.getDistr() != null ? entity41.getDistr() * entity41.getLaf2() : 0);
                }
                table.setValueAt(wt, 18, i + 3);
            }

        }

        // Row 19: suffix factor looked up from the ILM components
        List<Components> ilm = em.createNamedQuery("Components.ilm").setParameter("client", client).setParameter("version", version).getResultList();

        for (int i = 0; i < 2; i++) {
            Float modhigh = (float) 1;
            Float mod = (float) 1 + of(table.getValueAt(14, i + 3));
            Integer mcode = (Integer) 1;
            for (Components entity : ilm) {
                if (!entity.getCoverage().equals("Code")) {
                    Float fact = Float.parseFloat(entity.getDisplay());
                    System.out.println("Final:" + entity.getCoverage() + "-" + entity.getCode() + "-" + entity.getDisplay());
                    if (entity.getCoverage().equals("Display") && mod >= fact && mod >= 1) {
                        mcode = entity.getCode();
                    }
                    if (entity.getCoverage().equals("Display") && mod < fact && mod < 1) {
                        mcode = entity.getCode();
                        break;  //answer found
                    }
                }
            }
            for (Components entity : ilm) {
                if (entity.getCoverage().equals("Suffix") && entity.getCode() == mcode) {
                    modhigh = Float.parseFloat(entity.getDisplay());
                    break;
                }
            }
            table.setValueAt(modhigh, 19, i + 3);
        }

        // Row 20: row 4 * row 18 * row 19 when row 16 is positive
        for (int i = 0; i < 2; i++) {
            Float in4 = of(table.getValueAt(4, i + 3));
            Float in18 = of(table.getValueAt(18, i + 3));
            Float in19 = of(table.getValueAt(19, i + 3));
            Float weeks = of(table.getValueAt(16, i + 3));
            if (weeks > 0) {
                table.setValueAt(in4 * in18 * in19, 20, i + 3);
            } else {
                table.setValueAt(0.0F, 20, i + 3);
            }
        }

        // Row 21: row 4 * row 16 + row 20
        for (int i = 0; i < covg.length; i++) {
            Float in4 = of(table.getValueAt(4, i + 3));
            Float in16 = of(table.getValueAt(16, i + 3));
            Float in20 = (i < 2) ? of(table.getValueAt(20, i + 3)) : 0;
            table.setValueAt(in4 * in16 + in20, 21, i + 3);
        }

        // Row 22: row 17 / row 21
        for (int i = 0; i < covg.length; i++) {
            Float in17 = of(table.getValueAt(17, i + 3));
            Float in21 = of(table.getValueAt(21, i + 3));
            table.setValueAt((in21 != 0) ? in17 / in21 : 0, 22, i + 3);
        }

        // Row 23: commission modifier
        List<Components> cmany = em.createNamedQuery("Components.findnameany").setParameter("client", client).setParameter("version", version).setParameter("name", "Commission").getResultList();

        Components ntos = null;
        Iterator<Components> mods = cmany.iterator();
        if (mods.hasNext()) {
            ntos = (Components) mods.next();
        }
        Float oldcom = Float.parseFloat(ntos.getInitvalue());
        Float newcom = exposure.getCommission();

        Double nmod = (oldcom != null && newcom != null) ? (1 - 0.3 + oldcom - newcom) : 0;

        Double dmod = 1.0;
        if (nmod > 0) {
            dmod = 0.7 / nmod;
        }
        Float mod = dmod.floatValue();
        for (int i = 0; i < covg.length; i++) {
            table.setValueAt(mod, 23, i + 3);
        }

        // Row 24: row 21 * row 23 / row 2
        for (int i = 0; i < covg.length; i++) {
            Float in2 = of(table.getValueAt(2, i + 3));
            Float in21 = of(table.getValueAt(21, i + 3));
            mod = of(table.getValueAt(23, i + 3));
            table.setValueAt((in2 != 0) ? in21 * mod / in2 : 0, 24, i + 3);
        }

        printDebugData(table);

        // Save the modifiers to the exposure
        em.getTransaction().begin();

        Exposure exp = null;

        List<Exposure> list3 = em.createNamedQuery("Exposure.polnum").setParameter("client", client).setParameter("polnum", polnum).getResultList();
        Iterator<Exposure> it3 = list3.iterator();
        while (it3.hasNext()) {
            exp = (Exposure) it3.next();
            for (int i = 3; i < covgi.length; i++) {
                setFloat(exp, covgi[i][0] + "imod", of(table.getValueAt(24, (Integer.parseInt(covgi[i][2]) + 3) - 1)));
            }

        }

        Float BI = of(table.getValueAt(24, 3));
        Float PD = of(table.getValueAt(24, 4));
        Float DC = of(table.getValueAt(24, 5));
        Float CL = of(table.getValueAt(24, 7));
        Float CM = of(table.getValueAt(24, 8));

        exp.setTpimod(BI * 0.6F + PD * 0.05F + DC * 0.35F);
        exp.setApimod(CL * splitCL + CM * splitCM);
        em.merge(exp);
        em.persist(exp);
        em.getTransaction().commit();

    }

    Float splitCL = (float) 0.5;
    Float splitCM = (float) 0.5;

    /*
     * Coverage,[0] FA Name,[1] Row,[2]
     */
    String[][] covg = {{"BI", "BI", "1"}, {"PD", "PD", "2"}, {"DC", "DC", "3"}, {"AB", "AB", "4"}, {"CL", "CL", "5"}, {"CM", "CM", "6"}};

}
