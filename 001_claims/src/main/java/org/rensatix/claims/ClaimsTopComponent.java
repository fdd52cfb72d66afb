/*
 * Shows a customer's claims as rows of bean nodes in a NetBeans window and keeps them in step with
 * the exposure chosen in the customer editor window. When the window opens it listens to that
 * editor's lookup for Exposure objects and to its own lookup for selected Claims, and passes each
 * change to a ClaimsCode helper that reloads the rows through refreshNode. refreshNode parses each
 * claim's colon-separated description into the dataField table, and the cell renderers read that
 * table back by row index. Each deactivation asks the helper to truncate its table and raises the
 * editor's review flag, and the next activation then reprocesses the claims on a background
 * worker. Deleting and populating the selected rows goes through a Jersey object and the form's
 * buttons.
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

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.netbeans.swing.outline.Outline;
import org.openide.awt.Mnemonics;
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

@TopComponent.Description(preferredID = "ClaimsTopComponent",
persistenceType = TopComponent.PERSISTENCE_ALWAYS)
public final class ClaimsTopComponent extends TopComponent implements ExplorerManager.Provider, LookupListener {
    /**
     * Static, so every instance of this window and both views share one node tree and one
     * selection; refreshNode replaces its root context and getClaim reads its explored context.
     */
    private static ExplorerManager em = new ExplorerManager();
    /**
     * Display name given to each new ClaimsRootNode built by refreshNode.
     */
    private static String RootName="Root";
    /**
     * Passed as the last argument to Jersey.processClaims in componentActivated.
     */
    private static String PU="fleetLibraryPU";

    /**
     * Static references to the two interchangeable views, which addov and addbt swap as the
     * window's centre child; ov is the form's outlineView1, assigned in initOpen.
     */
    private static OutlineView ov = null;
    private static BeanTreeView bt = null;

    /**
     * result tracks Exposure objects in the customer editor's lookup and result2 tracks Claims
     * objects in this window's own lookup; both are created on the first componentOpened and stay
     * non-null afterwards.
     */
    private Lookup.Result result = null;
    private Lookup.Result result2 = null;
    /**
     * Last Exposure delivered by resultChanged.
     */
    private Exposure exposure;
    /**
     * Created in componentOpened, so every method that delegates to cb needs the window to have
     * been opened first, or it dereferences null.
     */
    private ClaimsCode cb=null;
    /**
     * Both refer to the window found under the id CustomerEditorTopComponent and are assigned in
     * componentOpened; my is the cast form used for the review flags.
     */
    private static TopComponent viewTC;
    private static CustomerEditorTopComponent my;
    /**
     * One row per claim of the list last passed to a non-empty refreshNode, with the parsed
     * Province, Vehicle, Periods and Cov texts in columns 0 to 3; numRenderer2 indexes it by the
     * row number stored in the claim's Integer property.
     */
    String[][] dataField;
    /**
     * Created in initOpen and used by the delete methods to fetch each claim again by its number.
     */
    Jersey jersey;
    /**
     * Status line; componentActivated shows a wait message in it while the background refresh
     * runs.
     */
    JLabel note;

    /**
     * initComponents must run before initOpen, which reads outlineView1 and its column model; the
     * lookup built from em and the action map is associated last, so the window's lookup follows
     * the node selection.
     */
    public ClaimsTopComponent() {
        initComponents();
        setName(Bundle.CTL_ClaimsTopComponent());
        setToolTipText(Bundle.HINT_ClaimsTopComponent());
        putClientProperty("print.printable", Boolean.TRUE);
        initOpen();

        // TopComponent needs this line
        associateLookup(ExplorerUtils.createLookup(em, getActionMap()));
    }

    /**
     * Configures the table once: property columns, renderers, headers, widths, an empty root and
     * the Jersey instance. The property list holds pairs of bean property name and header text,
     * giving eleven columns besides the node column.
     */
    public void initOpen(){
        ov = outlineView1;
        ov.setPropertyColumns(
               new String[]{"number","Number",
                    "recordnumber","Rec. No.",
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
        // Removes the node column from the view only, so the view indexes used below run from
        // Number (0) to Claim Date (10) while the table model keeps its own indexes.
        ov.getOutline().getColumnModel().removeColumn(ov.getOutline().getColumnModel().getColumn(0));

        TableColumnModel mc=ov.getOutline().getColumnModel();

        // View columns 6 to 8 are Amount, Counts and MSL, read as Float values and shown with no
        // decimals.
        for (int i = 6; i < 9; i++){
                mc.getColumn(i).setCellRenderer(new numRenderer(true));
            }
        // Province, Vehicle, Periods and Coverage hold the row index set by refreshNode rather
        // than the text; numRenderer2 turns it into dataField[row][0..3].
        mc.getColumn(2).setCellRenderer(new numRenderer2(0));
        mc.getColumn(3).setCellRenderer(new numRenderer2(1));
        mc.getColumn(4).setCellRenderer(new numRenderer2(2));
        mc.getColumn(5).setCellRenderer(new numRenderer2(3));
        // Renewal Date and Claim Date are String properties, rendered by the in == 4 branch of
        // numRenderer1.
        mc.getColumn(9).setCellRenderer(new numRenderer1(4));
        mc.getColumn(10).setCellRenderer(new numRenderer1(4));
        // Text columns 0 to 5 get left-aligned headers and columns 6 to 10 right-aligned ones;
        // each HeaderRenderer borrows the default header renderer of its own throwaway JTable.
        for (int i = 0; i < 11; i++) {
            if (i<6)
              mc.getColumn(i).setHeaderRenderer(new HeaderRenderer(new JTable(),DefaultTableCellRenderer.LEFT));
            else
              mc.getColumn(i).setHeaderRenderer(new HeaderRenderer(new JTable(),DefaultTableCellRenderer.RIGHT));

        }

        // Hides the ClaimsRootNode so each claim shows as a top-level row, and blocks in-place
        // editing; getClaim relies on rows lining up with the root's children.
        ov.getOutline().setRootVisible(false);
        ov.getOutline().setFullyNonEditable(true);

        // The tree view appears only after addbt; once placed inside this ExplorerManager.Provider
        // it works on the shared em.
        bt = new BeanTreeView();

        // Number gets a preferred width of 150 pixels and every other column 100.
        setColumns(ov.getOutline(),150,100);

        // Starts with an empty root so the views have a context before any exposure is loaded; an
        // empty list leaves dataField unset.
        refreshNode(new ArrayList<Claims>());
        // The delete methods use this instance; componentActivated builds a separate Jersey for
        // its background call.
        jersey = new Jersey();

    }

    /**
     * Sets the preferred width of view column 0 to first and of every later column to next; with
     * the call in initOpen that is 150 for Number and 100 for the ten others.
     */
    void setColumns(Outline outline, Integer first,Integer next){
        TableColumn tableColumn;
        tableColumn = outline.getColumnModel().getColumn(0);
        tableColumn.setPreferredWidth(first);
        for(int k=1;k<outline.getColumnCount();k++) {
            tableColumn = outline.getColumnModel().getColumn(k);
            tableColumn.setPreferredWidth(next);
        }
    }
    /**
     * Shows or hides the edit form panel and, with it, the outline's popup menu; the table itself
     * stays visible either way.
     */
    public void Toggle(Boolean boo){  // boo=true when showing outlineview
        jPanel2.setVisible(boo);
        ov.setPopupAllowed(boo);
    }

    /**
     * This and setClaims delegate to cb, which exists only after componentOpened.
     */
    public void initOpenCB(){
        cb.initOpen();
    }
    public void setClaims(Claims pol){
        cb.setClaims(pol);
    }

    /**
     * Runs the claim reprocessing only when the editor's review flag is set, which
     * componentDeactivated does on every deactivation. The flag is cleared before the worker
     * starts, so only a new deactivation arms it again. Jersey.processClaims and cb.refreshNode
     * run in doInBackground off the event thread, and done clears the wait message on the event
     * thread once they finish.
     */
    @Override
    protected void componentActivated() {
     if(my.getflagReviewClaims()){
      my.setflagReviewClaims(false);
      note.setText("Please wait, MSL factors being updated ...");
      new SwingWorker<Void, Void>() {
        @Override
        public Void doInBackground() {
            System.out.println("ClaimsTC: componentActivated: new SwingWorker");
            // A fresh Jersey is used here instead of the jersey field; its arguments are the
            // client, policy number and version held by cb, plus PU.
            Jersey jersey = new Jersey();
            jersey.processClaims(cb.client,cb.polnum,cb.version,PU);
            //refresh nodes
            cb.refreshNode();
        return null;
        }
        @Override
        public void done(){
            note.setText("");
        }
      }.execute();
    }
        super.componentActivated();
        System.out.println("ClaimsTC: componentActivated: ");
    }

    /**
     * Returns the ClaimsCode helper, which is null until the window has been opened.
     */
    public ClaimsCode getCombo(){
        return cb;
    }
    /**
     * Passes the flag to the customer editor; DeleteClaims sets it to true after deleting.
     */
    void setflagReviewFleet(Boolean flag){
        my.setflagReviewFleet(flag);
    }

    /**
     * Puts the outline in the centre under a new BorderLayout, replacing the GridBagLayout from
     * initComponents; adding ov gives it this window as its parent, so it leaves the scroll pane
     * initComponents placed it in, because a Swing component has only one parent.
     */
    public void addov(){
        remove(bt);
        setLayout(new BorderLayout());
        add(ov,BorderLayout.CENTER);
    }

    /**
     * Mirror of addov: takes ov out and puts the BeanTreeView in the centre under a BorderLayout.
     */
    public void addbt(){
        remove(ov);
        setLayout(new BorderLayout());
        add(bt,BorderLayout.CENTER);
    }

    /**
     * Rebuilds dataField from the claims and then gives em a new root whose children come from a
     * ClaimsChildFactory over the same list. For each claim it stores the four parsed texts and
     * sets the matching Integer properties to the claim's row index so the renderers can look the
     * text up. For example, a claim at row 2 with description
     * ':Province:North:Vehicle:Van:Periods:3:Cov:Full' gets dataField[2] = {North, Van, 3, Full}
     * and setProvince(2), setVehicle(2), setPeriods(2), setCov(2).
     */
    public void refreshNode(List<Claims> rl){
      // An empty list skips all parsing and leaves dataField as the previous call left it; only
      // the root is replaced.
      if(rl.size()>0){
        // Keys looked up in the description, also used as property names by setInteger; their
        // order fixes the dataField columns that numRenderer2(0) to numRenderer2(3) read.
        String[] srch = {"Province","Vehicle","Periods","Cov"};
        dataField = new String[rl.size()][srch.length];
        Claims clm;
        Integer i=0;
        Iterator it = rl.iterator();
        while(it.hasNext()){
          clm = (Claims)it.next();
          for(int j = 0;j<srch.length;j++){
            // entry matches the key without regard to case; a key that is not present stores an
            // empty string.
            dataField[i][j] = entry(clm.getDescription(), srch[j]);
                // Called through reflection, so 'Cov' becomes setCov(Integer); a claim class
                // without that setter is skipped silently.
                setInteger(clm, srch[j], i);
            }
            i++;
            // The description is read after the inner loop but before setString replaces it, so
            // both date entries come from the original text.
            String desc = clm.getDescription();
            // Renewal Date column: the 'valuationdate' entry is stored in usersgroup through
            // setUsersgroup.
            setString(clm,"usersgroup",entry(desc,"valuationdate"));
            // Claim Date column: setDescription overwrites the description with its own
            // 'claimdate' entry, so afterwards getDescription on this object returns only that
            // entry.
            setString(clm,"description",entry(desc,"claimdate"));
            }
      }
        // Children.create with true builds the child nodes in the background, so the rows can
        // appear after this method has returned.
        em.setRootContext(new ClaimsRootNode( Children.create(
                new ClaimsChildFactory(rl),true),RootName)); // root
    }

    /**
     * Required by ExplorerManager.Provider; returns the static em shared by all instances, which
     * BeanTreeView and OutlineView find through this window.
     */
    public ExplorerManager getExplorerManager() {
        return em;
    }

    /**
     * Renders a Float node property right-aligned, with no decimals when boo is true and exactly
     * three otherwise. The cell value is the property object, so the number is read through its
     * getValue; for example 1234.7 shows as 1,235 with boo true and as 1,234.700 with boo false,
     * in a locale that groups thousands with commas.
     */
    public class numRenderer extends DefaultTableCellRenderer { 
        NumberFormat formatnum;
        Boolean boo;
  
        public numRenderer(Boolean boo) {
            this.boo = boo;
        }

        @Override
        public void setValue(Object value) {
            // For a null cell nothing is set, so the label keeps the text of whatever cell it last
            // drew.
            if (value != null) {
                // The format is built on first use with the default locale and then reused for
                // every cell.
                if(formatnum==null){
                    if(boo){
                        formatnum=NumberFormat.getNumberInstance();
                        formatnum.setMaximumFractionDigits(0);
                        formatnum.setMinimumFractionDigits(0);
                    }else{
                        formatnum = NumberFormat.getNumberInstance();
                        formatnum.setMaximumFractionDigits(3);
                        formatnum.setMinimumFractionDigits(3);
                    }
                }
                try {
 
                    // Expects a Float value; a null value gives an empty text.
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

    /**
     * Renders a node property as text by the mode in: 1 is a whole-number Float or a plain String,
     * 2 a Float with three decimals, 3 an Integer, 4 a String, 5 Float.toString. It then sets the
     * row's claim description as tooltip and, if that description has an entry named like the
     * property, shows that entry in place of the value. initOpen uses only mode 4.
     */
    public class numRenderer1 extends JLabel implements TableCellRenderer {
        NumberFormat formatnum1;
        NumberFormat formatnum2;
        Integer in;

        public numRenderer1(Integer in) {
            this.in = in;
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // Both formats are created on the first non-null cell and kept for the renderer's
            // lifetime.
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
                    // Mode 1 accepts either type because it tests the value with instanceof before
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
                    // The row comes straight from the JTable, and getClaim maps it to the claim
                    // node at the same position under the explored context.
                    Claims claim = getClaim(row);
                    setToolTipText(claim.getDescription());
                    PropertySupport.Reflection ref = (PropertySupport.Reflection) value;
                    
                    // ref.getName() is the bean property name, such as 'usersgroup'; a description
                    // ':usersgroup:X' makes the text X, while an empty match keeps the value set
                    // above.
                    if(claim.getDescription() != null ){
                        String tip = entry(claim.getDescription(),ref.getName());
                        if(tip.length()>0)
                            setText(tip);
                    }

                } catch (IllegalAccessException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (IllegalArgumentException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (InvocationTargetException ex) {
                    Exceptions.printStackTrace(ex);
                }
                
            }else{
                // A null cell is cleared here, unlike in numRenderer, because this one label draws
                // every cell of the column.
                setText("");
            }
            return this;
        }
    }

    /**
     * Shows a text column parsed by refreshNode: the cell's Integer property holds the claim's row
     * index and in picks the dataField column, 0 Province, 1 Vehicle, 2 Periods, 3 Cov. A Vehicle
     * cell whose value is 2 shows dataField[2][1].
     */
    public class numRenderer2 extends DefaultTableCellRenderer {
        Integer in;

        public numRenderer2(Integer in) {
            this.in = in;
        }

        @Override
        public void setValue(Object value) {
            if (value != null) {
                try {
                     // The value is the claim's index in the list given to refreshNode, not the
                     // table row, and it must be a valid dataField row, as it is for a claim
                     // indexed by the last non-empty refreshNode.
                     Integer val = (Integer) ((PropertySupport.Reflection) value).getValue();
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

    /**
     * Wraps a table's default header renderer: each header label gets the chosen horizontal
     * alignment, a bold version of its font, white text and a dark grey background.
     */
    private static class HeaderRenderer implements TableCellRenderer {

        DefaultTableCellRenderer renderer;
        int horAlignment;

        public HeaderRenderer(JTable table, int horizontalAlignment) {
            horAlignment = horizontalAlignment;
            // The table is used only here, to borrow its header's default renderer; the cast
            // requires that renderer to be a DefaultTableCellRenderer.
            renderer = (DefaultTableCellRenderer) table.getTableHeader().getDefaultRenderer();
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
            // The borrowed renderer hands back the same label object each time, so alignment, font
            // and colours are set again on every call.
            Component c = renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
            JLabel label = (JLabel) c;
            label.setHorizontalAlignment(horAlignment);
            Font fnt = label.getFont();
            label.setFont(new Font(fnt.getFontName(), Font.BOLD,  fnt.getSize()));
            label.setBackground(Color.DARK_GRAY);
            label.setForeground(Color.white);
            return label;
        }

    }

    /**
     * Builds the setter name by upper-casing the first letter and lower-casing the rest:
     * 'Province' gives setProvince and 'Cov' gives setCov, so a camel-case setter such as
     * setValuationDate can never be reached. A missing setter is ignored silently and any other
     * reflection failure is only printed.
     */
    void setInteger(Claims clm, String name, Integer in){ // sets an Integer property, if such a setter exists
        String p1 = name.substring(0,1).toUpperCase();
        String p2 = name.substring(1).toLowerCase();
        try {
            // getMethod needs an exact Integer parameter type, so a setter that takes a primitive
            // int would not be found.
            clm.getClass().getMethod("set"+p1+p2, Integer.class).invoke(clm, in);
        } catch (IllegalAccessException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IllegalArgumentException ex) {
            Exceptions.printStackTrace(ex);
        } catch (InvocationTargetException ex) {
            Exceptions.printStackTrace(ex);
        } catch (NoSuchMethodException ex) {
        } catch (SecurityException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Same naming rule as setInteger but for a String parameter on any object: 'usersgroup' gives
     * setUsersgroup and 'description' gives setDescription.
     */
    void setString(Object obj, String name, String in){
        String p1 = name.substring(0,1).toUpperCase();
        String p2 = name.substring(1).toLowerCase();
        try {

            obj.getClass().getMethod("set"+p1+p2, String.class).invoke(obj, in);
        } catch (IllegalAccessException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IllegalArgumentException ex) {
            Exceptions.printStackTrace(ex);
        } catch (InvocationTargetException ex) {
            Exceptions.printStackTrace(ex);
        } catch (NoSuchMethodException ex) {
        } catch (SecurityException ex) {
            Exceptions.printStackTrace(ex);
        }
    }



    /**
     * Maps a table row to its claim by position among the explored context's child nodes, assuming
     * rows and children line up one to one. A row past the child count throws, and a child that is
     * not a ClaimsBeanNode fails the cast.
     */
    public Claims getClaim(Integer ro){
        Node node = em.getExploredContext().getChildren().getNodes()[ro];
        return (Claims) ((ClaimsChildFactory.ClaimsBeanNode) node).getmyBean();
    }
    /**
     * Reads a value from a colon-separated key:value list. The first character of str is dropped
     * and a space appended, so the text is read as if it starts with a separator; the rest is
     * split at each colon and read as key, value pairs. For ':Vehicle:Van:Periods:3' and 'periods'
     * the pieces are Vehicle, Van, Periods and '3 ', giving '3'. No match, an empty str or an
     * unpaired last key gives an empty string, and a null str becomes 'ull ', which matches no
     * usual key.
     */
    String entry(String str, String srch){
        String spt = "";
        String Sep = ":";
        // Keys are compared untrimmed, so spaces around a key stop it from matching; only the
        // value is trimmed.
        String[] lineSplit = (str + " ").substring(1).split(Sep, -99);
        for(int i=0; i+1< lineSplit.length;i=i+2){
            if(srch.equalsIgnoreCase(lineSplit[i])){
                spt = lineSplit[i+1].trim();
                break;
            }
        }
        return spt;
    }

    /**
     * Creates the form's components and lays them out.
     */
    private void initComponents() {
        // Builds the window as a GridBagLayout with the title label jLabel9 at cell (0,0) and,
        // below it, the scroll pane jScrollPane2 that holds the form and the table.
        GridBagConstraints gridBagConstraints;

        jLabel9 = new javax.swing.JLabel();
        jScrollPane2 = new javax.swing.JScrollPane();
        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        outlineView1 = new OutlineView();
        jPanel2 = new javax.swing.JPanel();
        tfRecord = new javax.swing.JTextField();
        Record = new javax.swing.JComboBox<>();
        tfPolicy = new javax.swing.JTextField();
        jLabel11 = new javax.swing.JLabel();
        lbtfPolicy = new javax.swing.JLabel();
        Msl = new javax.swing.JTextField();
        jLabel10 = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        Province = new javax.swing.JComboBox<>();
        lbtfUsers = new javax.swing.JLabel();
        Counts = new javax.swing.JTextField();
        tfClient = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        lbtfClient = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        Vehicle = new javax.swing.JComboBox<>();
        bSkip = new javax.swing.JButton();
        bUpdate = new javax.swing.JButton();
        bPopulate = new javax.swing.JButton();
        tfUsers = new javax.swing.JTextField();
        Periods = new javax.swing.JComboBox<>();
        Amount = new javax.swing.JTextField();
        Cov = new javax.swing.JComboBox<>();
        jLabel12 = new javax.swing.JLabel();
        bDelete = new javax.swing.JButton();
        bStop = new javax.swing.JButton();
        jLabel6 = new javax.swing.JLabel();
        bNew = new javax.swing.JButton();
        jLabel13 = new javax.swing.JLabel();
        jLabel14 = new javax.swing.JLabel();
        note = new javax.swing.JLabel();
        bRefresh = new javax.swing.JButton();
        jLabel8 = new javax.swing.JLabel();
        jLabel15 = new javax.swing.JLabel();
        bValuationDate = new javax.swing.JButton();
        bClaimDate = new javax.swing.JButton();
        ValuationDate = new javax.swing.JFormattedTextField();
        ClaimDate = new javax.swing.JFormattedTextField();

        setLayout(new GridBagLayout());

        jLabel9.setFont(new Font("Tahoma", Font.PLAIN, 18));
        Mnemonics.setLocalizedText(jLabel9, NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.jLabel9.text"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(11, 10, 0, 0);
        add(jLabel9, gridBagConstraints);

        // jPanel1 has fixed minimum and preferred sizes, which set the scrollable area of the
        // outer scroll pane jScrollPane2 that it sits in.
        jPanel1.setMinimumSize(new Dimension(300, 564));
        jPanel1.setName("");
        jPanel1.setPreferredSize(new Dimension(300, 943));

        // The outline sits inside jScrollPane1 until addov or addbt give the views a new parent.
        outlineView1.setPreferredSize(new Dimension(300, 400));
        jScrollPane1.setViewportView(outlineView1);

        // Texts, tooltips and action commands come from the bundle, keyed by class name plus
        // component name; Mnemonics.setLocalizedText also takes any mnemonic marker out of a
        // label's text.
        tfRecord.setText(NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.tfRecord.text"));

        // Each combo box starts with a single placeholder item naming its field, and the editable
        // fields get a component name equal to their field name.
        Record.setModel(new DefaultComboBoxModel<>(new String[] { "Record" }));
        Record.setActionCommand(NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.Record.actionCommand"));
        Record.setName("Record");

        tfPolicy.setText(NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.tfPolicy.text"));
        // Record context fields are read-only: tfPolicy is disabled, and tfClient, tfUsers and Msl
        // are not editable.
        tfPolicy.setEnabled(false);

        jLabel11.setHorizontalAlignment(SwingConstants.RIGHT);
        Mnemonics.setLocalizedText(jLabel11, NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.jLabel11.text"));

        Mnemonics.setLocalizedText(lbtfPolicy, NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.lbtfPolicy.text"));

        Msl.setEditable(false);
        Msl.setText(NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.Msl.text"));
        Msl.setName("Msl");

        jLabel10.setHorizontalAlignment(SwingConstants.RIGHT);
        Mnemonics.setLocalizedText(jLabel10, NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.jLabel10.text"));

        jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        Mnemonics.setLocalizedText(jLabel1, NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.jLabel1.text"));

        Province.setModel(new DefaultComboBoxModel<>(new String[] { "Province" }));
        Province.setName("Province");

        lbtfUsers.setHorizontalAlignment(SwingConstants.RIGHT);
        Mnemonics.setLocalizedText(lbtfUsers, NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.lbtfUsers.text"));

        Counts.setText(NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.Counts.text"));
        Counts.setName("Counts");

        tfClient.setEditable(false);
        tfClient.setText(NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.tfClient.text"));

        jLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
        Mnemonics.setLocalizedText(jLabel5, NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.jLabel5.text"));

        Mnemonics.setLocalizedText(lbtfClient, NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.lbtfClient.text"));

        jLabel7.setHorizontalAlignment(SwingConstants.RIGHT);
        Mnemonics.setLocalizedText(jLabel7, NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.jLabel7.text"));

        Vehicle.setModel(new DefaultComboBoxModel<>(new String[] { "Vehicle" }));
        Vehicle.setName("Vehicle");

        Mnemonics.setLocalizedText(bSkip, NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.bSkip.text"));
        bSkip.setActionCommand(NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.bSkip.actionCommand"));

        Mnemonics.setLocalizedText(bUpdate, NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.bUpdate.text"));
        bUpdate.setActionCommand(NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.bUpdate.actionCommand"));

        Mnemonics.setLocalizedText(bPopulate, NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.bPopulate.text"));
        bPopulate.setActionCommand(NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.bPopulate.actionCommand"));
        // bPopulate starts disabled; PopulateClaims triggers it through doClick.
        bPopulate.setEnabled(false);

        tfUsers.setEditable(false);
        tfUsers.setText(NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.tfUsers.text"));

        Periods.setModel(new DefaultComboBoxModel<>(new String[] { "Period" }));
        Periods.setName("Periods");

        Amount.setText(NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.Amount.text"));
        Amount.setName("Amount");

        Cov.setModel(new DefaultComboBoxModel<>(new String[] { "Coverage" }));
        Cov.setName("Cov");

        jLabel12.setHorizontalAlignment(SwingConstants.RIGHT);
        Mnemonics.setLocalizedText(jLabel12, NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.jLabel12.text"));

        Mnemonics.setLocalizedText(bDelete, NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.bDelete.text"));
        bDelete.setActionCommand(NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.bDelete.actionCommand"));

        Mnemonics.setLocalizedText(bStop, NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.bStop.text"));
        bStop.setActionCommand(NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.bStop.actionCommand"));

        jLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
        Mnemonics.setLocalizedText(jLabel6, NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.jLabel6.text"));

        Mnemonics.setLocalizedText(bNew, NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.bNew.text"));
        bNew.setActionCommand(NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.bNew.actionCommand"));

        jLabel13.setHorizontalAlignment(SwingConstants.RIGHT);
        Mnemonics.setLocalizedText(jLabel13, NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.jLabel13.text"));

        jLabel14.setFont(new Font("Tahoma", Font.BOLD, 14));
        Mnemonics.setLocalizedText(jLabel14, NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.jLabel14.text"));

        // The note label is the status line that componentActivated writes to.
        note.setForeground(new Color(102, 0, 102));
        Mnemonics.setLocalizedText(note, NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.note.text"));
        note.setToolTipText(NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.note.toolTipText"));

        Mnemonics.setLocalizedText(bRefresh, NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.bRefresh.text"));
        bRefresh.setActionCommand(NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.bRefresh.actionCommand"));

        jLabel8.setHorizontalAlignment(SwingConstants.RIGHT);
        Mnemonics.setLocalizedText(jLabel8, NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.jLabel8.text"));
        jLabel8.setToolTipText(NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.jLabel8.toolTipText"));

        jLabel15.setHorizontalAlignment(SwingConstants.RIGHT);
        Mnemonics.setLocalizedText(jLabel15, NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.jLabel15.text"));

        Mnemonics.setLocalizedText(bValuationDate, NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.bValuationDate.text"));
        bValuationDate.setToolTipText(NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.bValuationDate.toolTipText"));
        bValuationDate.setActionCommand(NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.bValuationDate.actionCommand"));

        Mnemonics.setLocalizedText(bClaimDate, NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.bClaimDate.text"));
        bClaimDate.setToolTipText(NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.bClaimDate.toolTipText"));
        bClaimDate.setActionCommand(NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.bClaimDate.actionCommand"));

        ValuationDate.setText(NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.ValuationDate.text"));
        ValuationDate.setToolTipText(NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.ValuationDate.toolTipText"));
        ValuationDate.setName("ValuationDate");

        ClaimDate.setText(NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.ClaimDate.text"));
        ClaimDate.setToolTipText(NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.ClaimDate.toolTipText"));
        ClaimDate.setName("ClaimDate");

        // Horizontal grid of the form: title and note at the top, the Record row, Province with
        // Amount, Vehicle with Counts and the claim and valuation date fields beside them, then
        // Coverage with MSL, and Periods followed by the action buttons, with the users, policy
        // and client fields on the right.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(jPanel2Layout.createSequentialGroup()
                                        .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                                        .addGap(10, 10, 10)
                                        .addComponent(Record, GroupLayout.PREFERRED_SIZE, 111, GroupLayout.PREFERRED_SIZE))
                                    .addComponent(jLabel14, GroupLayout.PREFERRED_SIZE, 204, GroupLayout.PREFERRED_SIZE))
                                .addGap(6, 6, 6)
                                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(tfRecord, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(note, GroupLayout.PREFERRED_SIZE, 213, GroupLayout.PREFERRED_SIZE)))
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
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
                                .addGap(9, 9, 9)
                                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                    .addGroup(jPanel2Layout.createSequentialGroup()
                                        .addComponent(jLabel15, GroupLayout.PREFERRED_SIZE, 89, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(ClaimDate, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(bClaimDate, GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE))
                                    .addGroup(jPanel2Layout.createSequentialGroup()
                                        .addComponent(jLabel8, GroupLayout.PREFERRED_SIZE, 89, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(ValuationDate, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(bValuationDate, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)))))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addComponent(lbtfUsers, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)
                                .addGap(10, 10, 10)
                                .addComponent(tfUsers, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addComponent(lbtfPolicy)
                                .addGap(10, 10, 10)
                                .addComponent(tfPolicy, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addComponent(lbtfClient)
                                .addGap(10, 10, 10)
                                .addComponent(tfClient, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE))))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addComponent(jLabel11, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                                .addGap(9, 9, 9)
                                .addComponent(Cov, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE)
                                .addGap(6, 6, 6)
                                .addComponent(jLabel13, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                .addGap(6, 6, 6)
                                .addComponent(Msl, GroupLayout.PREFERRED_SIZE, 127, GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addComponent(jLabel12, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                                .addGap(9, 9, 9)
                                .addComponent(Periods, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(bPopulate)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(bUpdate)
                                .addGap(6, 6, 6)
                                .addComponent(bNew)
                                .addGap(6, 6, 6)
                                .addComponent(bDelete)
                                .addGap(6, 6, 6)
                                .addComponent(bStop)
                                .addGap(6, 6, 6)
                                .addComponent(bSkip)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(bRefresh)))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertical order: title and note, then Record beside Client, Province and Amount beside
        // Users, Vehicle and Counts beside Policy with the two date rows alongside, then Coverage
        // and MSL, and last Periods with the buttons.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jLabel14, GroupLayout.DEFAULT_SIZE, 22, Short.MAX_VALUE)
                    .addComponent(note, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(7, 7, 7)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(4, 4, 4)
                        .addComponent(jLabel1))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(1, 1, 1)
                        .addComponent(Record, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(1, 1, 1)
                        .addComponent(tfRecord, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(4, 4, 4)
                        .addComponent(lbtfClient))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(1, 1, 1)
                        .addComponent(tfClient, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addGap(7, 7, 7)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(Province, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(Amount, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(tfUsers, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addGap(3, 3, 3)
                                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(jLabel5)
                                    .addComponent(jLabel7)
                                    .addComponent(lbtfUsers))))
                        .addGap(6, 6, 6)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(Vehicle, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(Counts, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(tfPolicy, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addGap(3, 3, 3)
                                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(jLabel10)
                                    .addComponent(jLabel6)
                                    .addComponent(lbtfPolicy)))))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(bValuationDate)
                                .addComponent(ValuationDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addGap(3, 3, 3)
                                .addComponent(jLabel8)))
                        .addGap(3, 3, 3)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel15)
                            .addComponent(ClaimDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(bClaimDate))))
                .addGap(6, 6, 6)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(Cov, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(Msl, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(3, 3, 3)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel11)
                            .addComponent(jLabel13))))
                .addGap(6, 6, 6)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(4, 4, 4)
                        .addComponent(jLabel12))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(1, 1, 1)
                        .addComponent(Periods, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(bUpdate)
                        .addComponent(bPopulate))
                    .addComponent(bNew)
                    .addComponent(bDelete)
                    .addComponent(bStop)
                    .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(bSkip)
                        .addComponent(bRefresh)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jLabel5.getAccessibleContext().setAccessibleName(NbBundle.getMessage(ClaimsTopComponent.class, "ClaimsTopComponent.jLabel5.AccessibleContext.accessibleName"));

        // jPanel1 puts the form on top and the outline's scroll pane 18 pixels below it, at a
        // fixed height of 505.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 98, Short.MAX_VALUE)))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 505, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        jScrollPane2.setViewportView(jPanel1);

        // The outer scroll pane spans two grid columns below the title and takes all extra space
        // through its weights; ipadx and ipady add 747 and 707 pixels to its minimum size.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 747;
        gridBagConstraints.ipady = 707;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(6, 10, 0, 10);
        add(jScrollPane2, gridBagConstraints);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    public javax.swing.JTextField Amount;
    public javax.swing.JFormattedTextField ClaimDate;
    public javax.swing.JTextField Counts;
    public javax.swing.JComboBox Cov;
    public javax.swing.JTextField Msl;
    public javax.swing.JComboBox Periods;
    public javax.swing.JComboBox Province;
    public javax.swing.JComboBox Record;
    public javax.swing.JFormattedTextField ValuationDate;
    public javax.swing.JComboBox Vehicle;
    public javax.swing.JButton bClaimDate;
    public javax.swing.JButton bDelete;
    public javax.swing.JButton bNew;
    public javax.swing.JButton bPopulate;
    public javax.swing.JButton bRefresh;
    public javax.swing.JButton bSkip;
    public javax.swing.JButton bStop;
    public javax.swing.JButton bUpdate;
    public javax.swing.JButton bValuationDate;
    public javax.swing.JLabel jLabel1;
    public javax.swing.JLabel jLabel10;
    public javax.swing.JLabel jLabel11;
    public javax.swing.JLabel jLabel12;
    public javax.swing.JLabel jLabel13;
    public javax.swing.JLabel jLabel14;
    public javax.swing.JLabel jLabel15;
    public javax.swing.JLabel jLabel5;
    public javax.swing.JLabel jLabel6;
    public javax.swing.JLabel jLabel7;
    public javax.swing.JLabel jLabel8;
    public javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    public javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    public javax.swing.JLabel lbtfClient;
    public javax.swing.JLabel lbtfPolicy;
    public javax.swing.JLabel lbtfUsers;
    private OutlineView outlineView1;
    public javax.swing.JTextField tfClient;
    public javax.swing.JTextField tfPolicy;
    public javax.swing.JTextField tfRecord;
    public javax.swing.JTextField tfUsers;
    // End of variables declaration//GEN-END:variables

    void writeProperties(Properties p) {
        // Only the version key is written; no other state is saved.
        p.setProperty("version", "1.0");
    }

    void readProperties(Properties p) {
        String version = p.getProperty("version");
    }

    /**
     * Handles both lookup results. A Claims instance from this window's own lookup, that is a
     * selected node, puts its record number in tfRecord and lets cb apply it. Exposure instances
     * from the customer editor each go to cb in turn with a full re-initialisation and reload, so
     * with several the last one wins. Only the type of the first instance is tested, and
     * componentOpened also calls this method directly to load the current state.
     */
    @Override
    public void resultChanged(LookupEvent lookupEvent) {
        Lookup.Result r = (Lookup.Result) lookupEvent.getSource();
        Collection<Object> coll = r.allInstances();
        // An empty result, such as a cleared selection, changes nothing.
        if(!coll.isEmpty()){
            if (coll.toArray()[0] instanceof  Claims) {
                Iterator iter = coll.iterator();
                if (iter.hasNext()) {
                    Object pol = iter.next();
                    // Only the first Claims is used, even when several nodes are selected.
                    tfRecord.setText(((Claims) pol).getRecordnumber().toString());
                    cb.applytfRecord();
                }
            }
            //  the selected exposure 
            if (coll.toArray()[0] instanceof  Exposure) {
                Iterator it = coll.iterator();
                while(it.hasNext()){
                    exposure = (Exposure) it.next();
                    // cb is null until componentOpened creates it, so an Exposure that arrives
                    // earlier is only stored in the exposure field.
                    if(cb != null){
                        System.out.println("ClaimsTC: resultChanged");
                        cb.setExposure(exposure);
                        cb.initAll0();
                        cb.refreshNode();
                    }
                 }
            }
        }
    }

    /**
     * Deletes the selected claims one at a time: each is fetched again by its number through
     * jersey, its record number is placed in tfRecord, and cb then fires the Delete action for it.
     * cb.refreshNode and cb.selectNode(false) run only once, after the loop.
     */
    void DeleteClaimsOld(){
      List<Node> selected = new ArrayList<Node>(Arrays.asList(getExplorerManager().getSelectedNodes()));
      Iterator it = selected.iterator();
      while(it.hasNext()){
          Node node = (Node) it.next();
          Claims b = (Claims) ((ClaimsChildFactory.ClaimsBeanNode) node).getmyBean();
          b = jersey.find(Claims.class, b.getNumber());
          tfRecord.setText(b.getRecordnumber().toString());
          cb.fireAction(bDelete,"Delete");
      }
      cb.refreshNode();
      cb.selectNode(false);
    }
    /**
     * Deletes the selected claims that jersey.find still returns: all but the last in one
     * processDelete batch and the last through the form's Delete action, then flags the fleet for
     * review. With numbers 11, 12 and 13 selected, str grows to ':11:12', is cut to '11:12' and
     * sent with claim 13's client, and 13 itself goes through Delete.
     */
    void DeleteClaims(){
      List<Claims> lt = new ArrayList<Claims>();
      Claims pol;
      List<Node> selected = new ArrayList<Node>(Arrays.asList(getExplorerManager().getSelectedNodes()));
      for(Iterator it=selected.iterator();it.hasNext();){
          Node node = (Node) it.next();
          pol = (Claims) ((ClaimsChildFactory.ClaimsBeanNode) node).getmyBean();
          // Claims with no number are skipped, and so is any whose fetched copy is null or has no
          // number.
          if(pol.getNumber() != null){
            pol = (Claims) jersey.find(Claims.class, pol.getNumber());
            pol = (pol==null || pol.getNumber()==null)? null:pol;
            if(pol !=null)lt.add(pol);
          }
      }
      String str = "";
      System.out.println("ClaimsTC:DeletePolicy: Records to delete "+lt.size());
      pol = null;
      // After the loop pol is the last claim in lt; only the claims before it are joined into str.
      for(int i=0;i<lt.size();i++){
          pol = lt.get(i);
          if(i<(lt.size()-1)) str = str+":"+pol.getNumber();
      }
      // Nothing is batched when at most one claim qualifies; substring(1) removes the leading
      // colon.
      if (!str.isEmpty()){
        str = str.substring(1);
        // The client for the whole batch is taken from the last claim in lt.
        jersey.processDelete(pol.getClient(),"fleet.Claims",str);
      }
      // the last record is deleted through the Delete action
      if(pol != null){
        // With no claim to delete pol is null and this step is skipped.
        tfRecord.setText(pol.getRecordnumber().toString()); 
        cb.fireAction(bDelete,"Delete");
      }
      // Set even when nothing was deleted.
      setflagReviewFleet(true);
    }
    /**
     * Loads the first selected claim into the form by putting its record number in tfRecord and
     * clicking bPopulate. At least one node must be selected, or toArray()[0] throws
     * ArrayIndexOutOfBoundsException.
     */
    void PopulateClaims(){
      List<Node> selected = new ArrayList<Node>(Arrays.asList(getExplorerManager().getSelectedNodes()));
      Node node = (Node) selected.toArray()[0];
      Claims b = (Claims) ((ClaimsChildFactory.ClaimsBeanNode) node).getmyBean();
      tfRecord.setText(b.getRecordnumber().toString());
      bPopulate.doClick();
    }

    /**
     * Truncates cb's table only while the review flag is clear; in this class the flag is set only
     * by componentDeactivated, right after it has truncated the table.
     */
    public void truncateOnClosing(){
        if(!my.getflagReviewClaims()) { 
            cb.truncateTable();
        }
    }
    /**
     * Every deactivation truncates cb's table and sets the editor's review flag, which makes the
     * next componentActivated reprocess the claims; both cb and my must exist, so the window must
     * have been opened.
     */
    @Override
    public void componentDeactivated() {
        System.out.println("Claims componentDeactivated");
        cb.truncateTable();
        my.setflagReviewClaims(true);
        super.componentDeactivated();
    }

    /**
     * The first open binds the two lookup listeners, creates cb and loads the current exposure by
     * calling resultChanged directly, since a listener only reports later changes. Later opens
     * skip the binding and only reload.
     */
    @Override
    public void componentOpened() {
        if (result == null) {
            /*
             * binds to the Exposure instances of the CustomerEditorTopComponent lookup
             * and to the Claims instances of this lookup
             */
            result = WindowManager.getDefault().findTopComponent("CustomerEditorTopComponent"
                    ).getLookup().lookupResult(Exposure.class);
            // cb is created after the listeners are added but before the direct resultChanged call
            // below, which needs it to apply the exposure.
            result.addLookupListener(this);
            result2 = getLookup().lookupResult(Claims.class);
            result2.addLookupListener(this);
            cb = new ClaimsCode();
            // The event source must be result, so the direct call goes through the Exposure
            // instances and not the Claims ones.
            resultChanged(new LookupEvent(result));
            
            // my is assigned after the first resultChanged call, which does not use it;
            // componentActivated and the flag methods do.
            viewTC = WindowManager.getDefault().findTopComponent("CustomerEditorTopComponent");
            my = (CustomerEditorTopComponent) viewTC;
            System.out.println("Claims componentOpened");
            note.setText("");
        } else {
            // result is never reset, so every later open lands here and reloads from the editor's
            // current exposure.
            resultChanged(new LookupEvent(result));
        }
    }

    /**
     * Closing keeps the listeners and cb, so the next componentOpened takes its reload branch.
     */
    @Override
    public void componentClosed() {
    }

    /*
     * adds the node of the given bean to the current selection
     */
    public void addBeanToSelection(final Claims bean) {
        try {
            // Searches from the root context rather than the explored context.
            Node node = findNodeForBean(bean, getExplorerManager().getRootContext());
            List<Node> selected = new ArrayList<Node>(Arrays.asList(getExplorerManager().getSelectedNodes()));
            // The node is appended before the null check, but the selection changes only when a
            // node was found, so a bean with no node leaves the selection as it was.
            selected.add(node);
            if (node != null) {
                // A veto on the new selection is only printed.
                getExplorerManager().setSelectedNodes(selected.toArray(new Node[selected.size()]));
            }
        } catch (PropertyVetoException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Depth-first search from node for the first node whose bean equals the given claim, checking
     * the node itself before its children in order; returns null when none matches. A BeanNode is
     * taken to be a ClaimsBeanNode, and bean must not be null since its equals is called.
     */
    protected Node findNodeForBean(Claims bean, Node node) {
        if (node instanceof BeanNode) {
            Claims b = (Claims) ((ClaimsChildFactory.ClaimsBeanNode) node).getmyBean();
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
