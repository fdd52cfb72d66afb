/*
 * Shows the claims of the Exposure published by the CustomerEditorTopComponent window as rows of
 * an outline table, with an editing panel and actions to populate and delete the selected claims.
 * On first open the window listens to the editor's lookup for Exposure objects and to its own
 * lookup for Claims objects, and resultChanged passes both to a ClaimsCode helper. refreshNode
 * parses each claim's colon-separated description into the dataField table and stores row numbers
 * on the claims; the cell renderers then read them back to draw the Province, Vehicle, Periods and
 * Coverage columns. The ExplorerManager, the views and the parent-window reference are static, so
 * every instance shares them. componentOpened must run before activation, deactivation or the
 * delete and populate actions, because it creates the helper and fetches the parent window; each
 * deactivation empties the helper's table and arms a flag, so the next activation reruns a claims
 * Review in the background.
 */
package org.rensatix.claims;

import demo.Claims;
import demo.Exposure;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyVetoException;
import java.lang.reflect.InvocationTargetException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.persistence.EntityManager;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.netbeans.api.settings.ConvertAsProperties;
import org.netbeans.swing.outline.Outline;
import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
import org.openide.explorer.ExplorerManager;
import org.openide.explorer.ExplorerUtils;
import org.openide.explorer.view.BeanTreeView;
import org.openide.explorer.view.OutlineView;
import org.openide.nodes.BeanNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.nodes.PropertySupport;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.LookupEvent;
import org.openide.util.LookupListener;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;
import org.rensatix.editor.CustomerEditorTopComponent;

/**
 * Registers the window with the NetBeans window system: it opens in the editor mode at startup, is
 * always persisted, and gets a Window menu action. Its saved state goes through writeProperties
 * and readProperties.
 */
@ConvertAsProperties(dtd = "-//org.rensatix.claims//Claims//EN", autostore = false)
@TopComponent.Description(
        preferredID = "ClaimsTopComponent",
        persistenceType = TopComponent.PERSISTENCE_ALWAYS)
@TopComponent.Registration(mode = "editor", openAtStartup = true, position = 10)
@ActionID(category = "Window", id = "org.rensatix.claims.ClaimsTopComponent")
@ActionReference(path = "Menu/Window", position = 10)
@TopComponent.OpenActionRegistration(displayName = "#CTL_ClaimsAction", preferredID = "ClaimsTopComponent")
@NbBundle.Messages({"CTL_ClaimsTopComponent=Claims Window",
    "HINT_ClaimsTopComponent=This is a Claims window"})
public final class ClaimsTopComponent extends TopComponent implements ExplorerManager.Provider, LookupListener {

    // Because this field is static, one explorer manager serves all instances; the outline view,
    // the window lookup and the selection-based actions all read its root context and its selected
    // nodes.
    private static ExplorerManager em = new ExplorerManager();
    // Display name of the invisible root node that refreshNode creates.
    private static String RootName = "Root";
    // Persistence unit name that componentActivated hands to Review; setPU replaces it for every
    // instance and forwards it to the helper.
    private static String PU = "fleetLibraryPU";
    // Static alias of outlineView1, set in initOpen; addov and addbt swap it with bt inside the
    // window.
    private static OutlineView ov = null;
    // Alternative tree view, created in initOpen and shown only after addbt.
    private static BeanTreeView bt = null;
    // Lookup result for Exposure objects in the customer editor window, registered once in
    // componentOpened; a non-null value marks that this setup is done.
    private Lookup.Result result = null;
    // Lookup result for Claims objects in this window's own lookup, which follows the explorer
    // selection.
    private Lookup.Result result2 = null;
    // Last Exposure received by resultChanged.
    private Exposure exposure;
    // Helper that holds the client, policy number and version used by Review and does the loading,
    // applying and deleting; componentOpened creates it, so it is null until the window first
    // opens.
    private ClaimsCode cb = null;
    // Customer editor window, fetched in componentOpened; its review flags coordinate claim and
    // fleet reviews between the two windows.
    private static TopComponent viewTC;
    // Same window cast to its own type; it is static, so all instances share the last value
    // assigned.
    private static CustomerEditorTopComponent my;
    // Parsed description entries: one row per claim in the last non-empty refreshNode list and one
    // column per search field, in the order Province, Vehicle, Periods, Cov. numRenderer2 indexes
    // it by the row number stored on each claim.
    String[][] dataField;
    // The form controls are public, so other classes can read and drive them, for example
    // tfRecord, whose text names the record the helper acts on.
    public JTextField Amount;
    public JFormattedTextField ClaimDate;
    public JTextField Counts;
    public JComboBox Cov;
    public JTextField Msl;
    public JComboBox Periods;
    public JComboBox Province;
    public JComboBox Record;
    public JFormattedTextField ValuationDate;
    public JComboBox Vehicle;
    public JButton bClaimDate;
    public JButton bDelete;
    public JButton bNew;
    public JButton bPopulate;
    public JButton bRefresh;
    public JButton bSkip;
    public JButton bStop;
    public JButton bUpdate;
    public JButton bValuationDate;
    public JLabel jLabel1;
    public JLabel jLabel10;
    public JLabel jLabel11;
    public JLabel jLabel12;
    public JLabel jLabel13;
    public JLabel jLabel14;
    public JLabel jLabel5;
    public JLabel jLabel6;
    public JLabel jLabel7;
    public JLabel jLabel9;
    public JPanel jPanel1;
    private JPanel jPanel2;
    public JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    public JLabel lbClaimDate;
    public JLabel lbValuationDate;
    public JLabel lbtfClient;
    public JLabel lbtfPolicy;
    public JLabel lbtfUsers;
    JLabel note;
    private OutlineView outlineView1;
    public JTextField tfClient;
    public JTextField tfPolicy;
    public JTextField tfRecord;
    public JTextField tfUsers;

