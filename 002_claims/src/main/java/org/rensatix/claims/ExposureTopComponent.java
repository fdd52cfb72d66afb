/*
 * Shows and edits one Exposure record: a six-row grid of figures for the current and five prior
 * periods by coverage column, plus header text, three dates and old, received and new commission
 * rates. It follows the Exposure and Policy lookups of the CustomerEditorTopComponent window. A
 * newly delivered Exposure runs init() and then load(), and edits reach save() through the table
 * listener or PolicyListener. save() copies the form onto the entity through reflective setters
 * and merges it through the EntityService. The shared field flag stops the table listener from saving
 * during bulk writes, rows limits which prior periods count, and my2 must be assigned by
 * componentOpened before activation, saving or any button handler runs.
 */
package org.rensatix.claims;

import demo.Components;
import demo.Exposure;
import demo.Policy;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.lang.reflect.InvocationTargetException;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.persistence.EntityManager;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.Timer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.text.DateFormatter;
import javax.swing.text.DefaultFormatterFactory;

import org.jdatepicker.impl.JDatePanelImpl;
import org.jdatepicker.impl.JDatePickerImpl;
import org.jdatepicker.impl.UtilDateModel;
import org.netbeans.api.settings.ConvertAsProperties;
import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
import org.openide.awt.Mnemonics;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.LookupEvent;
import org.openide.util.LookupListener;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;
import org.rensatix.editor.CustomerEditorTopComponent;
import org.rensatix.viewer.CustomerViewerTopComponent;

@ConvertAsProperties(dtd = "-//org.rensatix.claims//Exposure//EN", autostore = false)
@TopComponent.Description(persistenceType = TopComponent.PERSISTENCE_ALWAYS, preferredID = "ExposureTopComponent")
@TopComponent.Registration(mode = "editor", openAtStartup = true, position = 20)
@ActionID(category = "Window", id = "org.rensatix.claims.ExposureTopComponent")
@ActionReference(path = "Menu/Window", position = 20)
@TopComponent.OpenActionRegistration(displayName = "#CTL_ExposureAction", preferredID = "ExposureTopComponent")
public final class ExposureTopComponent extends TopComponent implements LookupListener {
    /**
     * Header text for the seven model columns. init() hides column 6 from the view unless client
     * is 2 or 14, so other clients see six.
     */
    String[] columnNames = {"Prior Period             ", "Mandatory", "Collision", "Comprehensive", "All Peril", "Specified Peril", "AB(ON)"};
    /**
     * Blank template for the model: column 0 holds the row labels and every figure starts as an
     * empty string. The rest of the class reads an empty string as no value; isFull, savein and
     * save all test length() == 0.
     */
    Object[][] data = {
        {"Current Period          ", "", "", "", "", "", ""},
        {"0 to 1 Year Prior Period", "", "", "", "", "", ""},
        {"1 to 2 Year Prior Period", "", "", "", "", "", ""},
        {"2 to 3 Year Prior Period", "", "", "", "", "", ""},
        {"3 to 4 Year Prior Period", "", "", "", "", "", ""},
        {"4 to 5 Year Prior Period", "", "", "", "", "", ""}
    };
    DefaultTableModel tab1 = new DefaultTableModel(data, columnNames) {
        @Override
        public boolean isCellEditable(int row, int column) {
            // Row 0 and the label column are read only, so the user can only type into rows 1 to 5
            // of the figure columns; save() likewise writes only those rows.
            return row != 0 && column != 0;
        }
    };
    /**
     * When true, the next save() also adds the updateReports entry to my2 and re-activates this
     * window. save() clears it every time, so callers set it just before the save they want
     * published.
     */
    Boolean booFocus = false;
    Exposure exposure;
    Policy policy;
    /**
     * Number of prior-period rows in use, taken from the period combo as selected index plus one;
     * index 2 gives 3, covering rows 1 to 3. isFull, Interpolate and reset look only at rows 1 to
     * rows, and 0 means no period has been chosen.
     */
    Integer rows = 0;
    Integer client;
    Integer polnum;
    Integer version;
    Integer width;
    String policynumber;
    private final String PU = "fleetLibraryPU";
    private TableModelListener tml;
    private Lookup.Result<Exposure> result;
    private Lookup.Result result2 = null;
    /**
     * Gate for the table model listener, true only while edits should be saved one at a time. Bulk
     * writers (load, showinput, reset, Interpolate) turn it off before calling setValueAt and back
     * on afterwards. The listener turns it off while it rewrites the edited cell, so its own
     * setValueAt does not recurse.
     */
    private Boolean flag = false;
    private FleetTopComponent my;
    private static TopComponent viewTC2;
    private static CustomerEditorTopComponent my2;
    private static TopComponent viewTC3;
    private static CustomerViewerTopComponent my3;
    /**
     * Text of the cell last selected, recorded by SharedListSelectionHandler and put back by the
     * table listener when a NumberFormatException reaches it.
     */
    private String selectedCell;
    private ListSelectionModel listSelectionModel;
    /**
     * Reloads on activation when my2 has raised one of its review flags. Each flag is cleared
     * before the work starts, so activating again does not repeat the reload until my2 sets the
     * flag anew.
     */
    @Override
    protected void componentActivated() {
        if (my2.getflagReviewExposure2()) {
            my2.setflagReviewExposure2(false);
            // initExposure must run before load(), since load reads every value from the freshly
            // queried exposure field.
            initExposure();
            load();
        }
        if (my2.getflagReviewExposure()) {
            my2.setflagReviewExposure(false);
            // The Review Exposure step runs on a worker thread. done() runs back on the event
            // thread, where it may touch the table and fields.
            new SwingWorker<Void, Void>() {
                @Override
                public Void doInBackground() {
                    // Runs the Review Exposure step on the worker thread.
                    new Review(client, polnum, version, PU).Exposure();
                    return null;
                }

                @Override
                public void done() {
                    initExposure();
                    load();
                }
            }.execute();
        }
        super.componentActivated();
        System.out.println("ExposureTC: componentActivated: ");
    }

