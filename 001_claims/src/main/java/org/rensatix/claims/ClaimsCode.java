/*
 * Drives a claims entry form for one policy or exposure and stores each claim as a Claims entity
 * through the Jersey helper. The constructor finds the form window, flattens all of its nested
 * components into componentList, and attaches listeners. Later lookups find widgets by their
 * component name, using the arrComponents table. PolicyListener handles every button by its action
 * command: it copies form values into a Claims entity, persists, merges or removes it, renumbers
 * the records, and refreshes the node list. Combo, key and document listeners enable New and
 * Update only when every listed combo has a selection and every listed text field has text.
 * setPeriodDate keeps the two date fields and the Periods combo consistent with one another.
 */
package org.rensatix.claims;

import demo.Claims;
import demo.Components;
import demo.Exposure;
import demo.Policy;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import org.jdatepicker.impl.JDatePanelImpl;
import org.jdatepicker.impl.JDatePickerImpl;
import org.jdatepicker.impl.UtilDateModel;
import org.openide.util.Exceptions;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

public class ClaimsCode {
    /**
     * The window is looked up by the id "ClaimsTopComponent". my is the same object cast to its
     * concrete class, and its public widget fields are used throughout.
     */
    private final TopComponent viewTC;
    private final ClaimsTopComponent my;

    /**
     * Passed as the last argument to every getMsl and truncateTable call.
     */
    private final String PU = "fleetLibraryPU";

    Policy policy = null;
    Claims claims = null;
    Exposure exposure = null;
    /**
     * These are copied from whichever policy or exposure was passed last to setPolicy or
     * setExposure. Every query filters on client and polnum, so one of those setters must run
     * before any button action.
     */
    Integer client, polnum, prov, vehicle, version, users;
    String policynumber, usersgroup;
    /**
     * flagCalc is set false while combos are filled by code and set back to true afterwards.
     */
    Boolean flagExist = false, flagCalc = true;
    /**
     * Holds every component under the window, parents before children. It is built once in the
     * constructor, and each name lookup scans it, so a widget added to the form later is never
     * found.
     */
    List<Component> componentList;

    /**
     * Each row is code, short name, display name, and a row's index is its code minus one. save
     * relies on this through arrCoverage[cov - 1][1]. For example, code 8 reads row 7, whose short
     * name is "AB".
     */
    private final String[][] arrCoverage = {{"1", "Unknown", "Unknown"}, {"2", "Mandatory", "Mandatory"}, {"3", "Physical", "Physical"}, {"4", "TP", "Third Party"}, {"5", "BI", "Bodily Injury"}, {"6", "PD", "Property Damage"}, {"7", "DC", "Direct Compensation"}, {"8", "AB", "Accident Benefits"}, {"9", "UA", "Uninsured Auto"}, {"10", "UM", "Underinsured Auto"}, {"11", "CL", "Collision"}, {"12", "CM", "Comprehensive"}, {"13", "SP", "Specified Perils"}, {"14", "AP", "All Perils"}, {"15", "SA", "Section A"}, {"16", "PHPD", "PHPD"}, {"17", "PHBI", "PHBI"}
    };
    String[] names = {"UA", "UM", "BI", "PD", "DC", "SA", "TP", "AB", "CL", "CM", "SP", "AP", "PHPD", "PHBI"};
    /**
     * There are five period codes, 1 to 5. setPeriodDate maps code n to Periods combo index n - 1
     * and never derives a code above 5.
     */
    private final String[][] arrPeriod = {{"1", "0.0 - 1.0 Years Prior"}, {"2", "1.0 - 2.0 Years Prior"}, {"3", "2.0 - 3.0 Years Prior"}, {"4", "3.0 - 4.0 Years Prior"}, {"5", "4.0 - 5.0 Years Prior"}};
    /**
     * This type and name table drives reset, populatePrimary, enableToggle, checkComboBoxes and
     * checkTextBoxes. Each name must equal the setName value of a form widget, and for entity
     * fields it must also match a getter as getInteger spells it.
     */
    private final String[][] arrComponents = {{"JComboBox", "Province"}, {"JComboBox", "Vehicle"}, {"JComboBox", "Cov"}, {"JComboBox", "Periods"}, {"JTextField", "Amount"}, {"JTextField", "Msl"}, {"JTextField", "Counts"}, {"JFormattedTextField", "ValuationDate"}, {"JFormattedTextField", "ClaimDate"}, {"JButton", "bValuationDate"}, {"JButton", "bClaimDate"}};
    Jersey jersey = new Jersey();
    /**
     * At most one date picker window is kept; opening a new one disposes the old one. tfDate is
     * the field that the Transfer button writes the picked date back into.
     */
    JFrame frameDate;
    JTextField tfDate;

    public ClaimsCode() {
        viewTC = WindowManager.getDefault().findTopComponent("ClaimsTopComponent");
        my = (ClaimsTopComponent) viewTC;

        // componentList has no initializer, so in a new instance this branch always builds the
        // list. It must exist before initOpen, because enableToggle and resetFields scan it.
        if (componentList == null) {
            componentList = getAllComponents(my);
        }

        initOpen();

        // Each button gets its own PolicyListener, but all of them share this object's state. They
        // dispatch on the action command, so each button's command must be one of the strings
        // tested in actionPerformed.
        my.bUpdate.addActionListener(new PolicyListener());
        my.bNew.addActionListener(new PolicyListener());
        my.bDelete.addActionListener(new PolicyListener());
        my.bPopulate.addActionListener(new PolicyListener());
        my.bRefresh.addActionListener(new PolicyListener());

        // Only Amount and Counts get the numeric key filter; Msl is filled by the MSL query
        // instead.
        my.Amount.addKeyListener(new myKeyAdapter(my.Amount));
        my.Counts.addKeyListener(new myKeyAdapter(my.Counts));

        // Every edit of tfRecord, including the text set by the Record combo, runs
        // MyDocumentListener.anychange.
        my.tfRecord.getDocument().addDocumentListener(new MyDocumentListener());
        my.bValuationDate.addActionListener(new PolicyListener());
        my.bClaimDate.addActionListener(new PolicyListener());
        my.Periods.addActionListener(new ComboListener());

        // Both date fields share a formatter for the pattern day, abbreviated month name,
        // four-digit year. Every parse and format in this class uses that same pattern.
        DateFormat df = new SimpleDateFormat("d-MMM-yyyy");
        JFormattedTextField ftf2 = new JFormattedTextField(df);
        my.ValuationDate.setFormatterFactory(ftf2.getFormatterFactory());
        my.ClaimDate.setFormatterFactory(ftf2.getFormatterFactory());
        my.ValuationDate.addKeyListener(new myNullKeyAdapter(my.ValuationDate));
        my.ClaimDate.addKeyListener(new myNullKeyAdapter(my.ClaimDate));
    }

    /**
     * The map is passed unchanged to the Jersey helper that serves every query here.
     */
    public void setHashmap(HashMap hm) {
        jersey.setHashmap(hm);
    }

