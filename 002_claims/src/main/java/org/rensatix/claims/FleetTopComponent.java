/*
 * Runs a fleet rating worksheet for one policy's exposure: a twelve-row summary table of modifiers
 * and premiums per coverage component, and an outline listing each policy under a totals row.
 * Working values live in arrFields, one block of ten slots per component, each slot tied to an
 * exposure property and a table cell. fromSQLExposure, storeNotModified, fromSQLPolicySum and
 * percentage2dollar fill the slots, toTable writes them to the table and fromTable reads them
 * back. User edits to final premium or modifier-change cells go through the table listener and are
 * clamped by capChgfac; toTableCheck then calls process, which saves each policy's final premiums
 * and the exposure in database transactions. The editor, viewer and exposure components found in
 * componentOpened supply the exposure, the policy list and flags through static fields, and their
 * Exposure and Policy lookup events drive reloading.
 */
package org.rensatix.claims;

import demo.Components;
import demo.Exposure;
import demo.Policy;

import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import javax.persistence.EntityManager;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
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

import org.netbeans.api.settings.ConvertAsProperties;
import org.netbeans.swing.etable.ETableColumn;
import org.netbeans.swing.etable.ETableColumnModel;
import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
import org.openide.awt.Mnemonics;
import org.openide.explorer.ExplorerManager;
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
import org.openide.util.lookup.AbstractLookup;
import org.openide.util.lookup.InstanceContent;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;
import org.rensatix.editor.CustomerEditorTopComponent;
import org.rensatix.viewer.CustomerViewerTopComponent;

/**
 * Registers the component with the window system: it opens in the editor mode at startup, is
 * persisted with PERSISTENCE_ALWAYS, gets a Window menu action, and saves its state through
 * writeProperties and readProperties because ConvertAsProperties is declared with autostore off.
 */
@ConvertAsProperties(dtd = "-//org.rensatix.claims//Fleet//EN", autostore = false)
@TopComponent.Description(
        preferredID = "FleetTopComponent",
        persistenceType = TopComponent.PERSISTENCE_ALWAYS)
@TopComponent.Registration(mode = "editor", openAtStartup = true, position = 30)
@ActionID(category = "Window", id = "org.rensatix.claims.FleetTopComponent")
@ActionReference(path = "Menu/Window", position = 30)
@TopComponent.OpenActionRegistration(displayName = "#CTL_FleetAction", preferredID = "FleetTopComponent")
public final class FleetTopComponent extends TopComponent implements ExplorerManager.Provider,LookupListener {

    /**
     * Per-row text for the outline, rebuilt by addTotal: index 0 the Province entry, 1 the Br
     * entry, 2 the Vehicle entry, 3 the record number, 4 the full description, 5 the ||-joined key
     * string. numRenderer3 reads it by the row index that addTotal stores in each bean's version
     * property.
     */
    private static String[][] dataField;
    /**
     * Filled by preferred ID in componentOpened; viewTC2 is cast to the viewer whose listOriginal
     * holds the policy beans this sheet totals and saves.
     */
    private static TopComponent viewTC = null;
    private static TopComponent viewTC2 = null;
    /**
     * Set in componentOpened; supplies the combo with prior date, user group and progress bar, the
     * fleet and exposure flags, and the lookup whose Policy and Exposure results drive
     * resultChanged.
     */
    public static CustomerEditorTopComponent my;
    private static CustomerViewerTopComponent customerViewerTC;
    /**
     * Its period combo decides in componentActivated whether the sheet may be recalculated.
     */
    private static ExposureTopComponent exposureTC;
    /**
     * Static, so all instances share one explorer; refreshNode replaces its root context and
     * getExplorerManager hands it to the OutlineView.
     */
    private static ExplorerManager em = new ExplorerManager();   
    /**
     * Holds the Exposure instances of the editor's lookup and doubles as the first-open guard in
     * componentOpened; result1 holds its Policy instances.
     */
    private Lookup.Result result = null;
    private Lookup.Result result1 = null; // Policy from Endorsements
    private Lookup.Result result2 = null;
    /**
     * Gate for the table listener: toTable clears it while writing cells so programmatic updates
     * are not taken as user edits, and the listener clears it while it rewrites cells itself.
     */
    private Boolean flag = false;
    private static String RootName = "Root";
    /**
     * Outer reference used inside anonymous classes; handed to Progress and to the AdjMod form.
     */
    FleetTopComponent ftc = this;

    /**
     * Summary table headers: a label column, Count, one column per component, Average, Total and a
     * trailing label column, so the width is names.length + 5.
     */
    String[] columnNames;
    /**
     * Model contents, data1.length rows by the header width; column 0 and the last column carry
     * the row labels.
     */
    Object[][] data ;
    /**
     * One row per component field: {exposure property name, table row, table column, Float value};
     * component i owns rows i*10 to i*10+9 in arrField1 order.
     */
    private Object[][] arrFields ;
    /**
     * Snapshot of final modifiers taken by Hold Modifier, stored at the same index as the FMOD
     * slot in arrFields so Apply Modifier can copy it back.
     */
    private Object[] arrHold;
    
    String[] columnNames2 = new String[]{"","Count", "Building","Contents","Total","Total/Unit"}; 
    /**
     * Row labels; their order fixes the row indexes used throughout: 0 indicated modifier, 1 final
     * modifier, 2 current manual premium, 3 indicated premium, 4 final premium (editable), 5
     * percentage/dollar state, 6 saved not-modified premium, 7 final premium change, 8
     * not-modified premium, 9 final modifier change (editable), 10 current plus not-modified, 11
     * final plus not-modified.
     */
    Object[] data1 = new Object[]{"Indicated Modifier","Final Modifier","Current Manual Premium","Indicated Fleet Premium",
        "Final Fleet Premium","Final Modifier Flag","Final Premium Flag","Final Premium Change",
        "Premium of Not Modified","Final Modifier Change","Curent Premium + Not Modified","Final Premium + Not Modified"};
    /**
     * Rows laid out for the columnNames2 headers, with the same first-column labels as the first
     * seven rows of data1.
     */
    Object[][] data2 = new Object[][]{
        {"Indicated Modifier","","1","1","",""},
        {"Final Modifier","","2","","",""},
        {"Current Manual Premium","","10","1000","2000","200"},
        {"Indicated Fleet Premium","","10","1000","2000","200"},
        {"Final Fleet Premium","10","2000","2000","4000","400"},
        {"Final Modifier Flag","","0","0","",""},
        {"Final Premium Flag","","0","0","",""}
    }; 
    /**
     * Building and Contents variant of the arrFields layout: property name, table row, table
     * column (2 for Building, 3 for Contents) and starting value.
     */
    private final Object[][] arrFields2 = new Object[][]{
        {"Buildingimod",0,2, 0.0f},
        {"Buildingfmod",1,2, 0.0f},
        {"Buildingcprm",2,2, 0.0f},
        {"Buildingiprm",3,2, 0.0f},
        {"Buildingfprm",4,2, 0.0f},
        {"Buildingfmodin",5,2, 0.0f},
        {"Buildingfprmin",6,2, 0.0f},
        {"Contentsimod",0,3, 0.0f},
        {"Contentsfmod",1,3, 0.0f},
        {"Contentscprm",2,3, 0.0f},
        {"Contentsiprm",3,3, 0.0f},
        {"Contentsfprm",4,3, 0.0f},
        {"Contentsfmodin",5,3, 0.0f},
        {"Contentsfprmin",6,3, 0.0f},
    }; 
    /**
     * Suffixes of the ten fields per component. Index k is slot k of a component block and maps to
     * table row k for k below 7, row 8 for NPRM, 10 for TCPRM and 11 for TFPRM. Slot 5 holds the
     * percentage (1) or dollar (0) state and slot 6 the not-modified premium last saved with the
     * exposure.
     */
    String[] arrField1 = new String[]{"IMOD", "FMOD", "CPRM", "IPRM", "FPRM", "FMODIN", "FPRMIN", "NPRM", "TCPRM", "TFPRM"}; 
    /**
     * Base component codes; each is also a Policy property holding that component's premium and,
     * with F appended, its final premium. setaddcol may replace this array with a longer one.
     */
    String[] names = new String[]{"TP", "SA", "BI", "PD", "DC", "PHPD","PHBI","CL","CM","AP","SP","AB","UA"};
    String[] nameslbl = new String[]{"TP", "SA", "BI", "PD", "DC", "PHPD","PHBI","CL","CM","AP","SP","AB","UA"};
    /**
     * One row per possible component: code, label, coverage key matched by loadMinmaxFA, enabled
     * flag, and the position of its sum in the Policy.sumsingle result. The first 13 rows are the
     * base components and stay enabled; setaddcol clears the label and key of the rest and enables
     * those it is given.
     */
    Object[][] names2= new Object[][]{
        {"TP","TP","BI",true,0},
        {"SA","SA","PD",true,1},
        {"BI","BI","BI",true,2},
        {"PD","PD","PD",true,3},
        {"DC","DC","DC",true,4},
        {"PHPD","PD","PD",true,5},
        {"PHBI","BI","BI",true,6},
        {"CL","CL","CL",true,7},
        {"CM","CM","CM",true,8},
        {"AP","AP","AP",true,9},
        {"SP","SP","CM",true,10},
        {"AB","AB","AB",true,11},
        {"UA","UA","AB",true,12},
        {"UM","BI","BI",false,13},
        {"NUM1","","",false,14},
        {"NUM2","","",false,15},
        {"NUM3","","",false,16},
        {"NUM4","","",false,17},
        {"NUM5","","",false,18},
        {"OPTIONALABPRM","","",false,19},
        {"OPTIONALENDORSEPRM","","",false,20},
        {"OPTIONALSURCHARGEPRM","","",false,21},
        {"ABX","AB(xON)","",false,22},
        {"OPTIONALDISCOUNTPRM","","",false,23},
    }; 
    /**
     * Pairs of Policy property name and outline column label; names sit at even indexes, which is
     * why hide searches with step 2. The f-suffixed names are the per-component final premiums
     * that toSQLPolicy writes.
     */
    String[] prop = new String[]{"number","Unique ID","version","Rec. No.","covab","NotModified","policynumber","Province","Optionaldiscounttext","Territory","Optionalendorsetext","Vehicle","units","Units","tpf","TP_F","saf","SA_F","bif","BI_F","pdf","PD_F","dcf","DC_F","phpdf","PHPD_F","phbif","PHBI_F","clf","CL_F","cmf","CM_F","apf","AP_F","spf","SP_F","abf","AB_F","uaf","UA_F"}; 
    /**
     * Appended after prop and any added columns: per-policy average and total premium, and
     * usersgroup, whose label lists the fields addTotal joins into it.
     */
    String[] prop3= new String[]{"avf","Average","ttf","Total","usersgroup","||Unique ID||Rec. No.||Province||Vehicle||Territory"}; 
    /**
     * The lowercased property list actually given to the OutlineView; it stays empty until
     * setaddcol builds it.
     */
    String[] prop2= new String[0]; 
    /**
     * Number of base components; table columns from initialCount+2 up to the Average column are
     * added components, which edits to the Total column handle separately.
     */
    Integer initialCount = names.length;

    /**
     * Kept so setaddcol can start from the base arrays each time; setaddcol assigns new arrays to
     * names, nameslbl and prop rather than editing these.
     */
    String[] namesInit = names;
    String[] nameslblInit = nameslbl;
    String[] propInit = prop;
    
    /**
     * Adjust Mod form, disposed and recreated by its button; AdjModUpdate refreshes it after
     * recalculations while it exists.
     */
    AdjMod frmAdjMod;
    /**
     * Lets PartialReset run once after each activation that starts a refresh.
     */
    Boolean booPartialReset = true;
    public void setPU(String pu) {
        PU = pu;
    }
    /**
     * Flat code/label pairs from the last setaddcol call.
     */
    private static String[] addCol= new String[]{};
    /**
     * Set by Toggle; componentActivated starts a refresh only while it is true.
     */
    Boolean ToggleFlag = true;
    JTable tab;
    Exposure exposure ;
    Policy policy ;
    Integer client;
    Integer polnum;
    Integer version;

 /**
  * Turns editing on or off: the outline popup, the summary table and Reset follow boo, and the
  * status note is cleared.
  */
 public void Toggle(Boolean boo){
        ov.setPopupAllowed(boo);
        ToggleFlag = boo;
        note.setText("");
        table.setEnabled(boo);
        bReset.setEnabled(boo);
    }    

 public void Toggle2(Boolean boo){
        table.setEnabled(boo);
        bReset.setEnabled(boo);
 }
  /**
   * Rebuilds the component list from the base components plus any extra names2 rows named in val,
   * a flat list of code/label pairs; added components follow names2 order, not val order. Example:
   * val {NUM1, Excess, ABX, AB Extra} gives 15 names ending NUM1, ABX, labels ending Excess, AB
   * Extra, and prop2 gains num1f/Excess and abxf/AB Extra before prop3. The table and outline keep
   * their old columns until initOpen runs again.
   */
  public void setaddcol(String[] val){
      // Restarting from the base arrays keeps repeated calls from stacking columns.
      names = namesInit;
      nameslbl = nameslblInit;
      prop = propInit;
  // Clears the label, coverage key and enabled flag of each extra names2 row, so only components
  // named in this call are summed by fromSQLPolicySum and updateTTCPRM.
  for (int i = names.length; i < names2.length; i++){
      names2[i][1] = "";
      names2[i][2] = "";
      names2[i][3] = false;
  }
   addCol = val;

   String[] str1 = new  String[names2.length];
   String[] str2 = new  String[names2.length];
   Integer cnt = 0;
   // Base labels are set to the codes themselves; only added components take labels from val.
   for (int i = 0; i < names.length; i++){
        str1[i] = (String) names2[i][0];
        str2[i] = (String) names2[i][0]; 
        cnt = cnt +1;
   }
        
   // set names2 array
        for (int i = names.length; i < names2.length; i++){
            for (int j = 0; j < addCol.length; j++){
                // Matching ignores case and the label taken is the entry after the match, so val
                // must alternate code and label.
                if (addCol[j].equalsIgnoreCase((String) names2[i][0])) {
                    names2[i][3] = true;
                    str1[cnt] = (String) names2[i][0];
                    Integer previous = cnt;
                    cnt = cnt +1;
                    str2[previous] = addCol[j + 1];
                    break;
             }
            }
        }
    // Trims the names2-sized buffers to the components actually chosen.
    names = Arrays.copyOf(str1,cnt);
    nameslbl = Arrays.copyOf(str2,cnt);
    
    // Appends val to prop; each pair's key then gets the f suffix of a final-premium property,
    // except text1 and text2, which name the String fields splitExcess fills.
    String[] prop1 = Arrays.copyOf(prop, prop.length + addCol.length);        
    System.arraycopy(addCol, 0, prop1, prop.length, addCol.length);
    for (int i = 0; i < addCol.length ; i = i + 2) {
        if (!prop1[i + prop.length].equalsIgnoreCase("text1") && !prop1[i + prop.length].equalsIgnoreCase("text2") ) 
            prop1[i + prop.length] = prop1[i + prop.length] + "f";
    }
    // prop3 goes last and every property name (even index) is lowercased; the reflection helpers
    // capitalize only the first letter, so num1f reaches getNum1f.
    prop2 = Arrays.copyOf(prop1, prop1.length + prop3.length);        
    System.arraycopy(prop3, 0, prop2, prop1.length, prop3.length);   
       for (int i = 0; i < prop2.length ; i = i + 2) {
        prop2[i] = prop2[i].toLowerCase();
    }
    } 
 