    /**
     * Every descendant component, captured once in the constructor after initComponents, so
     * enableAll toggles exactly the components that existed at that moment.
     */
    List<Component> componentList;
    JFrame frameDate;
    JTextField tfDate;
    JTextField Clientname;
    public JTextField ComNew;
    public JTextField ComOld;
    public JTextField ComRec;
    private JTextArea Comments;
    public JFormattedTextField Dateeff;
    public JFormattedTextField Daterec;
    public JFormattedTextField Daterecfull;
    public JTextField Deviation;
    JTextField Policybound;
    JTextField Policynumber;
    JTextField Underwriter;
    JButton bDate1;
    JButton bDate2;
    JButton bDate3;
    JButton bInterpolate;
    JButton bReset;
    public JButton bSave;
    JButton bShowInput;
    JComboBox cbPeriod;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel5;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    JLabel lbClientname;
    JLabel lbComNew;
    JLabel lbComNew1;
    JLabel lbComOld;
    JLabel lbComRec;
    JLabel lbComments;
    JLabel lbDateeff;
    JLabel lbDaterec;
    JLabel lbDaterecfull;
    JLabel lbDeviation;
    JLabel lbPolicynumber;
    JLabel lbPolicybound;
    JLabel lbUnderwriter;
    JTable table;
    /**
     * Turns every collected component on or off, then turns the three scroll panes back on so they
     * stay enabled even when the rest is disabled.
     */
    public void Toggle(Boolean boo) {
        enableAll(boo);
        jScrollPane1.setEnabled(true);
        jScrollPane2.setEnabled(true);
        jScrollPane3.setEnabled(true);
    }
    void enableAll(Boolean enabled) {
        for (Component c : componentList)  c.setEnabled(enabled);
    }
    /**
     * Order matters here. The components must exist before componentList is captured. The combo
     * must be filled and tml created before initOpen() calls init(), which attaches tml to the new
     * model. The PolicyListener instances are added only after initOpen(), so the combo resets
     * made during construction reach none of them; every PolicyListener command calls my2, which
     * only componentOpened assigns.
     */
    public ExposureTopComponent() {
        initComponents();
        setName(Bundle.CTL_ExposureTopComponent());
        setToolTipText(Bundle.HINT_ExposureTopComponent());
        putClientProperty("print.printable", Boolean.TRUE);
        Clientname.setEditable(false);
        Policynumber.setEditable(false);
        // Guarded so the list is built once; enableAll and Toggle rely on it being non-null.
        if(componentList == null) componentList = getAllComponents(this);
        cbPeriod.removeAllItems();
        // Replaces the designer's placeholder items with the Integers 1 to 5, so selected index i
        // always stands for i + 1 prior periods.
        for (int i = 1; i < 6; i++) cbPeriod.addItem(i);
        // Saves one cell at a time as the user edits it. Example with an English locale: 1234.56
        // typed into row 2, column 3 is parsed by sf and reformatted to one decimal as 1,234.6,
        // then written back. The exposure is then re-queried, Cell23in is set to 1 to mark the
        // cell as typed rather than interpolated, and save() writes the whole grid.
        tml = new TableModelListener() {
            @Override
            public void tableChanged(TableModelEvent tme) {
                // Skips events while a bulk write runs or while this listener is rewriting the
                // cell itself.
                if (!flag) return;
                flag = false;
                int row = tme.getFirstRow();
                int column = tme.getColumn();
                Float val = 0F;
                try {
                    NumberFormat formatnum = NumberFormat.getNumberInstance();
                    formatnum.setMaximumFractionDigits(1);
                    formatnum.setMinimumFractionDigits(1);
                    // Read through the view, whose column indexes match the model because only the
                    // last column is ever hidden.
                    String str = (String) table.getValueAt(row, column);
                    // An empty cell stays empty; it is then marked as not entered and save()
                    // stores it as null.
                    if (str.length() > 0) {
                        val = sf(str);
                        str = formatnum.format(val);
                    }
                    // Written back while flag is false, so the second table event this causes
                    // returns at once.
                    table.setValueAt(str, row, column);
                    // Re-queries the exposure before saving, so the cell values land on the
                    // current persisted record rather than the instance held since the last load.
                    initExposure();
                    // The marker name joins the row and column digits, e.g. row 4, column 1 gives
                    // Cell41in. save() stores the figure itself under Cell41 through setCell41.
                    if (str.length() > 0) setInteger("Cell" + row + column + "in", 1);
                    else setInteger("Cell" + row + column + "in", 0);
                    // Makes this save publish updateReports and re-activate the window.
                    booFocus = true;
                    save();
                    // Refreshes which of Interpolate and ShowInput is enabled, since this edit may
                    // have filled or emptied the grid.
                    checkFull();
                } catch (NumberFormatException e1) {
                    Toolkit.getDefaultToolkit().beep();
                    table.setValueAt(selectedCell, row, column);
                }
                // Reached on both the success and the failure path, so the gate is always
                // re-opened after one edit.
                flag = true;
            }
        };
        // Starts with client 0 and no policy number, so the first table shows six columns and
        // every input control is disabled until resultChanged supplies an exposure.
        initOpen();
        // Clears the selection left by filling the combo; no PolicyListener is attached yet, so
        // nothing reacts to it.
        cbPeriod.setSelectedIndex(-1);
        lbComNew1.setVisible(false);
        // One PolicyListener instance per control. They keep no state of their own and dispatch
        // purely on the action command.
        bDate1.addActionListener(new PolicyListener());
        bDate2.addActionListener(new PolicyListener());
        bDate3.addActionListener(new PolicyListener());
        bInterpolate.addActionListener(new PolicyListener());
        bShowInput.addActionListener(new PolicyListener());
        bReset.addActionListener(new PolicyListener());
        bSave.addActionListener(new PolicyListener());
        cbPeriod.addActionListener(new PolicyListener());

        // Only the new commission field gets numeric checking on each key release.
        ComNew.addKeyListener(new myKeyAdapter(ComNew));

        // A throwaway formatted field supplies a d-MMM-yyyy formatter factory. This matches the
        // pattern used by the date popup and DateLabelFormatter, so text transferred from the
        // picker parses in these fields.
        DateFormat df = new SimpleDateFormat("d-MMM-yyyy");
        JFormattedTextField ftf2 = new JFormattedTextField(df);
        Dateeff.setFormatterFactory(ftf2.getFormatterFactory());
        Daterec.setFormatterFactory(ftf2.getFormatterFactory());

        // Lets the user blank these dates and keeps an open picker in step with typed text.
        Dateeff.addKeyListener(new myNullKeyAdapter(Dateeff));
        Daterec.addKeyListener(new myNullKeyAdapter(Daterec));
        Daterecfull.addKeyListener(new myNullKeyAdapter(Daterecfull));
        enableInfolistener();
    }
    /**
     * Puts the view into its empty state: clears the identity fields, rebuilds the table and
     * disables every control that would save, until an exposure is delivered.
     */
    public void initOpen() {
        client = 0;
        polnum = null;
        init();
        table.setEnabled(false);
        cbPeriod.setEnabled(false);
        bInterpolate.setEnabled(false);
        bShowInput.setEnabled(false);
        bSave.setEnabled(false);
        bReset.setEnabled(false);
        ComNew.setEnabled(false);
        enableInfo(false);
        resetFields();
    }
    /**
     * Builds a new model from the blank template and re-attaches tml, so calling it discards every
     * figure shown; callers follow it with load(). It must run after client is set, because client
     * decides whether the seventh column stays in the view.
     */
    void init() {
        DefaultTableModel tab1 = new DefaultTableModel(data, columnNames) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return row != 0 && column != 0;
            }
        };
        
        this.table.setModel(tab1);
        // Without this listener the new model would accept edits but never save them.
        this.table.getModel().addTableModelListener(this.tml);
        // Reuses the table's existing selection model. The handler stores the selected cell's text
        // for the edit listener's failure path; it hears row and column moves alike, and it is
        // added once, since setModel keeps both selection models.
        if (listSelectionModel == null) {
            listSelectionModel = table.getSelectionModel();
            listSelectionModel.addListSelectionListener(new SharedListSelectionHandler());
            table.getColumnModel().getSelectionModel().addListSelectionListener(new SharedListSelectionHandler());
        }
        table.setSelectionModel(listSelectionModel);
        // removeColumn hides the seventh column from the view only; the model keeps it. Loops
        // bounded by table.getColumnCount() never visit it, so for these clients it is neither
        // loaded, saved nor checked by isFull.
        if (client != 2 && client != 14)
            table.removeColumn(table.getColumnModel().getColumn(6));
        
        cbPeriod.setEnabled(true);
        bInterpolate.setEnabled(false);
        bShowInput.setEnabled(false);
        bSave.setEnabled(false);
        ComNew.setEnabled(false);
        // Sets preferred widths only: the label column gets 150 and every visible figure column
        // 100.
        setColumns(table, 150, 100);
        TableColumnModel mc1 = table.getColumnModel();
        // Column 0 keeps the default renderer; each figure column gets its own numRenderer1.
        for (int i = 1; i < table.getColumnModel().getColumnCount(); i++) {
            mc1.getColumn(i).setCellRenderer(new numRenderer1());
        }
        // Header cells align with their content: the label column left, the figure columns right.
        for (int k = 0; k < table.getColumnCount(); k++) {
            if (k == 0) table.getTableHeader().getColumnModel().getColumn(k).setHeaderRenderer(new HeaderRenderer(table, SwingConstants.LEFT));
            else table.getTableHeader().getColumnModel().getColumn(k).setHeaderRenderer(new HeaderRenderer(table, SwingConstants.RIGHT));
        }
    }

    //
    //  set Tables Column Widths
    //
    void setColumns(JTable jt, Integer first, Integer next) {
        TableColumn tableColumn = null;
        tableColumn = jt.getColumnModel().getColumn(0);
        tableColumn.setPreferredWidth(first);
        // Every visible column after the first receives the same width.
        for (int k = 1; k < jt.getColumnCount(); k++) {
            tableColumn = jt.getColumnModel().getColumn(k);
            tableColumn.setPreferredWidth(next);
        }
    }