    // Builds the form first, because initOpen configures outlineView1. Only then does it set up
    // the table, and last it makes the explorer selection part of this window's lookup, which
    // result2 later watches for Claims.
    public ClaimsTopComponent() {
        initComponents();
        setName(Bundle.CTL_ClaimsTopComponent());
        setToolTipText(Bundle.HINT_ClaimsTopComponent());
        // Client property that the platform's print support reads to allow printing this window.
        putClientProperty("print.printable", Boolean.TRUE);

        initOpen();

        // Enable keyboard actions settings
        associateLookup(ExplorerUtils.createLookup(em, getActionMap()));
    }

    // Sets up the outline table's columns and renderers, then installs an empty root so the table
    // starts with no rows. After the tree column is removed, the indices below are: 0 Number, 1
    // Rec. No., 2 Province, 3 Vehicle, 4 Periods, 5 Coverage, 6 Amount, 7 Counts, 8 MSL, 9 Renewal
    // Date, 10 Claim Date.
    public void initOpen() {
        ov = outlineView1;

        // Pairs of node property name and column header; each pair becomes one column to the right
        // of the tree column.
        ov.setPropertyColumns(new String[]{"number", "Number",
                    "recordnumber", "Rec. No.",
                    "province", "Province",
                    "vehicle", "Vehicle",
                    "periods", "Periods",
                    "cov", "Coverage",
                    "amount", "Amount",
                    "counts", "Counts",
                    "msl", "MSL",
                    "usersgroup", "Renewal Date",
                    "description", "Claim Date"
                });

        // hide the first empty column
        ov.getOutline().removeColumn(ov.getOutline().getColumnModel().getColumn(0));

        // Read after the removal, so the indices start at Number.
        TableColumnModel mc = ov.getOutline().getColumnModel();

        // Amount, Counts and MSL use numRenderer(true), so values print with no decimals; for
        // example 1234.6 shows as 1,235 in an English locale.
        for (int i = 6; i < 9; i++) {
            mc.getColumn(i).setCellRenderer(new numRenderer(true));
        }

        // Province, Vehicle, Periods and Coverage hold the row number set by refreshNode. The
        // numRenderer2 argument 0 to 3 picks the matching dataField column, in the same order as
        // searchFields.
        mc.getColumn(2).setCellRenderer(new numRenderer2(0));
        mc.getColumn(3).setCellRenderer(new numRenderer2(1));
        mc.getColumn(4).setCellRenderer(new numRenderer2(2));
        mc.getColumn(5).setCellRenderer(new numRenderer2(3));

        // Renewal Date and Claim Date hold the strings that refreshNode copied from the
        // valuationdate and claimdate entries; mode 4 prints them as text.
        mc.getColumn(9).setCellRenderer(new numRenderer1(4));
        mc.getColumn(10).setCellRenderer(new numRenderer1(4));

        // Columns 0 to 5 get left-aligned headers and columns 6 to 10 right-aligned ones. Each
        // header gets a throwaway JTable only to borrow its default header renderer.
        for (int i = 0; i < 11; i++) {

            if (i < 6) {
                mc.getColumn(i).setHeaderRenderer(new HeaderRenderer(new JTable(), SwingConstants.LEFT));
            } else {
                mc.getColumn(i).setHeaderRenderer(new HeaderRenderer(new JTable(), SwingConstants.RIGHT));
            }

        }

        // The root only groups the claim nodes, so it is hidden and every visible row is a claim.
        // The table is read-only; changes go through the editing panel.
        ov.getOutline().setRootVisible(false);
        ov.getOutline().setFullyNonEditable(true);

        bt = new BeanTreeView();

        // An empty list skips parsing and only installs an empty root, so dataField stays null
        // until claims arrive.
        refreshNode(new ArrayList<>());
        setColumns(ov.getOutline(), 150, 100);
    }

    // Sets the preferred width of column 0 to first and of every other column to next; initOpen
    // passes 150 and 100. These are preferred widths only, so the table can still resize the
    // columns.
    void setColumns(Outline outline, Integer first, Integer next) {

        TableColumn tableColumn = outline.getColumnModel().getColumn(0);
        tableColumn.setPreferredWidth(first);
        for (int k = 1; k < outline.getColumnCount(); k++) {
            tableColumn = outline.getColumnModel().getColumn(k);
            tableColumn.setPreferredWidth(next);
        }
    }

    // Shows or hides the editing panel together with the table's popup menu, so the window can
    // serve as a plain list.
    public void Toggle(Boolean boo) {
        jPanel2.setVisible(boo);
        ov.setPopupAllowed(boo);
    }

    // Forwards to the helper, which exists only after componentOpened.
    public void initOpenCB() {
        cb.initOpen();
    }

    // Hands a claim to the helper; also valid only after componentOpened.
    public void setClaims(Claims pol) {
        cb.setClaims(pol);
    }

    // Reruns the claims review once per deactivation cycle. componentDeactivated sets the editor
    // window's flag, and clearing it here first keeps later activations from starting more workers
    // before this one ends. Needs my and cb, so componentOpened must already have run.
    @Override
    protected void componentActivated() {
        if (my.getflagReviewClaims()) {
            my.setflagReviewClaims(false);
            // Message stays until done() clears it on the event thread.
            note.setText("Please wait, MSL factors being updated ...");
            new SwingWorker<Void, Void>() {
                @Override
                public Void doInBackground() {
                    System.out.println("ClaimsTC: componentActivated: new SwingWorker");
                    // Review works on the client, policy number and version held by the helper and
                    // on the current persistence unit.
                    Review rev = new Review(cb.client, cb.polnum, cb.version, PU);
                    rev.processClaims();
                    // Review and the reload both run on the worker thread, not on the event
                    // thread.
                    cb.refreshNode();
                    return null;
                }

                @Override
                public void done() {
                    note.setText("");
                }
            }.execute();

        }
        super.componentActivated();
        System.out.println("ClaimsTC: componentActivated: ");
    }

    // Changes the static persistence unit for every instance and passes it to the helper; cb must
    // already exist.
    public void setPU(String pu) {
        PU = pu;
        cb.setPU(pu);
    }

    // Gives callers the helper; returns null before the first componentOpened.
    public ClaimsCode getCombo() {
        return cb;
    }

    // Sets the editor window's fleet review flag; DeleteClaims calls it after each delete.
    void setflagReviewFleet(Boolean flag) {
        my.setflagReviewFleet(flag);
    }