    /**
     * Block size of arrFields per component (10); j % fieldsPerComponent == 0 marks the start of a
     * block throughout.
     */
    Integer fieldsPerComponent = arrField1.length;
    /**
     * Units of all policies from Policy.polnum.sumunits; unitsn is the part belonging to
     * not-modified policies, summed by storeNotModified.
     */
    Float units;
    Float unitsn;
    private static OutlineView ov = null;
    private String PU = "fleetLibraryPU";
    private TableModelListener tml;
    final InstanceContent instanceContent;
    /**
     * Cap table indexed [bound][component]: rows 0 and 1 are ceiling and floor from loadMinmax, 2
     * and 3 underwriting ceiling and floor and 4 and 5 combined ceiling and floor from
     * loadMinmax2. A null entry means no bound.
     */
    Float[][] minMax;
    /**
     * Text of the cell selected before an edit; the table listener writes it back when the typed
     * value cannot be parsed.
     */
    String selectedCell = "0";
    ListSelectionModel listSelectionModel;
    
    @Override
    protected void componentActivated() {
        // A period must be chosen in the exposure tab before the sheet can be recalculated; the
        // error is shown only while Reset is enabled.
        Boolean periodSelected = exposureTC.cbPeriod.getSelectedIndex() > -1; 
        note.setText("");
        if (!periodSelected && bReset.isEnabled()) {
            note.setForeground(Color.red);
            note.setText("ERROR, Select Period in Exposure History tab!!");
        }

        // A refresh starts only when the editor has flagged the fleet, an exposure is loaded, a
        // period is chosen and editing is on; the flag is cleared at once so a later activation
        // does not queue another run.
        if (periodSelected && my.getflagReviewFleet() && exposure != null && ToggleFlag) {
            my.setflagReviewFleet(false);
            booPartialReset = true;
            note.setForeground(new Color(102,0,102));
            note.setText("Please wait, table being updated ...");
                            // The work is queued on the event thread so this activation returns
                            // first; TTCPRM is stored before Progress is started with the policy
                            // keys, unit name and this component.
                            EventQueue.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        updateTTCPRM();
                        System.out.println("FleetTC: componentActivated: new Runnable");
                        new Progress(client, polnum, version, PU, ftc);
                    }

                });
        }

        super.componentActivated();
        System.out.println("FleetTC: componentActivated: " );

    }
   

    /**
     * Re-reads the exposure and stores in TTCPRM the sum, over enabled names2 rows, of the
     * Policy.sumsingle value each row points to. Example: with only the 13 base rows enabled,
     * positions 0 to 12 of the result are added.
     */
    void updateTTCPRM() {
      // Sum Db values to calc TTCPRM
      initExposure();
     if (exposure != null) { 
         EntityManager entityManager = Lookup.getDefault().lookup(EntityService.class).getEntityManager();
          Object[]  arr =(Object[])  entityManager.createNamedQuery("Policy.sumsingle")
           .setParameter("client",client)
           .setParameter("polnum",polnum)
          .getSingleResult();
       
      Float ttcprm = 0.0f;
        for (int i = 0; i < names2.length; i++){
            if ((Boolean) names2[i][3]) {
                 ttcprm = ttcprm + odf(arr[(Integer) names2[i][4]]);
            }
        }   
      // The merge runs in its own transaction, so the total is committed at once.
      entityManager.getTransaction().begin();
      setFloat(exposure, "TTCPRM", ttcprm);
      entityManager.merge(exposure);  
      entityManager.getTransaction().commit();
     }
        
    }
    /**
     * Full reload for the current policy: initAll recomputes and saves, then on first use the
     * exposure is stamped with firstuse 1 and the prior date and reports are told to update.
     * initAll runs first because it calls reset only while firstuse is still null.
     */
    void update() {
        initExposure();
        initAll();
       if (exposure.getFirstuse() == null) {
           exposure.setFirstuse(1);

              if (my.getCombo().getDateIDprior() != null ) 
                  exposure.setDateVal(my.getCombo().getDateIDprior());
              
              EntityManager entityManager = Lookup.getDefault().lookup(EntityService.class).getEntityManager(); 
              entityManager.getTransaction().begin(); 
              entityManager.merge(exposure); 
              entityManager.getTransaction().commit(); 
           my.addLookup("updateReports");
       }
       // Brings this window to the front and refreshes an open Adjust Mod form with the new
       // figures.
       requestActive();
        AdjModUpdate();
    } 

    /**
     * Builds the GUI, gives the component its own lookup backed by instanceContent, wires the six
     * buttons to PolicyListener, which dispatches on the action command, and lays out an empty
     * sheet through initOpen.
     */
    public FleetTopComponent() {
        initComponents();
        setName(Bundle.CTL_FleetTopComponent());
        setToolTipText(Bundle.HINT_FleetTopComponent());
        putClientProperty("print.printable", Boolean.TRUE);
        instanceContent = new InstanceContent();
        associateLookup(new AbstractLookup(instanceContent));
        bAdjMod.addActionListener(new PolicyListener());
        bReset.addActionListener(new PolicyListener());
        bPremium.addActionListener(new PolicyListener());
        bPercentage.addActionListener(new PolicyListener());
        bModifierHold.addActionListener(new PolicyListener());
        bModifierApply.addActionListener(new PolicyListener());
        initOpen();
        
    }        

    /**
     * Builds the summary table model and the outline columns from the current names, nameslbl and
     * prop2, and installs the edit listener. The buttons and the table start disabled until
     * initAll finds an exposure. Must run again after setaddcol for changed components to appear.
     */
    public void initOpen() {

        exposure = null;

        // For 13 components the width is 18, with Average at column 15, Total at 16 and the
        // repeated label at 17.
        columnNames = new String[names.length + 4 + 1];
        data = new Object[data1.length][names.length + 4 + 1];
        arrFields = new Object[arrField1.length * names.length][4];
        arrHold =  new Object[names.length * names.length];        
        
        Integer j = 0;

        columnNames[j++] = "";
        columnNames[j++] = "Count";
        for (int i = 0; i < names.length; i++) {
            columnNames[j++] = nameslbl[i];
        }
        columnNames[j++] = "Average";
        columnNames[j++] = "Total";
        columnNames[j++] = "";        

        // Every cell starts as an empty string rather than null, so the String casts in
        // numRenderer1 get text.
        for (int i = 0; i < data[0].length; i++) {
            for (int k = 0; k < data1.length; k++) {
                data[k][i] = "";
            }
        } 
        for (int k = 0; k < data1.length; k++) {
            data[k][0] = data1[k];
            data[k][columnNames.length - 1] = "  " + data1[k];
        }
        Integer fieldCount = arrField1.length;
      
        // Slot rows map onto table rows by skipping rows 7 and 9, which hold percentages computed
        // in toTable and are not read back by fromTable. Example: component 0's NPRM (k=7) lands
        // in row 8, column 2, and its TFPRM (k=9) in row 11.
        for (int i = 0; i < names.length; i++) {
            for (int k = 0; k < arrField1.length; k++) {
            Integer skipPremiumChangeRow = k >= arrField1.length-3 ? 1 : 0;  
            Integer skipModifierChangeRow = k >= arrField1.length-2 ? 1 : 0;  
            arrFields[i * fieldCount + k][0] = names[i] + arrField1[k];
            arrFields[i * fieldCount + k][1] = k + skipPremiumChangeRow + skipModifierChangeRow;     
            arrFields[i * fieldCount + k][2] = i + 2;
            arrFields[i * fieldCount + k][3] = 0.0f;
            }
        }
        // The static ov is pointed at this instance's outline, which Toggle and hide then act on.
        ov = outlineView1;
        // On the constructor's call prop2 is still empty, so once the tree column is removed no
        // columns remain and the renderer set-up below does nothing.
        ov.setPropertyColumns(prop2);
        // Removes the tree column; from here outline column c shows prop2 pair c, which hide
        // relies on when it turns a prop index j into column j/2.
        ov.getOutline().removeColumn(ov.getOutline().getColumnModel().getColumn(0));
         Integer cnt = ov.getOutline().getColumnCount();
         
         TableColumnModel mc = ov.getOutline().getColumnModel();
         // Columns from 7 on are premium amounts, rendered in numRenderer mode 1, which decodes
         // the totals row.
         for (int i = 7; i < cnt ; i++)
            mc.getColumn(i).setCellRenderer(new numRenderer(1));
          for (int i = 0; i < cnt ; i++){
              if (i < 6)    
                  mc.getColumn(i).setHeaderRenderer(new HeaderRenderer(new JTable(),SwingConstants.LEFT));
              else
                  mc.getColumn(i).setHeaderRenderer(new HeaderRenderer(new JTable(),SwingConstants.RIGHT));
        } if (cnt > 6) {
            // The first seven columns are the fixed prop pairs: 0 number and 2 covab as integers,
            // 1 version carrying the row index that numRenderer3 turns into the record number, 3
            // to 5 text, and 6 units with one decimal.
            mc.getColumn(6).setCellRenderer(new numRenderer(5));
            mc.getColumn(0).setCellRenderer(new numRenderer(3));
            mc.getColumn(2).setCellRenderer(new numRenderer(3));
            mc.getColumn(3).setCellRenderer(new numRenderer(4));
            mc.getColumn(4).setCellRenderer(new numRenderer(4));
            mc.getColumn(5).setCellRenderer(new numRenderer(4));
            mc.getColumn(1).setCellRenderer(new numRenderer3(3));
            // The last column is usersgroup, the long joined key string.
            mc.getColumn(cnt - 1).setHeaderRenderer(new HeaderRenderer(new JTable(),SwingConstants.LEFT));
            mc.getColumn(cnt - 1).setCellRenderer(new numRenderer(4));
                   mc.getColumn(cnt - 1).setPreferredWidth(400);
        }

        ov.getOutline().setRootVisible(false);
        // The outline is read-only; values are changed in the summary table.
        ov.getOutline().setFullyNonEditable(true);
        
        // Adjust Mod stays hidden until an exposure arrives; resultChanged shows it for every
        // client but 32.
        bAdjMod.setVisible(false);        
        bAdjMod.setEnabled(false);        
        bReset.setEnabled(false);        
        bPercentage.setEnabled(false);
        bPremium.setEnabled(false);
        bModifierHold.setEnabled(false);
        bModifierApply.setEnabled(false);
        table.setEnabled(false);
        
        DefaultTableModel tab1 = new DefaultTableModel(data, columnNames) {

            @Override
            public boolean isCellEditable(int row, int column) {
                // Editable cells: rows 4 (final premium) and 9 (modifier change) in the component
                // columns and Total, but not Average; numRenderer1 paints the same cells blue.
                return (row == 9 || row == 4) && column >= 2 && column < names.length + 2 + 2 && column != names.length + 2;
            }
        };

        
        table.setModel(tab1);       
        TableColumnModel mc1 = table.getColumnModel();
        // Every column except the two label columns uses numRenderer1.
        for (int i = 1; i < table.getColumnModel().getColumnCount()-1 ; i++){
            mc1.getColumn(i).setCellRenderer(new numRenderer1());
        }
          for (int i = 0; i < table.getColumnCount(); i++) 
              table.getTableHeader().getColumnModel().getColumn(i).setHeaderRenderer(new HeaderRenderer(table,SwingConstants.RIGHT));
        // Records the selected cell's text before editing so a failed parse can restore it.
        listSelectionModel = table.getSelectionModel();
        listSelectionModel.addListSelectionListener(new SharedListSelectionHandler());
        table.setSelectionModel(listSelectionModel);
        // Rows 5 and 6 hold the state flag and the saved not-modified premium; a one-pixel height
        // keeps them in the model but out of sight.
        table.setRowHeight(5, 1);
        table.setRowHeight(6, 1);
        // Handles a user edit of row 4 or 9: turns it into a final modifier or final premium
        // clamped by capChgfac, spreads Total-column edits over the base components, then reads
        // the table back, clamps and saves through toTableCheck, and sets the editor's exposure
        // flag. It acts only while flag and AdjModFlagChg are true, and clears flag while writing
        // so its own setValueAt calls are ignored.
        tml = new TableModelListener() {

            @Override
            public void tableChanged(TableModelEvent e) {
                int ro = e.getFirstRow();
                int co = e.getColumn();
		    NumberFormat df = NumberFormat.getInstance();
		    NumberFormat dfp = NumberFormat.getPercentInstance();
              Boolean flagerr = false;
              Float val;
              Float fmodchg = 0.0f;
                if (flag && AdjModFlagChg && (ro == 4 || ro == 9)) {
                    flag = false; 
                        
                        // val has original value except when ro==4 and subtotal changed, then val has the calculated final premium
                        val = null;
                        fmodchg = 0.0f;
                        Float valOrig;
                        // Row 9 accepts a percentage such as 105% or a plain factor such as 1.05;
                        // a leading = makes the value relative to current manual premium instead
                        // of indicated premium.
                        if (ro == 9) {
                            try {
                                String str = (String) table.getValueAt(ro, co);
                                Integer idx = str.indexOf("=") == 0 ? 1 : 0;
                                if (str.indexOf("%") > -1)
                                    val = dfp.parse(str.substring(idx)).floatValue();
                                else
                                    val = df.parse(str.substring(idx)).floatValue();
                                // The = case turns the wanted ratio to current premium into a
                                // change on indicated premium. Example: =110% with current 1000
                                // and indicated 1100 gives 1.1*1000/1100 = 1.0, so the final
                                // premium becomes 1100, which is current times 1.1.
                                if (str.indexOf("=") == 0) {
                                    Float valCurrent = df.parse((String) table.getValueAt(2, co)).floatValue();
                                    Float valIndicated = df.parse((String) table.getValueAt(3, co)).floatValue();
                                    // For the Total column the premiums of added components are
                                    // taken out first, so only base components are scaled; a zero
                                    // base indicated premium falls back to factor 1.
                                    if (co == names.length + 2 + 1) { // if final change then subtract endorsements from currentpremium and indicated premium 
                                        Float endorseprmFinal = 0f;
                                        Float endorseprmIndicated = 0f;
                                        for (int i = initialCount + 2; i < names.length + 2; i++) {
                                            endorseprmIndicated = endorseprmIndicated + df.parse((String) table.getValueAt(3, i)).floatValue();
                                            endorseprmFinal = endorseprmFinal + df.parse((String) table.getValueAt(4, i)).floatValue();
                                        }
                                        if (valIndicated - endorseprmIndicated != 0)
                                            val = ((val * valCurrent) - endorseprmFinal)/(valIndicated - endorseprmIndicated);
                                        else
                                            val = 1.0f;                                            
                                    } else {
                                        if (valIndicated != 0)
                                            val = (val * valCurrent)/(valIndicated);
                                        else
                                            val = 1.0f;
                                    }
                                    // Shows the converted factor in the cell; flag is false, so
                                    // this write does not re-enter the listener.
                                    table.setValueAt(dfp.format(val), 9, co);
                                } else {
                                    // Without = the factor already applies to indicated premium;
                                    // only a Total edit is rebased, so that base indicated premium
                                    // times the result plus the added components' final premium
                                    // equals the entered factor times total indicated premium.
                                    Float valCurrent = df.parse((String) table.getValueAt(2, co)).floatValue();
                                    Float valIndicated = df.parse((String) table.getValueAt(3, co)).floatValue();
                                    if (co == names.length + 2 + 1) { // if final change then subtract endorsements from currentpremium and indicated premium 
                                        Float endorseprmFinal = 0f;
                                        Float endorseprmIndicated = 0f;
                                        for (int i = initialCount+ 2; i < names.length + 2; i++) {
                                            endorseprmIndicated = endorseprmIndicated + df.parse((String) table.getValueAt(3, i)).floatValue();
                                            endorseprmFinal = endorseprmFinal + df.parse((String) table.getValueAt(4, i)).floatValue();
                                        }
                                        if (valIndicated - endorseprmIndicated != 0)
                                            val = ((val * valIndicated) - endorseprmFinal)/(valIndicated - endorseprmIndicated);
                                        else
                                            val = 1.0f;  
                                    }
                                    table.setValueAt(dfp.format(val), 9, co);
                                }
                               valOrig = val;
                                Float iMod = df.parse((String) table.getValueAt(0, co)).floatValue();

                                // For the Total column the clamped result is discarded and valOrig
                                // kept; the components it is spread over are clamped afterwards in
                                // toTableCheck.
                                fmodchg = capChgfac(val, ro, iMod);
                                fmodchg = co == names.length + 2 + 1 ? valOrig: fmodchg;
                                // Final modifier is the indicated modifier times the change, and
                                // row 5 is set to 1 so the component stays in percentage state.
                                val = iMod * fmodchg;
                                table.setValueAt(val.toString(), 1, co);
                                table.setValueAt("1", 5, co);

                           } catch (ParseException ex) {
                                // Unparseable input beeps and restores the text captured at
                                // selection; flagerr stops the spreading step below.
                                Toolkit.getDefaultToolkit().beep();
                                table.setValueAt(selectedCell, ro, co);
                                flagerr = true;
                            }
                        } else if (ro == 4) {   //changing Final Premium
                                 try {
                                       // Row 4 takes a final premium in currency.
                                       val = df.parse((String) table.getValueAt(ro, co)).floatValue(); // Final Premium
                                  // A Total edit is converted to the base-component figure.
                                  // Example: total indicated 1000 with 100 from added components
                                  // whose final premium is 120; typing 1220 gives
                                  // (1220-120)*1000/900 ≈ 1222.2, a factor of about 1.222 that
                                  // turns the 900 base indicated premium into 1100, which with the
                                  // 120 makes 1220.
                                  if (co == names.length + 2 + 1) { //resolve subtotal change to indicated and final
                                        Float valIndicated = df.parse((String) table.getValueAt(3, co)).floatValue();
                                        Float endorseprmFinal = 0f; // get Final Endorsement premium
                                        Float endorseprmIndicated = 0f; // get Indicated Endorsement premium
                                        for (int i = initialCount + 2; i < names.length + 2; i++) {
                                            endorseprmIndicated = endorseprmIndicated + df.parse((String) table.getValueAt(3, i)).floatValue();
                                            endorseprmFinal = endorseprmFinal + df.parse((String) table.getValueAt(4, i)).floatValue();
                                        }
                                        if (valIndicated - endorseprmIndicated != 0.0f)
                                            val = (val - endorseprmFinal) * valIndicated / (valIndicated  - endorseprmIndicated); // calc Final Premium to meet subtotal value
                                        else
                                            val = 1.0f;

                                    }
                                    valOrig = val;
                                    Float ind = df.parse((String) table.getValueAt(3, co)).floatValue(); // Indicated Premium
                                    Float iMod = df.parse((String) table.getValueAt(0, co)).floatValue(); // Indicated Modifier
                                    // The premium becomes a factor on indicated premium, is
                                    // clamped, applied and rounded to whole currency, and the
                                    // factor is recomputed from the rounded premium. A zero
                                    // indicated premium gives factor 1 and premium 0.
                                    fmodchg = ind != 0.0f? capChgfac(val / ind, ro, iMod) : 1.0f; 
                                    val =  1.0f * Math.round(fmodchg * ind); // cap premium applying max/min to indicated premium AND round Final Premium
                                    fmodchg = ind != 0.0f ? val / ind : fmodchg; 
                                    // Row 5 set to 0 puts the component in dollar state, so the
                                    // typed premium, not a modifier, drives later recalculation.
                                    table.setValueAt("0", 5, co);
                                    table.setValueAt(val.toString(), 4, co);
                        } catch (ParseException ex) {
                                Toolkit.getDefaultToolkit().beep();
                                table.setValueAt(selectedCell, ro, co);
                                flagerr = true;
                            } 
                        } 

                // A valid Total edit is spread: each base component gets final modifier and final
                // premium scaled by the factor from its indicated values, and its state follows
                // the edit type (1 for a row 9 change, 0 for a premium); added components keep
                // their values.
                if (!flagerr && fmodchg != 0.0f && co == names.length + 2 + 1) { //change components
                    for (int i = 0+2; i < names.length + 2; i++) {
                        try {
                            fmodchg = i > initialCount+1 ? 1.0f : fmodchg;
                            if (i <= initialCount+1) {
                                Float fmod = fmodchg * df.parse((String) table.getValueAt(0, i)).floatValue();
                                Float fprm = fmodchg * df.parse((String) table.getValueAt(3, i)).floatValue();
                                table.setValueAt(fmod.toString(), 1, i);
                                table.setValueAt(fprm.toString(), 4, i);
                            }
                            if (i < initialCount+2) {
                                if (ro == 9)
                                    table.setValueAt("1", 5, i); // set fmod flag to yes if % change 
                                else
                                    table.setValueAt("0", 5, i); // set fmod flag to no if change to final premium 
                            }
                        } catch (ParseException ex) {
                            Toolkit.getDefaultToolkit().beep();
                        }
                    } 
                } 
                    // Re-enables the listener, reads the edited table into arrFields, clamps and
                    // saves through toTableCheck, refreshes any Adjust Mod form and sets the
                    // editor's exposure flag.
                    flag = true;
                    fromTable();
                    toTableCheck();
                    AdjModUpdate();
                    requestActive();
                    my.setflagReviewExposure2(true);
                }   
                 // Clearing the selection resets selectedCell to empty through
                 // SharedListSelectionHandler until the next cell is selected.
                 table.getSelectionModel().clearSelection();
            }
        };
        table.getModel().addTableModelListener(tml);
        // Starts with an empty outline; addTotal returns an empty list for an empty input.
        refreshNode(new ArrayList());
        // First column 400 wide and the others 100; the trailing label column is then widened to
        // 400.
        setColumns(table,400,100 );
        table.getColumnModel().getColumn(table.getColumnModel().getColumnCount()-1).setPreferredWidth(400);
        // Disposes any Adjust Mod form left from before the rebuild.
        AdjModClose();


    }
    /**
     * Once per refresh cycle (componentActivated sets booPartialReset again), puts every component
     * in percentage state without touching its modifiers, then clamps, saves and refreshes the
     * Adjust Mod form.
     */
    void PartialReset() {
       if (booPartialReset) {
           booPartialReset = false;
           // j + 5 is the state slot of the block starting at j.
           for (int j = 0; j < arrFields.length; j++) {
               if (j % fieldsPerComponent == 0) 
                    arrFields[j + 5][3] =  1.0f; //  hold state
           }           
           toTableCheck();
           AdjModUpdate();
       }
    }

    
   void AdjModClose() {
           if (frmAdjMod != null)
                frmAdjMod.dispose();
   } 
   
    /**
     * The form receives the viewer's live policy list and the current exposure.
     */
    void AdjModUpdate() {
       if (frmAdjMod != null) {
             frmAdjMod.update(customerViewerTC.listOriginal, exposure);
       }
    }

    /**
     * Clamps a change factor val against column ro of minMax; toTableCheck passes the component
     * index. Bounds 4 and 5 are divided by adjustments built from the exposure's Av2imod score and
     * from iMod relative to Tt2imod. Bounds are applied in row order, so a later one overrides an
     * earlier conflicting one; the row 5 floor comes last.
     */
    Float capChgfac(Float val, Integer ro, Float iMod) {
             // score is 1 plus Av2imod; expense falls back to 1 when Tt2imod is 0.
             Float score = (1.0f + getFloat(exposure,"Av2imod"));
             Float expense = getFloat(exposure,"Tt2imod") != 0 ? getFloat(exposure,"Tt2imod"): 1.0f;
             Float eeMod = iMod/expense;
             // minAdj and maxAdj keep the parts of score and eeMod below or above 1. Example:
             // Av2imod 0.1 and eeMod 0.9 give minAdj 0.9 and maxAdj 1.1, so a combined ceiling of
             // 1.25 allows 1.25/1.1 ≈ 1.136 and a combined floor of 0.8 requires 0.8/0.9 ≈ 0.889.
             Float minAdj = score < 1.0f ? score : 1.0f;
             minAdj = eeMod < 1.0f ? minAdj * eeMod : minAdj;
             Float maxAdj = score > 1.0f ? score : 1.0f;
             maxAdj = eeMod > 1.0f ? maxAdj * eeMod : maxAdj;
             // Rows 0 to 3 bound val directly; null entries leave it unchanged.
             val = minMax[0][ro] != null ? Math.min(minMax[0][ro], val) : val;
             val = minMax[1][ro] != null ? Math.max(minMax[1][ro], val) : val ;
             val = minMax[2][ro] != null ? Math.min(minMax[2][ro], val) : val;
             val = minMax[3][ro] != null ? Math.max(minMax[3][ro], val) : val ;
             val = minMax[4][ro] != null ? Math.min(minMax[4][ro]/maxAdj, val) : val ;
             val = minMax[5][ro] != null ? Math.max(minMax[5][ro]/minAdj, val) : val ;
             return val;
    }

    /**
     * Wraps long tooltip text into html lines; numRenderer3 uses it for the description tooltip.
     */
    public static class MultiLineTooltips {

    private static int DIALOG_TOOLTIP_MAX_SIZE = 100;
    private static final int SPACE_BUFFER = 10;

    public static String splitToolTip(String tip) {

        return splitToolTip(tip, DIALOG_TOOLTIP_MAX_SIZE);
    }

    /**
     * Text no longer than length+10 characters, and null, come back unchanged. Longer text breaks
     * first at the last space within length+10 characters if it lies at or beyond length, else at
     * exactly length; the rest is cut every length characters without looking for spaces. Example:
     * 250 characters, length 100, last early space at 104 give parts 0-104, 104-204 and 204-250.
     */
    public static String splitToolTip(String tip, int length) {

        if (tip != null) {
            if (tip.length() > length + SPACE_BUFFER) {  //tolerance for space

                List<String> parts = new ArrayList<String>();
                int maxLength = 0;
                String overLong = tip.substring(0, length + SPACE_BUFFER);
                int lastSpace = overLong.lastIndexOf(' ');
                if (lastSpace >= length) {
                    parts.add(tip.substring(0, lastSpace));
                    maxLength = lastSpace;
                } else {
                    parts.add(tip.substring(0, length));  
                    maxLength = length;
                }
                while (maxLength < tip.length() ){
                    if (maxLength+length >= tip.length()) {
                        parts.add(tip.substring(maxLength));
                        break;                        
                    }
                    parts.add(tip.substring(maxLength, maxLength+length));
                    maxLength += length;
                } 

                // Parts are joined with <br> inside <html> so Swing draws them as separate lines.
                StringBuilder sb = new StringBuilder("<html>");
                for (int i = 0; i < parts.size() - 1; i++) {
                    sb.append(parts.get(i) + "<br>");
                }
                
                sb.append(parts.get(parts.size() - 1));
                sb.append("</html>");
                return sb.toString();

            }
        }

        return tip;

    }
}

     /**
      * Header renderer that delegates to a table header's default renderer, then applies the given
      * alignment, a bold font and white-on-dark-gray colors. The constructor only uses the table
      * to obtain that default renderer, which is why initOpen can pass a new JTable.
      */
     private static class HeaderRenderer implements TableCellRenderer {
    DefaultTableCellRenderer renderer;
    int horAlignment;

    public HeaderRenderer(JTable table,int horizontalAlignment) {
      horAlignment = horizontalAlignment;
      // Requires the header's default renderer to be a DefaultTableCellRenderer.
      renderer = (DefaultTableCellRenderer) 
        table.getTableHeader().getDefaultRenderer();
    }

    @Override
    public Component getTableCellRendererComponent( JTable table, Object value,
      boolean isSelected, boolean hasFocus, int row, int col
    ) {
      Component c = renderer.getTableCellRendererComponent(
            table, value, isSelected, hasFocus, row, col
      );
      // The cast holds because DefaultTableCellRenderer extends JLabel.
      JLabel label = (JLabel)c;
      label.setHorizontalAlignment( horAlignment );
    Font fnt = label.getFont();
      label.setFont(new Font(fnt.getFontName(), Font.BOLD, fnt.getSize()));
                label.setBackground(Color.darkGray);
                label.setForeground(Color.white);
      
      return label;
    }
  }    

 /**
  * Hides the listed components in both views: in the outline by their final-premium property (code
  * + f) and in the summary table by the uppercased code. The outline match uses equals, so codes
  * must match the case of prop entries. Example: tp becomes tpf, found at prop index 14, outline
  * column 7, and TP matches summary column 2.
  */
 public void hide(String[] arr){
        String[] suffixed = new String[arr.length];
        String[] upper = new String[arr.length];
        for (int j = 0; j < arr.length; j++) {
                suffixed[j] = arr[j] + "f";
                upper[j] = arr[j].toUpperCase();
        }
        hide(suffixed, prop,ov.getOutline().getColumnModel(), 2);
        hide(upper, columnNames, table.getColumnModel(), 1);
 }      
           
    /**
     * For each name finds the first equal entry at a step-aligned index of prop and turns it into
     * column j/step; the map drops duplicates and names without a match are skipped.
     */
    public void hide(String[] arr, String[] prop, TableColumnModel columnModel, Integer step){
        Map<Integer, Integer> unsortMap = new HashMap<Integer, Integer>();
          for (int i = 0;i < arr.length ; i++){
            for (int j = 0;j < prop.length ; j = j + step){
                if (arr[i].equals(prop[j])) {
                        Integer cnt = j / step ;
                        unsortMap.put(cnt, cnt);
                 break;
            }
          }
        }
       // hide columns from the highest index down so earlier indexes stay valid
       Map<Integer, Integer> treeMap = new TreeMap<Integer, Integer>(
                new Comparator<Integer>() {

                    @Override
                    public int compare(Integer o1, Integer o2) {
                        return o2.compareTo(o1);
                    }
                });       

        treeMap.putAll(unsortMap);

        System.out.println("Unsort Map......");
        System.out.println("\nSorted Map......");

         Iterator<Integer> it = treeMap.keySet().iterator();
        while (it.hasNext()) {
            
            Integer c = it.next();
            hideCol(c, columnModel, step);
            System.out.println("key " + c);            
        }
    }       
            
 public static void printMap(Map<Integer, Integer> map) {
        for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
            System.out.println("Key : " + entry.getKey()
                    + " Value : " + entry.getValue());
        }
    }               
            
            
   /**
    * Step 2 means the outline: the column is hidden through ETableColumnModel. Otherwise the
    * summary column is squeezed to zero width and locked, keeping its index unchanged.
    */
   public void hideCol(Integer index, TableColumnModel columnModel, Integer step){ 
        if (step == 2) {
                final ETableColumn column = (ETableColumn) columnModel.getColumn(index);                
              ((ETableColumnModel) columnModel).setColumnHidden(column, true);
        } else {
             columnModel.getColumn(index).setMinWidth(0);
             columnModel.getColumn(index).setMaxWidth(0);
             columnModel.getColumn(index).setResizable(false);
        }
   }
    void setColumns(JTable jt, Integer first, Integer next) {
                TableColumn tableColumn = jt.getColumnModel().getColumn(0);
                tableColumn.setPreferredWidth(first);
                
                for (int k = 1; k < jt.getColumnCount(); k++) {
                    tableColumn = jt.getColumnModel().getColumn(k);
                        tableColumn.setPreferredWidth(next);
                }
    }
    
    /**
     * Loads and recomputes the sheet for the current exposure: exposure fields, not-modified sums,
     * current premiums from the policies, then dollar values. storeNotModified must precede
     * fromSQLPolicySum, which subtracts the not-modified premium it leaves in slot 6. A first-use
     * exposure is reset to indicated modifiers in percentage state, and toTableCheck then clamps
     * and saves through process. With no exposure the controls are disabled instead.
     */
    void initAll() {
    if (exposure != null) {
        fromSQLExposure();
        storeNotModified();
        fromSQLPolicySum();
        percentage2dollar();

        if (exposure.getFirstuse() == null)
            reset();
        toTable();
        toTableCheck();
        // Apply Modifier stays disabled until Hold Modifier has stored values.
        bAdjMod.setEnabled(true); 
        bPremium.setEnabled(true); 
        bPercentage.setEnabled(true);
        bModifierHold.setEnabled(true);
        bReset.setEnabled(true);
        table.setEnabled(true);
    } else {
        bPremium.setEnabled(false); 
        bPercentage.setEnabled(false);
        bModifierHold.setEnabled(false);
        bModifierApply.setEnabled(false);
        bReset.setEnabled(false);
        table.setEnabled(false);
    }
    }
    /**
     * Saves the sheet: the table is read back and rewritten, each policy's final premiums and the
     * exposure are saved in their own transactions, and the editor's lookup receives
     * updateReports. toTableCheck ends with this call.
     */
    void process() {
        fromTable();
        toTable();
        if (exposure != null)
            if (my.getCombo().getDateIDprior() != null ) 
              exposure.setDateVal(my.getCombo().getDateIDprior());
        toSQLPolicy();  
        toSQLExposure();
        printDebugData(table);
        my.addLookup("updateReports");
    }
    /**
     * Same load chain as initAll, without the first-use reset or button changes; resultChanged
     * runs it when Policy results change.
     */
    void processUpdate() {
    if (exposure != null) { 
        
        fromSQLExposure();  
        storeNotModified();
        fromSQLPolicySum();
        percentage2dollar();
        toTable();
        toTableCheck();
    } 
        
    }
    /**
     * Sets every component's final modifier to its indicated modifier and puts it in percentage
     * state; callers then run toTable or toTableCheck to show and save it.
     */
    void reset() {
           for (int j = 0; j < arrFields.length; j++) {
               if (j % fieldsPerComponent == 0) {
                    arrFields[j + 1][3] =  arrFields[j][3];
                    arrFields[j + 5][3] =  1.0f; //  hold state
               }
           }
    }
    /**
     * Also sets the editor's exposure flag. State 1 makes fromTable and percentage2dollar derive
     * premium from the modifier; state 0 derives the modifier from premium.
     */
    void holdPercentage(Boolean boo) { // apply hold/percentage to every component
        my.setflagReviewExposure2(true);
           for (int j = 0; j < arrFields.length; j++) {
                if (j % fieldsPerComponent == 0) {
                    if (boo)
                        arrFields[j + 5][3] =  1.0f; // change state to percentage
                    else
                        arrFields[j + 5][3] =  0.0f; // change state to dollar
                }
}

}
    /**
     * Replaces exposure with the first Exposure for client and polnum, or null. The shared cache
     * is evicted first so the query reads the database rather than cached entities.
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
       if (it.hasNext()) {
           exposure = it.next();
       }   
}     
    
   /**
    * Applies final premiums chosen in the Adjust Mod form. fprm is indexed by table column:
    * entries 2 to length-2 go to row 4 of those columns and put the components in dollar state,
    * while AdjModFlagChg keeps the listener quiet. AdjModFlag makes the save inside toTableCheck
    * take each policy's stored final premiums as they are instead of recomputing them from
    * modifiers.
    */
   void AdjModApply(Float[] fprm) {
    AdjModFlagChg = false; // Tablechanged event is disabled when AdjMod changes Final Premium for each component
        for (int i = 2; i < fprm.length -1; i++) {
            table.setValueAt(fprm[i].toString(), 4, i);
            table.setValueAt("0", 5, i);
        }
    AdjModFlagChg = true;
    AdjModFlag = true; //set to true to process application of all value chgs to policies
    fromTable();
    toTableCheck();
    AdjModFlag = false;
    requestActive();
    my.setflagReviewExposure2(true);
    }
        
    /**
     * True only while AdjModApply saves; toSQLPolicy reads it and clears it.
     */
    Boolean AdjModFlag = false;
    /**
     * Cleared by AdjModApply so its table writes skip the edit listener.
     */
    Boolean AdjModFlagChg = true;
    
    
    /**
     * Recomputes and saves each policy's final premium per component as base premium times the
     * component's final modifier, rounded to whole units, and rebuilds slot 4 (unrounded sums) and
     * slot 9 (rounded sums) from them. Policies with covab 1 keep modifier 1. Example: premium 500
     * with final modifier 1.07 saves 535.0 as its F value. Slot 4 then has the not-modified
     * premium removed, while slot 9 keeps it.
     */
    void toSQLPolicy() { 
       EntityManager entityManager = Lookup.getDefault().lookup(EntityService.class).getEntityManager();
       entityManager.getTransaction().begin();
          
        // Sums are cleared only when there are policies, so an empty list leaves the previous sums
        // in place.
        if (!customerViewerTC.listOriginal.isEmpty()) {
            for (int i = 0; i < names.length; i++) {
                     arrFields[i * fieldsPerComponent + 4][3] = 0.0f;      
                     arrFields[i * fieldsPerComponent + 9][3] = 0.0f;      
                     } 
        }
        for (Policy c : customerViewerTC.listOriginal) {
             Float total = 0.0f;
            Integer minExcessIndex = -1;
            Boolean modifyNot = i2b(getInteger(c,"Covab"));
            for (int i = 0; i < names.length; i++) {  
                 Float modifier =  modifyNot ? 1.0f : of(arrFields[i * fieldsPerComponent + 1][3]);
                Float fprm = 0.0f;
                Float fprmr = 0.0f;
                if (AdjModFlag) {
                    fprm = getFloat(c,names[i] + "F");
                    fprmr =  Math.round(fprm) * 1.0f;
                } else {
                    // For client 32, a policy with a positive Num2 skips NUM1 here; its value
                    // comes from minExcess after the loop, because minExcess reads the TP, BI and
                    // PD final premiums set earlier in it.
                    if (names[i].equals("NUM1") && getFloat(c,"Num2") > 0 && client.equals(32)) {
                        minExcessIndex = i;
                    } else {
                        fprm = getFloat(c,names[i]) * modifier;
                        fprmr =  Math.round(fprm) * 1.0f;
                        setFloat(c, names[i] + "F", 1.0f * fprmr);                        
                    }
                }
                total = total + fprmr;   
                
                arrFields[i * fieldsPerComponent + 4][3] = of(arrFields[i * fieldsPerComponent + 4][3]) + fprm;   //(build&cont)
                arrFields[i * fieldsPerComponent + 9][3] = of(arrFields[i * fieldsPerComponent + 9][3]) + fprmr;   //(Total)
            } 
            // The NUM1 total receives the top-up in place of a priced value.
            if (minExcessIndex > -1) {
                minExcess(c);
                Float minExcess = c.getNum1f();
                total = total + minExcess; 
                arrFields[minExcessIndex * fieldsPerComponent + 9][3] = of(arrFields[minExcessIndex * fieldsPerComponent + 9][3]) + minExcess;   
            }
            // AVF is the per-unit average and is left unchanged when units is 0; TTF is the policy
            // total.
            Float units = getFloat(c,"Units");
            if (units != 0.0f) 
              setFloat(c,"AVF", total / units);  
            setFloat(c,"TTF", total);
                   entityManager.merge(c);
        }
       
        // applies deepcopy so global listOriginal is not updated    
        entityManager.getTransaction().commit();                 
        // addTotal's splitExcess rewrites premiums on the beans it gets; here those beans are
        // copies.
        refreshNode(deepCopy(customerViewerTC.listOriginal));
        // Removes the not-modified premium (slot 7) from slot 4, leaving only modified policies in
        // the final premium row, as storeNotModified does on load.
        for (int i = 0; i < names.length; i++) {   
                        arrFields[i * fieldsPerComponent + 4][3] = of(arrFields[i * fieldsPerComponent + 4][3]) - of(arrFields[i * fieldsPerComponent + 7][3]) ;   //(build&cont)
        }         
        toTable();
        AdjModFlag = false;
       
    }
    
    /**
     * Sets each component's current manual premium from the database sums minus the not-modified
     * premium in slot 6, and loads total units. j counts enabled names2 rows, which come in the
     * same order as names after setaddcol, so the j-th enabled row feeds component j.
     */
    void fromSQLPolicySum() {  
       EntityManager entityManager = Lookup.getDefault().lookup(EntityService.class).getEntityManager();
       Object[]  arr =(Object[])  entityManager.createNamedQuery("Policy.sumsingle")
             .setParameter("client",client)
             .setParameter("polnum",polnum)
             .getSingleResult();
       Integer j = 0;
        for (int i = 0; i < names2.length; i++) {
            if ((Boolean) names2[i][3]) {
                arrFields[j * fieldsPerComponent + 2][3] = odf(arr[(Integer) names2[i][4]]);
                arrFields[j * fieldsPerComponent + 2][3] = of(arrFields[j * fieldsPerComponent + 2][3]) -  of(arrFields[j * fieldsPerComponent + 6][3]);
                j++;
            }
        }          
      Object arr1 =entityManager.createNamedQuery("Policy.polnum.sumunits")
        .setParameter("client",client)
        .setParameter("polnum", polnum)
        .getSingleResult();
    units = odf(arr1);
    }    
    
    /**
     * Covab 1 marks a not-modified policy: its premiums go to slot 7 per component and its units
     * to unitsn. Rows 8 and 10 are shown only when that premium is positive, and row 11's label
     * says whether it is included.
     */
    void storeNotModified() { // sums premium of policies not modified (covab set) and adjusts component premiums
        for (int i = 0; i < names.length; i++) {
            arrFields[i * fieldsPerComponent + 7][3] = 0.0f;
        }      
         Float total = 0.0f;
         unitsn = 0.0f;
         for (Policy c: customerViewerTC.listOriginal) {               
             if (i2b(getInteger(c,"Covab"))) {
                 for (int i = 0; i < names.length; i++) { 
                      arrFields[i * fieldsPerComponent + 7][3] = of(arrFields[i * fieldsPerComponent + 7][3]) + getFloat(c,names[i]);  //sum of prem not modified
                      total = total + getFloat(c,names[i]);
                 }
                unitsn = unitsn + c.getUnits(); 
             }

         }        
        table.setRowHeight(11, 16);     
        if (total > 0.0f) {
                table.setRowHeight(8, 16);
                table.setRowHeight(10, 16);
                table.setValueAt("Final Premium + Not Modified (rounded+adjusted)", 11, 0);
                table.setValueAt("Final Premium + Not Modified (rounded+adjusted)", 11, columnNames.length - 1);
                
        }
        else {
                table.setRowHeight(8, 1);
                table.setRowHeight(10, 1);
                table.setValueAt("Final Premium (rounded+adjusted)", 11, 0);
                table.setValueAt("Final Premium (rounded+adjusted)", 11, columnNames.length - 1);
        }
        
               // Values loaded from the exposure were saved with the then not-modified premium
               // added (toSQLExposure adds slot 7 to slots 2 to 4), so slot 6, loaded from that
               // save, is subtracted before slot 6 takes the new sum.
               for (int i = 0; i < names.length; i++) { 
                 arrFields[i * fieldsPerComponent + 2][3] = of(arrFields[i * fieldsPerComponent + 2][3]) - of(arrFields[i * fieldsPerComponent + 6][3]); // current manual premium
                 arrFields[i * fieldsPerComponent + 3][3] = of(arrFields[i * fieldsPerComponent + 3][3]) - of(arrFields[i * fieldsPerComponent + 6][3]); // indicated premium
                 arrFields[i * fieldsPerComponent + 4][3] = of(arrFields[i * fieldsPerComponent + 4][3]) - of(arrFields[i * fieldsPerComponent + 6][3]);  //FPRM
                 arrFields[i * fieldsPerComponent + 6][3] = of(arrFields[i * fieldsPerComponent + 7][3]); // sum of prem not modified
                 arrFields[i * fieldsPerComponent + 8][3] = of(arrFields[i * fieldsPerComponent + 2][3]) + of(arrFields[i * fieldsPerComponent + 7][3]); // current manual premium + notModifed premium
                 arrFields[i * fieldsPerComponent + 9][3] = of(arrFields[i * fieldsPerComponent + 4][3]) + of(arrFields[i * fieldsPerComponent + 7][3]); // final fleet premium + notModifed premium  
                }   
    }  
    
    
      /**
       * Loads slots 0 to 6 of each component from the exposure; slots 7 to 9 are derived and
       * neither read nor written here. Slots 5 and 6 come from Integer properties converted to
       * float.
       */
      void fromSQLExposure() {  //init Exposure table
     for (int i = 0; i < arrFields.length; i++) {
              if (i % fieldsPerComponent < fieldsPerComponent - 3)   {
              // retrieves exposure table data except counter data    
                if (i % fieldsPerComponent == fieldsPerComponent - 5 || i % fieldsPerComponent == fieldsPerComponent - 4)  {
                    arrFields[i][3] = getInteger(exposure,arrFields[i][0].toString()).floatValue();
                } else {
                    arrFields[i][3] = getFloat(exposure,arrFields[i][0].toString());
                }
              }
       }
        // Starts at the first added component's block and gives each added component indicated
        // modifier 1.
        for (int i = initialCount*fieldsPerComponent + 0; i < arrFields.length; i++)  
            if (i % fieldsPerComponent == 0) 
                arrFields[i][3] = 1.0f;        //set IMOD of added components to 1
       // Periods null or -1 count as no period chosen.
       if (bReset.isEnabled() && (exposure.getPeriods() == null || exposure.getPeriods() == -1)) {
           note.setForeground(Color.red);
           note.setText("ERROR, Select Period in Exposure History tab!!");
       } else {
        note.setText("");
       }
    }

      /**
       * Backs out a not-modified amount N from a component whose current and final premiums both
       * include it: with CPRM = C + N and FPRM = FMOD·C + N, (FMOD·CPRM − FPRM)/(FMOD − 1) equals
       * N. Example: C 1000, N 200, FMOD 1.1 give CPRM 1200, FPRM 1300 and (1320 − 1300)/0.1 = 200.
       * Components with FMOD exactly 1 are skipped, as the division is undefined.
       */
      void removeNotModified() { //remove notmodified premium from component premiums
           for (int i = 0; i < arrFields.length; i++) {
              if (i % fieldsPerComponent == 0) 
                  if ( of(arrFields[i+1][3]) - 1.0f != 0.0f) {
                            Float nprm = (of(arrFields[i+1][3]) * of(arrFields[i+2][3]) - of(arrFields[i+4][3]))/(of(arrFields[i+1][3]) - 1.0f);
                            arrFields[i+2][3] = of(arrFields[i+2][3]) - nprm;
                            arrFields[i+4][3] = of(arrFields[i+4][3]) - nprm;
                  }
           }
      }
      /**
       * Derives indicated premium as IMOD × CPRM; in percentage state the final premium is rebuilt
       * from the saved FMOD, which toSQLExposure stores as a ratio to indicated premium, and FMOD
       * then becomes FPRM/CPRM. Example: CPRM 1000, IMOD 1.1, saved FMOD 1.1 give IPRM 1100, FPRM
       * 1210 and FMOD 1.21. A zero current premium gives FMOD 1.
       */
      void percentage2dollar() {
           for (int i = 0; i < arrFields.length; i++) {
                if (i % fieldsPerComponent == 0) { 
                    Float IPREM = of(arrFields[i+0][3]) * of(arrFields[i+2][3]);
                            arrFields[i+3][3] = IPREM * 1.0f;        
                    
                    if (of(arrFields[i+5][3]) == 1.0f) //if percentage flag set then calc dollar amount
                            arrFields[i+4][3] =  of(arrFields[i+1][3]) * IPREM * 1.0f;
                    if (of(arrFields[i+2][3]) != 0) 
                      arrFields[i+1][3] = of(arrFields[i+4][3]) / of(arrFields[i+2][3]); 
                    else
                      arrFields[i+1][3] = 1.0f;  
                }
           }
      }
      
    /**
     * Reads every arrFields cell back with Float.parseFloat, which works because those cells hold
     * plain float strings written by toTable and the listener; the percentage rows 7 and 9 are not
     * mapped. It then derives premium or modifier according to the state slot and recomputes
     * indicated premium and final plus not-modified premium.
     */
    void fromTable() {
     for (int j = 0; j < arrFields.length; j++) {
              arrFields[j][3] = Float.parseFloat((String) table.getValueAt((Integer) arrFields[j][1], (Integer) arrFields[j][2]));
     }
      for (int i = 0; i < names.length ; i++) {
            if (of(arrFields[i * fieldsPerComponent + 5][3]) == 1.0f) //if percentage flag set then calc dollar whenever value of percentage is read from table
                arrFields[i * fieldsPerComponent + 4][3] =  of(arrFields[i * fieldsPerComponent + 1][3]) * of(arrFields[i * fieldsPerComponent + 2][3]) * 1.0f;
            else if (of(arrFields[i * fieldsPerComponent + 2][3]) != 0) 
                arrFields[i * fieldsPerComponent + 1][3] = of(arrFields[i * fieldsPerComponent + 4][3]) / of(arrFields[i * fieldsPerComponent + 2][3]); 
            arrFields[i * fieldsPerComponent + 3][3] = of(arrFields[i * fieldsPerComponent + 0][3]) * of(arrFields[i * fieldsPerComponent + 2][3]);
            arrFields[i * fieldsPerComponent + 9][3] = of(arrFields[i * fieldsPerComponent + 4][3]) + of(arrFields[i * fieldsPerComponent + 7][3]); // finalPremium + notModifed premium  
       }
     
    }
    /**
     * Query sums arrive as Double; null becomes 0.
     */
    Float odf(Object obj) { //Object to DoubleFloat convertor
        return obj == null ? 0.0f : ((Double) obj).floatValue();
    }
     Float of(Object obj) { 
         return obj == null ? 0.0f : (Float) obj;
     }

    Float oi2f(Object obj) { // numeric Object to Float convertor 
        return obj == null ? 0.0f : 
                obj instanceof Float ? ((Float) obj).floatValue() : ((Integer) obj).floatValue();
    }

    /**
     * Truncates toward zero, so 2.9 becomes 2; used when Integer exposure fields are saved.
     */
    Integer ofi(Object obj) {
        return obj == null ? 0 : ((Float) obj).intValue();
    }    
    Integer oi(Object obj) {
        return obj == null ? 0 : ((Integer) obj).intValue();
    }

                /**
                 * Writes the arrFields cells like the first part of toTable, without the derived
                 * rows, then prints a compact dump.
                 */
                void toTablePrintDebug() {
                    flag = false;
                    for (int j = 0; j < arrFields.length; j++) {
                        Integer ro = (Integer) arrFields[j][1];
                        Integer co = (Integer) arrFields[j][2];
                        Float val = (Float) arrFields[j][3];
                        table.setValueAt(val.toString(), ro, co);
                    }
                    printDebugData2(table);
                    flag = true;
                }
                
    /**
     * Writes arrFields to the table, then derives Count, Average and Total for rows 2 to 4, 8, 10
     * and 11, and the percentage rows 7 and 9. Rows 2 to 4 use modified units (units − unitsn),
     * row 8 not-modified units and rows 10 and 11 all units.
     */
    void toTable() {
                    flag = false;
                    for (int j = 0; j < arrFields.length; j++) {
                        Integer ro = (Integer) arrFields[j][1];
                        Integer co = (Integer) arrFields[j][2];
                        Float val = (Float) arrFields[j][3];
                        table.setValueAt(val.toString(), ro, co);
                    }

                    for (int i = 0; i < data1.length; i++) {
                        Float hold = 0f;
                        Float unitx = 1f;
                        if (i > 1 && i < 5)
                            unitx = units - unitsn;
                        else if (i == 8)
                            unitx = unitsn;
                        else if (i > 9)
                            unitx = units;
                        else hold = -1.0f;
                            
                        // Rows 0, 1, 5, 6, 7 and 9 are skipped (hold −1). Total sums the component
                        // columns; Average is Total over units rounded, or 0 without units.
                        // Example: Total 5000 over 40 units gives Average 125.
                        if (hold == 0.0f) {
                            for (int k = 2; k < data[0].length - 1 - 2; k++) 
                                hold = hold + Float.parseFloat((String)table.getValueAt(i, k));
                            table.setValueAt(hold.toString(), i, data[0].length - 1 - 1);
                            Float avg = unitx == null || unitx == 0 ? 0 : Math.round(hold / unitx) * 1.0f;
                            table.setValueAt(avg.toString(), i, data[0].length - 1 - 2);
                            table.setValueAt(unitx.toString(), i, 1);
                        }         
                    } 
                    // Row 7 is final over current premium for each component and for Average and
                    // Total, as a percent with one decimal; 1100 over 1000 shows 110.0%.
                    NumberFormat df = NumberFormat.getPercentInstance();
                    df.setMinimumFractionDigits(1);
                    for (int k = 2; k < data[0].length - 1; k++) {
                        Float curr = Float.parseFloat((String) table.getValueAt(2, k));
                        Float prop = Float.parseFloat((String) table.getValueAt(4, k));
                        Float val = curr.floatValue() == 0 ? 0 : prop / curr;
                        table.setValueAt(df.format(val), 7, k);  
                    }                    
                    // Row 9 is final over indicated modifier for each component.
                    for (int k = 2; k < data[0].length - 1 - 2 ; k++) {
                        Float curr = Float.parseFloat((String) table.getValueAt(0, k));
                        Float prop = Float.parseFloat((String) table.getValueAt(1, k));
                        Float val = curr.floatValue() == 0 ? 0 : prop / curr;
                        table.setValueAt(df.format(val), 9, k);  
                    }
                    // Rows 0 and 1 of Average and Total are premium-weighted: indicated and final
                    // premium over current premium. Example: current 2000, indicated 2200, final
                    // 2310 give 1.1 and 1.155, and row 9 of Total then shows 105.0%.
                    for (int i = 0; i < 2; i++) {
                        for (int k = data[0].length - 1 - 2; k < data[0].length - 1; k++) {
                            Float curr = Float.parseFloat((String) table.getValueAt(2, k));
                            Float prop = Float.parseFloat((String) table.getValueAt(2 + i + 1 , k));
                            Float val = curr.floatValue() == 0 ? 0 : prop / curr;
                            table.setValueAt(val.toString(), i, k);  
                        }
                    }
                       int k = data[0].length - 1 - 1;
                            Float curr = Float.parseFloat((String) table.getValueAt(0, k));
                            Float prop = Float.parseFloat((String) table.getValueAt(1, k));
                            Float val = curr.floatValue() == 0 ? 0 : prop / curr;
                            table.setValueAt(df.format(val), 9, k);  
                    flag = true;
                    
                }
    /**
     * Clamps each component and saves. The change factor comes from premium in dollar state
     * (FPRM/CPRM) or from FMOD in percentage state, is divided by IMOD, clamped by capChgfac with
     * the component index and applied back to FMOD and FPRM. Example: IMOD 1.1, CPRM 1000, FPRM
     * 1400 in dollar state give 1.4/1.1 ≈ 1.273; a ceiling of 1.2 yields FMOD 1.32 and FPRM 1320.
     * A zero IMOD gives FMOD 0.
     */
    void toTableCheck() {
                for (int j = 0; j < arrFields.length; j++) {
                    if (j % fieldsPerComponent == 0) {
                        Integer ro = j / fieldsPerComponent;
                        Float val = 0.0f;
						if ((Float) arrFields[j + 5][3] == 0.0f && (Float) arrFields[j + 2][3] != 0.0f)
							val = (Float) arrFields[j + 4][3]/((Float) arrFields[j + 2][3]);
						else
							val = (Float) arrFields[j + 1][3];
						Float vali = (Float) arrFields[j + 0][3];
                        Float fmodchg = vali == 0.0f ? 1.0f : capChgfac(val/vali, ro, vali);
                        val = fmodchg * vali;
                        arrFields[j + 1][3] = val;
                        arrFields[j + 4][3] = (Float) arrFields[j + 2][3] * val;
                    }
                }
                toTable();
                process();
    }

    /**
     * Saves slots 0 to 6 of each component to the re-read exposure, then the Average and Total
     * figures as AV and TT fields, and units. Slots 2 to 4 are saved with the not-modified premium
     * added back. In percentage state FMOD is saved as FPRM/IPRM rather than the table's modifier,
     * so percentage2dollar can rebuild the premium from indicated premium.
     */
    void toSQLExposure() {
    if (exposure != null) { 
        // Re-reading replaces exposure with a fresh instance before its fields are set.
        initExposure();
        EntityManager entityManager = Lookup.getDefault().lookup(EntityService.class).getEntityManager();
        entityManager.getTransaction().begin();
        
        Float nmod = 0.0f;
        Float fmod = 0.0f;
        Float fmodOld = 0.0f;
        for (int i = 0; i < arrFields.length; i++) { 
            if (i % fieldsPerComponent == 0) {
                nmod = of(arrFields[i + 7][3]);   //is blank or contains notModifed amt when covab ticked
                Float IPRM = of(arrFields[i + 3][3]);
                fmod = of(arrFields[i + 1][3]);
                fmodOld = of(arrFields[i + 1][3]);
                // fmod and nmod are set only at block starts and carry over to the later slots of
                // the same component.
                if (of(arrFields[i + 5][3]) == 1.0f && IPRM != 0.0f) 
                    fmod = of(arrFields[i + 4][3]) / IPRM; 
            }
            Float nmod2 = i % fieldsPerComponent != 2 && i % fieldsPerComponent != 3 && i % fieldsPerComponent != 4 ? 0.0f : nmod;  //add not modified premium to component premium
            Float fmod2 = i % fieldsPerComponent == 1 ? fmod - fmodOld: 0.0f;  // final modifier stored as a differential
                     if (i % fieldsPerComponent < fieldsPerComponent - 3)   {
              // stores exposure table data except counter data    
              if (i % fieldsPerComponent == fieldsPerComponent - 5 || i % fieldsPerComponent == fieldsPerComponent - 4)  {
                    // Slots 5 and 6 go to Integer properties and are truncated.
                    setInteger(exposure,(String)arrFields[i][0], ofi(arrFields[i][3]));
              } else {  
                setFloat(exposure,(String)arrFields[i][0], fmod2 + nmod2 + of(arrFields[i][3]));
              }
              }
       }
   
        // For AV (Average column) and TT (Total column) the suffixes IMOD, FMOD, CPRM, IPRM and
        // FPRM are saved; CPRM takes row 10 and FPRM row 11, so both include not-modified premium,
        // and IPRM adds row 8 to row 3 to match.
        Float flt = 0f;
        String[] prefix = new String[]{"AV","TT"};     
        for (int j = 0; j < 2; j++) {
            for (int i = 0; i < arrField1.length; i++) {
                if (i % fieldsPerComponent < fieldsPerComponent - 3 && i % fieldsPerComponent != fieldsPerComponent - 5 && i % fieldsPerComponent != fieldsPerComponent - 4) {  
                    if( i == 2) {
                        flt =  Float.parseFloat((String) table.getValueAt(10, j + data[0].length - 1 - 2));
                    } else
                    if( i == 4) {
                        flt =  Float.parseFloat((String) table.getValueAt(11, j + data[0].length - 1 - 2));
                    } else
                       if( i == 3) {
                           flt =  Float.parseFloat((String) table.getValueAt(3, j + data[0].length - 1 - 2));
                           flt = flt + Float.parseFloat((String) table.getValueAt(8, j + data[0].length - 1 - 2));
                    } else 
                        flt =  Float.parseFloat((String) table.getValueAt(i, j + data[0].length - 1 - 2));
                 setFloat(exposure, prefix[j] + arrField1[i], flt);
                }
            }
        }  
        setFloat(exposure, "Units", units);       
        entityManager.merge(exposure);               
        entityManager.getTransaction().commit();
    } 
    }
             
     public Policy getPolicy(){
      return policy;   
     }       
    /**
     * Allocates a fresh six-row cap table and fills row 0 from the Modmax value and row 1 from
     * Modmin in val, a flat key/value list, for every component; other rows start null.
     * loadMinmax2 writes rows 2 to 5 into this array, so it must come after. Example: {Modmax,
     * 1.25, Modmin, 0.75} limits each change factor to 0.75–1.25 before the other bounds.
     */
    public void loadMinmax (String[] val){
        minMax = new Float[6][names.length];
        String[] str = {"Modmax","Modmin"}; 
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < val.length; j++){
               if (val[j].equalsIgnoreCase(str[i])) {
                   float flt = Float.parseFloat(val[j+1]);
                       for (int k = 0; k < names.length; k++)
                   minMax[i][k] = flt; 
               }
            }
        }

    } 
     /**
      * Loads underwriting and combined ceilings and floors from Components rows named Capmod for
      * this client and version. Rows with an empty initvalue are defaults; rows whose initvalue
      * equals the user's group, the text before the first colon of usersgroup, override them.
      * Values not found stay null and impose no bound.
      */
     public void loadMinmax2 (){
         String usersgroup = my.getCombo().getUsersgroup();
         String[] usersgroup1 = usersgroup.split(":", -99);
         // A usersgroup without a colon gives an empty group, so only the defaults apply.
         String group =  (usersgroup1.length > 1)? usersgroup1[0] : "";
         putClientProperty("group", group);
         Float uwmin = null;
         Float uwmax = null;
         Float totmin = null;
         Float totmax = null;
         EntityManager entityManager = Lookup.getDefault().lookup(EntityService.class).getEntityManager();  
        List<Components> componentList = entityManager.createNamedQuery("Components.findnameany")
                    .setParameter("client", client)
                    .setParameter("version", version)
                    .setParameter("name", "Capmod")
                    .getResultList();
        List selected = new ArrayList<>();
        
        for(Iterator<Components> it = componentList.iterator(); it.hasNext();) { 
            Components c = it.next();
            if (c.getInitvalue().isEmpty())
                selected.add(c);
        } 
        for(Iterator<Components> it = selected.iterator(); it.hasNext();) { 
            Components c = it.next();
            if (c.getDisplay().equals("Underwriting")  && c.getCoverage().equals("Ceiling"))
                uwmax = c.getFactor();
            else if (c.getDisplay().equals("Underwriting")  && c.getCoverage().equals("Floor"))
                uwmin = c.getFactor();
            else if (c.getDisplay().equals("Combined")  && c.getCoverage().equals("Ceiling"))
                totmax = c.getFactor();
            else if (c.getDisplay().equals("Combined")  && c.getCoverage().equals("Floor"))
                totmin = c.getFactor();
        } 
        selected.clear();
        // group specific values override the defaults
        for(Iterator<Components> it = componentList.iterator(); it.hasNext();) { 
            Components c = it.next();
            if (!c.getInitvalue().isEmpty() && c.getInitvalue().equals(group)  )
                selected.add(c);
        } 
        for(Iterator<Components> it = selected.iterator(); it.hasNext();) { 
            Components c = it.next();
            if (c.getDisplay().equals("Underwriting")  && c.getCoverage().equals("Ceiling"))
                uwmax = c.getFactor();
            else if (c.getDisplay().equals("Underwriting")  && c.getCoverage().equals("Floor"))
                uwmin = c.getFactor();
            else if (c.getDisplay().equals("Combined")  && c.getCoverage().equals("Ceiling"))
                totmax = c.getFactor();
            else if (c.getDisplay().equals("Combined")  && c.getCoverage().equals("Floor"))
                totmin = c.getFactor();
        }       
        // Each bound applies equally to every component.
        for (int k = 0; k < names.length; k++) {
            minMax[2][k] = uwmax; 
            minMax[3][k] = uwmin;
            minMax[4][k] = totmax; 
            minMax[5][k] = totmin;
        }
    } 
     /**
      * Builds a two-row cap table (ceiling, floor) from Components named Modmax and Modmin, giving
      * names2 row j the factor of the first component whose coverage equals that row's coverage
      * key.
      */
     void loadMinmaxFA (){
        minMax = new Float[2][names.length];
        String[] str = {"Modmax","Modmin"}; 
         EntityManager entityManager = Lookup.getDefault().lookup(EntityService.class).getEntityManager();  
           for (int i = 0; i < 2; i++) {
            List<Components> componentList = entityManager.createNamedQuery("Components.findnameany")
                    .setParameter("client", client)
                    .setParameter("version", version)
                    .setParameter("name", str[i])
                    .getResultList();
             for(int j = 0; j < names2.length; j++) { 
                for(Iterator<Components> it = componentList.iterator(); it.hasNext();) { 
                    Components c = it.next();
                    if ( names2[j][2].equals(c.getCoverage())) {
                        minMax[i][j] = c.getFactor();  
                        break;
                    }    
                }
             } 
      }
    }

    
    /**
     * Keeps selectedCell equal to the selected cell's text, or empty when nothing is selected, so
     * the edit listener can undo an unparseable entry.
     */
    class SharedListSelectionHandler implements ListSelectionListener { 
            @Override
            public void valueChanged(ListSelectionEvent e) {   
                ListSelectionModel lsm = (ListSelectionModel)e.getSource();
                int ro = table.getSelectedRow();
                int co = table.getSelectedColumn();
                if (lsm.isSelectionEmpty()) {
                    selectedCell = "";
                } else {
                    selectedCell = (String) table.getValueAt(ro, co);
                }    
            }
        } 
  /**
   * Lets the first Policy event after an exposure load refresh the sheet even when the window is
   * closed.
   */
  boolean firstcall = true;              
    JButton bAdjMod;
    JButton bModifierApply;
    JButton bModifierHold;
    JButton bPercentage;
    JButton bPremium;
    JButton bReset;
    private JLabel jLabel14;
    private JLabel jLabel9;
    public JPanel jPanel1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    JLabel note;
    private OutlineView outlineView1;
    public JPanel progress;
    private JTable table;
    /**
     * Beans gathered from the outline selection for the editor's delete or populate call.
     */
    List<Policy> list;        
    /**
     * Shared listener for the editor's Policy and Exposure results, told apart by the type of the
     * first instance. Policy changes rerun processUpdate with the editor's progress bar shown. A
     * new Exposure sets client, policy number and version, starts the viewer's policy list empty,
     * loads caps and runs initAll. A non-empty result ends with an Adjust Mod refresh.
     */
    public void resultChanged(LookupEvent lookupEvent) {
        Lookup.Result r = (Lookup.Result) lookupEvent.getSource();
        Collection<Object> coll = r.allInstances();
        if (!coll.isEmpty()) {
            if (coll.toArray()[0] instanceof Policy) {
                Iterator<Object> it = coll.iterator();
                if (it.hasNext()) {
                    if (isOpened() || firstcall) 
                        { firstcall = false;

                            my.getCombo().progressBar.setVisible(true);
                            my.lbHeadingsource.setVisible(true);
                            note.setForeground(new Color(102,0,102));
                            note.setText("Please click tab to update Modifier ...");
                            processUpdate();
                                 my.getCombo().progressBar.setVisible(false);
                    my.lbHeadingsource.setVisible(false);
                                                 }
                }  
            } 
            if (coll.toArray()[0] instanceof Exposure) {
                Iterator<Object> it = coll.iterator();
                // With several exposures the last one becomes current; each is loaded in turn.
                while (it.hasNext()) {
                    exposure = (Exposure) it.next();
                    polnum = exposure.getPolnum();
                    client = exposure.getClient();
                    version = exposure.getVersion();
                    // initAll below therefore sees no policies.
                    customerViewerTC.listOriginal = new ArrayList<>();
                    bAdjMod.setVisible(client != 32);
                    bAdjMod.setEnabled(true);
                    // Caps are loaded before initAll because its toTableCheck clamps with them.
                    loadMinmax2(); 
                    initAll();
                    firstcall = true;
                }
            } 
            AdjModUpdate();
        }                                                                                      
    }
    /**
     * Call this from places where we need to refresh the nodes with incoming
     * data.
     *
     */
 
    public void refreshNode() {
                // Rebuilds the outline from a copy of the viewer's list, then selects here the
                // nodes whose beans are selected in the viewer, matched through Policy.equals in
                // findNodeForBean.
                refreshNode(deepCopy(customerViewerTC.listOriginal));
                Node[] n = customerViewerTC.getExplorerManager().getSelectedNodes();
                for (int i = 0; i < n.length; i++) {
                    if (n[i] instanceof BeanNode) {
                        Policy b = (Policy) ((PolicyChildFactory.PolicyBeanNode) n[i]).getmyBean();
                        addBeanToSelection(b);
                    }                                   
                }
    }

    /**
     * Puts the list, with the totals and spacer rows from addTotal, under a new root;
     * Children.create with true builds the child nodes asynchronously.
     */
    public void refreshNode(List<Policy> resultList) {
                Node crn = new ClaimsRootNode(Children.create(new PolicyChildFactory(addTotal(resultList)), true), RootName);
                em.setRootContext(crn);
    }

    /**
     * Computes a policy's minimum-excess top-up: excess is Num4 times TP plus BI final premium and
     * Num4f times PD final premium, each rounded, and Num1f becomes how far Num2 exceeds that
     * excess, or 0. Example: BIF 800, Num4 0.1, PDF 300, Num4f 0.1 give excess 80 + 30 = 110; Num2
     * 150 sets Num1f to 40, Num2 100 sets 0.
     */
    public void minExcess(Policy policy) {
         Float tot = 0.0f;
        Float flt;
        if ((flt = policy.getNum4()) != null) { 
            Float premiumTP = getFloat(policy,"TPF");
            Float premiumBI = getFloat(policy,"BIF");
            Float premium = premiumBI + premiumTP;
            Float excess = Math.round(premium * flt) * 1.0f;     
            tot = excess;
        }
        if ((flt = policy.getNum4f()) != null) {
            Float premium = getFloat(policy,"PDF");
            Float excess = Math.round(premium * flt) * 1.0f;
            tot = tot + excess;
        }
        Float fprm = getFloat(policy,"Num2");
        Float hold = tot - fprm < 0 ? fprm - tot : 0.0f;
        policy.setNum1f(hold);
    
    }
        /**
         * Moves the excess share out of a policy's final premiums: Text1 gets the TP+BI excess and
         * BIF (TPF when BI is 0) is set to TP+BI minus it; Text2 gets the PD excess and PDF keeps
         * the rest. A null factor leaves that part alone. Example: BIF 800, TPF 0, Num4 0.1 give
         * Text1 80.0 and BIF 720.
         */
        public void splitExcess(Policy policy) {
        Float flt;
        if ((flt = policy.getNum4()) != null) { 
            Float premiumTP = getFloat(policy,"TPF");
            Float premiumBI = getFloat(policy,"BIF");
            Float premium = premiumBI + premiumTP;
            Float excess = Math.round(premium * flt) * 1.0f;     
            Float base = premium - excess;
            policy.setText1(excess.toString());
            if (premiumBI > 0.0f)
            policy.setBif(base);
            else if (premiumTP > 0.0f)
            policy.setTpf(base);
        }
        if ((flt = policy.getNum4f()) != null) {
            Float premium = getFloat(policy,"PDF");
            Float excess = Math.round(premium * flt) * 1.0f;
            Float base = premium - excess;
            policy.setText2(excess.toString());
            policy.setPdf(base);
        }
            }
        
   /**
    * Builds the outline rows: a totals bean, a blank spacer bean, then the given policies. Each
    * Float property in prop2 from units on, except text fields, is summed into the totals bean
    * after splitExcess has changed each policy, so the given beans are modified. Non-negative sums
    * are encoded as −s×1000000 − 1000000, which setAttr decodes and paints bold blue; 25 becomes
    * −26000000. An empty list returns an empty list.
    */
   public List<Policy> addTotal (List<Policy> rl){
            
                    List lt = new ArrayList<>();
                    
                        if (rl.size() > 0) {
                        Policy pol = new Policy();
                        lt.add(pol);
                        
                        for (Iterator<Policy> it1 = rl.iterator(); it1.hasNext();) {
                            Policy policy = it1.next();  
                            splitExcess(policy);
                            for (int i = 12; i < prop2.length; i = i + 2){
                                if (prop2[i].indexOf("text") == -1 && getObjectClass(prop2[i]).equals(Float.class))
                                    setFloat(pol,prop2[i],getFloat(pol,prop2[i]) + getFloat(policy,prop2[i]));
                            }    
                        }
                        for (int i = 12; i < prop2.length; i = i + 2) {
                            if (prop2[i].indexOf("text") == -1 && getObjectClass(prop2[i]).equals(Float.class)) {
                                if (getFloat(pol,prop2[i]) >= 0) {   // totals are encoded as -x*1000000-1000000 so setAttr shows them highlighted
                                    setFloat(pol,prop2[i], -getFloat(pol,prop2[i])*1000000f - 1000000f);
                                 }
                            }
                        }
                        // Decodes the unit count; the averages are then written already encoded,
                        // since (TT_enc + 1000000)/cnt − 1000000 is the encoding of TT/cnt.
                        // Example: TT 5000 over 10 units is stored as −501000000 and shown as 500.
                        Float cnt = getFloat(pol,"Units");
                        cnt = cnt + 1000000f;
                        cnt = -cnt / 1000000f;
                        System.out.println("FleetTc: count = " + cnt.toString());
                        if (cnt != 0) {
                            setFloat(pol,"AV", (getFloat(pol,"TT") + 1000000f)/ cnt - 1000000f);
                            setFloat(pol,"AVF", (getFloat(pol,"TTF") + 1000000f)/ cnt - 1000000f);
                        }
                        pol = new Policy();
                        lt.add(pol);
                        
                        for (Iterator<Policy> it1 = rl.iterator(); it1.hasNext();) {
                            lt.add(it1.next());
                        }
                        // Column j takes: 0 the Province entry, 1 the Br entry, 2 the Vehicle
                        // entry, 3 the record number, 4 the description, 5 the ||-joined key.
                        // Entries 0, 1, 2 and 5 are also written to the String property named in
                        // fld; the empty fld entries at 3 and 4 are not used because those
                        // branches skip setString.
                        String[] srch = new String[]{"Province","Br","Vehicle","version","version","tr"};
                        String[] fld = new String[]{"policynumber","Optionaldiscounttext","Optionalendorsetext","","","usersgroup"};
                        dataField = new String[lt.size()][srch.length] ;                      
                        
                        Integer i = 0;
                        for (Iterator<Policy> it1 = lt.iterator(); it1.hasNext();) {
                            pol = it1.next();
                            for (int j = 0; j <srch.length; j++) {
                             if (j == 4)
                                 dataField[i][j] = pol.getDescription();
                             else if (j == 3) {
                                    if (pol.getRecordnumber() != null)
                                        dataField[i][j] = pol.getRecordnumber().toString();
                                    else
                                        dataField[i][j] = "";                      
                             } else if (j == 5) {
                                    // Only rows with both number and record number get a key
                                    // string.
                                    if (pol.getRecordnumber() != null && pol.getNumber() != null)
                                        dataField[i][j] = "||" + pol.getNumber() + "||" + pol.getRecordnumber() + "||" + dataField[i][0] + "||" + dataField[i][2] + "||" + dataField[i][1];
                                    else
                                        dataField[i][j] = "";
                                    setString(pol,fld[j], dataField[i][j]); 
                             } else {
                                dataField[i][j] = entry(pol.getDescription() , srch[j]);
                                setString(pol,fld[j], dataField[i][j]); 
                             }
                            // Each srch name also receives the row index i through its Integer
                            // setter where one exists; numRenderer3 reads it back from version to
                            // find the row in dataField.
                            setInteger(pol, srch[j], i);
                            }
                            i = i +1;
                        }
                    }
                    return lt;
    }
    /**
     * Defers the viewer lookup until the window system reports the UI ready.
     */
    void setTC() {
            WindowManager.getDefault().invokeWhenUIReady(new Runnable() {
            @Override
            public void run() {
        System.out.println("doing in UI thread");
        viewTC = WindowManager.getDefault().findTopComponent("CustomerViewerTopComponent");
            }
            });
      }

    /**
     * Dispatches the six buttons on their action command strings from the bundle; the Reset,
     * Premium, Percentage and Apply Modifier branches end in toTableCheck, which also saves.
     */
    class PolicyListener implements ActionListener {
        
        @Override
        public void actionPerformed(ActionEvent e) {
            String cmd = e.getActionCommand();
            
            // Credit runs processFleet for the policy keys, then reloads the exposure fields,
            // resets to indicated modifiers and saves.
            if (cmd.equals("Credit")) {
                Review rev = new Review(client, polnum, version, PU);
                rev.processFleet();
                fromSQLExposure();
                reset();
                toTable();
                process();  
                requestActive();
            } else if (cmd.equals("Adjust Mod")) {
                    // Only one Adjust Mod form is kept: the old one is disposed before a new one
                    // gets the live policy list, exposure and column labels.
                    AdjModClose();
                    frmAdjMod = new AdjMod(PU,client,customerViewerTC.listOriginal, exposure, names, nameslbl, columnNames, ftc);
                    frmAdjMod.createForm(); 
            } else if (cmd.equals("Reset")) {
                reset();
                toTableCheck();
                AdjModUpdate();
                requestActive();
            } else if (cmd.equals("Premium")) {
                // Premium puts every component in dollar state and Percentage in percentage state;
                // arrFields keeps both premium and modifier, so only the source of later
                // derivations changes.
                holdPercentage(false);
                toTable();
                toTableCheck();
                AdjModUpdate();
                requestActive();
            } else if (cmd.equals("Percentage")) {
                holdPercentage(true);
                toTable();
                toTableCheck();
                AdjModUpdate();
                requestActive();
            } else if (cmd.equals("Hold Modifier")) {
                // Hold Modifier reads the table, stores each component's final modifier at its
                // FMOD index in arrHold and enables Apply Modifier.
                fromTable();
               for (int i = 0; i < arrFields.length; i++) {
                  if (i % fieldsPerComponent == 0) 
                          arrHold[i + 1] = of(arrFields[i+1][3]);
               }
                 bModifierApply.setEnabled(true);
            } else if (cmd.equals("Apply Modifier")) {
                // Apply Modifier restores the held modifiers, sets final premium to held modifier
                // × current premium and uses dollar state, so toTableCheck derives the same
                // modifier from FPRM/CPRM before clamping.
                fromTable();
               for (int i = 0; i < arrFields.length; i++) {
                  if (i % fieldsPerComponent == 0) {
                           arrFields[i+1][3] = of(arrHold[i+1]); 
                           arrFields[i+4][3] = of(arrHold[i+1]) * of(arrFields[i+2][3]);
                  }
               }
                holdPercentage(false);
                toTable();
                toTableCheck();
                AdjModUpdate();
                requestActive();
            }
        }
    }   
    
    /**
     * Adds the node holding bean to the current selection; nothing changes when no node matches,
     * and a vetoed selection is logged.
     */
    public void addBeanToSelection(Policy bean) {
        try {
            Node node = findNodeForBean(bean, getExplorerManager().getRootContext());
            List<Node> selected = new ArrayList<>(Arrays.asList(getExplorerManager().getSelectedNodes()));
            selected.add(node);
            if (node != null) {
                getExplorerManager().setSelectedNodes(selected.toArray(new Node[selected.size()]));
            }
        } catch (PropertyVetoException ex) {
            Exceptions.printStackTrace(ex);
        }

    }

    /**
     * Find if the bean exists within the root node or any child nodes and
     * return the node containing that bean
     *
     * @param bean
     * @param node
     * @return node if found otherwise return null
     */
    protected Node findNodeForBean(Policy bean, Node node) {
        // Depth-first search from node comparing with Policy.equals; the first match wins.
        if (node instanceof BeanNode) {
            Policy b = (Policy) ((PolicyChildFactory.PolicyBeanNode) node).getmyBean();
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

   /**
    * Return type of the Policy getter for name, formed as get + first letter upper + rest lower
    * (tpf → getTpf); null when no such getter exists. addTotal uses it to sum only Float
    * properties.
    */
   static Class getObjectClass(String name) {
        String p1 = name.substring(0, 1).toUpperCase();
        String p2 = name.substring(1).toLowerCase();
        Class in = null;
        Policy pol = new Policy();

        try {
            in = pol.getClass().getMethod("get" + p1 + p2).getReturnType();
        } catch (IllegalArgumentException ex) {
            Exceptions.printStackTrace(ex);
        } catch (NoSuchMethodException ex) {
            Exceptions.printStackTrace(ex);
        } catch (SecurityException ex) {
            Exceptions.printStackTrace(ex);
        }

        return in;
    }   
   
    /**
     * Reflective Float getter on obj with the same naming rule, so TPF and Av2imod reach getTpf
     * and getAv2imod. Reflection failures are logged and give 0, as does a null value; the getter
     * must return Float.
     */
    Float getFloat(Object obj, String name) {
        String p1 = name.substring(0, 1).toUpperCase();
        String p2 = name.substring(1).toLowerCase();
        Float in = 0.0f;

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

        return in == null ? 0.0f : in;
    }        
    /**
     * Calls set<Name>(Float) by the same rule; a missing setter is logged and the value dropped.
     */
    void setFloat(Object obj, String name, Float dbl) {
        String p1 = name.substring(0, 1).toUpperCase();
        String p2 = name.substring(1).toLowerCase();
        try {
            obj.getClass().getMethod("set" + p1 + p2, Float.class).invoke(obj, dbl);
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
     * Integer counterpart of getFloat; null or a reflection failure gives 0, which i2b reads as
     * false.
     */
    Integer getInteger(Object obj,String name) {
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

        return in == null ? 0 : in;
    }   
    
    void setInteger(Object obj, String name, Integer in) {
        String p1 = name.substring(0, 1).toUpperCase();
        String p2 = name.substring(1).toLowerCase();
        try {
            obj.getClass().getMethod("set" + p1 + p2,Integer.class).invoke(obj,in);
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
     * String setter by the same rule; unlike the other helpers, a missing setter is ignored
     * without a log entry.
     */
    static void setString(Object obj, String name, String in) {
        String p1 = name.substring(0, 1).toUpperCase();
        String p2 = name.substring(1).toLowerCase();
        try {
            obj.getClass().getMethod("set" + p1 + p2,String.class).invoke(obj,in);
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
         * Dumps the whole model to standard output; process calls it after each save.
         */
        private void printDebugData(JTable table) {
        int numRows = table.getRowCount();
        int numCols = table.getColumnCount();
        TableModel model = table.getModel();

        System.out.println("Value of data: ");
        for (int i=0; i < numRows; i++) {
            System.out.print("    row " + i + ":");
            for (int j=0; j < numCols; j++) {
                System.out.print("  " + model.getValueAt(i, j));
            }
            System.out.println();
        }
        System.out.println("--------------------------");
    }
        private void printDebugData2(JTable table) { // prints only columns 4, second to last and 0
        int numRows = table.getRowCount();
        int numCols = table.getColumnCount();
        TableModel model = table.getModel();
        if (numCols < 5 )
            return;
        System.out.println("Value of data: ");
        for (int i=0; i < numRows; i++) {
            // Zero-pads the row number to two digits, so 7 prints as 07.
            String j = "00" + i;
            j = j.substring(j.length() - 2);
            System.out.print("    row " + j + ":");
                System.out.print("  " + model.getValueAt(i, 4));
                System.out.print("  " + model.getValueAt(i, numCols - 2));
                System.out.print("  " + model.getValueAt(i, 0));
            System.out.println();
        }
        System.out.println("--------------------------");
    }    
    public ExplorerManager getExplorerManager() {
        return em;
    }
    /**
     * Renderer for the summary table's numeric columns. Cells hold raw float strings; rows 0 and 1
     * show three decimals, rows 2 to 4 and 8 none, and other rows the stored text. Editable cells
     * get bold blue text and an editing hint, and the final modifier row is bold. The formats are
     * created on first use and kept.
     */
    public  class numRenderer1 extends JTextArea implements TableCellRenderer {
    java.text.NumberFormat formatnum1; 
    java.text.NumberFormat formatnum2; 

@Override
public  Component getTableCellRendererComponent(JTable table,
             Object value,
             boolean isSelected,
             boolean hasFocus,
             int row,
             int column) {
    
    setText((String)value);
    if (value != null && (row < 5 || row == 8)) {
        if (formatnum1 == null) {
            formatnum1 = NumberFormat.getNumberInstance();
              formatnum1.setMaximumFractionDigits(0);
              formatnum1.setMinimumFractionDigits(0);
              formatnum2 = NumberFormat.getNumberInstance();
              formatnum2.setMaximumFractionDigits(3);
              formatnum2.setMinimumFractionDigits(3);
        }
            // An empty string is shown empty rather than parsed.
            if (row < 2)
             setText(value.toString().length() == 0 ? "" : formatnum2.format(Float.parseFloat((String) value)));
        else
             setText(value.toString().length() == 0 ? "" : formatnum1.format(Float.parseFloat((String) value)));
    }   

    if (column >= 2 && column < names.length + 2 + 2 && column != names.length + 2 && (row == 4 || row == 9)) {
        Font fnt = getFont();
        setFont(new Font(fnt.getFontName(),Font.BOLD,fnt.getSize()));
        setBackground(Color.DARK_GRAY);
        setForeground(Color.blue);
        setToolTipText("Double Click Blue Cells to Change. Add % Symbol After Percentge Value. Add prefix symbol = for Final Premium Change");
    } else 
       if (column >= 1 && column < names.length + 2 + 2 && row == 1) {
        Font fnt = getFont();
        setFont(new Font(fnt.getFontName(),Font.BOLD,fnt.getSize()));
        setBackground(Color.white);
        setForeground(Color.black);
    } else {
        Font fnt = getFont();
        setFont(new Font(fnt.getFontName(),Font.PLAIN,fnt.getSize()));
        setBackground(Color.white);
        setForeground(Color.black);
    }
    if (isSelected) {
        setBackground(table.getSelectionBackground());
    } else {
        setBackground(table.getBackground());
    }

    // Right-to-left orientation right-aligns the text area's numbers.
    setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    return this;
}

}        
        
   /**
    * Outline cell renderer; the value is the node property, read through getValue. in picks the
    * format: 1 amounts without decimals (or plain text), 2 three decimals, 3 left-aligned
    * integers, 4 text, 5 one decimal. Modes 1 and 5 pass floats through setAttr, so encoded totals
    * are decoded and highlighted.
    */
   public  class numRenderer extends DefaultTableCellRenderer {
    java.text.NumberFormat formatnum1; 
    java.text.NumberFormat formatnum2; 
    java.text.NumberFormat formatnum3;    
    Integer in;
public numRenderer(Integer in) {
    this.in = in;
}
@Override
public void setValue(Object value) {
    if (value != null) {
        if (formatnum1 == null) {
            formatnum1 = NumberFormat.getNumberInstance();
              formatnum1.setMaximumFractionDigits(0);
              formatnum1.setMinimumFractionDigits(0);
              formatnum2 = NumberFormat.getNumberInstance();
              formatnum2.setMaximumFractionDigits(3);
              formatnum2.setMinimumFractionDigits(3);
              formatnum3 =  NumberFormat.getNumberInstance();
              formatnum3.setMaximumFractionDigits(1);
              formatnum3.setMinimumFractionDigits(1);

        }
  try  {
      setHorizontalAlignment(JLabel.RIGHT);
      if (in == 1) { 
        // Mode 1 columns can hold String properties such as text1 and text2, so the type is
        // checked first.
        Object obj = ((PropertySupport.Reflection) value).getValue() ;
        if (obj instanceof Float) {
            Float t1 = (Float) ((PropertySupport.Reflection) value).getValue() ;
            setText(  t1 == null ? "" : formatnum1.format(setAttr(this, t1)));
        } else {
            String t1 = (String) obj ;        	        
            setText( t1 == null ? "" : t1);
        }
      } else if (in == 2) {
        Float t1 = (Float) ((PropertySupport.Reflection) value).getValue() ;        
        setText(  t1 == null ? "" :formatnum2.format(t1));
      } else if (in == 3) {   
        Integer t1 = (Integer) ((PropertySupport.Reflection) value).getValue();      	        
        setText(  t1 == null ? "" : t1.toString());
        setHorizontalAlignment(JLabel.LEFT);
      } 
      else if (in == 4) {        
        String t1 = (String) ((PropertySupport.Reflection) value).getValue() ;        	        
        setText(  t1 == null ? "" : t1);
      } 
      else if (in == 5) {        
        Float t1 = (Float) ((PropertySupport.Reflection) value).getValue() ;        	        
        setText(  t1 == null ? "" : formatnum3.format(setAttr(this, t1)));
      }  
  } catch(IllegalAccessException ex){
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
    * Renderer variant that formats like numRenderer without decoding totals, puts the row's policy
    * description in the tooltip and, when that description has an entry named like the property,
    * shows the entry instead of the value.
    */
   public class numRenderer2 extends JLabel implements TableCellRenderer {

    java.text.NumberFormat formatnum1; 
    java.text.NumberFormat formatnum2; 
    
    Integer in;
public numRenderer2(Integer in) {
    this.in = in;
}

@Override
public Component getTableCellRendererComponent(JTable table,
             Object value,
             boolean isSelected,
             boolean hasFocus,
             int row,
             int column) {
    if (value != null) {
        if (formatnum1 == null) {
            formatnum1 = NumberFormat.getNumberInstance();
              formatnum1.setMaximumFractionDigits(0);
              formatnum1.setMinimumFractionDigits(0);
              formatnum2 = NumberFormat.getNumberInstance();
              formatnum2.setMaximumFractionDigits(3);
              formatnum2.setMinimumFractionDigits(3);
        }

  try  {
      if (in == 1) { 
        Object obj = ((PropertySupport.Reflection) value).getValue() ;
        if (obj instanceof Float) {
            Float t1 = (Float) ((PropertySupport.Reflection) value).getValue() ;
            setText(  t1 == null ? "" : formatnum1.format(t1));
        } else {
            String t1 = (String) obj ;        	        
            setText( t1 == null ? "" : t1);
        }
      } else if (in == 2) {
        Float t1 = (Float) ((PropertySupport.Reflection) value).getValue() ;        
        setText(  t1 == null ? "" :formatnum2.format(t1));
      } else if (in == 3) {        
        Integer t1 = (Integer) ((PropertySupport.Reflection) value).getValue();      	        
        setText(  t1 == null ? "" : t1.toString());
      } 
      else if (in == 4) {        
        String t1 = (String) ((PropertySupport.Reflection) value).getValue() ;        	        
        setText(  t1 == null ? "" : t1);
      } 
      else if (in == 5) {        
        Float t1 = (Float) ((PropertySupport.Reflection) value).getValue() ;        	        
        setText(  t1 == null ? "" : t1.toString());
      }  
      // getPolicy maps the row to the bean of that child node.
      Policy pol = getPolicy(row);
      setToolTipText(pol.getDescription());
      PropertySupport.Reflection ref = (PropertySupport.Reflection) value;
      if (pol.getDescription() != null) {
          String tip = entry(pol.getDescription(), ref.getName());
          if (tip.length() > 0)
              setText(tip);
      }
      setHorizontalAlignment(JLabel.RIGHT);
  } catch(IllegalAccessException ex){
          Exceptions.printStackTrace(ex);
  } catch (IllegalArgumentException ex) {
          Exceptions.printStackTrace(ex);
  } catch (InvocationTargetException ex) {
          Exceptions.printStackTrace(ex);
  }
    } else {
        setText("");
    }
return this;

  }
  } 

             /**
              * Shows dataField text for the row index carried by the bean's property; with in 3
              * that is the record number, with the wrapped description as tooltip.
              */
             public   class numRenderer3 extends DefaultTableCellRenderer {
    Integer in;
public numRenderer3(Integer in) {
    this.in = in;
}
@Override
public void setValue(Object value) { 
    if (value != null) {

  try  {
        Integer rowno = (Integer) ((PropertySupport.Reflection) value).getValue();
        if (in == 3) {
        setText(  dataField[rowno][in]);
          setToolTipText(MultiLineTooltips.splitToolTip(dataField[rowno][4]));
        } else
            setText(  dataField[rowno][in]);
        setHorizontalAlignment(JLabel.LEFT);
  } catch (IllegalAccessException ex) {
      Exceptions.printStackTrace(ex);
  } catch (IllegalArgumentException ex) {
      Exceptions.printStackTrace(ex);
  } catch (InvocationTargetException ex) {
      Exceptions.printStackTrace(ex);
  }
    }
      }} 

         /**
          * Returns fl decoded when it is an encoded total, (−fl − 1000000)/1000000, so −26000000
          * gives 25, and paints it bold blue; other values get black text and pass through.
          */
         public float setAttr( numRenderer jp,  Float fl) {
           // values at or below -1000000 are encoded totals: decode and highlight them
           if (fl != null && fl <= -1000000f) {
               fl = (-fl - 1000000f) /1000000f;
               Font fnt = jp.getFont();
               jp.setFont(new Font(fnt.getFontName(),Font.BOLD,fnt.getSize()));
               jp.setForeground(Color.blue);
           }
           else
           jp.setForeground(Color.black);
         
          return fl; 
         }
    
        /**
         * Bean of the ro-th child node of the explored context.
         */
        public Policy getPolicy ( Integer ro){
            Node node = em.getExploredContext().getChildren().getNodes()[ro];
        
            Policy b = (Policy) ((PolicyChildFactory.PolicyBeanNode) node).getmyBean();
    
              return b;
        }        
                    
               /**
                * Looks up srch in a description of the form :key:value:key:value, ignoring case
                * and trimming the value; a missing key gives an empty string. Dropping the first
                * character after appending a space keeps an empty description from throwing.
                * Example: :Province:ON:Vehicle:Truck with vehicle gives Truck.
                */
               String entry( String str, String srch) {
        String spt = ""; 
            String Sep = ":";
            String[] lineSplit = (str + " ").substring(1).split(Sep,-99);
            for (int i = 0; i+1 < lineSplit.length; i = i + 2) {
                if (srch.equalsIgnoreCase(lineSplit[i])) {
                    spt = lineSplit[i+1].trim();
                    break;
                }
            }
            return spt;
   }
       
/**
 * Copies a list by a Java serialization round trip, so each element must be Serializable; an I/O
 * or class-loading error gives null. Changes to the copy do not reach the original beans.
 */
public static <T> List<T> deepCopy(List<T> e) {
    try {
        ObjectOutputStream oos = null;
        ObjectInputStream ois = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(bos);
            oos.writeObject(e);  
            oos.flush();
            ois = new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray()));
            return (List<T>) ois.readObject();                    
        } finally {
            oos.close();
            ois.close(); 
        }
    } catch (ClassNotFoundException cnfe) {
        return null;
    } catch (IOException ioe) {
        return null;   }
}

    /**
     * GUI-builder layout: a header label, then a scroll pane holding a panel with the button row,
     * note and progress area above the summary table and the outline. Texts and action commands
     * come from the bundle, and PolicyListener matches those commands.
     */
    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        jLabel9 = new JLabel();
        jScrollPane3 = new JScrollPane();
        jPanel1 = new JPanel();
        jLabel14 = new JLabel();
        bAdjMod = new JButton();
        jScrollPane2 = new JScrollPane();
        outlineView1 = new OutlineView();
        bReset = new JButton();
        note = new JLabel();
        jScrollPane4 = new JScrollPane();
        table = new JTable();
        progress = new JPanel();
        bPercentage = new JButton();
        bPremium = new JButton();
        bModifierHold = new JButton();
        bModifierApply = new JButton();

        setPreferredSize(new Dimension(3276, 2000));
        setLayout(new GridBagLayout());

        jLabel9.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        Mnemonics.setLocalizedText(jLabel9, NbBundle.getMessage(FleetTopComponent.class, "FleetTopComponent.jLabel9.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(11, 10, 0, 0);
        add(jLabel9, gridBagConstraints);

        jLabel14.setFont(new Font("Tahoma", 1, 14)); // NOI18N
        Mnemonics.setLocalizedText(jLabel14, NbBundle.getMessage(FleetTopComponent.class, "FleetTopComponent.jLabel14.text")); // NOI18N
        jLabel14.setToolTipText(NbBundle.getMessage(FleetTopComponent.class, "FleetTopComponent.jLabel14.toolTipText")); // NOI18N

        Mnemonics.setLocalizedText(bAdjMod, NbBundle.getMessage(FleetTopComponent.class, "FleetTopComponent.bAdjMod.text")); // NOI18N
        bAdjMod.setToolTipText(NbBundle.getMessage(FleetTopComponent.class, "FleetTopComponent.bAdjMod.toolTipText")); // NOI18N
        bAdjMod.setActionCommand(NbBundle.getMessage(FleetTopComponent.class, "FleetTopComponent.bAdjMod.actionCommand")); // NOI18N
        bAdjMod.setName("bAdjMod"); // NOI18N

        jScrollPane2.setViewportView(outlineView1);

        Mnemonics.setLocalizedText(bReset, NbBundle.getMessage(FleetTopComponent.class, "FleetTopComponent.bReset.text")); // NOI18N
        bReset.setToolTipText(NbBundle.getMessage(FleetTopComponent.class, "FleetTopComponent.bReset.toolTipText")); // NOI18N
        bReset.setActionCommand(NbBundle.getMessage(FleetTopComponent.class, "FleetTopComponent.bReset.actionCommand")); // NOI18N
        bReset.setName("bCredit"); // NOI18N

        note.setForeground(new Color(102, 0, 102));
        Mnemonics.setLocalizedText(note, NbBundle.getMessage(FleetTopComponent.class, "FleetTopComponent.note.text")); // NOI18N
        note.setToolTipText(NbBundle.getMessage(FleetTopComponent.class, "FleetTopComponent.note.toolTipText")); // NOI18N

        // Placeholder model, replaced in initOpen.
        table.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane4.setViewportView(table);

        GroupLayout progressLayout = new GroupLayout(progress);
        progress.setLayout(progressLayout);
        progressLayout.setHorizontalGroup(progressLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 250, Short.MAX_VALUE)
        );
        progressLayout.setVerticalGroup(progressLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 18, Short.MAX_VALUE)
        );

        Mnemonics.setLocalizedText(bPercentage, NbBundle.getMessage(FleetTopComponent.class, "FleetTopComponent.bPercentage.text")); // NOI18N
        bPercentage.setToolTipText(NbBundle.getMessage(FleetTopComponent.class, "FleetTopComponent.bPercentage.toolTipText")); // NOI18N
        bPercentage.setActionCommand(NbBundle.getMessage(FleetTopComponent.class, "FleetTopComponent.bPercentage.actionCommand")); // NOI18N
        bPercentage.setName("bCredit"); // NOI18N

        Mnemonics.setLocalizedText(bPremium, NbBundle.getMessage(FleetTopComponent.class, "FleetTopComponent.bPremium.text")); // NOI18N
        bPremium.setToolTipText(NbBundle.getMessage(FleetTopComponent.class, "FleetTopComponent.bPremium.toolTipText")); // NOI18N
        bPremium.setActionCommand(NbBundle.getMessage(FleetTopComponent.class, "FleetTopComponent.bPremium.actionCommand")); // NOI18N
        bPremium.setName("bCredit"); // NOI18N

        Mnemonics.setLocalizedText(bModifierHold, NbBundle.getMessage(FleetTopComponent.class, "FleetTopComponent.bModifierHold.text")); // NOI18N
        bModifierHold.setToolTipText(NbBundle.getMessage(FleetTopComponent.class, "FleetTopComponent.bModifierHold.toolTipText")); // NOI18N
        bModifierHold.setActionCommand(NbBundle.getMessage(FleetTopComponent.class, "FleetTopComponent.bModifierHold.actionCommand")); // NOI18N
        bModifierHold.setName("bCredit"); // NOI18N

        Mnemonics.setLocalizedText(bModifierApply, NbBundle.getMessage(FleetTopComponent.class, "FleetTopComponent.bModifierApply.text")); // NOI18N
        bModifierApply.setToolTipText(NbBundle.getMessage(FleetTopComponent.class, "FleetTopComponent.bModifierApply.toolTipText")); // NOI18N
        bModifierApply.setActionCommand(NbBundle.getMessage(FleetTopComponent.class, "FleetTopComponent.bModifierApply.actionCommand")); // NOI18N
        bModifierApply.setName("bCredit"); // NOI18N

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 1811, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jLabel14, GroupLayout.PREFERRED_SIZE, 136, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(bAdjMod, GroupLayout.PREFERRED_SIZE, 116, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(bReset)
                        .addGap(4, 4, 4)
                        .addComponent(bPercentage)
                        .addGap(4, 4, 4)
                        .addComponent(bPremium)
                        .addGap(4, 4, 4)
                        .addComponent(bModifierHold)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(bModifierApply)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(note, GroupLayout.PREFERRED_SIZE, 340, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(progress, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jScrollPane4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(859, 859, 859))
        );
        // Both scroll panes share one width.
        jPanel1Layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jScrollPane2, jScrollPane4});

        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(1, 1, 1)
                        .addComponent(jLabel14))
                    .addComponent(bAdjMod)
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(bReset)
                        .addComponent(bPercentage)
                        .addComponent(bPremium)
                        .addComponent(bModifierHold)
                        .addComponent(bModifierApply))
                    .addComponent(note, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                    .addComponent(progress, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(jScrollPane4, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 1403, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(4739, Short.MAX_VALUE))
        );

        jScrollPane3.setViewportView(jPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 594;
        gridBagConstraints.ipady = 633;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(6, 10, 0, 0);
        add(jScrollPane3, gridBagConstraints);
    }

    /**
     * On first opening looks up the editor, viewer and exposure components by preferred ID into
     * static fields, subscribes to the editor's Policy and Exposure results and loads the current
     * exposure by calling resultChanged with the Exposure result. Later openings repeat only that
     * load.
     */
    public void componentOpened() {
        if (result == null) { // register the lookup listeners only on the first open
            viewTC = WindowManager.getDefault().
                    findTopComponent("CustomerEditorTopComponent");
            my = (CustomerEditorTopComponent) viewTC;
            viewTC2 = WindowManager.getDefault().
                    findTopComponent("CustomerViewerTopComponent");
            customerViewerTC = (CustomerViewerTopComponent) viewTC2;
            exposureTC = (ExposureTopComponent) WindowManager.getDefault().
                    findTopComponent("ExposureTopComponent");
           // Both results come from the editor's lookup, and this component listens to each.
           result1 = WindowManager.getDefault().findTopComponent("CustomerEditorTopComponent").getLookup().lookupResult(Policy.class);
           result1.addLookupListener(this);
           result = WindowManager.getDefault().findTopComponent("CustomerEditorTopComponent").getLookup().lookupResult(Exposure.class);  
           result.addLookupListener(this);
           resultChanged(new LookupEvent(result));
            System.out.println("Fleet componentOpened");
        }else {
           resultChanged(new LookupEvent(result));
        }
    }

    /**
     * Empties the outline; the summary table keeps its contents.
     */
    public void componentClosed() {
        System.out.println("Fleet componentClosed");
          refreshNode(new ArrayList());
    }
    
    /**
     * Passes the beans of the selected outline nodes to the editor's delete; every selected node
     * must be a policy bean node.
     */
    public void DeletePolicyFleet() {
        list = new ArrayList<Policy>();

        List<Node>  selected = new ArrayList<>(Arrays.asList(getExplorerManager().getSelectedNodes()));
        for(Iterator<Node> it = selected.iterator(); it.hasNext();) { 
            Node node = it.next();
            Policy b = (Policy) ((PolicyChildFactory.PolicyBeanNode) node).getmyBean();
            list.add(b);
        }
        my.DeletePolicyFleet(list);
    }
    
    /**
     * Passes the beans of the selected outline nodes to the editor's populate, then brings this
     * window to the front.
     */
    public void PopulatePolicyFleet() {
        list = new ArrayList<Policy>();
        List<Node>  selected = new ArrayList<>(Arrays.asList(getExplorerManager().getSelectedNodes()));
        for(Iterator<Node> it = selected.iterator(); it.hasNext();) { 
            Node node = it.next();
            Policy b = (Policy) ((PolicyChildFactory.PolicyBeanNode) node).getmyBean();
            list.add(b);
        }   
        
        my.PopulatePolicyFleet(list);
        requestActive();
    }
    /**
     * Only a version marker is written for window persistence.
     */
    void writeProperties(Properties p) {
        p.setProperty("version", "1.0");
    }

    void readProperties(Properties p) {
        p.getProperty("version");
    }
    Integer b2i(Boolean b) {  return b ? 1 : 0; }

    /**
     * i must not be null; callers pass getInteger results, which turn null into 0.
     */
    Boolean i2b(Integer i) {  return i == 1; }
    
}