//
//  custom rendering
//
    public class numRenderer1 extends JLabel implements TableCellRenderer {

        /**
         * Created on first use with exactly one fraction digit, matching what the edit listener
         * and load() write.
         */
        NumberFormat formatnum1;

        /**
         * Reformats every figure on display. Commas are stripped before Float.parseFloat because
         * the stored text is already grouped, e.g. 1,234.6 becomes 1234.6 and is shown as 1,234.6
         * again. Row 0 gets a bold font, black text and a white background setting. Rows 1 to 5
         * get bold blue text, a dark grey background setting and a double-click hint. A null value
         * leaves the text null and skips all styling.
         */
        public Component getTableCellRendererComponent(
                JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column) {

            setText((String) value);
            if (value != null) {
                if (formatnum1 == null) {
                    formatnum1 = NumberFormat.getNumberInstance();
                    formatnum1.setMaximumFractionDigits(1);
                    formatnum1.setMinimumFractionDigits(1);
                }
                // init() installs this renderer only from column 1 on, so the plain-font branch is
                // not reached from there.
                if (column >= 1) {
                    String cell = ((String) value).replaceAll(",", "");
                    setText((value.toString().length() == 0) ? "" : formatnum1.format(Float.parseFloat(cell)));
                    if (row == 0) {
                        Font fnt = this.getFont();
                        this.setFont(new Font(fnt.getFontName(), Font.BOLD, fnt.getSize()));
                        this.setBackground(Color.white);
                        this.setForeground(Color.black);
                        this.setToolTipText("");
                    } else {
                        Font fnt = this.getFont();
                        this.setFont(new Font(fnt.getFontName(), Font.BOLD, fnt.getSize()));
                        this.setBackground(Color.DARK_GRAY);
                        this.setForeground(Color.blue);
                        this.setToolTipText("Double Click to Change.");
                    }
                } else {
                    Font fnt = this.getFont();
                    this.setFont(new Font(fnt.getFontName(), Font.PLAIN, fnt.getSize()));
                }
            }
            // One label serves every cell of its column, so each call must set every property the
            // cell depends on.
            setHorizontalAlignment(SwingConstants.RIGHT);
            return this;

        }
    }

    /**
     * Opens a small frame holding a date picker and a Transfer button for the given field, which
     * tfDate remembers. Disposing the previous frame first keeps at most one picker open, so
     * frameDate and tfDate always refer to the same pair.
     */
    void frameDatePick(JTextField rep, String title) {
        if (frameDate != null) frameDate.dispose();
        tfDate = rep;
        UtilDateModel model = new UtilDateModel();
        Properties p = new Properties();
        p.put("text.today", "Today");
        p.put("text.month", "Month");
        p.put("text.year", "Year");
        JDatePanelImpl datePanel = new JDatePanelImpl(model, p);
        JDatePickerImpl datePicker = new JDatePickerImpl(datePanel, new DateLabelFormatter());
        DateFormat df = new SimpleDateFormat("d-MMM-yyyy");
        // Pre-selects the field's current date. Text that does not match d-MMM-yyyy is reported,
        // and the picker opens empty.
        if (rep.getText().length() > 0) {
            try {
                Date dt = df.parse(rep.getText());
                ((org.jdatepicker.impl.UtilDateModel) datePicker.getModel()).setValue(dt);
            } catch (ParseException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        frameDate = new JFrame();
        frameDate.setTitle(title);
        frameDate.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        // The button text doubles as its action command, which PolicyListener matches as Transfer.
        JButton button = new JButton("Transfer");
        button.addActionListener(new PolicyListener());

        JPanel PanelMain = new JPanel(new BorderLayout());
        // The picker must stay the top-left child of this panel: the Transfer handler and
        // myNullKeyAdapter find it with getComponentAt(0, 0).
        PanelMain.add(datePicker, BorderLayout.NORTH);
        PanelMain.add(button, BorderLayout.CENTER);

        frameDate.getContentPane().add(PanelMain);
        frameDate.pack();
        frameDate.setVisible(true);
        // Kept above other windows, so the picker stays visible while the user goes back to type
        // in the field.
        frameDate.setAlwaysOnTop(true);
    }

//
//  Action Listeners
//
    class PolicyListener implements ActionListener {

        /**
         * Dispatches on the action command string, so a command renamed on only one side silently
         * stops matching. Every command, even an unmatched one, ends by raising my2's fleet review
         * flag and refreshing the Interpolate and ShowInput buttons.
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            String cmd = e.getActionCommand();
            if (cmd.equals("Reset")) {
                reset();
            } else if (cmd.equals("Effective Date")) {
                frameDatePick(Dateeff, cmd);
            } else if (cmd.equals("Record Date")) {
                frameDatePick(Daterec, cmd);
            } else if (cmd.equals("Full Info Date")) {
                frameDatePick(Daterecfull, cmd);
            } else if (cmd.equals("Transfer")) {
                // Formats the chosen date as d-MMM-yyyy, or as an empty string when none is
                // chosen. The field is written and Save enabled only when that text differs from
                // the field, so transferring the same date does not mark the form as changed.
                JDatePickerImpl dp = (JDatePickerImpl) frameDate.getContentPane().getComponent(0).getComponentAt(0, 0);
                Date selectedDate = (Date) dp.getModel().getValue();
                String transfer = "";
                if (selectedDate != null) {
                    DateFormat df = new SimpleDateFormat("d-MMM-yyyy");
                    transfer = df.format(selectedDate);
                }
                if (!transfer.equals(tfDate.getText())) {
                    tfDate.setText(transfer);
                    saveEnabled();
                }
                frameDate.dispose();
            } else if (cmd.equals("Save")) {
                bSave.setEnabled(false);
                booFocus = true;
                save();
            } else if (cmd.equals("Interpolate")) {
                Interpolate();
            } else if (cmd.equals("ShowInput")) {
                showinput();
            } else if ((cmd.equals("cbPeriodChg") && (cbPeriod.getSelectedIndex() > -1))) {
                // Index 0 means one prior period, so rows is 1 and only row 1 counts towards
                // isFull and Interpolate.
                rows = (cbPeriod.getSelectedIndex() + 1);
                table.setEnabled(true);
                ComNew.setEnabled(true);
                enableInfo(true);
                // Stores the new period count at once, since save() writes Periods from the combo.
                save();
            }
            // Raised for every command, so my2 can refresh its fleet view.
            my2.setflagReviewFleet(true);
            checkFull();
        }
    }
    //
    //  Fires the button's action listeners with the given command
    //
    public void fireAction(JButton cb, String str) {
        // An empty string means use the button's own command. The listeners are called directly
        // with a synthetic event, so this works even while the button is disabled.
        str = (str.length() == 0) ? cb.getActionCommand() : str;
        ActionListener[] cbActions = cb.getActionListeners();
        for (int i = 0; i < cbActions.length; i++) {
            cb.getActionListeners()[i].actionPerformed(new ActionEvent(cb, 0, str));
        }
    }

    /**
     * Enables or disables the header fields and the three date buttons together.
     */
    void enableInfo(Boolean enabled) {
        Clientname.setEnabled(enabled);
        Underwriter.setEnabled(enabled);
        Policybound.setEnabled(enabled);
        Policynumber.setEnabled(enabled);
        Dateeff.setEnabled(enabled);
        Daterec.setEnabled(enabled);
        Daterecfull.setEnabled(enabled);
        Comments.setEnabled(enabled);

        bDate1.setEnabled(enabled);
        bDate2.setEnabled(enabled);
        bDate3.setEnabled(enabled);
    }

    /**
     * Blanks the header fields and hides the commission and deviation rows; load() and
     * loadCommission show them again when an exposure is present.
     */
    void resetFields() {
        Clientname.setText("");
        Underwriter.setText("");
        Comments.setText("");
        Policybound.setText("");
        Policynumber.setText("");
        Dateeff.setText("");
        Daterec.setText("");
        Daterecfull.setText("");
        Deviation.setVisible(false);
        lbDeviation.setVisible(false);
        ComOld.setVisible(false);
        ComRec.setVisible(false);
        ComNew.setVisible(false);
        lbComOld.setVisible(false);
        lbComRec.setVisible(false);
        lbComNew.setVisible(false);
        // With the period cleared, checkFull leaves the Interpolate and ShowInput buttons as they
        // are.
        cbPeriod.setSelectedIndex(-1);
    }

    /**
     * The limits of 40 and 400 characters match the truncation save() applies through setString,
     * so a field never holds more than will be stored.
     */
    void enableInfolistener() {
        Clientname.addKeyListener(new myTextKeyAdapter(Clientname, 40));
        Underwriter.addKeyListener(new myTextKeyAdapter(Underwriter, 40));
        Comments.addKeyListener(new myTextKeyAdapter(Comments, 400));
        Policynumber.addKeyListener(new myTextKeyAdapter(Policynumber, 40));
        Policybound.addKeyListener(new myTextKeyAdapter(Policybound, 40));
    }

    /**
     * Acts only once a period is chosen. A full grid enables ShowInput and disables Interpolate;
     * any gap does the reverse.
     */
    void checkFull() {
        if (cbPeriod.getSelectedIndex() > -1) {
            if (isFull()) {
                bShowInput.setEnabled(true);
                bInterpolate.setEnabled(false);
            } else {
                bShowInput.setEnabled(false);
                bInterpolate.setEnabled(true);
            }
        }
    }

    /**
     * Scans rows 1 to rows across every visible figure column and fails on the first empty string.
     * With rows 0 the loop body never runs, and the grid counts as full.
     */
    Boolean isFull() {
        for (int i = 1; i <= rows; i++) {
            for (int j = 1; j < table.getColumnCount(); j++) {
                if (((String) table.getValueAt(i, j)).length() == 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Redisplays only what the user typed. For rows 1 to 5, a cell whose Cell..in marker is 1
     * shows its stored figure, and every other cell is blanked. The save() that follows stores
     * null for each blanked cell, so interpolated figures are dropped from the exposure.
     */
    void showinput() {
        flag = false;
        for (int i = 1; i <= 5; i++) {
            for (int j = 1; j < table.getColumnCount(); j++) {
                String val = "";
                // i2b treats null and any value other than 1 as false, so cells never marked count
                // as not entered.
                if (i2b(getInteger("Cell" + i + j + "in"))) {
                    Float in = getFloat("Cell" + i + j);
                    if (in != null) {
                        // Float.toString gives unformatted text such as 12.5; the renderer formats
                        // it for display and sf parses it on save.
                        val = in.toString();
                    }
                }
                table.setValueAt(val, i, j);
            }
        }
        flag = true;
        save();
    }

    //
    //  Load table and fields from the exposure
    //
    void load() {
        // Fills the grid and header from the exposure field. Rows 0 to 5 are read here, although
        // save() writes only rows 1 to 5. With no exposure every cell shows 0.0, because getFloat
        // returns its default 0, and the rest of the method is skipped. With an exposure whose
        // getter returns null, the cell is blank.
        flag = false;
        NumberFormat formatnum = NumberFormat.getNumberInstance();
        formatnum.setMaximumFractionDigits(1);
        formatnum.setMinimumFractionDigits(1);
        // These writes happen with flag false, so no cell is saved while loading.
        for (int i = 0; i <= 5; i++) {
            for (int j = 1; j < table.getColumnCount(); j++) {
                Float in = getFloat("Cell" + i + j);
                String val = "";
                if (in != null) {
                    val = formatnum.format(in);
                }
                table.setValueAt(val, i, j);
            }
        }
        Float dev = null;
        if (exposure != null) {
            dev = exposure.getAv2imod();
            lbDeviation.setVisible(true);
            Deviation.setVisible(true);
            // A null deviation shows the marker text 0.0 (Default). save() recognises that text by
            // exact comparison and then leaves Av2imod untouched.
            if (dev == null) {
                Deviation.setText("0.0 (Default)");
            } else {
                Deviation.setText(dev.toString());
            }
            loadCommission();
            // Two header values live inside Description as key/value pairs rather than in their
            // own properties.
            String[] desarray = initSplit(getString("Description"));
            String str = SrchPair(desarray, "rep5policy");
            // save() replaces ':' by '=' because ':' separates the pairs. This reverses it, so any
            // '=' typed in the field also reads back as ':'.
            str = str.replaceAll("=", ":");
            Policybound.setText(str);
            str = SrchPair(desarray, "daterecfull");
            Daterecfull.setText(str);
            Clientname.setText(getString("Clientname"));
            Underwriter.setText(getString("Underwriter"));
            Comments.setText(getString("Comments"));
            Policynumber.setText(getString("Policynumber"));
            Dateeff.setText(getString("Pdata1"));
            Daterec.setText(getString("Pdata2"));
            // Periods is stored as the count 1 to 5; a null count becomes index -1, which clears
            // the combo.
            Integer prd = getInteger("Periods");
            prd = (prd == null) ? -1 : prd - 1;
            // Setting the index fires the combo's action listeners. rows is updated only there, by
            // PolicyListener's period branch, not by load itself.
            cbPeriod.setSelectedIndex(prd);
            // The gate opens only when an exposure was loaded; with none, later table edits are
            // ignored.
            flag = true;
            checkFull();
            // Loaded values are not unsaved changes, so Save starts disabled.
            bSave.setEnabled(false);
        }
    }
    
    /**
     * Shows the old, received and new commission rates. The first Components row named Commission
     * for this client and version decides whether the six commission widgets are visible, and
     * supplies the old rate. Without such a row they stay hidden and the fixed fallback text is
     * used. ComRec falls back to the old rate and ComNew to ComRec, so with no stored rates all
     * three fields show the same text.
     */
    void loadCommission() {
        Components components = null;
        EntityManager entityManager = Lookup.getDefault().lookup(EntityService.class).getEntityManager();
        List<Components> resultList7 = entityManager.createNamedQuery("Components.findnameany")
                .setParameter("client", client)
                .setParameter("version", version)
                .setParameter("name", "Commission")
                .getResultList();
        Iterator<Components> it7 = resultList7.iterator();
        if (it7.hasNext()) components = it7.next();
        Boolean visible = false;
        String comold = ".15";
        if (components != null) {
            visible = i2b(components.getVisible());
            comold = components.getInitvalue();
        }
        ComOld.setVisible(visible);
        ComRec.setVisible(visible);
        ComNew.setVisible(visible);
        lbComOld.setVisible(visible);
        lbComRec.setVisible(visible);
        lbComNew.setVisible(visible);
        ComOld.setText(comold);
        // Without an exposure, only the old rate is filled in.
        if (exposure == null) return;
        
        Float comrec = exposure.getAv2fmod();
        if (comrec != null) {
            ComRec.setText(comrec.toString());
        } else {
            ComRec.setText(comold);
            // Save is disabled in the fallback cases because nothing has been edited yet.
            bSave.setEnabled(false);
        }
        Float comnew = exposure.getCommission();
        if (comnew != null) {
            ComNew.setText(comnew.toString());
        } else {
            ComNew.setText(ComRec.getText());
            bSave.setEnabled(false);
        }
    }
    
    /**
     * Blanks rows 1 to rows with the gate off and reloads the commission fields. It then marks
     * every cell of rows 1 to 5 as entered or not according to what is now shown, and saves. Rows
     * beyond rows keep their figures. With rows 0 no cell is cleared, but the rest still runs.
     */
    void reset() {
        if (rows > 0) {
            flag = false;
            for (int i = 1; i <= rows; i++) {
                for (int j = 1; j < table.getColumnCount(); j++) {
                    table.setValueAt("", i, j);
                }
            }
            flag = true;
        }
        loadCommission();
        // savein must run before save, so the entered markers match the blanked cells.
        savein();
        save();
    }

    /**
     * Marks each cell of rows 1 to 5 with 1 if it shows text and 0 if empty, through setters such
     * as setCell23in.
     */
    void savein() {
        for (int i = 1; i <= 5; i++) {
            for (int j = 1; j < table.getColumnCount(); j++) {
                Integer in = 0;
                if (((String) table.getValueAt(i, j)).length() > 0) {
                    in = 1;
                }
                setInteger("Cell" + i + j + "in", in);
            }
        }
    }

    /**
     * Copies the whole form onto the exposure and merges it. That covers the figures for rows 1 to
     * 5 (empty cells as null), the deviation, period count and commission, the two Description
     * pairs, the header strings cut to their limits, and the prior date id from my2's combo.
     * Requires a non-null exposure, so callers reach it only after an exposure is loaded or
     * re-queried.
     */
    void save() {
        // Raised first, on every save, so my2's fleet and claims views know to refresh.
        my2.setflagReviewFleet(true);
        my2.setflagReviewClaims(true);
        for (int i = 1; i <= 5; i++) {
            for (int j = 1; j < table.getColumnCount(); j++) {
                // Example with an English locale: a cell showing 1,234.6 is parsed by sf to 1234.6
                // and passed to its Cell setter; an empty cell passes null.
                Float in = 0.00F;
                if (((String) table.getValueAt(i, j)).length() > 0) {
                    in = sf((String) table.getValueAt(i, j));
                } else {
                    in = null;
                }
                setFloat("Cell" + i + j, in);
            }
        }
        // The default marker text cannot be parsed and means no deviation is stored, so it is
        // skipped.
        if (!Deviation.getText().equals("0.0 (Default)")) {
            setFloat("Av2imod", Float.parseFloat(Deviation.getText()));
        }
        if (cbPeriod.getSelectedIndex() > -1) {
            setInteger("Periods", cbPeriod.getSelectedIndex() + 1);
        }
        // A blank commission is stored as 0.0 and the field shows that, because Float.parseFloat
        // below rejects an empty string.
        ComNew.setText(ComNew.getText().length() == 0 ? "0.0" : ComNew.getText());
        // Description is parsed twice. It is read again after the first setDescription, so the
        // second SetPair keeps the rep5policy pair just written.
        String[] desarray = initSplit(getString("Description"));
        String str = Policybound.getText();
        // ':' separates the Description pairs, so it is replaced in the value; load() turns '='
        // back into ':'.
        str = str.replaceAll(":", "=");
        exposure.setDescription(SetPair(desarray, "rep5policy", str));
        desarray = initSplit(getString("Description"));
        str = Daterecfull.getText();
        exposure.setDescription(SetPair(desarray, "daterecfull", str));
        setFloat("Commission", Float.parseFloat(ComNew.getText()));
        // Each name becomes a setter name with the first letter upper case and the rest lower
        // case, e.g. Pdata1 becomes setPdata1. Values longer than the limit are cut to it.
        setString("Underwriter", Underwriter.getText(), 40);
        setString("Comments", Comments.getText(), 400);
        setString("Pdata1", Dateeff.getText(), 40);
        setString("Pdata2", Daterec.getText(), 40);
        
        // The prior date id is copied only when my2's combo has one; otherwise the existing
        // DateVal is kept.
        if (my2.getCombo().getDateIDprior() != null) {
            exposure.setDateVal(my2.getCombo().getDateIDprior());
        }
        // Persists the exposure in a transaction; everything above only changes the
        // in-memory entity.
        EntityManager entityManager = Lookup.getDefault().lookup(EntityService.class).getEntityManager();
        entityManager.getTransaction().begin();
        entityManager.merge(exposure);
        entityManager.getTransaction().commit();

        // Published only for saves the caller flagged. The flag is cleared either way, so the next
        // save starts quiet.
        if (booFocus) {
            my2.addLookup("updateReports");
            requestActive();
        }
        booFocus = false;
    }
    
    /**
     * Clears the helper's cache first so the query returns current data. It then keeps the first
     * exposure matching client and polnum, or null when none matches.
     */
    void initExposure() {
        EntityManager entityManager = Lookup.getDefault().lookup(EntityService.class).getEntityManager();
        entityManager.getEntityManagerFactory().getCache().evictAll();
        List<Exposure> resultList = entityManager.createNamedQuery("Exposure.polnum")
                .setParameter("client", client)
                .setParameter("polnum", polnum)
                .getResultList();
        exposure = null;
        Iterator<Exposure> it = resultList.iterator();
        if (it.hasNext()) exposure = it.next();
    }
    
    /**
     * Fills the gaps in rows 1 to rows of each visible column by linear interpolation between the
     * filled cells, with row 0 as the starting point. It then writes the results with one decimal
     * and saves. load() runs first, so the grid holds the stored figures.
     */
    void Interpolate() {
        load();
        flag = false;
        Float[] values = new Float[6];
        Boolean[] posvalues = new Boolean[6];
        for (int j = 1; j < table.getColumnCount(); j++) {
            // Reads rows 0 to rows. An empty cell becomes 0 through sf, and its posvalues entry
            // records that it was empty.
            for (int i = 0; i < rows + 1; i++) {
                values[i] = sf((String) table.getValueAt(i, j));
                posvalues[i] = ((String) table.getValueAt(i, j)).length() > 0;
            }
            // values is reused for each column; every slot up to rows is overwritten before use.
            values = interAll(values, posvalues, rows + 1);
            NumberFormat formatnum = NumberFormat.getNumberInstance();
            formatnum.setMaximumFractionDigits(1);
            formatnum.setMinimumFractionDigits(1);
            // Row 0 is never written back; it only anchors the interpolation.
            for (int i = 1; i < rows + 1; i++) {
                table.setValueAt(formatnum.format(values[i]), i, j);
            }
        }
        flag = true;
        save();
    }

    /**
     * Walks rows 1 to numItem - 1, keeping the last filled row in cur_ind. cur_ind starts at 0, so
     * row 0 always counts as filled. A filled row right after cur_ind just advances it; a filled
     * row after a gap interpolates across the gap. Afterwards any row still empty copies the row
     * above. Example: flags T,F,F,T,F with values 10,0,0,40,0 give 10,20,30,40,40.
     */
    Float[] interAll(Float[] values, Boolean[] posvalues, Integer numItem) {
        Integer cur_ind = 0;
        for (Integer i = 1; i < numItem; i++) {
            if (posvalues[i]) {
                // Adjacent filled rows need no interpolation.
                if (cur_ind == i - 1) {
                    cur_ind = i;
                } else {
                    values = inter(values, cur_ind, i);
                    for (Integer j = cur_ind; j <= i; j++) {
                        // Marks the interpolated rows as filled, so the carry-forward pass keeps
                        // them.
                        posvalues[j] = true;
                    }
                    cur_ind = i;
                }
            }
        }
        // Runs top to bottom, so a run of trailing empty rows all take the last filled value.
        for (Integer i = 1; i < numItem; i++) {
            values[i] = (posvalues[i]) ? values[i] : values[i - 1];
        }
        return values;
    }
    //
    //  Linearly interpolates the values between two indexes
    //
    Float[] inter(Float[] values, Integer in_f, Integer in_l) {
        // Slope per row between the two filled rows, e.g. 10 and 20 three rows apart give 3.333
        // per row.
        Float m = (values[in_l] - values[in_f]) / (in_l - in_f);
        for (Integer i = in_f; i <= in_l; i++) {
                // Each value is rounded to two decimals through 0.01 * round(100 * x), e.g. 13.333
                // becomes 13.33. The endpoints are rewritten too, but only rounded. Interpolate
                // later shows one decimal, 13.3.
                values[i] = (float) 0.01 * (float) Math.round(100 * ((m * (i - in_f)) + values[in_f])) ;
        }
        return values;
    }
    /**
     * Records the text of the selected cell before it is edited, so the table listener can restore
     * it; an empty selection records an empty string.
     */
    class SharedListSelectionHandler implements ListSelectionListener {
        
        public void valueChanged(ListSelectionEvent e) {
            ListSelectionModel lsm = (ListSelectionModel) e.getSource();
            int ro = table.getSelectedRow();
            int co = table.getSelectedColumn();
            if (lsm.isSelectionEmpty() || ro < 0 || co < 0) {
                selectedCell = "";
            } else {
                selectedCell = (String) table.getValueAt(ro, co);
            }
        }
    }
    /**
     * Handles both subscriptions made in componentOpened. A Policy as first instance re-runs
     * componentActivated to honour my2's review flags. An Exposure as first instance becomes the
     * current exposure; its keys are copied into client, polnum, version and policynumber, and the
     * table is rebuilt and loaded. An empty result changes nothing, so the last exposure stays
     * shown.
     */
    @Override
    public void resultChanged(LookupEvent lookupEvent) {
        Lookup.Result r = (Lookup.Result) lookupEvent.getSource();
        Collection<Object> coll = r.allInstances();
        if (coll.size() > 0) {
            if (coll.toArray()[0] instanceof Policy) {
                componentActivated();
            } else if (coll.toArray()[0] instanceof Exposure) {

                Iterator<Object> it = coll.iterator();
                if (it.hasNext()) {
                    exposure = (Exposure) it.next();
                    bReset.setEnabled(true);
                    cbPeriod.setEnabled(true);
                    polnum = exposure.getPolnum();
                    client = exposure.getClient();
                    version = exposure.getVersion();
                    policynumber = exposure.getPolicynumber();
                    // init must follow the client assignment, because client decides whether the
                    // seventh column is shown.
                    init();
                    load();
                }
            }
        }
    }
    /**
     * Policy number of the exposure last delivered by the lookup, or null before any.
     */
    public Integer getPolnum() {
        return polnum;
    }
    //
    //  Description holds ":key:value" pairs
    //
    String[] initSplit(String str) {
        // Turns a Description string into alternating keys and values. The first character is
        // dropped as the leading ':', and the rest is split on ':' keeping empty trailing parts,
        // so ':a:1:b:2' gives [a, 1, b, 2]. An empty string, or fewer than two parts, gives an
        // empty array. getString maps null to an empty string, so callers passing its result never
        // pass null.
        String[] blank = {};
        String[] lineSplit = {};
        if (str.length() == 0) {
            lineSplit = blank;
        } else {
            lineSplit = str.substring(1).split(":", -99);
            if (lineSplit.length < 2) {
                lineSplit = blank;
            }
        }
        return lineSplit;
    }

    /**
     * Keys sit at even indexes with their values after them. Returns the value of the first
     * matching key, or an empty string when the key is absent; a trailing key with no value is
     * never matched.
     */
    String SrchPair(String[] arr, String srch) {
        String found = "";
        for (int i = 1; i < arr.length; i += 2) {
            if (srch.equals(arr[i - 1])) {
                return arr[i];
            }
        }
        return found;
    }

    /**
     * Rebuilds the Description string with the key set to the given value. A matching pair is
     * updated, an empty value drops the pair, and an absent key is appended as a new pair. A
     * trailing key with no value is moved to the end. Example: [a, 1, b] with key c and value 2
     * gives ':a:1:c:2:b'. An absent key with an empty value is still appended, as ':c:'.
     */
    String SetPair(String[] arr, String srch, String set) {
        String desc = "";
        Boolean found = false;
        int i;
        for (i = 1; i < arr.length; i += 2) {
            if (srch.equals(arr[i - 1])) {
                found = true;
                arr[i] = set;
                // Skipping the append removes the pair from the result, while the loop goes on
                // with the next pair.
                if (set.isEmpty()) {
                    continue;
                }
            }
            desc += ":" + arr[i - 1] + ":" + arr[i];
        }
        if (!found) {
            desc += ":" + srch + ":" + set;
        }
        // The loop ends with i equal to the length only when the array length is odd, that is,
        // when there is a dangling key.
        if (i == arr.length) {
            desc += ":" + arr[i - 1];
        }
        return desc;
    }

    //
    //  Renderers
    //
    private static class HeaderRenderer implements TableCellRenderer {

        /**
         * The header's default renderer, reused so each column's header gets the default look plus
         * its own alignment, a bold font and white on dark grey.
         */
        DefaultTableCellRenderer renderer;
        int horAlignment;

        public HeaderRenderer(JTable table, int horizontalAlignment) {
            horAlignment = horizontalAlignment;
            renderer = (DefaultTableCellRenderer) table.getTableHeader().getDefaultRenderer();
        }

        /**
         * Alignment, font and colours are set on the shared renderer's label at every call, so
         * each column's own alignment is reapplied each time it is drawn.
         */
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
            Component c = renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
            JLabel label = (JLabel) c;
            label.setHorizontalAlignment(horAlignment);
            Font fnt = label.getFont();
            label.setFont(new Font(fnt.getFontName(), Font.BOLD, fnt.getSize()));
            label.setBackground(Color.DARK_GRAY);
            label.setForeground(Color.white);
            return label;
        }
    }

    /**
     * Calls the Date setter named after name with the first letter upper case and the rest lower
     * case, e.g. dateval becomes setDateval. Any reflection failure is printed and the value is
     * not set.
     */
    void setDate(String name, Date in) {
        String p1 = name.substring(0, 1).toUpperCase();
        String p2 = name.substring(1).toLowerCase();
        try {
            exposure.getClass().getMethod("set" + p1 + p2, Date.class).invoke(exposure, in);
        } catch (IllegalAccessException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IllegalArgumentException ex) {
            Exceptions.printStackTrace(ex);
        } catch (InvocationTargetException ex) {
            Exceptions.printStackTrace(ex);
        } catch (NoSuchMethodException ex) {
            Exceptions.printStackTrace(ex);
        } catch (SecurityException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    String getDate(String name) {
        String p1 = name.substring(0, 1).toUpperCase();
        String p2 = name.substring(1).toLowerCase();
        Date in = null;
        // Formats in the medium style of this component's locale, unlike the fixed d-MMM-yyyy
        // pattern of the date fields.
        DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM, this.getLocale());
        try {
            in = (Date) exposure.getClass().getMethod("get" + p1 + p2).invoke(exposure);
        } catch (IllegalAccessException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IllegalArgumentException ex) {
            Exceptions.printStackTrace(ex);
        } catch (InvocationTargetException ex) {
            Exceptions.printStackTrace(ex);
        } catch (NoSuchMethodException ex) {
            Exceptions.printStackTrace(ex);
        } catch (SecurityException ex) {
            Exceptions.printStackTrace(ex);
        }
        return (in == null) ? "" : df.format(in);
    }

    /**
     * Reflective String getter, e.g. Clientname calls getClientname. A null result or any failure
     * yields an empty string, so initSplit never receives null from here.
     */
    String getString(String name) {
        String p1 = name.substring(0, 1).toUpperCase();
        String p2 = name.substring(1).toLowerCase();
        String in = "";
        try {
            in = (String) exposure.getClass().getMethod("get" + p1 + p2).invoke(exposure);
        } catch (IllegalAccessException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IllegalArgumentException ex) {
            Exceptions.printStackTrace(ex);
        } catch (InvocationTargetException ex) {
            Exceptions.printStackTrace(ex);
        } catch (NoSuchMethodException ex) {
            Exceptions.printStackTrace(ex);
        } catch (SecurityException ex) {
            Exceptions.printStackTrace(ex);
        }
        return (in == null) ? "" : in;
    }

    /**
     * Truncates to max before calling the String setter, e.g. a 45-character Underwriter is stored
     * as its first 40.
     */
    void setString(String name, String in, Integer max) {
        String p1 = name.substring(0, 1).toUpperCase();
        String p2 = name.substring(1).toLowerCase();
        in = in.substring(0, (in.length() > max) ? max : in.length());
        try {
            exposure.getClass().getMethod("set" + p1 + p2, String.class).invoke(exposure, in);
        } catch (IllegalAccessException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IllegalArgumentException ex) {
            Exceptions.printStackTrace(ex);
        } catch (InvocationTargetException ex) {
            Exceptions.printStackTrace(ex);
        } catch (NoSuchMethodException ex) {
            Exceptions.printStackTrace(ex);
        } catch (SecurityException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Unlike the String variants, name is used as given, so Cell23 calls getCell23. Returns 0.0
     * when there is no exposure, and otherwise the getter's value, which may be null. Failures are
     * printed and also yield 0.0.
     */
    Float getFloat(String name) {
        Float in = 0.0F;
        try {
            if (exposure != null) {
                in = (Float) exposure.getClass().getMethod("get" + name).invoke(exposure);
            }
        } catch (IllegalAccessException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IllegalArgumentException ex) {
            Exceptions.printStackTrace(ex);
        } catch (InvocationTargetException ex) {
            Exceptions.printStackTrace(ex);
        } catch (NoSuchMethodException ex) {
            Exceptions.printStackTrace(ex);
        } catch (SecurityException ex) {
            Exceptions.printStackTrace(ex);
        }
        return in;
    }

    /**
     * The setter must take a Float parameter exactly, because getMethod matches Float.class. A
     * failure is printed and the value is left unchanged.
     */
    void setFloat(String name, Float dbl) {
        try {
            exposure.getClass().getMethod("set" + name, Float.class).invoke(exposure, dbl);
        } catch (IllegalAccessException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IllegalArgumentException ex) {
            Exceptions.printStackTrace(ex);
        } catch (InvocationTargetException ex) {
            Exceptions.printStackTrace(ex);
        } catch (NoSuchMethodException ex) {
            Exceptions.printStackTrace(ex);
        } catch (SecurityException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Same rules as getFloat: 0 when there is no exposure, otherwise the getter's value, which may
     * be null.
     */
    Integer getInteger(String name) {
        Integer in = 0;
        try {
            if (exposure != null) {
                in = (Integer) exposure.getClass().getMethod("get" + name).invoke(exposure);
            }
        } catch (IllegalAccessException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IllegalArgumentException ex) {
            Exceptions.printStackTrace(ex);
        } catch (InvocationTargetException ex) {
            Exceptions.printStackTrace(ex);
        } catch (NoSuchMethodException ex) {
            Exceptions.printStackTrace(ex);
        } catch (SecurityException ex) {
            Exceptions.printStackTrace(ex);
        }
        return in;
    }

    /**
     * Used for the Periods count and the Cell..in markers; the setter must take an Integer.
     */
    void setInteger(String name, Integer in) {
        try {
            exposure.getClass().getMethod("set" + name, Integer.class).invoke(exposure, in);
        } catch (IllegalAccessException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IllegalArgumentException ex) {
            Exceptions.printStackTrace(ex);
        } catch (InvocationTargetException ex) {
            Exceptions.printStackTrace(ex);
        } catch (NoSuchMethodException ex) {
            Exceptions.printStackTrace(ex);
        } catch (SecurityException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    //
    //  Number Converters
    //
    Float sf(String obj) {
        // Parses with the default locale's number format, so grouped text such as 1,234.6 is
        // accepted in an English locale. Null and empty text yield 0; unparseable text throws
        // NumberFormatException, on which the table listener restores the cell. Parsing
        // stops at the first character it cannot use, so 12abc gives 12.
        Number number = 0;
        try {
            if (obj != null && obj.length() > 0) {
                NumberFormat format = NumberFormat.getInstance();
                number = format.parse(obj);
            }
        } catch (ParseException e) {
            throw new NumberFormatException(obj);
        }
        return number.floatValue();
    }

    Integer b2i(Boolean b) {
        return b ? 1 : 0;
    }
    /**
     * Null and any value other than 1 map to false.
     */
    Boolean i2b(Integer i) {
        return i == null ? false : i == 1;
    }
    //
    //  Debug
    //
    private void printDebugData(JTable table) {
        // Prints the model row by row to standard output. The column count comes from the view, so
        // a hidden seventh column is not printed.
        int numRows = table.getRowCount();
        int numCols = table.getColumnCount();
        TableModel model = table.getModel();

        System.out.println("Value of data: ");
        for (int i = 0; i < numRows; i++) {
            System.out.print("    row " + i + ":");
            for (int j = 0; j < numCols; j++) {
                System.out.print("  " + model.getValueAt(i, j));
            }
            System.out.println();
        }
        System.out.println("--------------------------");
    }

/**
 * Designer-built layout. The table model, combo items and some text set here are placeholders,
 * replaced at runtime by init(), the constructor and load(). The names given with setName are what
 * getTextField and getFormattedTextField search for.
 */
@SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane2 = new JScrollPane();
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        Dateeff = new JFormattedTextField();
        lbPolicynumber = new JLabel();
        lbComRec = new JLabel();
        jLabel14 = new JLabel();
        bInterpolate = new JButton();
        Daterec = new JFormattedTextField();
        bReset = new JButton();
        Underwriter = new JTextField();
        bShowInput = new JButton();
        lbComNew1 = new JLabel();
        jLabel5 = new JLabel();
        cbPeriod = new JComboBox<>();
        lbComments = new JLabel();
        lbDateeff = new JLabel();
        Clientname = new JTextField();
        lbClientname = new JLabel();
        Policynumber = new JTextField();
        ComRec = new JTextField();
        bSave = new JButton();
        ComNew = new JTextField();
        lbComNew = new JLabel();
        jLabel15 = new JLabel();
        lbDaterec = new JLabel();
        jScrollPane1 = new JScrollPane();
        table = new JTable();
        lbUnderwriter = new JLabel();
        jScrollPane3 = new JScrollPane();
        Comments = new JTextArea();
        lbDeviation = new JLabel();
        Deviation = new JTextField();
        lbPolicybound = new JLabel();
        Policybound = new JTextField();
        lbComOld = new JLabel();
        ComOld = new JTextField();
        bDate2 = new JButton();
        bDate1 = new JButton();
        lbDaterecfull = new JLabel();
        Daterecfull = new JFormattedTextField();
        bDate3 = new JButton();
        jLabel9 = new JLabel();

        setLayout(new GridBagLayout());

        jPanel1.setName(""); // NOI18N
        jPanel1.setPreferredSize(new Dimension(900, 450));
        jPanel1.setRequestFocusEnabled(false);

        jPanel2.setMinimumSize(new Dimension(800, 450));
        jPanel2.setPreferredSize(new Dimension(800, 450));

        // The constructor later replaces this formatter for Dateeff and Daterec with another
        // d-MMM-yyyy one; Daterecfull keeps this one.
        Dateeff.setFormatterFactory(new DefaultFormatterFactory(new DateFormatter(new SimpleDateFormat("d-MMM-yyyy"))));
        Dateeff.setText(NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.Dateeff.text")); // NOI18N
        Dateeff.setToolTipText(NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.Dateeff.toolTipText")); // NOI18N
        Dateeff.setName("Dateeff"); // NOI18N

        lbPolicynumber.setHorizontalAlignment(SwingConstants.RIGHT);
        Mnemonics.setLocalizedText(lbPolicynumber, NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.null.text")); // NOI18N
        lbPolicynumber.setToolTipText(NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.lbPolicynumber.toolTipText")); // NOI18N

        lbComRec.setHorizontalAlignment(SwingConstants.RIGHT);
        Mnemonics.setLocalizedText(lbComRec, NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.lbComRec.text")); // NOI18N
        lbComRec.setToolTipText(NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.lbComRec.toolTipText")); // NOI18N

        jLabel14.setFont(new Font("Tahoma", Font.BOLD, 14)); // NOI18N
        Mnemonics.setLocalizedText(jLabel14, NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.jLabel14.text")); // NOI18N
        jLabel14.setToolTipText(NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.jLabel14.toolTipText")); // NOI18N

        Mnemonics.setLocalizedText(bInterpolate, NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.bInterpolate.text")); // NOI18N
        bInterpolate.setActionCommand(NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.bInterpolate.actionCommand")); // NOI18N
        bInterpolate.setName("bInterpolate"); // NOI18N

        Daterec.setFormatterFactory(new DefaultFormatterFactory(new DateFormatter(new SimpleDateFormat("d-MMM-yyyy"))));
        Daterec.setText(NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.Daterec.text")); // NOI18N
        Daterec.setToolTipText(NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.Daterec.toolTipText")); // NOI18N
        Daterec.setName("Daterec"); // NOI18N

        Mnemonics.setLocalizedText(bReset, NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.bReset.text")); // NOI18N
        bReset.setActionCommand(NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.bReset.actionCommand")); // NOI18N
        bReset.setName("bReset"); // NOI18N

        Underwriter.setText(NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.Underwriter.text")); // NOI18N
        Underwriter.setToolTipText(NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.Underwriter.toolTipText")); // NOI18N
        Underwriter.setName("Underwriter"); // NOI18N

        Mnemonics.setLocalizedText(bShowInput, NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.bShowInput.text")); // NOI18N
        bShowInput.setActionCommand(NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.bShowInput.actionCommand")); // NOI18N
        bShowInput.setName("bShowinput"); // NOI18N

        lbComNew1.setHorizontalAlignment(SwingConstants.RIGHT);
        Mnemonics.setLocalizedText(lbComNew1, NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.lbComNew1.text")); // NOI18N

        jLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
        Mnemonics.setLocalizedText(jLabel5, NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.jLabel5.text")); // NOI18N

        // Placeholder items; the constructor removes them and adds 1 to 5.
        cbPeriod.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cbPeriod.setActionCommand(NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.cbPeriod.actionCommand")); // NOI18N
        cbPeriod.setName("cbPeriod"); // NOI18N

        lbComments.setHorizontalAlignment(SwingConstants.LEFT);
        Mnemonics.setLocalizedText(lbComments, NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.lbComments.text")); // NOI18N

        lbDateeff.setHorizontalAlignment(SwingConstants.RIGHT);
        Mnemonics.setLocalizedText(lbDateeff, NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.lbDateeff.text")); // NOI18N

        Clientname.setText(NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.Clientname.text")); // NOI18N
        Clientname.setToolTipText(NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.Clientname.toolTipText")); // NOI18N
        Clientname.setName("Clientname"); // NOI18N

        lbClientname.setHorizontalAlignment(SwingConstants.RIGHT);
        Mnemonics.setLocalizedText(lbClientname, NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.lbClilentname.text")); // NOI18N

        Policynumber.setEditable(false);
        Policynumber.setText(NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.Policynumber.text")); // NOI18N
        Policynumber.setToolTipText(NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.Policynumber.toolTipText")); // NOI18N
        Policynumber.setMinimumSize(null);
        Policynumber.setName("Policynumber"); // NOI18N

        ComRec.setEditable(false);
        ComRec.setText(NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.ComRec.text")); // NOI18N
        ComRec.setName("ComRec"); // NOI18N

        Mnemonics.setLocalizedText(bSave, NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.bSave.text")); // NOI18N
        bSave.setToolTipText(NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.bSave.toolTipText")); // NOI18N
        bSave.setActionCommand(NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.bSave.actionCommand")); // NOI18N
        bSave.setName("bSave"); // NOI18N

        ComNew.setText(NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.ComNew.text")); // NOI18N
        ComNew.setToolTipText(NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.ComNew.toolTipText")); // NOI18N
        ComNew.setName("ComNew"); // NOI18N

        lbComNew.setHorizontalAlignment(SwingConstants.RIGHT);
        Mnemonics.setLocalizedText(lbComNew, NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.lbComNew.text")); // NOI18N

        jLabel15.setFont(new Font("Tahoma", Font.BOLD, 14)); // NOI18N
        Mnemonics.setLocalizedText(jLabel15, NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.jLabel15.text")); // NOI18N

        lbDaterec.setHorizontalAlignment(SwingConstants.RIGHT);
        Mnemonics.setLocalizedText(lbDaterec, NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.lbDaterec.text")); // NOI18N
        lbDaterec.setToolTipText(NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.lbDaterec.toolTipText")); // NOI18N

        // Placeholder model with seven columns; init() swaps in the real model.
        table.setModel(new DefaultTableModel(new Object[][] {
            {null, null, null, null, null, null, null},
            {null, null, null, null, null, null, null},
            {null, null, null, null, null, null, null},
            {null, null, null, null, null, null, null},
            {null, null, null, null, null, null, null},
            {null, null, null, null, null, null, null}
        }, new String [] {
            "Title 1", "Title 2", "Title 3", "Title 4", "Title 5", "Title 6", "Title 7"
        }));
        table.setMaximumSize(new Dimension(700, 100));
        table.setMinimumSize(new Dimension(700, 100));
        table.setName("table"); // NOI18N
        table.setPreferredSize(new Dimension(700, 100));
        table.setRequestFocusEnabled(false);
        jScrollPane1.setViewportView(table);

        lbUnderwriter.setHorizontalAlignment(SwingConstants.RIGHT);
        Mnemonics.setLocalizedText(lbUnderwriter, NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.lbUnderwriter.text")); // NOI18N

        Comments.setColumns(20);
        Comments.setLineWrap(true);
        Comments.setRows(5);
        Comments.setToolTipText(NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.Comments.toolTipText")); // NOI18N
        Comments.setWrapStyleWord(true);
        jScrollPane3.setViewportView(Comments);

        lbDeviation.setHorizontalAlignment(SwingConstants.RIGHT);
        Mnemonics.setLocalizedText(lbDeviation, NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.lbDeviation.text")); // NOI18N
        lbDeviation.setToolTipText(NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.lbDeviation.toolTipText")); // NOI18N

        Deviation.setEditable(false);
        Deviation.setText(NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.Deviation.text")); // NOI18N
        Deviation.setToolTipText(NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.Deviation.toolTipText")); // NOI18N
        Deviation.setName("ComNew"); // NOI18N

        lbPolicybound.setHorizontalAlignment(SwingConstants.RIGHT);
        Mnemonics.setLocalizedText(lbPolicybound, NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.lbPolicynumber1.text")); // NOI18N

        Policybound.setText(NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.Policybound.text")); // NOI18N
        Policybound.setToolTipText(NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.Policybound.toolTipText")); // NOI18N
        Policybound.setMinimumSize(null);
        Policybound.setName("Policynumber"); // NOI18N

        lbComOld.setHorizontalAlignment(SwingConstants.RIGHT);
        Mnemonics.setLocalizedText(lbComOld, NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.lbComOld.text")); // NOI18N

        ComOld.setEditable(false);
        ComOld.setText(NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.ComOld.text")); // NOI18N
        ComOld.setName("ComOld"); // NOI18N

        Mnemonics.setLocalizedText(bDate2, NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.bDate2.text")); // NOI18N
        bDate2.setToolTipText(NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.bDate2.toolTipText")); // NOI18N
        bDate2.setActionCommand(NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.bDate2.actionCommand")); // NOI18N
        bDate2.setName("bReset"); // NOI18N

        Mnemonics.setLocalizedText(bDate1, NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.bDate1.text")); // NOI18N
        bDate1.setToolTipText(NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.bDate1.toolTipText")); // NOI18N
        bDate1.setActionCommand(NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.bDate1.actionCommand")); // NOI18N
        bDate1.setName("bReset"); // NOI18N

        lbDaterecfull.setHorizontalAlignment(SwingConstants.RIGHT);
        Mnemonics.setLocalizedText(lbDaterecfull, NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.lbDaterecfull.text")); // NOI18N
        lbDaterecfull.setToolTipText(NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.lbDaterecfull.toolTipText")); // NOI18N

        Daterecfull.setFormatterFactory(new DefaultFormatterFactory(new DateFormatter(new SimpleDateFormat("d-MMM-yyyy"))));
        Daterecfull.setText(NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.Daterecfull.text")); // NOI18N
        Daterecfull.setToolTipText(NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.Daterecfull.toolTipText")); // NOI18N
        Daterecfull.setName("Daterec"); // NOI18N

        Mnemonics.setLocalizedText(bDate3, NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.bDate3.text")); // NOI18N
        bDate3.setToolTipText(NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.bDate3.toolTipText")); // NOI18N
        bDate3.setActionCommand(NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.bDate3.actionCommand")); // NOI18N
        bDate3.setName("bReset"); // NOI18N

        // Inner panel laid out by GroupLayout with fixed pixel gaps and sizes.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel2Layout.createSequentialGroup()
                            .addGap(20, 20, 20)
                            .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE)
                            .addGap(7, 7, 7)
                            .addComponent(cbPeriod, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE)
                            .addGap(18, 18, 18)
                            .addComponent(bInterpolate)
                            .addGap(6, 6, 6)
                            .addComponent(bShowInput)
                            .addGap(6, 6, 6)
                            .addComponent(bReset, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)
                            .addGap(16, 16, 16)
                            .addComponent(lbComNew1, GroupLayout.PREFERRED_SIZE, 173, GroupLayout.PREFERRED_SIZE))
                        .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                            .addGap(542, 542, 542)
                            .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                                    .addComponent(lbDeviation, GroupLayout.PREFERRED_SIZE, 155, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(Deviation, GroupLayout.PREFERRED_SIZE, 116, GroupLayout.PREFERRED_SIZE))
                                .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                                    .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                        .addComponent(lbComRec, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 155, Short.MAX_VALUE)
                                        .addComponent(lbComOld, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                    .addGap(4, 4, 4)
                                    .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(ComOld, GroupLayout.PREFERRED_SIZE, 116, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(ComRec, GroupLayout.PREFERRED_SIZE, 116, GroupLayout.PREFERRED_SIZE))))))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(jScrollPane1)
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(jPanel2Layout.createSequentialGroup()
                                        .addGap(10, 10, 10)
                                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                                                    .addComponent(lbPolicynumber, GroupLayout.PREFERRED_SIZE, 118, GroupLayout.PREFERRED_SIZE)
                                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                    .addComponent(Policynumber, GroupLayout.PREFERRED_SIZE, 221, GroupLayout.PREFERRED_SIZE))
                                                .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                                                    .addComponent(lbUnderwriter, GroupLayout.PREFERRED_SIZE, 118, GroupLayout.PREFERRED_SIZE)
                                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                    .addComponent(Underwriter, GroupLayout.PREFERRED_SIZE, 221, GroupLayout.PREFERRED_SIZE))
                                                .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                                                    .addComponent(lbClientname, GroupLayout.PREFERRED_SIZE, 118, GroupLayout.PREFERRED_SIZE)
                                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                    .addComponent(Clientname, GroupLayout.PREFERRED_SIZE, 221, GroupLayout.PREFERRED_SIZE)))
                                            .addGroup(jPanel2Layout.createSequentialGroup()
                                                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                                    .addGroup(jPanel2Layout.createSequentialGroup()
                                                            .addComponent(lbDateeff, GroupLayout.PREFERRED_SIZE, 118, GroupLayout.PREFERRED_SIZE)
                                                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                            .addComponent(Dateeff))
                                                        .addGroup(jPanel2Layout.createSequentialGroup()
                                                            .addComponent(lbDaterec, GroupLayout.PREFERRED_SIZE, 118, GroupLayout.PREFERRED_SIZE)
                                                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                            .addComponent(Daterec, GroupLayout.PREFERRED_SIZE, 188, GroupLayout.PREFERRED_SIZE)))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                    .addComponent(bDate2, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)
                                                    .addComponent(bDate1, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)))
                                        .addGroup(jPanel2Layout.createSequentialGroup()
                                            .addComponent(lbDaterecfull, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                            .addComponent(Daterecfull, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE)
                                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                            .addComponent(bDate3, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE))))
                                    .addComponent(jLabel14, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
                                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                                        .addComponent(lbPolicybound, GroupLayout.PREFERRED_SIZE, 118, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(Policybound, GroupLayout.PREFERRED_SIZE, 221, GroupLayout.PREFERRED_SIZE)))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                                        .addComponent(lbComNew, GroupLayout.DEFAULT_SIZE, 155, Short.MAX_VALUE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(ComNew, GroupLayout.PREFERRED_SIZE, 116, GroupLayout.PREFERRED_SIZE))
                                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                                        .addGap(0, 0, Short.MAX_VALUE)
                                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addComponent(lbComments, GroupLayout.PREFERRED_SIZE, 422, GroupLayout.PREFERRED_SIZE)
                                            .addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 436, GroupLayout.PREFERRED_SIZE)))))
                            .addGroup(GroupLayout.Alignment.LEADING, jPanel2Layout.createSequentialGroup()
                                .addComponent(jLabel15, GroupLayout.PREFERRED_SIZE, 178, GroupLayout.PREFERRED_SIZE)
                                .addGap(491, 491, 491)
                                .addComponent(bSave, GroupLayout.PREFERRED_SIZE, 138, GroupLayout.PREFERRED_SIZE)))))
                .addContainerGap())
        );
        // Linked sizes keep the commission and deviation boxes, the header text fields and their
        // labels the same width.
        jPanel2Layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {ComNew, ComRec, Deviation});

        jPanel2Layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {Clientname, Policybound, Policynumber, Underwriter});

        jPanel2Layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {lbComNew, lbComOld, lbComRec, lbDeviation});

        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(bSave)
                    .addComponent(jLabel15))
                .addGap(6, 6, 6)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(lbClientname)
                        .addComponent(Clientname, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(6, 6, 6)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addGap(78, 78, 78)
                                .addComponent(bDate1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(lbUnderwriter)
                                    .addComponent(Underwriter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addGap(6, 6, 6)
                                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(lbPolicynumber)
                                    .addComponent(Policynumber, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(lbPolicybound)
                                    .addComponent(Policybound, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(lbDateeff)
                                    .addComponent(Dateeff, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addGap(5, 5, 5)
                                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(lbDaterec)
                                    .addComponent(Daterec, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addGap(103, 103, 103)
                                .addComponent(bDate2, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lbDaterecfull)
                            .addComponent(Daterecfull, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(bDate3, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)))
                    .addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 153, GroupLayout.PREFERRED_SIZE))                   
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(3, 3, 3)
                        .addComponent(lbComOld))
                    .addComponent(ComOld, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                        .addGap(9, 9, 9)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(lbComRec)
                            .addComponent(ComRec, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(ComNew, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(lbComNew))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addGap(3, 3, 3)
                                .addComponent(lbDeviation))
                            .addComponent(Deviation, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(lbComNew1))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(bInterpolate, GroupLayout.Alignment.TRAILING)
                            .addComponent(bShowInput, GroupLayout.Alignment.TRAILING)
                            .addComponent(bReset, GroupLayout.Alignment.TRAILING)
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addGap(19, 19, 19)
                                .addComponent(cbPeriod, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(54, 54, 54)
                        .addComponent(jLabel14)
                        .addGap(18, 18, 18)
                        .addComponent(jLabel5)))
                .addGap(9, 9, 9)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                .addGap(32, 32, 32))
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(32, 32, 32)
                .addComponent(lbComments)
                .addGap(452, 452, 452))
        );
        
        // Each label is linked in height to its field, so the rows line up.
        jPanel2Layout.linkSize(SwingConstants.VERTICAL, new Component[] {Clientname, lbClientname});

        jPanel2Layout.linkSize(SwingConstants.VERTICAL, new Component[] {Underwriter, lbUnderwriter});

        jPanel2Layout.linkSize(SwingConstants.VERTICAL, new Component[] {Policynumber, lbPolicynumber});

        jPanel2Layout.linkSize(SwingConstants.VERTICAL, new Component[] {Policybound, lbPolicybound});

        jPanel2Layout.linkSize(SwingConstants.VERTICAL, new Component[] {Dateeff, lbDateeff});

        jPanel2Layout.linkSize(SwingConstants.VERTICAL, new Component[] {Daterec, lbDaterec});

        jPanel2Layout.linkSize(SwingConstants.VERTICAL, new Component[] {Daterecfull, lbDaterecfull});

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 817, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 1685, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(19, 19, 19)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 498, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(769, Short.MAX_VALUE))
        );

        jScrollPane2.setViewportView(jPanel1);

        // The scroll pane wrapping everything fills the component below the title label.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 1602;
        gridBagConstraints.ipady = 836;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(11, 0, 0, 0);
        add(jScrollPane2, gridBagConstraints);

        jLabel9.setFont(new Font("Tahoma", Font.PLAIN, 18));
        Mnemonics.setLocalizedText(jLabel9, NbBundle.getMessage(ExposureTopComponent.class, "ExposureTopComponent.jLabel9.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(11, 10, 0, 0);
        add(jLabel9, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Subscribes once to the Exposure and Policy lookups of the CustomerEditorTopComponent window,
     * then loads whatever exposure it holds now; later openings only reload. my2 is assigned here,
     * before that first load. componentActivated, save and PolicyListener all call my2, so this
     * must run before any of them.
     */
    @Override
    public void componentOpened() {
        if (result == null) {            
            viewTC2 = WindowManager.getDefault().findTopComponent("CustomerEditorTopComponent");
            my2 = (CustomerEditorTopComponent) viewTC2;
            result = WindowManager.getDefault().
                    findTopComponent("CustomerEditorTopComponent").getLookup().lookupResult(Exposure.class);
            result.addLookupListener(this);
            result2 = WindowManager.getDefault().
                    findTopComponent("CustomerEditorTopComponent").getLookup().lookupResult(Policy.class);
            result2.addLookupListener(this);
            
            // A synthetic event delivers the exposure already selected, since the listener only
            // hears later changes.
            resultChanged(new LookupEvent(result));  
            System.out.println("Exposure componentOpened");
        } else resultChanged(new LookupEvent(result));
    }

    @Override
    public void componentClosed() {
    }

    /**
     * Persists only a version marker with the window state.
     */
    void writeProperties(java.util.Properties p) {
        p.setProperty("version", "1.0");
    }

    void readProperties(java.util.Properties p) {
        String version = p.getProperty("version");
    }

    /**
     * Searches all nested components and returns the first JTextField whose name equals name, in
     * the depth-first order of getAllComponents, or null. JFormattedTextField extends JTextField,
     * so formatted fields can match too.
     */
    public JTextField getTextField(String name) {
        for (Object object : getAllComponents(this)) {
            if (object instanceof JTextField) {
                JTextField cb =  (JTextField) object;
                if (cb.getName() != null && cb.getName().equals(name)) {
                    return cb;
                }
            }
        }
        return null;
    }
    
    /**
     * Depth-first list of every component below c, each parent before its children. Every Swing
     * component is a Container, so the walk also descends into scroll panes, viewports and their
     * bars.
     */
    public static List<Component> getAllComponents(final Container c) {
        Component[] comps = c.getComponents();
        List<Component> compList = new ArrayList<Component>();
        for (Component comp : comps) {
            compList.add(comp);
            if (comp instanceof Container)
                compList.addAll(getAllComponents((Container) comp));
        }
        return compList;
    }    
    
    /**
     * Like getTextField, but restricted to JFormattedTextField.
     */
    public JFormattedTextField getFormattedTextField(String name) {
        for (Object object : getAllComponents(this)) {
            if (object instanceof JFormattedTextField) {
                JFormattedTextField cb =  (JFormattedTextField) object;
                if (cb.getName() != null && cb.getName().equals(name)) {
                    return cb;
                }
            }
        }
        return null;
    }
    
/**
 * Checks the new commission field on each key release. Non-empty text that Double.parseDouble
 * accepts enables Save; anything else clears the whole field with a beep. Empty text does nothing,
 * and save() later stores it as 0.0.
 */
class myKeyAdapter extends KeyAdapter {
        JTextField tf;
        myKeyAdapter(JTextField st) {
            tf = st;
        }
        public void keyReleased(KeyEvent e) {
            String tf2 = tf.getText();
            try {
                if (tf2.length() > 0) {
                    Double.parseDouble(tf2);
                    saveEnabled();
                }
            } catch (NumberFormatException e1) {
                Toolkit.getDefaultToolkit().beep();
                tf.setText("");
            }
        }
    }
    /**
     * Marks the form as changed on every key release and cuts the text to max characters, so a
     * 41st character typed into a 40-character field is removed with a beep. Exactly one of tf and
     * ta is set, depending on the constructor used.
     */
    class myTextKeyAdapter extends KeyAdapter {
        Integer max;
        JTextField tf;
        JTextArea ta;
        myTextKeyAdapter(JTextField widget, Integer mx) {
            max = mx;
            tf = widget;
        }
        myTextKeyAdapter(JTextArea widget, Integer mx) {
            max = mx;
            ta = widget;
        }
        public void keyReleased(KeyEvent e) {
            //  have changes been made?
            saveEnabled();
            if ((tf != null) && (tf.getText().length() > max)) {
                Toolkit.getDefaultToolkit().beep();
                tf.setText(tf.getText().substring(0,max));
            } else if ((ta != null) && (ta.getText().length() > max)) {
                Toolkit.getDefaultToolkit().beep();
                ta.setText(ta.getText().substring(0,max));
            }
        }
    }
    class myNullKeyAdapter extends KeyAdapter {
        JFormattedTextField tf;
        myNullKeyAdapter(JFormattedTextField st) {
            tf = st;
        }
        public void keyReleased(KeyEvent e) {
            // Clearing the value when the text is empty lets the formatted field hold no date,
            // rather than its last one.
            if (tf.getText().length() == 0) tf.setValue(null);
            saveEnabled();
            // When a picker is open and the typed text parses as d-MMM-yyyy, the picker's
            // selection follows it. Partial text fails to parse and is only logged.
            if ((frameDate != null) && (tf.getText().length() > 0)) {
                try {
                    DateFormat df = new SimpleDateFormat("d-MMM-yyyy");
                    Date dt = df.parse(tf.getText());
                    JDatePickerImpl dp = (JDatePickerImpl) frameDate.getContentPane().getComponent(0).getComponentAt(0,0);
                    ((org.jdatepicker.impl.UtilDateModel) dp.getModel()).setValue(dt);
                } catch (ParseException ex) {
                    System.out.println("ParseException: on JDatePickerImpl");
                }
            }
        }
    }

    /**
     * Enables Save and starts its flashing to show unsaved changes.
     */
    void saveEnabled() {
        bSave.setEnabled(true);
        flash(bSave, true, 5000, 400);
    }
    /**
     * State of the Save button flashing: the timer, the length and elapsed count, the step and the
     * current colour.
     */
    Timer timerRefresh = null;
    Integer cntMax;
    Integer cnt;
    Integer period;
    Boolean booColor = true;
    Boolean secondTimeColor = false;
    /**
     * Blinks Save between red and black every prd milliseconds for about len milliseconds. With
     * 5000 and 400, the first tick fires at once and each tick adds 400 to cnt. Ticks 1 to 12
     * toggle the colour, and tick 13, at cnt 5200, stops the timer and leaves the text black.
     * secondTimeColor is set true here and nothing sets it back, so only the first call starts a
     * timer; later calls return at once.
     */
    void flash(final JButton cb, Boolean boo, Integer len, Integer prd) {
        if (boo && !secondTimeColor) {
            secondTimeColor = true;
            cntMax = len;
            cnt = 0;
            period = prd;
            booColor = true;
            // Stops any earlier timer, so two timers never toggle the button together.
            if (timerRefresh != null) {
                timerRefresh.setRepeats(false);
                timerRefresh.stop();
            }
            timerRefresh = new Timer(period, new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent ae) {
                    // cnt is advanced before the comparison, so the test counts this tick.
                    if (cntMax < (cnt += period)) {
                        timerRefresh.setRepeats(false);
                        timerRefresh.stop();
                        bSave.setForeground(Color.black);
                    }else{
                        if (booColor) {
                            booColor = false;
                            bSave.setForeground(Color.red);
                        } else {
                            booColor = true;
                            bSave.setForeground(Color.black);
                        }
                    }
                }
            });
            timerRefresh.setInitialDelay(0);
            timerRefresh.setRepeats(true);
            timerRefresh.start();
        }
    }
    /**
     * Text formatter for the date picker's field. It uses the same d-MMM-yyyy pattern as the
     * form's date fields, so Transfer produces text they accept.
     */
    public class DateLabelFormatter extends JFormattedTextField.AbstractFormatter {

        private String datePattern = "d-MMM-yyyy";
        private SimpleDateFormat dateFormatter = new SimpleDateFormat(datePattern);

        @Override
        public Object stringToValue(String text) throws ParseException {
            return dateFormatter.parseObject(text);
        }

        @Override
        public String valueToString(Object value) throws ParseException {
            if (value != null) {
                // Expects the picker to pass a Calendar; a null value gives an empty string.
                Calendar cal = (Calendar) value;
                return dateFormatter.format(cal.getTime());
            }
            return "";
        }
    }
}