    // Swaps the tree view out for the outline view. Removing a view that is not present does
    // nothing, and setLayout switches the window from the form's GridBagLayout to BorderLayout so
    // the view fills the centre.
    public void addov() {
        remove(bt);
        setLayout(new BorderLayout());
        add(ov, BorderLayout.CENTER);
    }

    // Reverse of addov: puts the tree view in the centre in place of the outline view.
    public void addbt() {
        remove(ov);
        setLayout(new BorderLayout());
        add(bt, BorderLayout.CENTER);
    }

    // fill in the root node with claims child nodes
    public void refreshNode(List<Claims> rl) {

        // Parses each claim's description into dataField and sets the four integer properties to
        // the claim's row number, so the renderers can find its text later. For example, the third
        // claim with description ":Province:ON:Vehicle:Car" gets setProvince(2), setVehicle(2),
        // setPeriods(2) and setCov(2), and dataField[2] holds ON, Car and two empty strings.
        if (rl.size() > 0) {
            Integer i;

            // Keys looked up in the description. Their order fixes the dataField columns that
            // numRenderer2(0..3) read, and their spelling gives the setters setProvince,
            // setVehicle, setPeriods and setCov.
            String[] searchFields = new String[]{"Province", "Vehicle", "Periods", "Cov"};

            dataField = new String[rl.size()][searchFields.length];
            i = 0;
            Iterator<Claims> it = rl.iterator();
            while (it.hasNext()) {
                Claims clm = it.next();

                for (int j = 0; j < searchFields.length; j++) {
                    dataField[i][j] = entry(clm.getDescription(), searchFields[j]);
                    // Called once per field with the same row number i. A claim type that lacks
                    // one of these Integer setters just keeps that property unchanged.
                    setInteger(clm, searchFields[j], i);
                }

                ++i;
                // The description is read before setString replaces it with the claim date, so
                // both lookups see the original text.
                String desc = clm.getDescription();
                // The Renewal Date column shows the valuationdate entry and the Claim Date column
                // the claimdate entry. Afterwards the claim's description holds only the claim
                // date.
                setString(clm, "usersgroup", entry(desc, "valuationdate"));
                setString(clm, "description", entry(desc, "claimdate"));
            }
        }
        // Always installs a fresh root, even for an empty list. Children.create with true builds
        // the claim nodes asynchronously, so rows can appear after this call returns.
        em.setRootContext(new ClaimsRootNode(Children.create(new ClaimsChildFactory(rl), true), RootName));
    }

    @Override
    public ExplorerManager getExplorerManager() {
        return em;
    }

    // *******************************************************
    // table renderers for column data
    //
    public class numRenderer extends DefaultTableCellRenderer {

        /**
         * Made on the first non-null value and then reused for every cell this renderer draws.
         */
        NumberFormat formatnum;
        /**
         * True selects whole numbers; false selects three fixed decimals.
         */
        Boolean boo;

        public numRenderer(Boolean boo) {
            this.boo = boo;
        }