    /**
     * Hides and disables every action button and the hidden id fields, disables the data widgets,
     * and clears their values. The form stays inert until initAll0 runs.
     */
    void initOpen() {
        my.bNew.setVisible(false);
        my.bPopulate.setVisible(false);
        my.bUpdate.setVisible(false);
        my.bDelete.setVisible(false);
        my.bStop.setVisible(false);
        my.bSkip.setVisible(false);
        my.bRefresh.setVisible(false);
        my.Record.setEnabled(false);
        my.bNew.setEnabled(false);
        my.bPopulate.setEnabled(false);
        my.bUpdate.setEnabled(false);
        my.bDelete.setEnabled(false);
        my.bStop.setEnabled(false);
        my.bSkip.setEnabled(false);
        my.bRefresh.setEnabled(false);
        my.tfRecord.setEnabled(false);

        my.tfClient.setVisible(false);
        my.tfPolicy.setVisible(false);
        my.tfRecord.setVisible(false);
        my.tfUsers.setVisible(false);
        my.lbtfClient.setVisible(false);
        my.lbtfPolicy.setVisible(false);
        my.lbtfUsers.setVisible(false);

        my.bValuationDate.setVisible(false);
        my.bClaimDate.setVisible(false);
        enableToggle(false);

        resetFields();
    }

    void resetFields() {
        my.Amount.setText("");
        my.Counts.setText("");
        my.Msl.setText("");
        my.ValuationDate.setText("");
        my.ClaimDate.setText("");

        // Listeners are stripped first so that clearing each combo does not run ComboListener four
        // times, and then they are added back.
        initComboListeners(false);
        my.Province.setSelectedIndex(-1);
        my.Vehicle.setSelectedIndex(-1);
        my.Cov.setSelectedIndex(-1);
        my.Periods.setSelectedIndex(-1);
        initComboListeners(true);
        // Cleared after the listeners return, so Record's new ComboListener runs and, seeing no
        // selection, disables Populate and Delete.
        my.Record.setSelectedIndex(-1);
    }

    /**
     * Shows the action buttons, enables the data widgets, and rebuilds the combos: from the
     * Components query in initPrimary and from the fixed tables in initSecondary. initPrimary
     * queries with client and version, so setPolicy or setExposure must run first.
     */
    void initAll0() {
        my.bNew.setVisible(true);
        my.bPopulate.setVisible(true);
        my.bUpdate.setVisible(true);
        my.bDelete.setVisible(true);
        my.bValuationDate.setVisible(true);
        my.bClaimDate.setVisible(true);
        enableToggle(true);

        my.tfRecord.setEnabled(true);
        my.Record.setEnabled(true);

        initComboListeners(false);
        flagCalc = false;
        initPrimary();
        initSecondary();
        flagCalc = true;
        initComboListeners(true);
    }

    /**
     * Empties the item lists of the combos named in the table and clears its text fields.
     * Listeners are left stripped and flagCalc is left false when this returns, until something
     * calls initComboListeners(true). The table currently holds no JCheckBox or JRadioButton rows,
     * so those branches never match.
     */
    void reset() {
        initComboListeners(false);
        flagCalc = false;

        for (int i = 0; i < arrComponents.length; i++) {
            String type = arrComponents[i][0];
            String name = arrComponents[i][1];

            if (type.equals("JComboBox")) {
                // getComboBox returns null when no widget has this name, so every combo named in
                // the table must exist on the form.
                JComboBox cb = getComboBox(name);
                cb.removeAllItems();

            } else if (type.equals("JTextField")) {
                JTextField cb = getTextField(name);
                cb.setText("");

            } else if (type.equals("JCheckBox")) {
                JCheckBox cb = getCheckBox(name);
                cb.setSelected(false);

            } else if (type.equals("JRadioButton")) {
                JRadioButton cb = getRadioButton(name);
                cb.setSelected(false);
            }
        }
    }

    /**
     * Reads a value from a description laid out as ":Key:Value:Key:Value", the layout save writes.
     * A space is appended, the leading colon is dropped, and the text is split with a negative
     * limit so empty values keep their places. Keys and values then alternate. The key match
     * ignores case, and the value is trimmed. A missing key returns "".
     */
    static String entry(String description, String srch) {
        String spt = "";
        String Sep = ":";
        // For example, ":Cov:X:Loss:12" becomes "Cov:X:Loss:12 ", which splits to [Cov, X, Loss,
        // "12 "]; searching for "loss" returns "12". A value that contains a colon shifts every
        // later pair.
        String[] lineSplit = (description + " ").substring(1).split(Sep, -99);
        for (int i = 0; i + 1 < lineSplit.length; i += 2) {
            if (srch.equalsIgnoreCase(lineSplit[i])) {
                spt = lineSplit[i + 1].trim();
                break;
            }
        }
        return spt;
    }

    /**
     * A null policy leaves the cached identity fields and the Record combo as they were. Otherwise
     * the fields are cached, shown in the hidden text fields, and the claim list for polnum is
     * reloaded.
     */
    void setPolicy(Policy pol) {
        this.policy = pol;
        if (policy != null) {
            client = policy.getClient();
            users = policy.getUsers();
            usersgroup = policy.getUsersgroup();
            polnum = policy.getPolnum();
            version = policy.getVersion();
            policynumber = policy.getPolicynumber();
            my.tfClient.setText(Integer.toString(client));
            my.tfUsers.setText(Integer.toString(users));
            my.tfPolicy.setText(Integer.toString(polnum));
            initClaimRecord(my.Record, polnum);
        }
    }

    /**
     * Same as setPolicy but for an exposure. Whichever of the two setters runs last decides the
     * client, polnum and version used by all queries.
     */
    void setExposure(Exposure pol) {
        this.exposure = pol;
        if (exposure != null) {
            client = exposure.getClient();
            users = exposure.getUsers();
            usersgroup = exposure.getUsersgroup();
            polnum = exposure.getPolnum();
            version = exposure.getVersion();
            policynumber = exposure.getPolicynumber();
            my.tfClient.setText(Integer.toString(client));
            my.tfUsers.setText(Integer.toString(users));
            my.tfPolicy.setText(Integer.toString(polnum));
            initClaimRecord(my.Record, polnum);
        }
    }

    /**
     * Checks that tfRecord holds an integer. On failure it beeps and drops only the last
     * character, so text pasted with several bad characters stays invalid. It then shows Populate
     * and Delete when the field is not empty and refreshes the button states.
     */
    class TextListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {

            String tf2 = my.tfRecord.getText();
            try {
                if (tf2.length() > 0) {
                    Integer.parseInt(tf2);
                }
            } catch (java.lang.NumberFormatException e1) {
                Toolkit.getDefaultToolkit().beep();
                my.tfRecord.setText(tf2.substring(0, tf2.length() - 1));
            }