        /**
         * The cell value is the node property, not the number, so the Float is read through the
         * property before formatting. A null Float gives an empty cell; with boo false, 2.5 shows
         * as 2.500.
         */
        @Override
        public void setValue(Object value) {
            if (value != null) {

                if (formatnum == null) {
                    if (boo) {
                        formatnum = NumberFormat.getNumberInstance();
                        formatnum.setMaximumFractionDigits(0);
                        formatnum.setMinimumFractionDigits(0);
                    }
                    else {
                        formatnum = NumberFormat.getNumberInstance();
                        formatnum.setMaximumFractionDigits(3);
                        formatnum.setMinimumFractionDigits(3);
                    }
                }

                try {
                    // A property holding anything other than a Float throws ClassCastException;
                    // only the three reflection exceptions below are caught and logged.
                    Float val = (Float) ((PropertySupport.Reflection) value).getValue();
                    setText((val == null) ? "" : formatnum.format(val));
                    setHorizontalAlignment(SwingConstants.RIGHT);
                } catch (IllegalAccessException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (IllegalArgumentException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (InvocationTargetException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        }
    }

    // Renders a property as text by mode in: 1 is a whole number or a string, 2 three decimals, 3
    // an integer, 4 a string, 5 the plain Float text; any other mode sets no text from the value.
    // The text is then replaced by the description entry named after the property, if there is
    // one, and the claim's whole description becomes the tooltip, which after refreshNode is the
    // claim date.
    public class numRenderer1 extends JLabel implements TableCellRenderer {

        /**
         * Both formatters are made together on first use: formatnum1 has no decimals and
         * formatnum2 has three.
         */
        NumberFormat formatnum1;
        NumberFormat formatnum2;
        Integer in;

        public numRenderer1(Integer in) {
            this.in = in;
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            if (value != null) {

                if (formatnum1 == null) {
                    formatnum1 = NumberFormat.getNumberInstance();
                    formatnum1.setMaximumFractionDigits(0);
                    formatnum1.setMinimumFractionDigits(0);
                    formatnum2 = NumberFormat.getNumberInstance();
                    formatnum2.setMaximumFractionDigits(3);
                    formatnum2.setMinimumFractionDigits(3);
                }

                try {

                    // Mode 1 accepts either a Float or a String, because it checks the type before
                    // casting.
                    if (in == 1) {
                        Object obj = ((PropertySupport.Reflection) value).getValue();
                        if (obj instanceof Float) {
                            Float val = (Float) ((PropertySupport.Reflection) value).getValue();
                            setText((val == null) ? "" : formatnum1.format(val));
                        } else {
                            String val = (String) obj;
                            setText((val == null) ? "" : val);
                        }
                    } else if (in == 2) {
                        Float val = (Float) ((PropertySupport.Reflection) value).getValue();
                        setText((val == null) ? "" : formatnum2.format(val));
                    } else if (in == 3) {
                        Integer val = (Integer) ((PropertySupport.Reflection) value).getValue();
                        setText((val == null) ? "" : val.toString());
                    } else if (in == 4) {
                        String val = (String) ((PropertySupport.Reflection) value).getValue();
                        setText((val == null) ? "" : val);
                    } else if (in == 5) {
                        Float val = (Float) ((PropertySupport.Reflection) value).getValue();
                        setText((val == null) ? "" : val.toString());
                    }

                    // The row is used as an index into the explored context's children, so it
                    // assumes the table shows the nodes in child order.
                    Claims claim = getClaim(row);
                    setToolTipText(claim.getDescription());

                    // The property name doubles as the description key: a property named amount
                    // would show the text after "amount:" in the description instead of the
                    // formatted value.
                    PropertySupport.Reflection ref = (PropertySupport.Reflection) value;
                    if (claim.getDescription() != null) {
                        String tip = entry(claim.getDescription(), ref.getName());
                        if (tip.length() > 0) {
                            setText(tip);
                        }
                    }

                } catch (IllegalAccessException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (IllegalArgumentException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (InvocationTargetException ex) {
                    Exceptions.printStackTrace(ex);
                }
            } else {
                // A null value clears the text, because this one label is reused for every cell.
                setText("");
            }

            return this;
        }
    }

    // Shows text from dataField instead of the stored value. The property holds the row number set
    // by refreshNode and in picks the search field, so a Province value of 2 shows
    // dataField[2][0].
    public class numRenderer2 extends DefaultTableCellRenderer {

        Integer in;

        public numRenderer2(Integer in) {
            this.in = in;
        }

        @Override
        public void setValue(Object value) {
            if (value != null) {

                try {
                    Integer val = (Integer) ((PropertySupport.Reflection) value).getValue();
                    // dataField must still match the list the nodes were built from; a row number
                    // beyond its rows throws ArrayIndexOutOfBoundsException, which is not caught
                    // here.
                    setText(dataField[val][in]);
                } catch (IllegalAccessException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (IllegalArgumentException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (InvocationTargetException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        }
    }

    // Wraps the default header renderer of a given table. On each call the wrapped renderer
    // prepares its label, and then alignment, a bold font and white text on dark grey are applied.
    // These are reapplied every time because the wrapped label is shared by all headers it draws.
    private static class HeaderRenderer implements TableCellRenderer {

        DefaultTableCellRenderer renderer;
        int horAlignment;

        public HeaderRenderer(JTable table, int horizontalAlignment) {
            horAlignment = horizontalAlignment;
            // The cast assumes the look and feel's header renderer is a DefaultTableCellRenderer.
            renderer = (DefaultTableCellRenderer) table.getTableHeader().getDefaultRenderer();
        }

        @Override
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

    // Calls the setter named "set" plus the capitalised name with an Integer argument; for example
    // Periods gives setPeriods(Integer). Only the first letter is upper-cased and the rest
    // lower-cased, so a setter with inner capitals is not found. A missing setter is ignored;
    // other reflection failures are logged.
    void setInteger(Claims clm, String name, Integer in) {
        String first = name.substring(0, 1).toUpperCase();
        String rest = name.substring(1).toLowerCase();
        java.lang.reflect.Method method;
        try {
            method = clm.getClass().getMethod("set" + first + rest, Integer.class);
            method.invoke(clm, in);
        } catch (IllegalAccessException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IllegalArgumentException ex) {
            Exceptions.printStackTrace(ex);
        } catch (InvocationTargetException ex) {
            Exceptions.printStackTrace(ex);
        } catch (NoSuchMethodException ex) {
            //field may not exists
        } catch (SecurityException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    // Same lookup as setInteger but with a String argument; refreshNode uses it for usersgroup and
    // description, giving setUsersgroup and setDescription.
    void setString(Object obj, String name, String in) {
        String first = name.substring(0, 1).toUpperCase();
        String rest = name.substring(1).toLowerCase();
        java.lang.reflect.Method method;
        try {
            method = obj.getClass().getMethod("set" + first + rest, String.class);
            method.invoke(obj, in);
        } catch (IllegalAccessException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IllegalArgumentException ex) {
            Exceptions.printStackTrace(ex);
        } catch (InvocationTargetException ex) {
            Exceptions.printStackTrace(ex);
        } catch (NoSuchMethodException ex) {
            //field may not exists
        } catch (SecurityException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    // Maps a table row to the claim behind the child node at that index under the explored
    // context. It assumes every child is a ClaimsBeanNode and throws for rows past the end.
    public Claims getClaim(Integer row) {
        Node node = em.getExploredContext().getChildren().getNodes()[row];
        return ((Claims) ((ClaimsChildFactory.ClaimsBeanNode) node).getmyBean());
    }

    // Returns the value for key in a description written as alternating keys and values separated
    // by colons, or an empty string when the key is absent. The first character is dropped, so the
    // text should open with the separator: ":Province:ON:Amount:12" yields Province ON and Amount
    // 12. Keys match ignoring case but are not trimmed; values are trimmed and cannot contain a
    // colon.
    String entry(String text, String key) {
        String spt = "";
        String Sep = ":";
        // The appended space keeps the string at least one character long, so substring(1) works
        // even on an empty text; a null text becomes "ull " and yields an empty result. The
        // negative limit makes split keep trailing empty pieces.
        String lineSplit[] = (text + " ").substring(1).split(Sep, -99);
        // Steps two at a time over key positions; an odd last piece is a key with no value and is
        // skipped.
        for (int i = 0; (i + 1) < lineSplit.length; i = i + 2) {
            if (key.equalsIgnoreCase(lineSplit[i])) {
                spt = lineSplit[i + 1].trim();
                break;
            }
        }
        return spt;
    }

    
    // Lays out the window: a title label above a scroll pane holding jPanel1, which stacks the
    // title and note labels, the editing panel jPanel2 and the outline table.
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel9 = new JLabel();
        jScrollPane2 = new JScrollPane();
        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        outlineView1 = new OutlineView();
        jLabel14 = new JLabel();
        note = new JLabel();
        jPanel2 = new JPanel();
        jLabel1 = new JLabel();
        jLabel5 = new JLabel();
        jLabel10 = new JLabel();
        jLabel11 = new JLabel();
        jLabel12 = new JLabel();
        Periods = new JComboBox<>();
        Cov = new JComboBox<>();
        Vehicle = new JComboBox<>();
        Province = new JComboBox<>();
        Record = new JComboBox<>();
        tfRecord = new JTextField();
        bPopulate = new JButton();
        Amount = new JTextField();
        jLabel7 = new JLabel();
        jLabel6 = new JLabel();
        Counts = new JTextField();
        Msl = new JTextField();
        jLabel13 = new JLabel();
        bUpdate = new JButton();
        bNew = new JButton();
        bDelete = new JButton();
        bStop = new JButton();
        bSkip = new JButton();
        tfPolicy = new JTextField();
        tfUsers = new JTextField();
        tfClient = new JTextField();
        lbtfClient = new JLabel();
        lbtfUsers = new JLabel();
        lbtfPolicy = new JLabel();
        bRefresh = new JButton();
        lbValuationDate = new JLabel();
        lbClaimDate = new JLabel();
        bValuationDate = new JButton();
        bClaimDate = new JButton();
        ValuationDate = new JFormattedTextField();
        ClaimDate = new JFormattedTextField();

        // The window uses GridBagLayout until addov or addbt replace it with BorderLayout.
        setLayout(new GridBagLayout());

        jLabel9.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(jLabel9, NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.jLabel9.text")); // NOI18N
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(11, 10, 0, 0);
        add(jLabel9, gridBagConstraints);

        jPanel1.setMinimumSize(new Dimension(300, 805));
        jPanel1.setName(""); // NOI18N
        jPanel1.setPreferredSize(new Dimension(300, 1184));

        // outlineView1 sits in jScrollPane1, which is itself inside jScrollPane2, so the table
        // scrolls within a scrolling page.
        outlineView1.setMaximumSize(new Dimension(300, 400));
        outlineView1.setPreferredSize(new Dimension(300, 400));
        jScrollPane1.setViewportView(outlineView1);

        jLabel14.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(jLabel14, NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.jLabel14.text")); // NOI18N
        jLabel14.setToolTipText(NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.jLabel14.toolTipText")); // NOI18N

        // note carries the progress message that componentActivated sets.
        note.setForeground(new Color(102, 0, 102));
        org.openide.awt.Mnemonics.setLocalizedText(note, NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.note.text")); // NOI18N
        note.setToolTipText(NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.note.toolTipText")); // NOI18N

        jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        org.openide.awt.Mnemonics.setLocalizedText(jLabel1, NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.jLabel1.text")); // NOI18N

        jLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
        org.openide.awt.Mnemonics.setLocalizedText(jLabel5, NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.jLabel5.text")); // NOI18N

        jLabel10.setHorizontalAlignment(SwingConstants.RIGHT);
        org.openide.awt.Mnemonics.setLocalizedText(jLabel10, NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.jLabel10.text")); // NOI18N

        jLabel11.setHorizontalAlignment(SwingConstants.RIGHT);
        org.openide.awt.Mnemonics.setLocalizedText(jLabel11, NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.jLabel11.text")); // NOI18N

        jLabel12.setHorizontalAlignment(SwingConstants.RIGHT);
        org.openide.awt.Mnemonics.setLocalizedText(jLabel12, NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.jLabel12.text")); // NOI18N

        // Each combo starts with a single placeholder item naming its field; the component names
        // equal the search keys used in refreshNode.
        Periods.setModel(new DefaultComboBoxModel<>(new String[] { "Period" }));
        Periods.setToolTipText(NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.Periods.toolTipText")); // NOI18N
        Periods.setActionCommand(NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.Periods.actionCommand")); // NOI18N
        Periods.setName("Periods"); // NOI18N

        Cov.setModel(new DefaultComboBoxModel<>(new String[] { "Coverage" }));
        Cov.setName("Cov"); // NOI18N

        Vehicle.setModel(new DefaultComboBoxModel<>(new String[] { "Vehicle" }));
        Vehicle.setName("Vehicle"); // NOI18N

        Province.setModel(new DefaultComboBoxModel<>(new String[] { "Province" }));
        Province.setName("Province"); // NOI18N

        Record.setModel(new DefaultComboBoxModel<>(new String[] { "Record" }));
        Record.setActionCommand(NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.Record.actionCommand")); // NOI18N
        Record.setName("Record"); // NOI18N

        tfRecord.setText(NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.tfRecord.text")); // NOI18N
        tfRecord.setPreferredSize(new Dimension(16, 20));
        tfRecord.setRequestFocusEnabled(false);

        org.openide.awt.Mnemonics.setLocalizedText(bPopulate, NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.bPopulate.text")); // NOI18N
        bPopulate.setActionCommand(NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.bPopulate.actionCommand")); // NOI18N
        // Populate starts disabled, so the doClick in PopulateClaims has no effect until the
        // button is enabled.
        bPopulate.setEnabled(false);

        Amount.setText(NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.Amount.text")); // NOI18N
        Amount.setName("Amount"); // NOI18N

        jLabel7.setHorizontalAlignment(SwingConstants.RIGHT);
        org.openide.awt.Mnemonics.setLocalizedText(jLabel7, NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.jLabel7.text")); // NOI18N

        jLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
        org.openide.awt.Mnemonics.setLocalizedText(jLabel6, NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.jLabel6.text")); // NOI18N

        Counts.setText(NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.Counts.text")); // NOI18N
        Counts.setName("Counts"); // NOI18N

        // MSL is shown but cannot be typed in.
        Msl.setEditable(false);
        Msl.setText(NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.Msl.text")); // NOI18N
        Msl.setName("Msl"); // NOI18N

        jLabel13.setHorizontalAlignment(SwingConstants.RIGHT);
        org.openide.awt.Mnemonics.setLocalizedText(jLabel13, NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.jLabel13.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(bUpdate, NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.bUpdate.text")); // NOI18N
        bUpdate.setActionCommand(NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.bUpdate.actionCommand")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(bNew, NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.bNew.text")); // NOI18N
        bNew.setActionCommand(NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.bNew.actionCommand")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(bDelete, NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.bDelete.text")); // NOI18N
        bDelete.setActionCommand(NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.bDelete.actionCommand")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(bStop, NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.bStop.text")); // NOI18N
        bStop.setActionCommand(NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.bStop.actionCommand")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(bSkip, NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.bSkip.text")); // NOI18N
        bSkip.setActionCommand(NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.bSkip.actionCommand")); // NOI18N

        tfPolicy.setText(NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.tfPolicy.text")); // NOI18N
        // The policy, users and client fields show context and cannot be edited.
        tfPolicy.setEnabled(false);

        tfUsers.setEditable(false);
        tfUsers.setText(NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.tfUsers.text")); // NOI18N

        tfClient.setEditable(false);
        tfClient.setText(NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.tfClient.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(lbtfClient, NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.lbtfClient.text")); // NOI18N

        lbtfUsers.setHorizontalAlignment(SwingConstants.RIGHT);
        org.openide.awt.Mnemonics.setLocalizedText(lbtfUsers, NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.lbtfUsers.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(lbtfPolicy, NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.lbtfPolicy.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(bRefresh, NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.bRefresh.text")); // NOI18N
        bRefresh.setToolTipText(NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.bRefresh.toolTipText")); // NOI18N
        bRefresh.setActionCommand(NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.bRefresh.actionCommand")); // NOI18N

        lbValuationDate.setHorizontalAlignment(SwingConstants.RIGHT);
        org.openide.awt.Mnemonics.setLocalizedText(lbValuationDate, NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.lbValuationDate.text")); // NOI18N
        lbValuationDate.setToolTipText(NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.lbValuationDate.toolTipText")); // NOI18N

        lbClaimDate.setHorizontalAlignment(SwingConstants.RIGHT);
        org.openide.awt.Mnemonics.setLocalizedText(lbClaimDate, NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.lbClaimDate.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(bValuationDate, NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.bValuationDate.text")); // NOI18N
        bValuationDate.setToolTipText(NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.bValuationDate.toolTipText")); // NOI18N
        bValuationDate.setActionCommand(NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.bValuationDate.actionCommand")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(bClaimDate, NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.bClaimDate.text")); // NOI18N
        bClaimDate.setToolTipText(NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.bClaimDate.toolTipText")); // NOI18N
        bClaimDate.setActionCommand(NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.bClaimDate.actionCommand")); // NOI18N

        ValuationDate.setText(NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.ValuationDate.text")); // NOI18N
        ValuationDate.setToolTipText(NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.ValuationDate.toolTipText")); // NOI18N
        ValuationDate.setName("ValuationDate"); // NOI18N

        ClaimDate.setText(NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.ClaimDate.text")); // NOI18N
        ClaimDate.setToolTipText(NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.ClaimDate.toolTipText")); // NOI18N
        ClaimDate.setName("ClaimDate"); // NOI18N

        // Horizontal layout of the editing panel: label and control pairs for record, province,
        // vehicle, coverage and the two dates, the client, users and policy fields on the right,
        // and a bottom row with the period selector and the action buttons.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(jLabel11, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                        .addGap(9, 9, 9)
                        .addComponent(Cov, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE)
                        .addGap(6, 6, 6)
                        .addComponent(jLabel13, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addGap(6, 6, 6)
                        .addComponent(Msl, GroupLayout.PREFERRED_SIZE, 127, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                                .addGap(10, 10, 10)
                                .addComponent(Record, GroupLayout.PREFERRED_SIZE, 111, GroupLayout.PREFERRED_SIZE)
                                .addGap(6, 6, 6)
                                .addComponent(tfRecord, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                                    .addGroup(jPanel2Layout.createSequentialGroup()
                                        .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                                        .addGap(9, 9, 9)
                                        .addComponent(Province, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE)
                                        .addGap(6, 6, 6)
                                        .addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                        .addGap(6, 6, 6)
                                        .addComponent(Amount, GroupLayout.PREFERRED_SIZE, 127, GroupLayout.PREFERRED_SIZE))
                                    .addGroup(jPanel2Layout.createSequentialGroup()
                                        .addComponent(jLabel10, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                                        .addGap(9, 9, 9)
                                        .addComponent(Vehicle, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE)
                                        .addGap(6, 6, 6)
                                        .addComponent(jLabel6, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                        .addGap(6, 6, 6)
                                        .addComponent(Counts, GroupLayout.PREFERRED_SIZE, 127, GroupLayout.PREFERRED_SIZE)))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                                    .addGroup(jPanel2Layout.createSequentialGroup()
                                        .addComponent(lbValuationDate, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(ValuationDate, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(bValuationDate, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
                                    .addGroup(jPanel2Layout.createSequentialGroup()
                                        .addComponent(lbClaimDate, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(ClaimDate, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(bClaimDate, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)))))
                        .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addComponent(lbtfClient)
                                .addGap(10, 10, 10)
                                .addComponent(tfClient, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addComponent(lbtfUsers, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)
                                .addGap(10, 10, 10)
                                .addComponent(tfUsers, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addComponent(lbtfPolicy)
                                .addGap(10, 10, 10)
                                .addComponent(tfPolicy, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE)))))
                .addContainerGap())
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addComponent(jLabel12, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                .addGap(9, 9, 9)
                .addComponent(Periods, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(bPopulate)
                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(bUpdate)
                .addGap(6, 6, 6)
                .addComponent(bNew)
                .addGap(6, 6, 6)
                .addComponent(bDelete)
                .addGap(6, 6, 6)
                .addComponent(bStop)
                .addGap(6, 6, 6)
                .addComponent(bSkip)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(bRefresh)
                .addGap(2, 2, 2))
        );
        // Vertical layout of the same panel; jLabel12 is placed by a fixed 122-pixel gap in its
        // own branch, apart from the Periods combo in the button row.
        jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                                    .addGroup(jPanel2Layout.createSequentialGroup()
                                        .addGap(15, 15, 15)
                                        .addComponent(jLabel1))
                                    .addGroup(jPanel2Layout.createSequentialGroup()
                                        .addGap(12, 12, 12)
                                        .addComponent(Record, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                    .addGroup(jPanel2Layout.createSequentialGroup()
                                        .addGap(12, 12, 12)
                                        .addComponent(tfRecord, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                .addGap(7, 7, 7)
                                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                                    .addGroup(jPanel2Layout.createSequentialGroup()
                                        .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                                            .addComponent(Province, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                            .addComponent(Amount, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                            .addGroup(jPanel2Layout.createSequentialGroup()
                                                .addGap(3, 3, 3)
                                                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                                                    .addComponent(jLabel5)
                                                    .addComponent(jLabel7))))
                                        .addGap(6, 6, 6)
                                        .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                                            .addComponent(Vehicle, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                            .addComponent(Counts, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                            .addGroup(jPanel2Layout.createSequentialGroup()
                                                .addGap(3, 3, 3)
                                                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                                                    .addComponent(jLabel10)
                                                    .addComponent(jLabel6)))))
                                    .addGroup(jPanel2Layout.createSequentialGroup()
                                        .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                                            .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                                                .addComponent(bValuationDate)
                                                .addComponent(ValuationDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                            .addGroup(jPanel2Layout.createSequentialGroup()
                                                .addGap(3, 3, 3)
                                                .addComponent(lbValuationDate)))
                                        .addGap(3, 3, 3)
                                        .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                                            .addComponent(bClaimDate)
                                            .addGroup(jPanel2Layout.createSequentialGroup()
                                                .addGap(3, 3, 3)
                                                .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                                                    .addComponent(lbClaimDate)
                                                    .addComponent(ClaimDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))))))
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                                    .addGroup(jPanel2Layout.createSequentialGroup()
                                        .addGap(3, 3, 3)
                                        .addComponent(lbtfClient))
                                    .addComponent(tfClient, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addGap(8, 8, 8)
                                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                                    .addComponent(tfUsers, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addGroup(jPanel2Layout.createSequentialGroup()
                                        .addGap(3, 3, 3)
                                        .addComponent(lbtfUsers)))
                                .addGap(6, 6, 6)
                                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                                    .addComponent(tfPolicy, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addGroup(jPanel2Layout.createSequentialGroup()
                                        .addGap(3, 3, 3)
                                        .addComponent(lbtfPolicy)))))
                        .addGap(4, 4, 4)
                        .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(Cov, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(Msl, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addGap(3, 3, 3)
                                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                                    .addComponent(jLabel11)
                                    .addComponent(jLabel13))))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(bPopulate, Alignment.TRAILING)
                            .addComponent(bUpdate, Alignment.TRAILING)
                            .addComponent(Periods, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(bNew, Alignment.TRAILING)
                            .addComponent(bDelete, Alignment.TRAILING)
                            .addComponent(bStop, Alignment.TRAILING)
                            .addComponent(bSkip, Alignment.TRAILING)
                            .addComponent(bRefresh, Alignment.TRAILING)))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(122, 122, 122)
                        .addComponent(jLabel12)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jLabel5.getAccessibleContext().setAccessibleName(NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.jLabel5.AccessibleContext.accessibleName")); // NOI18N

        // Outer panel: title and note at the top, then the editing panel, then the 758-pixel-high
        // table scroll pane.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addComponent(jLabel14, GroupLayout.PREFERRED_SIZE, 136, GroupLayout.PREFERRED_SIZE)
                        .addGap(6, 6, 6)
                        .addComponent(note, GroupLayout.PREFERRED_SIZE, 281, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jScrollPane1, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 972, GroupLayout.PREFERRED_SIZE)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                            .addContainerGap()
                            .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING, false)
                    .addComponent(jLabel14, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(note, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
                .addGap(5, 5, 5)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 758, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(638, Short.MAX_VALUE))
        );

        jScrollPane2.setViewportView(jPanel1);

        // The page scroll pane fills the rest of the window below the title, with extra internal
        // padding.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 716;
        gridBagConstraints.ipady = 407;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(6, 10, 0, 10);
        add(jScrollPane2, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents
    // Persistence hooks required by @ConvertAsProperties; only a version key is written, so no
    // window state is restored on restart.
    void writeProperties(Properties p) {
        p.setProperty("version", "1.0");
    }

    void readProperties(Properties p) {
        p.getProperty("version");
    }

    // Handles both lookup results and tells them apart by the type of the first instance. A Claims
    // event copies the first claim's record number into tfRecord and lets the helper apply it. An
    // Exposure event hands each exposure to the helper in turn and reloads, so with several
    // exposures the last one stays in exposure. An empty result changes nothing.
    @Override
    public void resultChanged(LookupEvent lookupEvent) {

        Lookup.Result r = (Lookup.Result) lookupEvent.getSource();
        Collection<Object> coll = r.allInstances();
        if (!coll.isEmpty()) {
            if (coll.toArray()[0] instanceof Claims) {

                // only the first claim is applied
                Iterator iterator = coll.iterator();
                if (iterator.hasNext()) {
                    Object pol = iterator.next();
                    tfRecord.setText(((Claims) pol).getRecordnumber().toString());
                    // cb is not checked for null here, so a Claims event must come after
                    // componentOpened has created it.
                    cb.applytfRecord();
                }
            }

            if (coll.toArray()[0] instanceof Exposure) {

                Iterator<Object> it = coll.iterator();
                while (it.hasNext()) {

                    exposure = (Exposure) it.next();
                    // componentOpened creates cb before its first manual call, so this check only
                    // skips events that arrive before that.
                    if (cb != null) {
                        System.out.println("ClaimsTC: resultChanged");
                        cb.setExposure(exposure);
                        // For each exposure the helper is given it first, then reinitialised, then
                        // reloaded, in that order.
                        cb.initAll0();
                        cb.refreshNode();
                    }
                }
            }
        }
    }

    // Deletes the selected claims one at a time through the helper's Delete action. Each claim is
    // reloaded by its number, its record number is put in tfRecord and the action is fired, so the
    // action runs once per claim. The helper then refreshes and selectNode(false) is called.
    void DeleteClaimsOld() {

        // we use selected nodes
        EntityManager entityManager = Lookup.getDefault().lookup(EntityService.class).getEntityManager();
        // The selection is copied, so changes made to it by the Delete action do not disturb the
        // iteration.
        List<Node> selected = new ArrayList<>(Arrays.asList(getExplorerManager().getSelectedNodes()));
        Iterator<Node> it = selected.iterator();
        while (it.hasNext()) {
            Node node;
            node = it.next();
            Claims claim = ((Claims) ((ClaimsChildFactory.ClaimsBeanNode) node).getmyBean());
            // find returns null for a claim that is no longer stored, and the next line then
            // throws.
            claim = entityManager.find(Claims.class, claim.getNumber());
            tfRecord.setText(claim.getRecordnumber().toString());
            cb.fireAction(bDelete, "Delete");
        }
        cb.refreshNode();
        cb.selectNode(false);
    }
    
    // Deletes all selected claims that are still stored. All but the last are removed in one
    // transaction here, and the last goes through the helper's Delete action after the commit;
    // with three selected claims, two are removed directly and the third through the action. The
    // customer editor's fleet review flag is set at the end.
    void DeleteClaims() {

        // we use selected nodes
        EntityManager entityManager = Lookup.getDefault().lookup(EntityService.class).getEntityManager();
        List<Claims> lt = new ArrayList<>();
        List<Node> selected = new ArrayList<>(Arrays.asList(getExplorerManager().getSelectedNodes()));
        Iterator<Node> it = selected.iterator();
        while (it.hasNext()) {
            Node node;
            node = it.next();
            Claims pol = ((Claims) ((ClaimsChildFactory.ClaimsBeanNode) node).getmyBean());
            // Claims with no number and claims that find cannot load are dropped, so lt holds only
            // stored, managed entities that remove accepts.
            if (pol.getNumber() != null) {
                pol = entityManager.find(Claims.class, pol.getNumber());
                pol = (pol == null || pol.getNumber() == null) ? null : pol;
                if (pol != null) {
                    lt.add(pol);
                }
            }
        }

        System.out.println("ClaimsTC:DeletePolicy: Records to delete " + lt.size());

        // Holds the last claim once the loop ends, or stays null when none qualified; then the
        // transaction commits nothing and no action is fired.
        Claims pol = null;
        // begin DB transaction
        entityManager.getTransaction().begin();
        for (int i = 0; i < lt.size(); i++) {
            pol = lt.get(i);
            // the last record is deleted through the Delete action below
            if (i < lt.size() - 1) {
                entityManager.remove(pol);
            }
        }
        // close DB transaction
        entityManager.getTransaction().commit();
        if (pol != null) {
            tfRecord.setText(pol.getRecordnumber().toString());
            cb.fireAction(bDelete, "Delete");
        }
        // Set even when nothing was deleted.
        setflagReviewFleet(true);
    }
    
    // Puts the first selected claim's record number into tfRecord and presses Populate from code.
    // Needs at least one selected node, otherwise the array access fails.
    void PopulateClaims() {
        
        // we use selected nodes
        List<Node> selected = new ArrayList<>(Arrays.asList(getExplorerManager().getSelectedNodes()));
        Node node = (Node) selected.toArray()[0];
        Claims claim = ((Claims) ((ClaimsChildFactory.ClaimsBeanNode) node).getmyBean());
        tfRecord.setText(claim.getRecordnumber().toString());
        bPopulate.doClick();
    }
    
    // Empties the helper's table only when the review flag is clear, meaning componentActivated
    // has run since the last deactivation or the flag was never set. A set flag means
    // componentDeactivated has already truncated.
    public void truncateOnClosing() {
        if (!my.getflagReviewClaims()) {
            cb.truncateTable();
        }
    }
    
    // Each deactivation empties the helper's table and sets the review flag, so the next
    // activation reruns the review and reloads.
    @Override
    public void componentDeactivated() {
        System.out.println("Claims componentDeactivated");
        cb.truncateTable();
        my.setflagReviewClaims(true);
        super.componentDeactivated();
    }
    
    // The first open wires everything: it listens for Exposure in the customer editor window and
    // for Claims in this window's own lookup, creates the helper, then calls resultChanged
    // directly so that an exposure already published loads at once. Later opens skip the wiring
    // and only reload from the current exposure.
    @Override
    public void componentOpened() {

        if (result == null) {
            //E X P O S U R E
            result = WindowManager.getDefault().findTopComponent("CustomerEditorTopComponent").getLookup().lookupResult(Exposure.class);
            result.addLookupListener(this);

            // C L A I M S   R E C O R D //
            result2 = getLookup().lookupResult(Claims.class);
            result2.addLookupListener(this);

            cb = new ClaimsCode();
            // cb must exist before this call, or the exposure branch would skip loading.
            resultChanged(new LookupEvent(result));

            // Get Parent window
            viewTC = WindowManager.getDefault().findTopComponent("CustomerEditorTopComponent");
            my = ((CustomerEditorTopComponent) viewTC);

            System.out.println("Claims componentOpened");
            note.setText("");

        } else {
            resultChanged(new LookupEvent(result));
        }
    }

    // Leaves the listeners registered, so a reopen takes the else branch of componentOpened.
    public void componentClosed() {
    }


    // Adds the node for bean to the current selection. If no node matches, the selection is left
    // as it is; a vetoed change is logged.
    public void addBeanToSelection(Claims bean) {
        try {
            Node node = findNodeForBean(bean, getExplorerManager().getRootContext());
            List<Node> selected = new ArrayList<>(Arrays.asList(getExplorerManager().getSelectedNodes()));
            selected.add(node);
            if (node != null) {
                // The copied selection plus the new node becomes the whole new selection.
                getExplorerManager().setSelectedNodes(selected.toArray(new Node[selected.size()]));
            }
        } catch (PropertyVetoException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    // Depth-first search from node for the claim node whose bean equals bean, using Claims.equals;
    // returns the first match or null. Every BeanNode met is assumed to be a ClaimsBeanNode.
    protected Node findNodeForBean(Claims bean, Node node) {
        if (node instanceof BeanNode) {

            Claims b = ((Claims) ((ClaimsChildFactory.ClaimsBeanNode) node).getmyBean());

            if (bean.equals(b)) {
                return node;
            }
        }
        if (node.getChildren() != null) {
            for (Node child : node.getChildren().getNodes()) {
                Node found = findNodeForBean(bean, child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