            Boolean flag = my.tfRecord.getText().length() > 0;
            my.bPopulate.setVisible(flag);
            my.bDelete.setVisible(flag);
            if (checkTextBoxes()) {
                setButtons(true);
            } else {
                setButtons(false);
            }

        }
    }

    /**
     * Opens a date picker for one target field, preloaded with that field's date when the text
     * parses. Unparseable text is logged and the picker starts empty. The Transfer button goes
     * back through PolicyListener's "Transfer" branch.
     */
    void frameDatePick(JTextField rep, String title) {
        if (frameDate != null) {
            frameDate.dispose();
        }
        tfDate = rep;
        UtilDateModel model = new UtilDateModel();
        Properties p = new Properties();
        // These are label texts the picker panel reads from the Properties object.
        p.put("text.today", "Today");
        p.put("text.month", "Month");
        p.put("text.year", "Year");
        JDatePanelImpl datePanel = new JDatePanelImpl(model, p);
        JDatePickerImpl datePicker = new JDatePickerImpl(datePanel, new DateLabelFormatter());
        DateFormat df = new SimpleDateFormat("d-MMM-yyyy");
        if (rep.getText().length() > 0) {
            try {
                Date dt = df.parse(rep.getText());
                ((UtilDateModel) datePicker.getModel()).setValue(dt);
            } catch (ParseException ex) {
                Exceptions.printStackTrace(ex);
            }
        }

        frameDate = new JFrame();
        frameDate.setTitle(title);
        frameDate.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);

        JButton button = new JButton("Transfer");
        button.addActionListener(new PolicyListener());

        JPanel PanelMain = new JPanel(new BorderLayout());
        // The picker must be the component at point 0,0 of the first child of the content pane,
        // because the Transfer handler and myNullKeyAdapter find it with
        // getComponent(0).getComponentAt(0, 0).
        PanelMain.add(datePicker, BorderLayout.NORTH);
        PanelMain.add(button, BorderLayout.CENTER);
        frameDate.getContentPane().add(PanelMain);
        frameDate.pack();
        frameDate.setVisible(true);
        frameDate.setAlwaysOnTop(true);
    }

    /**
     * Converts between picker values and text in the shared date pattern. valueToString expects a
     * Calendar, so any other non-null value throws ClassCastException. stringToValue returns a
     * Date.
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
                Calendar cal = (Calendar) value;
                return dateFormatter.format(cal.getTime());
            }

            return "";
        }
    }

    /**
     * Handles keys typed into the date fields. Emptying a field sets its value to null so the
     * formatter holds no stale date. Tab and Enter run setPeriodDate with the field's component
     * name, which must be "ValuationDate" or "ClaimDate" to match a branch there. Every released
     * key is consumed.
     */
    class myNullKeyAdapter extends KeyAdapter {

        JFormattedTextField tf;

        myNullKeyAdapter(JFormattedTextField field) {
            tf = field;
        }

        @Override
        public void keyReleased(KeyEvent e) {
            if (tf.getText().length() == 0) {
                tf.setValue(null);
            }

            switch (e.getKeyCode()) {

                case KeyEvent.VK_TAB:
                    setPeriodDate(tf.getName());
                    e.consume();
                    break;

                case KeyEvent.VK_ENTER:
                    setPeriodDate(tf.getName());
                    e.consume();
                    break;

                default:
                    e.consume();
                    break;
            }

            // While a picker window is open, its date follows the typed text. Partial text that
            // does not parse is only logged.
            if (frameDate != null && tf.getText().length() > 0) {
                try {
                    DateFormat df = new SimpleDateFormat("d-MMM-yyyy");
                    Date dt = df.parse(tf.getText());
                    JDatePickerImpl dp = (JDatePickerImpl) frameDate.getContentPane().getComponent(0).getComponentAt(0, 0);
                    ((UtilDateModel) dp.getModel()).setValue(dt);
                } catch (ParseException ex) {
                    System.out.println("ParseException: on JDatePickerImpl");
                }
            }
        }
    }

    /**
     * Dispatches every button command. usePolicy tells selectNode to select the current claims
     * entity (true) or the first claim in the list (false). Every command, including ones no
     * branch matches, ends by recomputing the button states and reloading the node list.
     */
    class PolicyListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            Boolean usePolicy = true;
            String cmd = e.getActionCommand();
            if (cmd.equals("Update")) {
                // tfRecord must hold an integer, or parseInt throws. The record number is looked
                // up within the current client and polnum, and the form is copied into that entity
                // before the merge.
                claims = getClaimRecord(Integer.parseInt(my.tfRecord.getText()));
                if (claims != null) {
                    save();
                    jersey.merge(Claims.class, claims);
                    my.setflagReviewFleet(true);
                    resetFields();
                } else {
                    usePolicy = false;
                }

            } else if (cmd.equals("Valuation Date")) {
                frameDatePick(my.ValuationDate, cmd);
            } else if (cmd.equals("Claim Date")) {
                frameDatePick(my.ClaimDate, cmd);
            } else if (cmd.equals("Transfer")) {
                // Reads the picked date; an empty picker gives "". The field is written only when
                // the text differs, and then the other date and Periods are derived from it.
                JDatePickerImpl dp = (JDatePickerImpl) frameDate.getContentPane().getComponent(0).getComponentAt(0, 0);
                Date selectedDate = (Date) dp.getModel().getValue();
                String transfer = "";
                if (selectedDate != null) {
                    DateFormat df = new SimpleDateFormat("d-MMM-yyyy");
                    transfer = df.format(selectedDate);
                }
                if (!transfer.equals(tfDate.getText())) {
                    tfDate.setText(transfer);
                }
                frameDate.dispose();
                setPeriodDate(tfDate.getName());

            } else if (cmd.equals("New")) {
                // Identity comes from the hidden client and policy fields plus the cached version,
                // policy number and users. After the persist, all claims are renumbered 1..n and
                // the Record combo is reloaded.
                claims = new Claims();
                claims.setClient(Integer.parseInt(my.tfClient.getText()));
                claims.setPolnum(Integer.parseInt(my.tfPolicy.getText()));
                claims.setVersion(version);
                claims.setPolicynumber(policynumber);
                claims.setUsers(users);
                claims.setUsersgroup(usersgroup);
                save();
                jersey.persist(Claims.class, claims);
                my.setflagReviewFleet(true);
                resetClaimCount(polnum);
                initClaimRecord(my.Record, polnum);
                resetFields();

            } else if (cmd.equals("Delete")) {
                // Removes the entity by its number, then renumbers the rest. For example, records
                // 1, 2 and 3 with 2 deleted leave two rows, renumbered 1 and 2 in query order.
                claims = getClaimRecord(Integer.parseInt(my.tfRecord.getText()));
                if (claims != null) {
                    jersey.remove(Claims.class, claims.getNumber());
                    my.setflagReviewFleet(true);
                    resetClaimCount(polnum);
                    initClaimRecord(my.Record, polnum);
                } else {
                    usePolicy = false;
                }

            } else if (cmd.equals("Refresh")) {
                refreshMSL();
                usePolicy = false;
            } else if (cmd.equals("Populate")) {
                claims = getClaimRecord(Integer.parseInt(my.tfRecord.getText()));
                if (claims != null) {
                    initComboListeners(false);
                    flagCalc = false;
                    populatePrimary();
                    initComboListeners(true);
                    flagCalc = true;
                } else {
                    usePolicy = false;
                }
            } else if (cmd.equals("PopulateHidden")) {
                // Looks up the entity by its primary key through find, not by record number as
                // Populate does.
                claims = (Claims) jersey.find(Claims.class, Integer.parseInt(my.tfRecord.getText()));
                if (claims != null) {
                    initComboListeners(false);
                    flagCalc = false;
                    System.out.println("populatePrimary");
                    populatePrimary();
                    usePolicy = false;
                    initComboListeners(true);
                    flagCalc = true;
                    // bPopulate's icon-text gap is read as an offset, reset to 0, and added to the
                    // Periods index. For example, index 1 with gap 2 gives 3, and index 3 with gap
                    // 2 gives 5, which is past the last index 4 and clears the selection. The
                    // listeners are attached again by then, so this selection runs ComboListener.
                    Integer in = my.bPopulate.getIconTextGap();
                    my.bPopulate.setIconTextGap(0);
                    Integer idx = my.Periods.getSelectedIndex();
                    idx += in;
                    if (idx > 4) {
                        my.Periods.setSelectedIndex(-1);
                    } else {
                        my.Periods.setSelectedIndex(idx);
                    }
                } else {
                    usePolicy = false;
                }
            } else if (cmd.equals("PopulateOutput")) {
                claims = (Claims) jersey.find(Claims.class, Integer.parseInt(my.tfRecord.getText()));
                if (claims != null) {
                    initComboListeners(false);
                    flagCalc = false;
                    System.out.println("populatePrimary");
                    populatePrimary();
                    usePolicy = false;
                    initComboListeners(true);
                    flagCalc = true;
                } else {
                    usePolicy = false;
                }
                System.out.println("Claims PopulateOutput Finished");
                // Every ActionListener on bNew receives "OutputLoopClaims". PolicyListener
                // instances match no branch for that command and run only the common tail.
                fireAction(my.bNew, "OutputLoopClaims");

            } else if (cmd.equals("PopulateXml")) {
                // Uses the entity already placed by setClaims; no lookup is done.
                claims = getClaims();
                if (claims != null) {
                    initComboListeners(false);
                    flagCalc = false;
                    System.out.println("populatePrimary");
                    populatePrimary();
                    usePolicy = false;
                    initComboListeners(true);
                    flagCalc = true;
                    Integer in = my.bPopulate.getIconTextGap();
                    my.bPopulate.setIconTextGap(0);
                    Integer idx = my.Periods.getSelectedIndex();
                    idx += in;
                    if (idx > 4) {
                        my.Periods.setSelectedIndex(-1);
                    } else {
                        my.Periods.setSelectedIndex(idx);
                    }
                } else {
                    usePolicy = false;
                }
            }

            if (checkTextBoxes() && checkComboBoxes()) {
                setButtons(true);
            } else {
                setButtons(false);
            }

            // The node list is reloaded after every command, and selectNode queries again before
            // choosing the node to select.
            List<Claims> resultList = jersey.getQuery(Claims.class, "Claims.polnum", "client", client, "polnum", polnum);
            my.refreshNode(resultList);
            selectNode(usePolicy);

        }
    }

    /**
     * For each claim of the current policy, runs the MSL query with that claim's own province,
     * vehicle, coverage and period, then stores the first column of the first row. The query must
     * return at least one row whose first value is a Float. The node list is refreshed afterwards.
     */
    void refreshMSL() {
        List<Claims> resultList = jersey.getQuery(Claims.class, "Claims.polnum", "client", client, "polnum", polnum);
        System.out.println("ClaimsTC: refreshMSL: ");
        for (Iterator<Claims> it = resultList.iterator(); it.hasNext();) {

            Claims clm = it.next();
            Integer Province = clm.getProvince();
            Integer Vehicle = clm.getVehicle();
            Integer Cov = clm.getCov();
            Integer Periods = clm.getPeriods();

            List<Object[]> flt = jersey.getMsl(client, polnum, version, Province, Vehicle, Cov, Periods, PU);
            System.out.print("getMsl=" + flt.get(0)[0].toString());
            Float msl = (Float) flt.get(0)[0];
            clm.setMsl(msl);
            jersey.merge(Claims.class, clm);
        }
        refreshNode();
    }

    /**
     * Recomputes each claim's MSL and caps its amount at MSL times count. The loss is read from
     * the "Loss" entry of the description. For example, loss 5000 with MSL 1200 and count 3 stores
     * 3600, while loss 2000 stores 2000. Unlike refreshMSL, it does not refresh the node list.
     */
    void refreshMSL2() {
        List<Claims> resultList = jersey.getQuery(Claims.class, "Claims.polnum", "client", client, "polnum", polnum);
        System.out.println("refreshMSL2: ");
        for (Iterator<Claims> it = resultList.iterator(); it.hasNext();) {

            Claims clm = it.next();
            String desc = clm.getDescription();
            Integer Province = clm.getProvince();
            Integer Vehicle = clm.getVehicle();
            Integer Cov = clm.getCov();
            Integer Periods = clm.getPeriods();
            Float count = clm.getCounts();

            // The leading colon makes element 0 empty, so keys sit at odd positions. The loop
            // scans every position and still finds "Loss". A missing key leaves "0", and a
            // non-numeric value throws NumberFormatException.
            String[] desc2 = desc.split(":", -99);
            String loss = "0";
            for (int i = 0; i < desc2.length; i++) {
                if (desc2[i].equals("Loss") && i + 1 < desc2.length) {
                    loss = desc2[i + 1];
                    break;
                }
            }
            Float actual = Float.parseFloat(loss);

            List<Object[]> flt = jersey.getMsl(client, polnum, version, Province, Vehicle, Cov, Periods, PU);
            System.out.print("getMsl=" + flt.get(0)[0].toString());
            Float msl = (Float) flt.get(0)[0];
            actual = (actual > msl * count) ? msl * count : actual;
            clm.setAmount(actual);
            clm.setMsl(msl);
            jersey.merge(Claims.class, clm);
        }
    }

    /**
     * Rebuilds the given combo with one entry per claim of client and policy in, using the record
     * number as both code and label plus version and policy links. Record's listeners are stripped
     * during the rebuild. Afterwards one ComboListener is added back, and the selection is
     * cleared, which runs it.
     */
    public void initClaimRecord(JComboBox cb, Integer in) {
        toggleListeners(false);
        List<Claims> resultList = jersey.getQuery(Claims.class, "Claims.polnum", "client", client, "polnum", in);
        cb.removeAllItems();
        System.out.println("initRecord: " + cb.getActionCommand());
        for (Iterator<Claims> it = resultList.iterator(); it.hasNext();) {
            Claims c = it.next();
            // checkNotNull deletes from storage any claim that has a null field, so loading this
            // list can remove rows.
            if (checkNotNull(c)) {
                Combohelper ch = new Combohelper(c.getRecordnumber(), c.getRecordnumber().toString(), false);
                ch.addlink("Version", c.getVersion().toString());
                ch.addlink("Policynumber", c.getPolicynumber());
                ch.addlink("Polnum", c.getPolnum().toString());
                cb.addItem(ch);
            }
        }
        toggleListeners(true);
        cb.setSelectedIndex(-1);
    }

    /**
     * Uses reflection over the runtime class's declared fields. At the first null field, except
     * the one named dateVal, it removes the claim from storage and returns false. A reflection
     * error on a field is logged and that field is skipped.
     */
    Boolean checkNotNull(Claims obj) {
        Boolean boo = true;
        for (Field field : obj.getClass().getDeclaredFields()) {
            try {
                field.setAccessible(true);
                if (field.get(obj) == null && field.getName() != "dateVal") {
                    System.out.println("initRecord: Claims: Delete Null Claim with Name= " + field.getName() + " and Number= " + getInteger(obj, "number"));
                    jersey.remove(Claims.class, obj.getNumber());
                    boo = false;
                    return boo;
                }
            } catch (IllegalArgumentException ex) {
                Exceptions.printStackTrace(ex);
            } catch (IllegalAccessException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        return boo;

    }

    /**
     * Selects the first Record item whose toString equals tfRecord. Empty text or no match leaves
     * the selection unchanged.
     */
    void applytfRecord() {
        if (my.tfRecord.getText().length() > 0) {
            for (int i = 0; i < my.Record.getItemCount(); i++) {
                if (my.Record.getItemAt(i).toString().equals(my.tfRecord.getText())) {
                    my.Record.setSelectedIndex(i);
                    return;
                }
            }
        }
    }

    /**
     * Returns the first row of the record query for the current client and polnum, or null when
     * the query returns nothing.
     */
    public Claims getClaimRecord(Integer in) {
        Claims pol = null;
        List<Claims> resultList = jersey.getQuery(Claims.class, "Claims.record", "client", client, "polnum", polnum, "record", in);
        for (Iterator<Claims> it = resultList.iterator(); it.hasNext();) {
            pol = it.next();
            break; //only one
        }
        return pol;
    }

    public Claims getClaims() {
        return this.claims;
    }

    public void setClaims(Claims pol) {
        this.claims = pol;
    }

    /**
     * Assigns 1, 2, 3… in the order the query returns the claims and merges each one. Record
     * numbers therefore follow the query order, not the order of creation.
     */
    void resetClaimCount(Integer in) {
        List<Claims> resultList3 = jersey.getQuery(Claims.class, "Claims.polnum", "client", client, "polnum", in);
        Integer counter = 1;
        for (Iterator<Claims> it = resultList3.iterator(); it.hasNext();) {
            Claims clm = it.next();
            clm.setRecordnumber(counter++);
            jersey.merge(Claims.class, clm);
        }
    }

    void toggleListeners(Boolean flag) {
        removeActionlisteners(my.Record, flag);
    }

    /**
     * true adds one new ComboListener without checking for existing ones, so two true calls in a
     * row attach two. false removes every action listener, not only ComboListeners.
     */
    void removeActionlisteners(JComboBox cb, Boolean boo) {
        if (boo) {
            cb.addActionListener(new ComboListener());
        } else {
            ActionListener[] cbActions = cb.getActionListeners();
            for (int i = 0; i < cbActions.length; i++) {
                cb.removeActionListener(cbActions[i]);
            }
        }
    }

    /**
     * Precondition: all four combos have a selection, and Amount, Counts and Msl parse as floats.
     * Otherwise this throws before anything is stored.
     */
    void save() {
        claims.setProvince(((Combohelper) my.Province.getSelectedItem()).getCode());
        claims.setVehicle(((Combohelper) my.Vehicle.getSelectedItem()).getCode());
        claims.setCov(((Combohelper) my.Cov.getSelectedItem()).getCode());
        claims.setPeriods(((Combohelper) my.Periods.getSelectedItem()).getCode());

        // The keys match those entry() reads back. The description is cut to 250 characters, so
        // long values can truncate or drop the trailing Loss and Count entries.
        String description = ":Province:" + my.Province.getSelectedItem().toString();
        description += ":Vehicle:" + my.Vehicle.getSelectedItem().toString();
        description += ":Cov:" + my.Cov.getSelectedItem().toString();
        description += ":Periods:" + my.Periods.getSelectedItem().toString();
        description += ":ValuationDate:" + my.ValuationDate.getText();
        description += ":ClaimDate:" + my.ClaimDate.getText();
        description += ":MSL:" + my.Msl.getText();
        description += ":Loss:" + my.Amount.getText();
        description += ":Count:" + my.Counts.getText();
        Integer in = (description.length() > 250 ? 250 : description.length());
        claims.setDescription(description.substring(0, in));

        Float amount = Float.parseFloat(my.Amount.getText());
        Float count = Float.parseFloat(my.Counts.getText());
        Float msl = Float.parseFloat(my.Msl.getText());
        // The amount becomes 0 only when the client is 14, the coverage's short name is "AB" (code
        // 8, row 7), and the province code is not 5. A coverage code outside 1..17 throws
        // ArrayIndexOutOfBoundsException.
        amount = (client == 14 && arrCoverage[claims.getCov() - 1][1].equals("AB") && claims.getProvince() != 5) ? 0 : amount;
        claims.setAmount(amount);
        claims.setCounts(count);
        claims.setMsl(msl);
    }

    /**
     * Copies the current claims entity into the form. Combos select the item equal to a
     * Combohelper built from the entity's code, so matching depends on Combohelper.equals. The
     * dates come from the description through entry(). Text fields come from Float getters.
     * JButton rows are ignored.
     */
    void populatePrimary() {
        for (int i = 0; i < arrComponents.length; i++) {
            String type = arrComponents[i][0];
            String name = arrComponents[i][1];
            if (type.equals("JComboBox")) {
                Object obj = new Combohelper(getInteger(name), "");
                populateComboBox(name, obj);
            } else if (type.equals("JFormattedTextField")) {
                if (name.equals("ValuationDate")) {
                    my.ValuationDate.setText(entry(claims.getDescription(), "ValuationDate"));
                } else if (name.equals("ClaimDate")) {
                    my.ClaimDate.setText(entry(claims.getDescription(), "ClaimDate"));
                }
            } else if (type.equals("JTextField")) {
                populateTextField(name);
            } else if (type.equals("JCheckBox")) {
                populateCheckBox(name);
            } else if (type.equals("JRadioButton")) {
                populateRadioButton(name);
            }
        }
    }

    /**
     * For every name in the table, scans all components and enables or disables each one with that
     * name. JFormattedTextField is a JTextField, so the first branch already covers the date
     * fields.
     */
    void enableToggle(Boolean boo) {
        for (int i = 0; i < arrComponents.length; i++) {
            String type = arrComponents[i][0];
            String name = arrComponents[i][1];
            for (Component object : componentList) {
                if (object instanceof JTextField) {
                    JTextField cb = (JTextField) object;
                    if (cb.getName() != null && cb.getName().equals(name)) {
                        cb.setEnabled(boo);
                    }
                } else if (object instanceof JFormattedTextField) {
                    JFormattedTextField cb = (JFormattedTextField) object;
                    if (cb.getName() != null && cb.getName().equals(name)) {
                        cb.setEnabled(boo);
                    }
                } else if (object instanceof JComboBox) {
                    JComboBox cb = (JComboBox) object;
                    if (cb.getName() != null && cb.getName().equals(name)) {
                        cb.setEnabled(boo);
                    }
                } else if (object instanceof JButton) {
                    JButton cb = (JButton) object;
                    if (cb.getName() != null && cb.getName().equals(name)) {
                        cb.setEnabled(boo);
                    }
                }
            }
        }
    }

    /**
     * Builds the getter name from the first letter upper-cased and the rest lower-cased. For
     * example, "Province" gives getProvince and "ValuationDate" gives getValuationdate. A null
     * result or a reflection failure (which is logged) returns 0, and a non-Integer result throws
     * ClassCastException.
     */
    Integer getInteger(String name) {
        String p1 = name.substring(0, 1).toUpperCase();
        String p2 = name.substring(1).toLowerCase();
        Integer in = 0;
        try {
            in = (Integer) claims.getClass().getMethod("get" + p1 + p2).invoke(claims);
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
        return (in == null ? 0 : in);
    }

    /**
     * Only the first combo with this name and the first equal item are used. No match leaves that
     * combo's selection unchanged.
     */
    void populateComboBox(String name, Object search) {
        Boolean flag = false;
        for (Component object : componentList) {
            if (object instanceof JComboBox) {
                JComboBox cb = (JComboBox) object;
                if (cb.getName() != null && cb.getName().equals(name)) {
                    for (int i = 0; i < cb.getItemCount(); i++) {
                        if (search.equals(cb.getItemAt(i))) {
                            cb.setSelectedIndex(i);
                            flag = true;
                            break;
                        }
                    }
                    if (flag) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Same naming rule as getInteger but cast to Double. A null getter result is returned as null
     * rather than 0.
     */
    Double getFloat(String name) {
        String p1 = name.substring(0, 1).toUpperCase();
        String p2 = name.substring(1).toLowerCase();
        Double in = 0.0d;
        try {
            in = (Double) claims.getClass().getMethod("get" + p1 + p2).invoke(claims);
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
     * Same as getInteger(String) but reads from any object. checkNotNull uses it for "number",
     * which gives getNumber.
     */
    Integer getInteger(Object obj, String name) {
        String p1 = name.substring(0, 1).toUpperCase();
        String p2 = name.substring(1).toLowerCase();
        Integer in = 0;
        try {
            in = (Integer) obj.getClass().getMethod("get" + p1 + p2).invoke(obj);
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
        return (in == null ? 0 : in);
    }

    /**
     * A null or failed read returns 0. For example, a null Msl becomes 0 and shows as "0.0".
     */
    Float getFloat(Object obj, String name) {
        String p1 = name.substring(0, 1).toUpperCase();
        String p2 = name.substring(1).toLowerCase();
        Float in = 0F;
        try {
            in = (Float) obj.getClass().getMethod("get" + p1 + p2).invoke(obj);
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
        return (in == null ? 0F : in);
    }

    /**
     * The value is written with String.valueOf, so 1200 shows as "1200.0".
     */
    void populateTextField(String name) {
        Float code = getFloat(claims, name);
        for (Component object : componentList) {
            if (object instanceof JTextField) {
                JTextField cb = (JTextField) object;
                if (cb.getName() != null && cb.getName().equals(name)) {
                    cb.setText(String.valueOf(code));
                }
            }
        }
    }

    /**
     * i2b treats only the value 1 as selected.
     */
    void populateCheckBox(String name) {
        Integer codeInteger = getInteger(claims, name);
        Boolean code = i2b(codeInteger);
        for (Component object : componentList) {
            if (object instanceof JCheckBox) {
                JCheckBox cb = (JCheckBox) object;
                if (cb.getName() != null && cb.getName().equals(name)) {
                    cb.setSelected(code);
                }
            }
        }
    }

    /**
     * Selects the named radio button and deselects every other named radio button in the whole
     * form, not only those in the same group.
     */
    void populateRadioButton(String name) {
        Integer codeInteger = getInteger(claims, name);
        Boolean code = i2b(codeInteger);
        for (Component object : componentList) {
            if (object instanceof JRadioButton) {
                JRadioButton cb = (JRadioButton) object;
                if (cb.getName() != null) {
                    if (cb.getName().equals(name)) {
                        cb.setSelected(code);
                    } else {
                        cb.setSelected(!code);
                    }
                }
            }
        }
    }

    /**
     * Fills each combo named by the Components group query for client and version, using rows for
     * province 0, vehicle 0, series 1, and skips the group "Limitall". Display rows add items in
     * row order, with code set to row code minus one. Code and Info rows then address items by
     * position code minus one, so Display rows must run from code 1 upward with no gaps.
     */
    void initPrimary() {

        initComboListeners(false);
        List<Object[]> resultList2 = jersey.getVector("Components.groupname2", "client", client, "version", version);
        for (Iterator<Object[]> it2 = resultList2.iterator(); it2.hasNext();) {

            String name = (String) it2.next()[0];

            if (name.equals("Limitall")) {
                continue;
            }

            List<Components> resultList3 = jersey.getQuery(Components.class, "Components.series.province.vehicle.name.all", "client", client, "version", version, "province", 0, "vehicle", 0, "series", 1, "name", name);
            String type = "";
            JComboBox cb = null;
            Integer index = -1;
            Components c3 = null;
            // type and index come from the last row read, and reading stops at the first JComboBox
            // row. If no row is a JComboBox, the group is skipped.
            for (Iterator<Components> it3 = resultList3.iterator(); it3.hasNext();) {
                c3 = it3.next();
                type = c3.getTyped();
                index = c3.getInitindex();
                if (type.equals("JComboBox")) {
                    cb = getComboBox(name);
                    break;
                }
            }

            if (type.equals("JComboBox")) {
                System.out.println("ClaimsCode:initPrimary " + name);
                cb.removeAllItems();

                //Descriptions beforehand without Codes
                for (Iterator<Components> it31 = resultList3.iterator(); it31.hasNext();) {
                    c3 = it31.next();
                    if (i2b(c3.getInitread()) && c3.getCoverage().equals("Display")) {
                        cb.addItem(new Combohelper(c3.getCode() - 1, c3.getDisplay()));
                    }
                }

                //Codes
                for (Iterator<Components> it32 = resultList3.iterator(); it32.hasNext();) {
                    c3 = it32.next();
                    if (i2b(c3.getInitread()) && c3.getCoverage().equals("Code")) {
                        // A Code row replaces the item's code with its factor truncated to int.
                        // For example, a row with code 2 and factor 7.0 sets item 1's code to 7.
                        Combohelper ch = (Combohelper) cb.getItemAt(c3.getCode() - 1);
                        ch.setCode(c3.getFactor().intValue());
                        continue;
                    } else if (i2b(c3.getInitread()) && c3.getCoverage().equals("Info")) {
                        Combohelper ch = (Combohelper) cb.getItemAt(c3.getCode() - 1);
                        ch.setDesc(c3.getDisplay());
                    }
                }

                //Localize Unknown
                if (cb.getItemCount() == 2) {
                    cb.removeItemAt(0);
                    cb.setSelectedIndex(0);
                } else {
                    Combohelper ch = (Combohelper) cb.getItemAt(0);
                    ch.setCode(0);
                    ch.setDisplay("Unknown");
                    ch.setDesc("UNK");
                    cb.setSelectedIndex(index);
                }
            }
        }
    }

    /**
     * Cov gets codes 1..17 with the long coverage names, and Periods gets codes 1..5. Neither has
     * a selection afterwards. Callers strip the listeners first so that these changes do not run
     * ComboListener.
     */
    void initSecondary() {
        my.Cov.removeAllItems();
        for (int i = 0; i < arrCoverage.length; i++) {
            my.Cov.addItem(new Combohelper(Integer.parseInt(arrCoverage[i][0]), arrCoverage[i][2]));
        }
        my.Cov.setSelectedIndex(-1);

        my.Periods.removeAllItems();
        for (int i = 0; i < arrPeriod.length; i++) {
            my.Periods.addItem(new Combohelper(Integer.parseInt(arrPeriod[i][0]), arrPeriod[i][1]));
        }
        my.Periods.setSelectedIndex(-1);

    }

    /**
     * The lookups here and below return the first match by component name, or null when there is
     * none.
     */
    public JComboBox getComboBox(String name) {
        JComboBox cb;
        for (Component object : componentList) {
            if (object instanceof JComboBox) {
                cb = (JComboBox) object;
                if (cb.getName() != null && cb.getName().equals(name)) {
                    return cb;
                }
            }
        }
        return null;
    }

    public JCheckBox getCheckBox(String name) {
        JCheckBox cb;
        for (Component object : componentList) {
            if (object instanceof JCheckBox) {
                cb = (JCheckBox) object;
                if (cb.getName() != null && cb.getName().equals(name)) {
                    return cb;
                }
            }
        }
        return null;
    }

    public JRadioButton getRadioButton(String name) {
        JRadioButton cb;
        for (Component object : componentList) {
            if (object instanceof JRadioButton) {
                cb = (JRadioButton) object;
                if (cb.getName() != null && cb.getName().equals(name)) {
                    return cb;
                }
            }
        }
        return null;
    }

    public JTextField getTextField(String name) {
        JTextField cb;
        for (Component object : componentList) {
            if (object instanceof JTextField) {
                cb = (JTextField) object;
                if (cb.getName() != null && cb.getName().equals(name)) {
                    return cb;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first walk in which each parent precedes its children. Every Swing component is a
     * Container, so the walk reaches every nested widget. It reads no fields of this class.
     */
    public static List<Component> getAllComponents(final Container c) {
        Component[] comps = c.getComponents();
        List<Component> compList = new ArrayList<>();
        for (Component comp : comps) {
            compList.add(comp);
            if (comp instanceof Container) {
                compList.addAll(getAllComponents((Container) comp));
            }
        }
        return compList;
    }

    /**
     * Builds a fresh list on every call and prints each text field's name as it goes. For a
     * non-text component with more than one child, it searches that subtree again.
     */
    public JTextField getTextFieldTest(String name, Container my) {
        JTextField cb;
        JTextField temp;
        for (Component object : getAllComponents(my)) {
            if (object instanceof JTextField) {
                cb = (JTextField) object;
                System.out.println("ClaimsCode: getTextField " + cb.getName());
                if (cb.getName() != null && cb.getName().equals(name)) {
                    return cb;
                }
            } else if (((Container) object).getComponents().length > 1) {
                temp = getTextFieldTest(name, (Container) object);
                if (temp != null) {
                    return temp;
                }
            }
        }
        return null;
    }

    public JFormattedTextField getFormattedTextField(String name) {
        JFormattedTextField cb;
        for (Component object : componentList) {
            if (object instanceof JFormattedTextField) {
                cb = (JFormattedTextField) object;
                if (cb.getName() != null && cb.getName().equals(name)) {
                    return cb;
                }
            }
        }
        return null;
    }

    public JLabel getLabel(String name) {
        JLabel cb;
        for (Component object : componentList) {
            if (object instanceof JLabel) {
                cb = (JLabel) object;
                if (cb.getName() != null && cb.getName().equals(name)) {
                    return cb;
                }
            }
        }
        return null;
    }

    /**
     * true adds one new ComboListener to every combo, including Record. false removes every action
     * listener from every combo. The two calls are meant to be paired, because each true adds
     * another listener.
     */
    void initComboListeners(Boolean boo) {
        JComboBox cb;
        for (Component object : componentList) {
            if (object instanceof JComboBox) {
                cb = (JComboBox) object;
                if (boo) {
                    cb.addActionListener(new ComboListener());
                } else {
                    ActionListener[] cbActions = cb.getActionListeners();
                    for (int i = 0; i < cbActions.length; i++) {
                        System.out.println("ClaimsCode: initComboListeners " + cb.getName());
                        if (cbActions[i] != null) {
                            cb.removeActionListener(cbActions[i]);
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps Amount and Counts numeric. A failed parse beeps and drops the last character, and the
     * button states are then recomputed.
     */
    class myKeyAdapter extends KeyAdapter {

        JTextField tf;

        myKeyAdapter(JTextField field) {
            tf = field;
        }

        @Override
        public void keyReleased(KeyEvent e) {

            String tf2 = tf.getText();
            try {
                if (tf2.length() > 0) {
                    Double.parseDouble(tf2);
                }
            } catch (java.lang.NumberFormatException e1) {
                Toolkit.getDefaultToolkit().beep();
                tf.setText(tf2.substring(0, tf2.length() - 1));
            }

            if (checkComboBoxes() && checkTextBoxes()) {
                setButtons(true);
            } else {
                setButtons(false);
            }
        }
    }

    void refreshNode() {
        List<Claims> resultList = jersey.getQuery(Claims.class, "Claims.polnum", "client", client, "polnum", polnum);
        my.refreshNode(resultList);
    }

    /**
     * Record selection copies the chosen record number into tfRecord, enables Populate and Delete,
     * and enables Update only if New is enabled. A Periods change derives the dates unless
     * setPeriodDate itself made the change. Once every listed combo is selected, the MSL query
     * runs again and fills Msl.
     */
    class ComboListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            if (e.getSource() instanceof JComboBox) {
                {
                    JComboBox cb = (JComboBox) e.getSource();
                    System.out.println("ClaimsCode:ComboListener " + cb.getName());

                    if (cb.getName().equals("Record")) {

                        if (my.Record.getItemCount() > 0 && my.Record.getSelectedIndex() > -1) {
                            Combohelper ch = (Combohelper) my.Record.getSelectedItem();
                            Integer in = ch.getCode();
                            my.tfRecord.setText(in.toString());
                            my.bPopulate.setEnabled(true);
                            my.bDelete.setEnabled(true);
                            my.bUpdate.setEnabled(my.bNew.isEnabled());
                        } else {
                            my.bPopulate.setEnabled(false);
                            my.bDelete.setEnabled(false);
                        }
                    } else if (cb.getName().equals("Periods")) {
                        if (booPeriodDate) {
                            setPeriodDate("Periods");
                        }
                    }

                    if (checkComboBoxes()) {
                        // This queries storage on every combo change once all four combos are set,
                        // including changes to Record.
                        my.Msl.setText(msl().toString());

                        if (checkTextBoxes()) {
                            setButtons(true);
                        } else {
                            setButtons(false);
                        }
                    } else {
                        setButtons(false);
                    }
                }
            }
        }
    }

    /**
     * For a plain text field document, changedUpdate reports attribute changes only, so it just
     * logs.
     */
    class MyDocumentListener implements DocumentListener {
        @Override
        public void insertUpdate(DocumentEvent de) {
            anychange(de);
        }

        @Override
        public void removeUpdate(DocumentEvent de) {
            System.out.println("Combo:MyDocumentListener:removeUpdate " + de.toString());
            anychange(de);
        }

        @Override
        public void changedUpdate(DocumentEvent de) {
            System.out.println("Combo:MyDocumentListener:changedUpdate " + de.toString());
        }

        /**
         * Populate and Delete follow whether tfRecord is non-empty. New and Update are updated
         * only when all combos are selected; otherwise they keep their current state.
         */
        void anychange(DocumentEvent de) {
            System.out.println("Combo:MyDocumentListener:insertUpdate " + de.toString());
            Document doc = de.getDocument();
            Integer len = doc.getLength();
            Boolean flag = my.tfRecord.getText().length() > 0;
            my.bPopulate.setEnabled(flag);
            my.bDelete.setEnabled(flag);

            if (checkComboBoxes()) {
                if (checkTextBoxes()) {
                    setButtons(true);
                } else {
                    setButtons(false);
                }
            }
        }
    }

    /**
     * Returns false as soon as any visible, named combo listed in the table has no selection.
     * Hidden combos and combos not in the table, such as Record, are ignored.
     */
    public boolean checkComboBoxes() {
        boolean flag = true;

        JComboBox cb;
        for (int i = 0; i < arrComponents.length; i++) {
            String name = arrComponents[i][1];
            for (Component object : componentList) {
                if (object instanceof JComboBox) {
                    cb = (JComboBox) object;
                    if (cb.getName() != null && cb.isVisible()) {
                        if (name.equals(cb.getName())) {
                            if (cb.getSelectedIndex() == -1) {
                                return false;
                            }
                        }
                    }
                }
            }
        }
        return flag;
    }

    /**
     * The date fields are JTextFields too, so an empty ValuationDate or ClaimDate also makes this
     * false. Hidden fields are ignored.
     */
    public boolean checkTextBoxes() {
        boolean flag = true;

        JTextField tf;
        for (int i = 0; i < arrComponents.length; i++) {
            String name = arrComponents[i][1];
            for (Component object : componentList) {
                if (object instanceof JTextField) {
                    tf = (JTextField) object;
                    if (tf.getName() != null && tf.isVisible()) {
                        if (name.equals(tf.getName())) {
                            if (tf.getText().length() == 0) {
                                flag = false;
                            }
                        }
                    }
                }
            }
        }
        return flag;
    }

    /**
     * An empty command falls back to the button's own action command. Each listener runs
     * synchronously on the calling thread with an event id of 0.
     */
    void fireAction(JButton cb, String command) {
        command = command.length() == 0 ? cb.getActionCommand() : command;
        ActionListener[] cbActions = cb.getActionListeners();
        for (int i = 0; i < cbActions.length; i++) {
            cb.getActionListeners()[i].actionPerformed(new ActionEvent(cb, 0, command));
        }
    }

    /**
     * Set false while setPeriodDate selects Periods itself, so that ComboListener does not call
     * back into setPeriodDate.
     */
    Boolean booPeriodDate = true;

    /**
     * Derives whatever is missing among the valuation date, claim date and period from what is
     * present. A claim date is the valuation date minus the period's years plus six months. Text
     * in either date field that does not parse returns without changing anything. For example,
     * period 2 puts the claim date eighteen months before the valuation date.
     */
    void setPeriodDate(String widget) {
        DateFormat df = new SimpleDateFormat("d-MMM-yyyy");
        Date NewDateHi = null;
        Date NewDateLo = null;
        Date ValuationDate = null;
        Date ClaimDate = null;
        Integer periods = null;

        if (my.ValuationDate.getText().length() > 0) {
            try {
                ValuationDate = df.parse(my.ValuationDate.getText());
            } catch (ParseException ex) {
                return;
            }
        }

        if (my.ClaimDate.getText().length() > 0) {
            try {
                ClaimDate = df.parse(my.ClaimDate.getText());
            } catch (ParseException ex) {
                return;
            }
        }

        if (my.Periods.getSelectedIndex() > -1) {
            periods = ((Combohelper) my.Periods.getSelectedItem()).getCode();
        }

        Calendar cal = Calendar.getInstance();

        // In the Periods branch, when both dates are empty the valuation date becomes today. When
        // both dates are present, they are only rewritten in the shared pattern.
        if (widget.equals("Periods")) {
            if (ValuationDate == null && ClaimDate == null) {
                ValuationDate = new java.util.Date();
                cal.setTime(ValuationDate);
                cal.add(Calendar.YEAR, -periods);
                cal.add(Calendar.MONTH, 6);
                ClaimDate = cal.getTime();
            } else if (ValuationDate != null && ClaimDate == null) {
                cal.setTime(ValuationDate);
                cal.add(Calendar.YEAR, -periods);
                cal.add(Calendar.MONTH, 6);
                ClaimDate = cal.getTime();
            } else if (ValuationDate == null && ClaimDate != null) {
                cal.setTime(ClaimDate);
                cal.add(Calendar.YEAR, periods);
                cal.add(Calendar.MONTH, -6);
                ValuationDate = cal.getTime();
            }
            my.ValuationDate.setText(df.format(ValuationDate));
            my.ClaimDate.setText(df.format(ClaimDate));

        } else if (widget.equals("ValuationDate") && ValuationDate != null) {
            if (periods == null && ClaimDate == null) {
                periods = 1;
                cal.setTime(ValuationDate);
                cal.add(Calendar.YEAR, -periods);
                cal.add(Calendar.MONTH, 6);
                ClaimDate = cal.getTime();
            } else if (periods != null && ClaimDate == null) {
                cal.setTime(ValuationDate);
                cal.add(Calendar.YEAR, -periods);
                cal.add(Calendar.MONTH, 6);
                ClaimDate = cal.getTime();
            } else if (ClaimDate != null) {
                Long elapse = (ValuationDate.getTime() - ClaimDate.getTime()) / 31536000000L; //  (365*24*60*60*1000) == 31536000000L
                Integer prd = Math.max(0, elapse.intValue());
                // For example, dates 800 days apart give 800 × 86400000 / 31536000000 = 2, so the
                // period is 3 and Periods index 2 is selected. A claim date after the valuation
                // date counts as 0 years, giving period 1.
                periods = 1 + Math.min(4, prd);
            }
            // Selecting Periods here still runs ComboListener, which recomputes MSL, but the flag
            // stops it from deriving the dates again.
            booPeriodDate = false;
            my.Periods.setSelectedIndex(periods - 1);
            my.ClaimDate.setText(df.format(ClaimDate));
            booPeriodDate = true;

        } else if (widget.equals("ClaimDate") && ClaimDate != null) {
            if (periods == null && ValuationDate == null) {
                periods = 1;
                cal.setTime(ClaimDate);
                cal.add(Calendar.YEAR, periods);
                cal.add(Calendar.MONTH, -6);
                ValuationDate = cal.getTime();
            } else if (periods != null && ValuationDate == null) {
                cal.setTime(ClaimDate);
                cal.add(Calendar.YEAR, periods);
                cal.add(Calendar.MONTH, -6);
                ValuationDate = cal.getTime();
            } else if (ValuationDate != null) {
                Long elapse = (ValuationDate.getTime() - ClaimDate.getTime()) / 31536000000L; //  (365*24*60*60*1000) == 31536000000L
                Integer prd = Math.max(0, elapse.intValue());
                periods = 1 + Math.min(4, prd);
            }
            booPeriodDate = false;
            my.Periods.setSelectedIndex(periods - 1);
            my.ValuationDate.setText(df.format(ValuationDate));
            booPeriodDate = true;
        }
    }

    /**
     * New follows the flag alone. Update also needs a selected Record entry.
     */
    void setButtons(Boolean flag) {
        my.bNew.setEnabled(flag);
        my.bUpdate.setEnabled(flag && my.Record.getItemCount() > 0 && my.Record.getSelectedIndex() > -1);
    }

    /**
     * With flag true, the current claims entity is selected, and nothing happens if it is null.
     * With flag false, the first claim of the query becomes the current entity and is selected. An
     * empty query leaves the selection as it was.
     */
    void selectNode(Boolean flag) {
        List<Claims> resultList = jersey.getQuery(Claims.class, "Claims.polnum", "client", client, "polnum", polnum);
        Claims p = null;
        if (flag) {
            p = claims;
        } else {
            Iterator<Claims> it = resultList.iterator();
            if (it.hasNext()) {
                p = it.next();
                claims = p;
            }
        }
        if (p != null) {
            my.refreshNode(resultList);
            my.addBeanToSelection(p);
        }
    }

    /**
     * All four combos must have a selection. The result is the first column of the first row of
     * the MSL query, cast to Float.
     */
    Float msl() {

        Integer Province = ((Combohelper) my.Province.getSelectedItem()).getCode();
        Integer Vehicle = ((Combohelper) my.Vehicle.getSelectedItem()).getCode();
        Integer Cov = ((Combohelper) my.Cov.getSelectedItem()).getCode();
        Integer Periods = ((Combohelper) my.Periods.getSelectedItem()).getCode();

        List<Object[]> flt = jersey.getMsl(client, polnum, version, Province, Vehicle, Cov, Periods, PU);
        return (Float) flt.get(0)[0];
    }

    /**
     * Does nothing until a policy or exposure has set polnum.
     */
    void truncateTable() {
        if (polnum != null) {
            jersey.truncateTable(client, polnum, version, PU);
        }
    }

    //Bits to Integer and Boolean
    Integer b2i(Boolean b) {
        // true maps to 1 and false to 0.
        return ((b) ? 1 : 0);
    }

    Boolean i2b(Integer i) {
        // Only exactly 1 is true. A null argument throws NullPointerException when it is unboxed.
        return (i == 1);
    }
}
