package org.rensatix.claims;
import au.com.bytecode.opencsv.CSVReader;
import demo.Claims;
import demo.Components;
import demo.Exposure;
import demo.Fleet;
import demo.Manual;
import demo.Policy;
import demo.Postal;
import demo.Postalraw;
import demo.Table11;
import demo.Table12;
import demo.Table13;
import demo.Table21;
import demo.Table22;
import demo.Table23;
import demo.Table31;
import demo.Table41;
import demo.Table51;
import demo.Vin;
import demo.Vinraw;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.EntityTransaction;
import javax.persistence.Persistence;
import javax.persistence.Query;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import org.openide.util.Exceptions;

public class Review {
    /**
     * Stores the keys that every step filters on. PU is the persistence-unit name that each step
     * passes to Persistence.createEntityManagerFactory, so a wrong name shows up at the first
     * database call, not here.
     */
    public Review(Integer client, Integer polnum, Integer version, String PU) {
        this.client = client;
        this.polnum = polnum;
        this.version = version;
        this.PU = PU;
    }

    /**
     * Same keys as the four-argument constructor, plus group, which otherwise stays an empty
     * string.
     */
    public Review(Integer client, Integer polnum, Integer version, String PU, String group) {
        this(client, polnum, version, PU);
        this.group = group;
    }

    /**
     * Runs the full rebuild in dependency order. Exposure goes first because it writes the Cell0x
     * counts that getAvgvehicle reads for Table31 and Final. Table13 precedes Table23, which looks
     * up Table13 rows. Table31 precedes Table41 and Table21, which read it, and Table21 precedes
     * Table22. Final comes last because it reads Table13, Table22, Table31, Table41 and the split
     * that Table12 sets.
     */
    public void process() {
        Exposure();
        Manual();
        Table11();
        Table12();
        Table13();
        Table23();
        Table31();
        Table41();
        Table21();
        Table22();
        Final();
    }

    /**
     * Rebuilds only as far as Table31. Table13, Table23, Table41, Table21, Table22 and the
     * exposure modifiers written by Final keep whatever values an earlier full run left.
     */
    public void processClaims() {
        Exposure();
        Manual();
        Table11();
        Table12();
        Table31();
    }

    /**
     * Runs the same steps in the same order as process.
     */
    public void processFleet() {
        Exposure();
        Manual();
        Table11();
        Table12();
        Table13();
        Table23();
        Table31();
        Table41();
        Table21();
        Table22();
        Final();
    }

    // Deletes this policy's work rows; Table23 stays, as getMsl reads it and processClaims does not rebuild it.
    public void truncateTable() {
        // Creates a new factory for the unit on each call, as the other steps do.
        EntityManager entityManager = Persistence.createEntityManagerFactory(PU).createEntityManager();
        entityManager.getTransaction().begin();
        // Each name must have a <name>.polnum named query taking client and polnum. The removals
        // across all eight tables are committed together in the one transaction begun above.
        for (String name : new String[]{"Manual", "Table11", "Table12", "Table13", "Table21", "Table22", "Table31", "Table41"}) {
            Iterator it = entityManager.createNamedQuery(name + ".polnum").setParameter("client", client).setParameter("polnum", polnum)
                    .getResultList().iterator();
            while (it.hasNext()) {
                entityManager.remove(it.next());
            }
        }
        entityManager.getTransaction().commit();
        entityManager.close();
    }

    /**
     * Persistence-unit name; create overwrites it with "fleet" plus the client number before it
     * touches a client's data.
     */
    String PU;
    /**
     * Keys for every per-policy query; create also overwrites client.
     */
    Integer client;
    Integer polnum;
    Integer version;
    String group = "";
    /**
     * Shares of the AP premium that go to CL and CM. Table12 recomputes both from the policies'
     * AV2F and TT2F totals, and Final uses them to blend the CL and CM modifiers into Apimod;
     * until Table12 runs, each is 0.5.
     */
    Float splitCL = 0.5F;
    Float splitCM = 0.5F;

    String[] arrField1 = { "IMOD", "FMOD", "CPRM", "IPRM", "FPRM", "FMODIN",
            "FPRMIN" };
    /**
     * Each row maps one column of the Policy.sum result, by position, to the Manual or Fleet
     * property in column 1 that receives it. Several rows share a target: UM and PHBI go into BI,
     * and PHPD goes into PD, which is why Manual and Fleet add into the property instead of
     * setting it. Policy.sum must return these 16 sums in this order, followed by province and
     * vehicle.
     */
    String[][] names = { { "UA", "UA", "AB" }, { "UM", "BI", "BI" },
            { "BI", "BI", "BI" }, { "PD", "PD", "PD" }, { "DC", "DC", "DC" },
            { "SA", "SA", "PD" }, { "TP", "TP", "TP" }, { "AB", "AB", "AB" },
            { "CL", "CL", "CL" }, { "CM", "CM", "CM" }, { "SP", "SP", "CM" },
            { "AP", "AP", "AP" }, { "PHPD", "PD", "PD" },
            { "PHBI", "BI", "BI" }, { "TT", "TT", "TT" },
            { "UNITS", "UNITS", "UNITS" } };
    /**
     * Column order of the Manual.list, Table11, Table12 and Table13 list and sum results. Elements
     * 0 to 10 are these coverages, read and written under the names in column 0, and the province
     * and vehicle columns follow.
     */
    String names11[][] = { { "UA", "UA", "AB" }, { "BI", "BI", "BI" },
            { "PD", "PD", "PD" }, { "DC", "DC", "DC" }, { "SA", "SA", "PD" },
            { "TP", "TP", "TP" }, { "AB", "AB", "AB" }, { "CL", "CL", "CL" },
            { "CM", "CM", "CM" }, { "SP", "SP", "CM" }, { "AP", "AP", "AP" } };
    /**
     * Columns are name, province code and province group. findGroup(provg, code) returns the
     * group, so code 13 gives 1, code 5 gives 5 and code 0 gives 5.
     */
    String[][] provg = { { "Unknown", "0", "5" }, { "Alberta", "1", "1" },
            { "British Columbia", "13", "1" }, { "Manitoba", "14", "1" },
            { "Saskatchewan", "15", "1" }, { "New Brunswick", "2", "9" },
            { "Newfoundland", "3", "9" }, { "Nova Scotia", "4", "9" },
            { "Ontario", "5", "5" }, { "PEI", "6", "9" },
            { "Quebec", "7", "7" }, { "Territories", "8", "1" } };
    /**
     * findGroup(provg2, g) matches column 1 and returns column 2, turning a province group into
     * the loop index 1 to 4 that Table31 and Table41 use: 5 gives 1, 1 gives 2, 7 gives 3 and 9
     * gives 4. The first match wins, so group 1 resolves through the Alberta row.
     */
    String[][] provg2 = { { "Unknown", "0", "1" }, { "Alberta", "1", "2" },
            { "British Columbia", "1", "2" }, { "Manitoba", "1", "2" },
            { "Saskatchewan", "1", "2" }, { "New Brunswick", "9", "4" },
            { "Newfoundland", "9", "4" }, { "Nova Scotia", "9", "4" },
            { "Ontario", "5", "1" }, { "PEI", "9", "4" },
            { "Quebec", "7", "3" }, { "Territories", "1", "2" } };
    /**
     * findGroup(provgi, i) turns a loop index from 1 to 4 into the group 5, 1, 7 or 9. This is the
     * inverse of provg2 for those values, so findGroup(provg2, findGroup(provgi, i)) equals i.
     */
    String[][] provgi = { { "ON", "1", "5" }, { "AB", "2", "1" },
            { "PQ", "3", "7" }, { "ALT", "4", "9" } };
    /**
     * Columns are a two-letter vehicle code, a vehicle number from 0 to 16 and a class of 2 or 3.
     * findGroup(typeg, n) maps a vehicle number to its class, so 3 gives 3 and 1 gives 2.
     */
    String[][] typeg = { { "UN", "0", "2" }, { "MR", "1", "2" },
            { "CR", "2", "2" }, { "CM", "3", "3" }, { "IN", "4", "3" },
            { "MC", "5", "2" }, { "SV", "6", "2" }, { "AT", "7", "2" },
            { "MH", "8", "2" }, { "CU", "9", "2" }, { "CT", "10", "2" },
            { "TX", "11", "2" }, { "AM", "12", "2" }, { "SC", "13", "3" },
            { "PU", "14", "3" }, { "EM", "15", "3" }, { "GO", "16", "3" } };
    /*
     * Coverage,[0] FA Name,[1] Row,[2]
     */
    String[][] covg = { { "BI", "BI", "1" }, { "PD", "PD", "2" },
            { "DC", "DC", "3" }, { "AB", "AB", "4" }, { "CL", "CL", "5" },
            { "CM", "CM", "6" } };
    /**
     * Columns are coverage name, coverage code from 1 to 17 and the covg row from 1 to 6 that the
     * code rolls up to. findGroupString(covgi, "11") gives 5 (CL), and Final uses this row to pick
     * which worksheet column feeds each <name>imod property.
     */
    String[][] covgi = { { "Unknown", "1", "1" }, { "Mandatory", "2", "1" },
            { "Physical", "3", "5" }, { "TP", "4", "1" }, { "BI", "5", "1" },
            { "PD", "6", "2" }, { "DC", "7", "3" }, { "AB", "8", "4" },
            { "UA", "9", "4" }, { "UM", "10", "1" }, { "CL", "11", "5" },
            { "CM", "12", "6" }, { "SP", "13", "6" }, { "AP", "14", "5" },
            { "SA", "15", "3" }, { "PHPD", "16", "2" },
            { "PHBI", "17", "1" } };
    /**
     * Maps covg rows 1 to 4 (BI, PD, DC, AB) to 2 and rows 5 and 6 (CL, CM) to 3. A request or
     * claim with coverage 2 therefore matches every row from 1 to 4, and one with coverage 3
     * matches rows 5 and 6.
     */
    String[][] covman = { { "BI", "1", "2" }, { "PD", "2", "2" },
            { "DC", "3", "2" }, { "AB", "4", "2" }, { "CL", "5", "3" },
            { "CM", "6", "3" } };

    /**
     * Trailer exposure factors indexed [row][coverage], with columns in the order MA, CL, CM, AP,
     * SP, AB in which Exposure reads them. Row 0 serves non-trailer policies and row 1 serves the
     * rest.
     */
    Float[][] expotr;
    /**
     * Lookup that loadMap fills and Final reads; each loadMap call replaces it.
     */
    HashMap hm;
    /**
     * Factory for create and the update and delete helpers it calls. Only create sets it, so those
     * helpers need create to have set it first.
     */
    private EntityManagerFactory emf;
    /**
     * Output lines of the last inputCsv run.
     */
    String[] record;
    /**
     * Rows of the CSV that inputCsv loads and parse reads.
     */
    List<String[]> content;

    /**
     * Columns 3 to 8 carry the six coverages in covg order, so Final writes coverage i (counting
     * from 0) to column i+3.
     */
    String[] columnNames2 = { "No.", "Description", "Source",
            "Bodily Injury", "PD Tort", "PDDC", "Accident Benefits",
            "Collision", "Comp." };
    /**
     * Twenty-five rows whose [nn] prefix is the row index that Final reads and writes. Row 0 is a
     * blank label row, and the Source column describes how each row is derived.
     */
    Object[][] data2 = {
            { "[00]  ",
                    "Blank                                        ",
                    "Blank                                          ", "",
                    "", "", "", "", "" },
            {
                    "[01]1a",
                    "Policy Limit                                 ",
                    "From Exposure Input                            ", "",
                    "", "", "", "", "" },
            {
                    "[02]1b",
                    "Manual Premiums at Policy Limit              ",
                    "Table11                                        ", "",
                    "", "", "", "", "" },
            {
                    "[03]1c",
                    "Limit Adjustment Factor                      ",
                    "Table41                                        ", "",
                    "", "", "", "", "" },
            {
                    "[04]1d",
                    "Manual Premiums at $200000                   ",
                    "[1]b x [1]c                                    ", "",
                    "", "", "", "", "" },
            {
                    "[05]1e",
                    "Units (Next Period)                          ",
                    "From Exposure Input                            ", "",
                    "", "", "", "", "" },
            {
                    "[06]1f",
                    "Average Manual Premium                       ",
                    "[1]d / [1]e                                    ",
                    "", "", "", "", "", "" },
            {
                    "[07]2a",
                    "Next Period                                  ",
                    "[1]e                                           ", "",
                    "", "", "", "", "" },
            {
                    "[08]2b",
                    "Total Average Number of Vehicles             ",
                    "Table12                                        ", "",
                    "", "", "", "", "" },
            {
                    "[09]3a",
                    "Premiums at Next Period Level                ",
                    "[1]f x [2]b                                    ", "",
                    "", "", "", "", "" },
            {
                    "[10]3b",
                    "Total Adjusted Converted Losses              ",
                    "Table22                                        ", "",
                    "", "", "", "", "" },
            {
                    "[11]3c",
                    "Indicated Experience Loss Ratio              ",
                    "[3]b / [3]a                                    ", "",
                    "", "", "", "", "" },
            {
                    "[12]3d",
                    "Credibility                                  ",
                    "Table31                                        ", "",
                    "", "", "", "", "" },
            {
                    "[13]3e",
                    "Expected Loss Ratio @MSL                     ",
                    "Table41                                        ", "",
                    "", "", "", "", "" },
            {
                    "[14]3f",
                    "Debit / Credit                               ",
                    "                                               ", "",
                    "", "", "", "", "" },
            {
                    "[15]3g",
                    "Expense Modifier (%)                         ",
                    "From Historical Data input                     ", "",
                    "", "", "", "", "" },
            {
                    "[16]3h",
                    "A Priori Modification Factor                 ",
                    "1 + {[3]e x [3]f + [3]d x [3]g} / {[3]e - [3]g}", "",
                    "", "", "", "", "" },
            {
                    "[17]5a",
                    "Estimated Losses                             ",
                    "[1]e x [3]b / [2]b                             ", "",
                    "", "", "", "", "" },
            {
                    "[18]5b",
                    "Increased Limit Factor                       ",
                    "Exhibit IV Column [j] CW                       ", "",
                    "", "", "", "", "" },
            {
                    "[19]5c",
                    "Increased Limit Modifier                     ",
                    "From App A; Table 2                            ", "",
                    "", "", "", "", "" },
            {
                    "[20]5d",
                    "Increased Limit Premium                      ",
                    "[1]d x [5]b x [5]c                             ", "",
                    "", "", "", "", "" },
            {
                    "[21]5e",
                    "Next Period Premium at $500000 Limit         ",
                    "[1]d x [3]h + [5]d                             ", "",
                    "", "", "", "", "" },
            {
                    "[22]5f",
                    "Revised Estimated Loss Ratio                 ",
                    "[5]a / [5]e                                    ", "",
                    "", "", "", "", "" },
            {
                    "[23]5g",
                    "Expense Factor                               ",
                    "From Assumption tab                            ", "",
                    "", "", "", "", "" },
            {
                    "[24]5h",
                    "Final Modification Factor                    ",
                    "[5]e / [1]b*[5]g                               ", "",
                    "", "", "", "", "" }

    };

    /**
     * Worksheet that Final fills in place; because it is a field, it keeps its values between
     * Final calls on the same object.
     */
    DefaultTableModel table2 = new DefaultTableModel(data2, columnNames2) {

        @Override
        public boolean isCellEditable(int row, int column) {
            //column 0 = rows
            //row 0 = labels
            return row != 0 && column != 0;
        }
    };

    /**
     * Headers of the exposure history grid: rows are periods, and columns 1 to 5 hold exposure
     * counts for five coverage groups.
     */
    String[] columnNames = { "Prior Period", "Mandatory", "Collision",
            "Comprehensive", "All Peril", "Specified Peril" };
    /**
     * Starting cells; load overwrites rows 0 to 5 of columns 1 to 5 whenever the policy has an
     * Exposure row.
     */
    Object[][] data = {
            { "Curr Period             ", "10", "", "", "", "" },
            { "0 to 1 Year Prior Period", "", "", "", "", "" },
            { "1 to 2 Year Prior Period", "", "", "", "", "" },
            { "2 to 3 Year Prior Period", "40", "", "", "", "" },
            { "3 to 4 Year Prior Period", "", "", "", "", "" },
            { "4 to 5 Year Prior Period", "", "", "", "", "" } };

    /**
     * Same editing rule as table2: the current-period row and the label column are locked.
     */
    DefaultTableModel table = new DefaultTableModel(data, columnNames) {
        public boolean isCellEditable(int row, int column) {
            return row != 0 && column != 0;
        }
    };
    /**
     * Count of prior periods. load replaces it with the exposure's Periods, and Interpolate then
     * works on rows 0 to rows.
     */
    Integer rows = 5;

    /**
     * Runs the trailer discount calculation for its debug printout and discards the factors.
     */
    void Trailerdiscount() {
        getTrailerdiscount();

    }

    /**
     * Returns one factor for each province column, Alberta to Territories. In each column the
     * share of trailers beyond tractors is (trailer - tractor) / trailer, counted only when
     * trailer exceeds tractor and tractor is not negative. The factor is 1 minus that share times
     * the Trailerdiscount component's initvalue. With 4 tractors, 10 trailers and a discount of
     * 0.5, the share is 0.6 and the factor 0.7; without the component the discount is 0 and every
     * factor is 1.
     */
    Float[] getTrailerdiscount() {
        String[] columnNames = { "Item   ", "Alberta", "New Brunswick",
                "Newfoundland", "Nova Scotia", "Ontario", "PEI", "Quebec",
                "Territories" };
        Object[][] data = { { "Tractor", 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f },
                { "Trailer", 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f },
                { "Percent", 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f },
                { "Factor ", 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f },
                { "Item   ", "Alberta", "New Brunswick", "Newfoundland",
                        "Nova Scotia", "Ontario", "PEI", "Quebec",
                        "Territories" }, };

        DefaultTableModel table = new DefaultTableModel(data, columnNames);

        EntityManagerFactory emf = Persistence
                .createEntityManagerFactory(PU);
        EntityManager entityManager = emf.createEntityManager();
        List<Components> resultList;
        Components comp;
        Iterator<Components> it1;
        Float discount;
        resultList = entityManager
                .createNamedQuery("Components.findnameany").setParameter("client", client)
                .setParameter("version", version)
                .setParameter("name", "Trailerdiscount").getResultList();
        // Only the first Trailerdiscount component counts, and its initvalue must parse as a
        // float.
        discount = 0f;
        it1 = resultList.iterator();
        if (it1.hasNext()) {
            comp = it1.next();
            discount = Float.parseFloat(comp.getInitvalue());

        }

        // Each result row is read as [0], a Double count, [2], an Integer column index, and [3], a
        // Long that is 1 for the tractor row and 2 for the trailer row.
        List arr1 = entityManager.createNamedQuery("Policy.trailerdiscount")
                .setParameter("client", client).setParameter("polnum", polnum).getResultList();
        Iterator it = arr1.iterator();
        while (it.hasNext()) {
            Object[] object = (Object[]) it.next();
            // Rows with a null or zero row number are skipped, since oli turns null into 0 and the
            // target row 0 - 1 would be out of range.
            if (oli(object[3]) != 0)
                table.setValueAt(odf(object[0]), oli(object[3]) - 1,
                        oi(object[2]));
        }

        Float[] arr = new Float[columnNames.length - 1];
        for (int i = 1; i < columnNames.length; i++) {
            // These casts hold because every cell in rows 0 and 1 starts as 0f and is replaced
            // only by odf results.
            Float tractor = (Float) table.getValueAt(0, i);
            Float trailer = (Float) table.getValueAt(1, i);
            Float factor = 0f;
            if (trailer != 0 && trailer > tractor && tractor >= 0f)
                factor = (trailer - tractor) / trailer;
            table.setValueAt(factor, 2, i);
            // arr sits one place left of the table columns because column 0 holds the row labels.
            arr[i - 1] = 1 - factor * discount;
            table.setValueAt(arr[i - 1], 3, i);
        }
        JTable tab = new JTable();
        tab.setModel(table);
        printDebugData(tab);


        entityManager.close();
        return arr;
    }

    /**
     * Copies the policy's exposure history into table: Cell<i><j> goes to row i, column j. A null
     * value becomes an empty string so that Interpolate can tell empty cells from zeros. Without
     * an Exposure row, table and rows keep their earlier contents.
     */
    void load() {
        EntityManagerFactory emf = Persistence
                .createEntityManagerFactory(PU);
        EntityManager entityManager = emf.createEntityManager();
        List<Exposure> resultList = entityManager.createNamedQuery("Exposure.polnum")
                .setParameter("client", client).setParameter("polnum", polnum)
                .getResultList();
        Exposure exposure = null;
        Iterator<Exposure> it = resultList.iterator();
        if (it.hasNext()) {
            exposure = it.next();
        }
        if (exposure != null) {
            // Rows 0 to 5 and columns 1 to 5 cover the whole grid, so values left by an earlier
            // load are all replaced.
            for (int i = 0; i <= 5; i++) {

                for (int j = 1; j < columnNames.length; j++) {
                    // getFloatNull passes null through, where getFloat would turn it into 0.
                    Float in = getFloatNull(exposure, "Cell" + i + j);
                    String val;
                    if (in == null)
                        val = "";
                    else
                        val = in.toString();
                    table.setValueAt(val, i, j);
                }
            }
            // getInteger turns a null Periods into 0, which leaves Interpolate with row 0 only.
            rows = getInteger(exposure, "Periods");
        }
        entityManager.close();
    }

    /**
     * Fills the gaps in each coverage column of the history grid and writes rows 1 to rows back as
     * strings, leaving row 0, the current period, as loaded. The arrays hold six entries, so rows
     * may be at most 5.
     */
    void Interpolate() {
        Float[] arr = new Float[6];
        Boolean[] arr2 = new Boolean[6];
        load();
        for (int j = 1; j < columnNames.length; j++) {
            for (int i = 0; i < rows + 1; i++) {
                // Empty cells become 0 through sf but are flagged false in arr2, so interAll
                // treats them as unknown.
                arr[i] = sf((String) table.getValueAt(i, j));
                // The cast needs every cell to hold a String, which load ensures for the cells it
                // writes.
                arr2[i] = ((String) table.getValueAt(i, j)).length() > 0;
            }
            // For a column holding 10, empty, empty, 40, empty, empty with rows 5, the result is
            // 10, 20, 30, 40, 40, 40.
            arr = interAll(arr, arr2, rows + 1);
            for (int i = 1; i < rows + 1; i++) {
                table.setValueAt(String.valueOf(arr[i]), i, j);
            }
        }
        JTable tab = new JTable();
        tab.setModel(table);
        printDebugData(tab);

    }

    // Fills the gaps between known values by linear interpolation; trailing
    // unknown values repeat the previous one.
    Float[] interAll(Float[] values, Boolean[] posvalues, Integer numItem) {
        // cur_ind is the last known index. It starts at 0, so row 0 counts as known whatever
        // posvalues[0] says.
        Integer in_f, in_l, cur_ind = 0;
        for (Integer i = 1; i < numItem; i++) {
            if (posvalues[i]) {
                // Adjacent known values leave nothing to fill, so the marker simply moves on.
                if (cur_ind == i - 1)
                    cur_ind = i;
                else {
                    in_f = cur_ind;
                    in_l = i;
                    // Interpolates from the last known index to this one and marks the whole span
                    // known. posvalues is the caller's array and is updated in place, like values.
                    values = inter(values, in_f, in_l);
                    for (Integer j = in_f; j <= in_l; j++)
                        posvalues[j] = true;
                    cur_ind = in_l;
                }
            }
        }
        // Runs left to right, so each unknown entry copies a neighbour that is already settled,
        // and a trailing run repeats the last known value.
        for (Integer i = 1; i < numItem; i++) {

            values[i] = posvalues[i] ? (values[i])
                    : (values[i - 1]);
        }
        return values;
    }

    /**
     * Draws a straight line from values[in_f] to values[in_l], rounding each point to two decimals
     * by 0.01f * round(100 * x). Both ends must be non-null, and the first end changes only
     * through that rounding. Going from 10 at index 0 to 40 at index 3 gives a slope of 10 and the
     * points 10, 20, 30, 40.
     */
    Float[] inter(Float[] values, Integer in_f, Integer in_l) {
        Float m;
        m = (values[in_l] - values[in_f]) / (in_l - in_f);
        for (Integer i = in_f; i <= in_l; i++) {
            values[i] = 0.01f * Math.round(100 * (m * (i - in_f) + values[in_f]));
        }
        return values;
    }

    /**
     * Prints every cell of the table's model to standard output, row by row.
     */
    private void printDebugData(JTable table) {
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
     * Returns an Msl figure for a province code, vehicle number and coverage code from covgi; a
     * province or vehicle of 0, or coverage 1, means any. A series-3 Msl component for the exact
     * vehicle wins outright and is returned unrounded, and the vehicle-17 list is consulted only
     * when the exact-vehicle list is empty. Otherwise the policy's Table31 Mslrnd values are
     * averaged, divided by the Table23 loss factor in column Period<Periods>, and rounded up to a
     * multiple of 5000, at most 200000.
     */
    public float getMsl(Integer Province, Integer Vehicle, Integer Coverage, Integer Periods) {

        Float mslavg = 0f, mslavg2 = 0f, mslavg3 = 0f, distrtotal = 0f, counttotal = 0f;
        Float count = 0f, distr = 0f, msl = 0f;
        Integer count3 = 0;

        EntityManagerFactory emf = Persistence
                .createEntityManagerFactory(PU);
        EntityManager entityManager = emf.createEntityManager();
        List<Components> resultList, resultList2;
        // Both component lists are read up front: the one for the exact vehicle and the one for
        // vehicle 17.
        resultList = entityManager
                .createNamedQuery("Components.series.province.vehicle.name.all")
                .setParameter("client", client).setParameter("version", version).setParameter("province", Province)
                .setParameter("vehicle", Vehicle).setParameter("series", 3).setParameter("name", "Msl").getResultList();
        resultList2 = entityManager
                .createNamedQuery("Components.series.province.vehicle.name.all")
                .setParameter("client", client).setParameter("version", version).setParameter("province", Province)
                .setParameter("vehicle", 17).setParameter("series", 3).setParameter("name", "Msl").getResultList();

        System.out.println("getMsl: Province " + Province + " with Vehicle: " + Vehicle);


        Iterator<Components> it;
        Components c;
        if (!resultList.isEmpty()) {
            it = resultList.iterator();
            while (it.hasNext()) {
                c = it.next();
                // The coverage code becomes a covg name in two steps: covgi gives its row, and
                // covg gives the name for that row, so code 11 gives row 5 and then "CL". A
                // non-empty list with no matching coverage falls through to the table average
                // without trying vehicle 17.
                if (c.getCoverage().equals(findGroup2(covg, findGroup(covgi, Coverage)))) {
                    entityManager.close();
                    return c.getFactor();
                }
            }
        } else if (!resultList2.isEmpty()) {
            it = resultList2.iterator();
            while (it.hasNext()) {
                c = it.next();
                if (c.getCoverage().equals(findGroup2(covg, findGroup(covgi, Coverage)))) {
                    entityManager.close();
                    return c.getFactor();
                }
            }
        }

        // A Table31 row is kept when its province group equals findGroup(provg, Province) and its
        // vehicle equals Vehicle; a Province or Vehicle of 0 skips that test.
        List<Table31> resultList31 = entityManager
                .createNamedQuery("Table31.polnum").setParameter("client", client)
                .setParameter("polnum", polnum).getResultList();

        Iterator<Table31> it31 = resultList31.iterator();
        while (it31.hasNext()) {
            Table31 entity31 = it31.next();
            // Coverage 1 matches every row. Otherwise a row matches when covman maps its cov to
            // the requested code, so code 2 takes rows 1 to 4 and code 3 takes rows 5 and 6, or
            // when covgi maps the requested code to the row's cov.
            if (!(((Province != 0) && !Objects.equals(entity31.getProvg(), findGroup(provg, Province))) || ((Vehicle != 0) && !Objects.equals(entity31.getVehicle(), Vehicle)) || (!(((Coverage == 1) || Objects.equals(findGroupString(covman, "" + entity31.getCov()), Coverage) || Objects.equals(entity31.getCov(), findGroupString(covgi, "" + Coverage))))))) {
                distr = entity31.getDistr();
                count = entity31.getUnits();
                msl = entity31.getMslrnd();

                distr = (distr == null) ? 0 : distr;
                count = (count == null) ? 0 : count;
                msl = (msl == null) ? 0 : msl;

                distrtotal = distrtotal + distr;
                counttotal = counttotal + count;
                count3++;

                mslavg = mslavg + msl * distr;
                mslavg2 = mslavg2 + msl * count;
                mslavg3 = mslavg3 + msl;
            }
        }

        // Weighted by distr when any distribution is present, else by units, else a plain mean; no
        // matching rows give 0. With msl values of 10000 and 20000 at distr 0.25 and 0.75, the
        // average is 17500.
        if (distrtotal != 0f) mslavg = mslavg / distrtotal;
        else if (counttotal != 0) mslavg = mslavg2 / counttotal;
        else if (count3 != 0) mslavg = mslavg3 / count3;
        else mslavg = 0f;

        // Table23 rows go through the same filters, except that the vehicle is compared with its
        // class, findGroup(typeg, Vehicle).
        List<Table23> resultList23 = entityManager
                .createNamedQuery("Table23.polnum").setParameter("client", client)
                .setParameter("polnum", polnum).getResultList();

        Float lcfact = 0f, lcfest = 0f, actt = 0f, estt = 0f, lcf = 0f, lcf3 = 0f;
        count3 = 0;

        Iterator<Table23> it23 = resultList23.iterator();

        while (it23.hasNext()) {
            Table23 entity23 = it23.next();

            if (!(((Province != 0) && !Objects.equals(entity23.getProvg(), findGroup(provg, Province))) || ((Vehicle != 0) && !Objects.equals(entity23.getVehicle(), findGroup(typeg, Vehicle))) || (!(((Coverage == 1) || Objects.equals(findGroupString(covman, "" + entity23.getCov()), Coverage) || Objects.equals(entity23.getCov(), findGroupString(covgi, "" + Coverage))))))) {
                // Periods picks the PeriodN column; a name with no getter comes back from getFloat
                // as 0.
                lcf = getFloat(entity23, "Period" + Periods);
                Float act = entity23.getPropactual();
                Float est = entity23.getPropestimate();

                act = (act == null) ? 0f : act;
                est = (est == null) ? 0f : est;

                actt = actt + act;
                estt = estt + est;
                count3++;

                lcfact = lcfact + lcf * act;
                lcfest = lcfest + lcf * est;
                lcf3 = lcf3 + lcf;
            }
        }

        // Loss factor averaged with propactual as the weights, else propestimate, else evenly; no
        // rows give 1.
        if (actt != 0f)
            lcf = lcfact / actt;
        else if (estt != 0f)
            lcf = lcfest / estt;
        else if (count3 != 0f)
            lcf = lcf3 / count3;
        else lcf = 1f;
        // A zero factor leaves the average undivided.
        if (lcf != 0f)
            mslavg = mslavg / lcf;

        // Round up to the next multiple of 5000, capped at 200000.
        mslavg = (mslavg / 5000f);
        // Exact multiples also move up a step: 12000 gives 2.4 and then 3 x 5000 = 15000, 10000
        // gives 2 and then 15000, and 0 gives 5000.
        mslavg = (1 + mslavg.intValue()) * 5000f;
        mslavg = Math.min(mslavg, 200000f);

        entityManager.close();
        return mslavg;
    }

	/**
	 * Replaces the policy's Table51 rows with one row for each Table11 row, whose coverage values
	 * are the Table11 value times the exposure's matching modifier, for example BI times
	 * getBiimod. It reads the modifiers that Final writes, so its figures are current only after
	 * Final has run.
	 */
	void Table51(){
						EntityManager entityManager = 
							Persistence
								.createEntityManagerFactory(PU)
									.createEntityManager();
	
	EntityTransaction entityTransaction = 
													entityManager.getTransaction();
	entityTransaction.begin();

	// Old rows are removed and committed before the new ones are built.
	List<Table51> resultList51 =	entityManager
										.createNamedQuery("Table51.polnum")
											.setParameter("client",	client)
											.setParameter("polnum",	polnum)
												.getResultList();

	Iterator<Table51> it51	=					resultList51.iterator();

	while (it51.hasNext())
	{
		Table51 entity51	=					it51.next();
		entityManager	.remove(entity51);
	}
	entityTransaction.commit();
	
	// Only the first Exposure row is used. getFloat on a null exposure throws, so a policy with
	// Table11 rows needs one.
	List<Exposure> resultList =		entityManager
										.createNamedQuery("Exposure.polnum")
											.setParameter("client",	client)
											.setParameter("polnum",	polnum)
												.getResultList();

	Exposure exposure							=		null;

	Iterator<Exposure> it			=					resultList.iterator();

	if (it.hasNext()){
		exposure					=					it.next();	// Single record
	}

	List<Table11> resultList2 =		entityManager
										.createNamedQuery("Table11.polnum")
											.setParameter("client",	client)
											.setParameter("polnum",	polnum)
												.getResultList();
	

	entityTransaction = 
													entityManager.getTransaction();
	entityTransaction.begin();

	Iterator<Table11> it2			=					resultList2.iterator();
	while (it2.hasNext())
	{
		Table11 entity11			=					it2.next();
		Table51 entity51			=					new Table51();	
		// One output row for each Table11 row, with province group and vehicle copied across.
		for (int i = 0; i < names11.length; i++){
			// names11[i][0] + "imod", such as "UAimod", resolves to getUaimod through the case
			// rule in getFloat.
			Float fac				=					getFloat(exposure, names11[i][0]+"imod");
			Float target			=					getFloat(entity11, names11[i][0]);
			setFloat(entity51,			 names11[i][0],  target * fac);
		}
		entity51.setClient(				entity11.getClient());
		entity51.setPolnum(				entity11.getPolnum());
		entity51.setVehicle(			entity11.getVehicle());
		entity51.setProvg(				entity11.getProvg());
		
		entityManager	.merge(entity51);
		entityManager	.persist(entity51);
	}
	entityTransaction.commit();

	
						entityManager.close();
	}

	/**
	 * Recomputes the current-period exposure counts Cell01 to Cell07 from the policy's Policy rows
	 * and saves them on the first Exposure row. Each policy adds its units times the trailer
	 * factor for a coverage whenever that coverage flag is set. Cell06 counts mandatory units in
	 * province 5 and Cell07 mandatory units in province 7, both scaled the same way. Without an
	 * Exposure row the sums are discarded.
	 */
	public void Exposure(){
		// Has to run first so that expotr holds this client's trailer factors.
		loadTrailerexposure();

	EntityManager entityManager = Persistence
										.createEntityManagerFactory(PU)
											.createEntityManager();

	List<Exposure> resultList = 
			entityManager
				.createNamedQuery("Exposure.polnum")
					.setParameter("client",	client)
					.setParameter("polnum",	polnum)
						.getResultList();
	
	Exposure exposure		= 		null;

	Iterator<Exposure> it	= 		resultList.iterator();

	if (it.hasNext()){
		exposure			= 		it.next();	// Single record
	}

	// Every Policy row of the policy contributes, and the sums start at 0.
	List<Policy> resultList2 = 
			entityManager
				.createNamedQuery("Policy.polnum")
					.setParameter("client",	client)
					.setParameter("polnum",	polnum)
						.getResultList();
	
	Float man = 0f;
	Float cl = 0f;
	Float cm = 0f;
	Float ap = 0f;
	Float sp = 0f;
	Float ab = 0f;
	Float manpq = 0f;

	Iterator<Policy> it2 = 	resultList2.iterator();
	
	while (it2.hasNext())
	{
		Policy entity2	= 		it2.next();
		// A null or 1 trailer flag uses row 0 of expotr, whose factors are 1; any other value uses
		// the trailer row.
		Integer idx					=			((entity2.getTr()	== null) || (entity2.getTr() == 1)) ? 0 : 1;

		// Example: 3 units on a trailer policy with Covma set and a BI trailer factor of 0.5 add
		// 1.5 to man.
		man							+=			i2b(entity2.getCovma())	? (entity2.getUnits() *  expotr[idx][0]) : 0;
		cl							+=			i2b(entity2.getCovcl())	? (entity2.getUnits() *  expotr[idx][1]) : 0;
		cm							+=			i2b(entity2.getCovcm())	? (entity2.getUnits() *  expotr[idx][2]) : 0;
		ap							+=			i2b(entity2.getCovap())	? (entity2.getUnits() *  expotr[idx][3]) : 0;
		sp							+=			i2b(entity2.getCovsp())	? (entity2.getUnits() *  expotr[idx][4]) : 0;
		// The AB count uses the mandatory flag but applies the AB factor from column 5.
		ab							+=			(i2b(entity2.getCovma())	&& (entity2.getProvince() == 5)) ? (entity2.getUnits() * expotr[idx][5] ) : 0;
		manpq	+=			(i2b(entity2.getCovma())	&& (entity2.getProvince() == 7)) ? (entity2.getUnits() * expotr[idx][0] ) : 0;
	}
	// Only the first Exposure row is updated.
	if (exposure != null){
	EntityTransaction entityTransaction = 
			entityManager.getTransaction();
	entityTransaction.begin();

	// Cell0j lies in row 0 of the history grid that load reads, so these values become the
	// current-period counts. Cell06 and Cell07 fall outside load's columns 1 to 5 and are read by
	// getAvgvehicle.
	setFloat(exposure,		"Cell01",	man);
	setFloat(exposure,		"Cell02",	cl);
	setFloat(exposure,		"Cell03",	cm);
	setFloat(exposure,		"Cell04",	ap);
	setFloat(exposure,		"Cell05",	sp);
	setFloat(exposure,		"Cell06",	ab);
	setFloat(exposure,		"Cell07",	manpq);
	
	entityManager	.merge(exposure);
	entityManager	.persist(exposure);
	
	entityTransaction.commit();
	
	}	
	entityManager.close();
}

	/**
	 * Builds expotr. Every factor starts at 1, and row 1 takes each Trexposure component's factor
	 * by coverage: BI into column 0, CL into 1, CM into 2 and 4, AP into 3 and AB into 5. Other
	 * coverages are ignored, and a later component with the same coverage overwrites an earlier
	 * one.
	 */
	void loadTrailerexposure() {

		EntityManager entityManager = 
													Persistence
														.createEntityManagerFactory(PU)
															.createEntityManager();


	// A fresh array is built on each call, so factors from another client do not carry over.
	expotr = new Float[2][6];
	for (int i = 0; i < 2; i++){
		for (int j = 0; j < expotr[0].length; j++){
			expotr[i][j] = 1f;
		}
	}
	// Trexposure components of the client's version.
	List<Components> resultList1 = entityManager
									.createNamedQuery("Components.findnameany")
										.setParameter("client", 	client)
										.setParameter("version",	version)
										.setParameter("name",		"Trexposure")
											.getResultList();

	Components comp;	

	Iterator<Components> it1	= 	resultList1.iterator();

	// Row 1 holds the trailer factors per coverage; row 0 stays at 1
	while (it1.hasNext()){
		           comp			= 	it1.next();
		if (comp.getCoverage().equals("BI")){
			expotr[1][0] = comp.getFactor();
		} else {
			if (comp.getCoverage().equals("CL")){
				expotr[1][1] = comp.getFactor();
			} else {
				if (comp.getCoverage().equals("CM")) {
					// The chained assignment gives SP the CM factor.
					expotr[1][2] = 
					expotr[1][4] = comp.getFactor();
				} else {
					if (comp.getCoverage().equals("AP")) {
						expotr[1][3] = comp.getFactor();
					} else {
						if (comp.getCoverage().equals("AB")){
							expotr[1][5] = comp.getFactor();
						}
					}
				}
			}
		}
	}
		entityManager.close();
}

	/**
	 * Returns average vehicle counts per coverage in covg order: BI, PD, DC, AB, CL, CM. Row 0 is
	 * the current period, from Cell01 to Cell07 of the last Exposure row. Row 1 sums the history,
	 * with each period contributing the mean of its count and the previous period's count. Without
	 * an Exposure row, every entry is 0.
	 */
	Float[][] getAvgvehicle() {
	// Two rows of six: [0] holds current counts and [1] historical counts.
	Float[][] arrcov = new Float[2][covg.length];
	EntityManager entityManager = 
								Persistence
									.createEntityManagerFactory(PU)
										.createEntityManager();

	List<Exposure> resultList3 = 
										entityManager
											.createNamedQuery("Exposure.polnum")
												.setParameter("client",	client)
												.setParameter("polnum",	polnum)
													.getResultList();

	Float man=  0f; 
	Float cl =	0f;
	Float cm =	0f;
	Float ap = 	0f;
	Float sp = 	0f;
	Float ab = 	0f;
	Float manpq =0f;
	
	Exposure entity3 = null;

	Iterator<Exposure> it3 = 	resultList3.iterator();

	// When there are several Exposure rows, the last one read supplies the values.
	while (it3.hasNext())
	{
		entity3 = it3.next();
		man		= getFloat(entity3, "Cell01");
		cl		= getFloat(entity3, "Cell02");
		cm		= getFloat(entity3, "Cell03");
		ap		= getFloat(entity3, "Cell04");
		sp		= getFloat(entity3, "Cell05");
		ab		= getFloat(entity3, "Cell06");
		manpq	= getFloat(entity3, "Cell07");
		// For every client other than 2, AB is recomputed as the mandatory units outside province
		// 7; client 2 keeps Cell06.
		ab		= (client != 2) ? (man - manpq) : ab;
	}
	// BI and PD leave out the province-7 units in manpq, DC keeps all mandatory units, CL adds AP,
	// and CM adds SP and AP.
	arrcov[0][0]	= man - manpq;
	arrcov[0][1]	= man - manpq;
	arrcov[0][2]	= man;
	arrcov[0][3]	= ab;
	arrcov[0][4]	= cl  + ap;
	arrcov[0][5]	= cm  + sp + ap;
		
	Float manexpo	= 0f;
	Float clexpo	= 0f;
	Float cmexpo	= 0f;
	Float apexpo	= 0f;
	Float spexpo	= 0f;
	Float abexpo	= 0f;

	// Average of each period's value and the previous period's value
	if (entity3 != null && entity3.getPeriods() != null) {
		// Example for column 1 with Periods 2 and cells of 10, 12 and 14 for periods 0, 1 and 2:
		// (12 + 10) / 2 + (14 + 12) / 2 = 11 + 13 = 24.
		for (int i= 1; i <= entity3.getPeriods(); i++){
			manexpo	= manexpo +
						(getFloat(entity3,	"Cell" + i +"1") 	* 0.5f)
													+
						(getFloat(entity3,	"Cell" + (i-1) +"1")* 0.5f);
			clexpo	= clexpo +
						(getFloat(entity3,	"Cell" + i +"2") 	* 0.5f)
													+
						(getFloat(entity3,	"Cell" + (i-1) +"2")* 0.5f);
			cmexpo	= cmexpo +
						(getFloat(entity3,	"Cell" + i +"3") 	* 0.5f)
													+
						(getFloat(entity3,	"Cell" + (i-1) +"3")* 0.5f);
			apexpo	= apexpo +
						(getFloat(entity3,	"Cell" + i +"4") 	* 0.5f)
													+
						(getFloat(entity3,	"Cell" + (i-1) +"4")* 0.5f);
			spexpo	= spexpo +
						(getFloat(entity3,	"Cell" + i +"5") 	* 0.5f)
													+
						(getFloat(entity3,	"Cell" + (i-1) +"5")* 0.5f);
			abexpo	= abexpo +
						(getFloat(entity3,	"Cell" + i +"6") 	* 0.5f)
													+
						(getFloat(entity3,	"Cell" + (i-1) +"6")* 0.5f);
		}
	}
	// Same client rule as above: other clients scale the mandatory history by the share of
	// mandatory units outside province 7.
	abexpo =				((client != 2))
									? ((man != 0) 
											? (((man - manpq) / man) * manexpo) 
											: 0) 
									: abexpo;
	// With 100 mandatory units, 20 of them in province 7, BI and PD use 80% of manexpo.
	arrcov[1][0]	= 			(man != 0) ? (((man - manpq) / man) * manexpo) : 0;
	arrcov[1][1]	= 			(man != 0) ? (((man - manpq) / man) * manexpo) : 0;
	arrcov[1][2]	= 			manexpo;
	arrcov[1][3]	= 			abexpo;
	arrcov[1][4]	= 			clexpo + apexpo;
	arrcov[1][5]	= 			cmexpo + spexpo + apexpo;
	
	entityManager.close();
	return 						arrcov;
}

	/**
	 * Fills hm from the limit components of one province and vehicle, using the name Ll or, when
	 * there are none, Ll1. Code rows are keyed "Code" plus the factor as an integer and give a
	 * code. Display rows are keyed "Display" plus the code and give the parsed display value. All
	 * other rows are keyed by coverage plus code, such as "BI3", and give the factor.
	 */
	void loadMap(Integer prov, Integer veh) {
	hm = new HashMap();

	EntityManager entityManager = 
												Persistence
													.createEntityManagerFactory(PU)
														.createEntityManager();
	
	List<Components> resultList;
														// Series 2 components named Ll for this province and
														// vehicle.
														resultList = entityManager
																	.createNamedQuery("Components.series.province.vehicle.name.all")
																		.setParameter("client",		client)
																		.setParameter("version",	version)
																		.setParameter("province",	prov)
																		.setParameter("vehicle",	veh)
																		.setParameter("series",		2)
																		.setParameter("name",		"Ll")
																			.getResultList();
														
	
	if (resultList.size() == 0){
		resultList = entityManager
						.createNamedQuery("Components.series.province.vehicle.name.all")
							.setParameter("client",		client)
							.setParameter("version",	version)
							.setParameter("province",	prov)
							.setParameter("vehicle",	veh)
							.setParameter("series",		2)
							.setParameter("name",		"Ll1")
							    .getResultList();
	}
												
	Components c					=			null;
	Iterator<Components> it				=					resultList.iterator();
	while (it.hasNext())
	{
		           c				=					it.next();
		if (c.getCoverage().equals("Code")) {
			hm.put("Code" + c.getFactor().intValue(), c.getCode());
		} else {
			if (c.getCoverage().equals("Display")) {
				hm.put("Display" + c.getCode(),		Float.parseFloat(c.getDisplay()));
			} else {
				// Final reads these keys as "TP" or "BI" plus the limit number.
				hm.put(c.getCoverage() + c.getCode(), c.getFactor());
			}
		}
	}
	entityManager.close();
}


    /**
     * Fills table2 block by block for the policy's six coverage columns and stores row 24 as the
     * exposure modifiers. Later blocks read earlier rows back through of(), so every cell they
     * read must already hold a Float; the blank strings of data2 would not cast. It reads Table13,
     * Table22, Table31 and Table41, which is why process runs it last.
     */
    void Final() {

        EntityManagerFactory emf = Persistence.createEntityManagerFactory(PU);
        EntityManager em = emf.createEntityManager();

        // The JTable only wraps table2, so writing to it changes the shared model.
        JTable table = new JTable();
        table.setModel(table2);
        printDebugData(table);

        // nl is the policy limit and nq the limit factor. When the exposure has a limitall code,
        // nq stays 0, which later sends rows 3 and 18 to the Table41 figures.
        Float nl = (float) 0.0;
        Float nq = (float) 0.0;

        List<Exposure> listExposure = em.createNamedQuery("Exposure.polnum").setParameter("client", client).setParameter("polnum", polnum).getResultList();
        Exposure exposure = null;
        Iterator<Exposure> itExposure = listExposure.iterator();
        if (itExposure.hasNext()) {
            exposure = itExposure.next();
        }

        // Without an Exposure row, nl and nq both stay 0.
        if (exposure != null) {
            // With a limitall code, the limit is the display of the matching component, and that
            // display must parse as a float.
            if (exposure.getLimitall() != null) {

                List<Components> listComponents = em.createNamedQuery("Components.limitall").setParameter("client", client).setParameter("version", version).setParameter("limitall", exposure.getLimitall()).getResultList();
                Iterator<Components> itComponents = listComponents.iterator();

                // Every match is read, so the display of the last one wins.
                while (itComponents.hasNext()) {
                    Components components = itComponents.next();
                    nl = Float.parseFloat(components.getDisplay());
                }
            } else {

                // Without a limitall code, limit and factor are averaged over the policy's Policy
                // rows, weighted by BI plus TP premium.
                List<Policy> listPolicy = em.createNamedQuery("Policy.polnum").setParameter("client", client).setParameter("polnum", polnum).getResultList();
                Float prem;
                Float nlnum = (float) 0.0;
                Float nqnum = (float) 0.0;
                Float totden = (float) 0.0;
                // prem is the policy's BI plus TP premium, with nulls counting as 0.
                for (Policy pol : listPolicy) {
                    prem = (pol.getBi() != null ? pol.getBi() : 0);
                    prem = prem + (pol.getTp() != null ? pol.getTp() : 0);
                    if (pol.getRecordnumber() == 22) {
                        int debugStop = 1;
                    }
                    // loadMap reloads hm for each policy's province and vehicle, so the lookups
                    // below see that policy's table.
                    loadMap(pol.getProvince(), pol.getVehicle());
                    Integer in1 = pol.getLl();
                    Integer in2 = pol.getLl1();

                    // The Ll limit takes precedence over Ll1; with neither, the key is Code0.
                    Integer in = (in1 != null ? in1 : (in2 != null ? in2 : 0));
                    // An absent code leaves cd null, so the display lookup finds nothing and disp
                    // is 0.
                    Integer cd = (Integer) hm.get("Code" + in);
                    Float disp = (hm.get("Display" + cd) != null ? (Float) hm.get("Display" + cd) : 0);
                    // The TP factor takes precedence over the BI factor; with neither, the factor
                    // is 0.
                    Float fac = (hm.get("TP" + in) != null ? (Float) hm.get("TP" + in) : (hm.get("BI" + in) != null ? (Float) hm.get("BI" + in) : 0)
                    );
                    System.out.println("Recordnumber: " + pol.getRecordnumber() + " " + disp + " " + in + " " + fac);
                    // Example: two policies with premiums of 100 and 300 and limits of 1000000 and
                    // 2000000 give nl = (100000000 + 600000000) / 400 = 1750000.
                    nlnum = nlnum + disp * prem;
                    nqnum = nqnum + fac * prem;

                    totden = totden + prem;
                }

                // With no premium at all, the defaults 200000 and 1 stay.
                nl = (float) 200000;
                nq = (float) 1;
                // A positive total premium replaces the defaults with the weighted averages.
                if (totden != 0) {
                    nl = nlnum / totden;
                    nq = nqnum / (totden);
                }
            }
        }
        // Only the BI and PD columns carry a limit.
        table.setValueAt(nl, 1, 3);
        table.setValueAt(nl, 1, 4);

        // Rows 2 and 4: Table13 sums by coverage
        List list = em.createNamedQuery("Table13.sum").setParameter("client", client).setParameter("polnum", polnum).getResultList();
        Iterator it = list.iterator();

        // Each Table13.sum row overwrites the previous one, so the last row's six sums fill rows 2
        // and 4; the query must return six Double sums in covg order.
        while (it.hasNext()) {
            Object object[] = (Object[]) it.next();
            for (int i = 0; i < covg.length; i++) {
                table.setValueAt(odf(object[i]), 2, i + 3);
                table.setValueAt(odf(object[i]), 4, i + 3);
            }
        }

        // Row 3 is the limit adjustment for BI and PD: 1 / nq when there is an average factor,
        // else the Table41 sum of distr times laf for coverages 1 and 2.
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
                    wt1 = wt1 + (entity41.getDistr() != null && entity41.getLaf() != null ? entity41.getDistr() * entity41.getLaf() : 0);
                }
                table.setValueAt(wt1, 3, i + 3);
            }
        }
        // Row 4 for BI and PD becomes row 2 times row 3; the other columns keep the Table13 sums
        // written above.
        for (int i = 0; i < 2; i++) {
            Float in2 = of(table.getValueAt(2, i + 3));
            Float in3 = of(table.getValueAt(3, i + 3));
            table.setValueAt(in2 * in3, 4, i + 3);
        }

        // Rows 5 and 7: vehicle averages by coverage
        Float[][] arrcov;
        // Row 0 of the averages goes to rows 5 and 7, and row 1 goes to row 8.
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
            // A zero vehicle count gives 0 rather than an infinite average.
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
        // Same last-row rule as for Table13.sum; Table22.sum must return six Double sums in covg
        // order.
        it = list.iterator();

        while (it.hasNext()) {
            Object object[] = (Object[]) it.next();
            for (int i = 0; i < covg.length; i++) {
                table.setValueAt(odf(object[i]), 10, i + 3);
            }
        }
        // Row 11, the experience loss ratio, is 0 when row 9 is 0.
        for (int i = 0; i < covg.length; i++) {
            Float in9 = of(table.getValueAt(9, i + 3));
            Float in10 = of(table.getValueAt(10, i + 3));
            table.setValueAt((in9 != 0) ? in10 / in9 : 0, 11, i + 3);
        }

        // Credibilities by coverage
        for (int i = 0; i < covg.length; i++) {
            // Row 12 is the distr-weighted credibility over the Table31 rows of coverage i+1; rows
            // with a null distr add nothing. The println reports the sum of the distr weights.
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
            // Row 13 is the distr-weighted elrmsl over the Table41 rows of the same coverage.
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
            // Row 15, the expense modifier, is zero for every coverage, which reduces row 16 to
            // row 14 + 1 whenever row 13 is not 0.
            table.setValueAt(0.0F, 15, i + 3);
        }

        for (int i = 0; i < covg.length; i++) {
            Float in11 = of(table.getValueAt(11, i + 3));
            Float in12 = of(table.getValueAt(12, i + 3));
            Float in13 = of(table.getValueAt(13, i + 3));
            // Row 14 = credibility x (experience ratio / expected ratio - 1). Example: credibility
            // 0.4, row 11 at 0.75 and row 13 at 0.6 give 0.4 x 0.25 = 0.1, and row 16 becomes (0.1
            // x 0.6 + 0) / 0.6 + 1 = 1.1.
            Float wti14 = in12 * (((in13 != 0) ? in11 / in13 - 1 : 0));

            Float in15 = of(table.getValueAt(15, i + 3));
            table.setValueAt(wti14, 14, i + 3);
            table.setValueAt((((in13 - in15) != 0) ? (wti14 * in13 + in12 * in15) / (in13 - in15) + 1 : 0), 16, i + 3);
        }

        // Row 17: row 5 * row 10 / row 8
        for (int i = 0; i < covg.length; i++) {
            // Row 17 scales the converted losses by current over historical vehicles, and is 0
            // when row 8 is 0.
            Float in5 = of(table.getValueAt(5, i + 3));
            Float in10 = of(table.getValueAt(10, i + 3));
            Float in8 = of(table.getValueAt(8, i + 3));
            table.setValueAt((in8 != 0) ? in5 * in10 / in8 : 0, 17, i + 3);
        }

        // Row 18: from the average factor, or weighted Laf2 values when there is none
        if (nq != 0) {
            // Row 18 is nq - 1 for BI and PD, so a factor of 1.2 gives 0.2.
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

        // Row 19 for BI and PD: the modifier 1 + row 14 picks a code from the ILM Display rows,
        // and the Suffix row with that code supplies the factor, or 1 when none matches. Every row
        // other than Code rows must have a display that parses as a float.
        for (int i = 0; i < 2; i++) {
            Float modhigh = (float) 1;
            Float mod = (float) 1 + of(table.getValueAt(14, i + 3));
            Integer mcode = 1;
            for (Components entity : ilm) {
                if (!entity.getCoverage().equals("Code")) {
                    Float fact = Float.parseFloat(entity.getDisplay());
                    System.out.println("Final:" + entity.getCoverage() + "-" + entity.getCode() + "-" + entity.getDisplay());
                    // For a modifier of at least 1, the loop keeps the last Display row, in list
                    // order, whose value does not exceed it. With displays of 1.0, 1.1 and 1.2 for
                    // codes 1 to 3, a modifier of 1.15 picks code 2.
                    if (entity.getCoverage().equals("Display") && mod >= fact && mod >= 1) {
                        mcode = entity.getCode();
                    }
                    // For a modifier below 1, the loop takes the first Display row above the
                    // modifier and stops; with no such row, the code stays 1.
                    if (entity.getCoverage().equals("Display") && mod < fact && mod < 1) {
                        mcode = entity.getCode();
                        break;  //answer found
                    }
                }
            }
            for (Components entity : ilm) {
                if (entity.getCoverage().equals("Suffix") && Objects.equals(entity.getCode(), mcode)) {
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
            Float in16 = of(table.getValueAt(16, i + 3));
            // Row 20 is the increased-limit premium row 4 x row 18 x row 19 when row 16 is
            // positive, else 0; only BI and PD have one.
            if (in16 > 0) {
                table.setValueAt(in4 * in18 * in19, 20, i + 3);
            } else {
                table.setValueAt(0.0F, 20, i + 3);
            }
        }

        // Row 21: row 4 * row 16 + row 20
        for (int i = 0; i < covg.length; i++) {
            Float in4 = of(table.getValueAt(4, i + 3));
            Float in16 = of(table.getValueAt(16, i + 3));
            // Columns after PD have no row 20, so there row 21 is simply row 4 x row 16.
            Float in20 = (i < 2) ? of(table.getValueAt(20, i + 3)) : 0;
            table.setValueAt(in4 * in16 + in20, 21, i + 3);
        }

        // Row 22: row 17 / row 21
        for (int i = 0; i < covg.length; i++) {
            // Row 22 is 0 when row 21 is 0.
            Float in17 = of(table.getValueAt(17, i + 3));
            Float in21 = of(table.getValueAt(21, i + 3));
            table.setValueAt((in21 != 0) ? in17 / in21 : 0, 22, i + 3);
        }

        // Row 23: commission modifier
        List<Components> cmany = em.createNamedQuery("Components.findnameany").setParameter("client", client).setParameter("version", version).setParameter("name", "Commission").getResultList();

        // Only the first Commission component counts, and its initvalue must parse as a float.
        Components commission = null;
        Iterator<Components> itCommission = cmany.iterator();
        if (itCommission.hasNext()) {
            commission = itCommission.next();
        }
        Float oldcom = (commission != null) ? Float.parseFloat(commission.getInitvalue()) : null;
        Float newcom = (exposure != null) ? exposure.getCommission() : null;

        // nmod is 0.7 shifted by the change in commission, and a null old or new commission gives
        // 0 and so a modifier of 1. Example: 0.15 before and 0.10 now give nmod 0.75 and a
        // modifier of 0.7 / 0.75 = 0.933; equal commissions give exactly 1.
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
            // Row 24 = row 21 x row 23 / row 2, the final factor for each coverage; it is 0 when
            // row 2 is 0.
            Float in2 = of(table.getValueAt(2, i + 3));
            Float in21 = of(table.getValueAt(21, i + 3));
            mod = of(table.getValueAt(23, i + 3));
            table.setValueAt((in2 != 0) ? in21 * mod / in2 : 0, 24, i + 3);
        }

        // Prints the finished worksheet.
        printDebugData(table);

        // Save the modifiers to the exposure
        em.getTransaction().begin();

        // exp ends up as the last Exposure row, and each row found gets the modifiers.
        Exposure exp = null;

        List<Exposure> list3 = em.createNamedQuery("Exposure.polnum").setParameter("client", client).setParameter("polnum", polnum).getResultList();
        Iterator<Exposure> it3 = list3.iterator();
        while (it3.hasNext()) {
            exp = it3.next();
            // covgi rows from index 3 (TP onward) each copy the row-24 value of their covg column:
            // TP, with row 1, reads column 3 (BI), and CL, with row 5, reads column 7.
            for (int i = 3; i < covgi.length; i++) {
                setFloat(exp, covgi[i][0] + "imod", of(table.getValueAt(24, (Integer.parseInt(covgi[i][2]) + 3) - 1)));
            }

        }

        // Columns 3, 4, 5, 7 and 8 hold BI, PD, DC, CL and CM.
        Float BI = of(table.getValueAt(24, 3));
        Float PD = of(table.getValueAt(24, 4));
        Float DC = of(table.getValueAt(24, 5));
        Float CL = of(table.getValueAt(24, 7));
        Float CM = of(table.getValueAt(24, 8));

        if (exp != null) {
            // Tpimod and Apimod, both already set by the loop above, are replaced: Tpimod by a
            // 60/5/35 blend of BI, PD and DC, and Apimod by the CL and CM factors weighted with
            // the split from Table12.
            exp.setTpimod(BI * 0.6F + PD * 0.05F + DC * 0.35F);
            exp.setApimod(CL * splitCL + CM * splitCM);
            em.merge(exp);
            em.persist(exp);
        }
        em.getTransaction().commit();

        em.close();
    }

/*
 * Rebuilds the derived rows of tables 21, 22, 31 and 41 for a policy from its claims,
 * exposure and component factors.
 */
	void Table21(){
		// Rebuilds Table21 with one row per claim: the claim's average amount is capped at its Msl
		// and converted with the loss factor. Both figures come from the policy's Table31 and
		// Table23 rows, worked out as in getMsl but without the component lookup or the rounding
		// to 5000. The deletions are committed before the lists are read.
		EntityManager entityManager = Persistence.createEntityManagerFactory(PU).createEntityManager();
		entityManager.getTransaction().begin();
										List<Table21> resultList21 = entityManager.createNamedQuery("Table21.polnum").setParameter("client", client).setParameter("polnum", polnum).getResultList();
								Iterator<Table21> it21 = resultList21.iterator();
								while (it21.hasNext()) {
					Table21 entity21 = it21.next();
				 entityManager.remove(entity21);
				}	
		entityManager.getTransaction().commit();
										// Table31 and Table23 are read once and scanned again for
										// every claim.
										List<Table31> resultList31 = entityManager.createNamedQuery("Table31.polnum").setParameter("client", client).setParameter("polnum", polnum).getResultList();
										List<Table23> resultList23 = entityManager.createNamedQuery("Table23.polnum").setParameter("client", client).setParameter("polnum", polnum).getResultList();
										 List<Claims> resultList = entityManager.createNamedQuery("Claims.polnum").setParameter("client", client).setParameter("polnum", polnum).getResultList();								
		entityManager.getTransaction().begin();
								Iterator<Claims> it = resultList.iterator();
								while (it.hasNext()) {
					Claims entity = it.next();
				// getInteger turns null claim fields into 0, so the unboxing comparisons below see
				// 0 rather than null.
				Table21 entity21 = new Table21();
				setInteger(entity21,"Province",getInteger(entity,"Province"));
				setInteger(entity21,"Vehicle",getInteger(entity,"Vehicle"));
				setInteger(entity21,"Cov",getInteger(entity,"Cov"));
				setInteger(entity21,"Periods",getInteger(entity,"Periods"));
				Float units=getFloat(entity,"Counts");setFloat(entity21,"Units",units);
				Float amount=getFloat(entity,"Amount");setFloat(entity21,"Amount",amount);
				
				Float msl=0.0F; Float mslavg=0.0F; Float mslavg2=0.0F; Float mslavg3=0.0F; Float distrtotal=0.0F; Float distr=0.0F; Float counttotal=0.0F; Float count=0.0F; Float count3=0.0F;
				Float avg=0.0F; Float lcf=0.0F; Float countmsl=0.0F;
									Iterator<Table31> it31 = resultList31.iterator();
									while (it31.hasNext()) {
						Table31 entity31 = it31.next();
					// Province 0 and vehicle 0 match every row, and coverage 1 matches every
					// coverage. Coverage 2 or 3 matches the rows that covman groups under it, and
					// a detailed code from covgi matches its covg row.
					if( (entity21.getProvince()==0||Objects.equals(entity31.getProvg(),findGroup(provg,entity21.getProvince()))) &&(entity21.getVehicle()==0||Objects.equals(entity31.getVehicle(),entity21.getVehicle())) 
					&& (entity21.getCov()==1||Objects.equals(findGroupString(covman,""+entity31.getCov()),entity21.getCov())||Objects.equals(entity31.getCov(),findGroupString(covgi,""+entity21.getCov()))) ){
					 distr=entity31.getDistr();count=entity31.getUnits();msl=entity31.getMslrnd();
					 distr=distr==null?0.0F:distr.floatValue(); 
					 count=count==null?0.0F:count.floatValue(); 
					 msl=msl==null?0.0F:msl.floatValue(); 

					 distrtotal+=distr;counttotal+=count; count3++;
					
					
					mslavg+=msl*distr;   mslavg2+=msl*count;  mslavg3+=msl;
					
					}
				}
				// Same fallback as getMsl: weight by distr, else by units, else take a plain mean,
				// else 0.
				if(distrtotal!=0.0){ mslavg=mslavg/distrtotal;} else if(counttotal!=0.0F){ mslavg=mslavg2/counttotal;}
				else if(count3!=0.0F){ mslavg=mslavg3/count3;}  else{ mslavg=0.0F;}
			
				
				Float lcfact=0.0F; Float lcfest=0.0F; Float actt=0.0F; Float estt=0.0F; count3=0.0F; Float lcf3=0.0F;
				Float act=0.0F; Float est=0.0F;
									Iterator<Table23> it23 = resultList23.iterator();
									while (it23.hasNext()) {
						Table23 entity23 = it23.next();
						if( (entity21.getProvince()==0||Objects.equals(entity23.getProvg(),findGroup(provg,entity21.getProvince()))) &&(entity21.getVehicle()==0||Objects.equals(entity23.getVehicle(),findGroup(typeg,entity21.getVehicle()))) 
						&& (entity21.getCov()==1||Objects.equals(findGroupString(covman,""+entity23.getCov()),entity21.getCov())||Objects.equals(entity23.getCov(),findGroupString(covgi,""+entity21.getCov()))) ){
						 // The claim's Periods chooses the PeriodN loss factor.
						 lcf=getFloat(entity23,"Period"+entity21.getPeriods());

						 act=entity23.getPropactual();est=entity23.getPropestimate();
						act=act==null?0.0F:act.floatValue(); 
						est=est==null?0.0F:est.floatValue(); 

						actt+=act;estt+=est; count3++;
						
						
						lcfact+=lcf*act;   lcfest+=lcf*est;  lcf3+=lcf;
						
					}
				}
				// Weight by propactual, else by propestimate, else evenly; with no matching rows
				// the factor is 1.
				if(actt!=0.0){ lcf=lcfact/actt;} else if(estt!=0.0F){ lcf=lcfest/estt;}
				else if(count3!=0.0F){ lcf=lcf3/count3;}  else{ lcf=1.0F;}
				
			
			
			if(units!=0.0F){avg=amount/units;} // set amountavg
			setFloat(entity21,"Amountavg",avg);
			
			if(lcf!=0.0F){ mslavg=mslavg/lcf;}   // capped code
			// Countmsl keeps the claim count only when the average claim is below the limit.
			if(avg<mslavg){countmsl=units;}else{countmsl=0.0F;}
			// Example: 30000 over 2 claims averages 15000, and an Msl of 20000 with lcf 1.25
			// becomes 16000. countmsl is then 2, capped is 15000 x 2 = 30000 and converted is
			// 30000 x 1.25 = 37500. Zero units leave avg at 0, so capped and converted are 0.
			Float capped=Math.min(avg,mslavg)*units;
			Float converted=capped*lcf;
			setFloat(entity21,"Countmsl",countmsl);
			setFloat(entity21,"Msl",mslavg);
			setFloat(entity21,"Lcf",lcf);
			setFloat(entity21,"Capped",capped);
			setFloat(entity21,"Converted",converted);


			setInteger(entity21,"Client",client);
			setInteger(entity21,"Polnum",polnum);
			
				 entityManager.merge(entity21);
				 entityManager.persist(entity21);
			}	
				
				
		entityManager.getTransaction().commit();				
		entityManager.close();
	}
	
	void Table22(){
		// Rebuilds Table22 by spreading each Table21 row's converted loss over the coverages its
		// claim covers, in proportion to the policy's Table13 sums for each coverage.
		Float[] arr=new Float[covg.length];
				EntityManager entityManager = Persistence.createEntityManagerFactory(PU).createEntityManager();
		// Table13.sum is read before this method deletes anything, and its last row supplies the
		// six weights.
		List arr1 = entityManager.createNamedQuery("Table13.sum").setParameter("client", client).setParameter("polnum",polnum).getResultList();
		Iterator it = arr1.iterator();
		  while (it.hasNext()) {
		  Object[]  object = (Object[])it.next();
		  for(int i=0;i<covg.length;i++){
		  arr[i]=odf(object[i]);}
		  }
		  
		entityManager.getTransaction().begin();
								List<Table22> resultList22 = entityManager.createNamedQuery("Table22.polnum").setParameter("client", client).setParameter("polnum", polnum).getResultList();
								Iterator<Table22> it22 = resultList22.iterator();
								while (it22.hasNext()) {
					Table22 entity22 = it22.next();
				 entityManager.remove(entity22);
				}	
		 
		entityManager.getTransaction().commit();
										// Table21 must already be rebuilt for the current claims,
										// since each of its rows gives one Table22 row.
										List<Table21> resultList21 = entityManager.createNamedQuery("Table21.polnum").setParameter("client", client).setParameter("polnum", polnum).getResultList();
							
		entityManager.getTransaction().begin();
								Iterator<Table21> it21 = resultList21.iterator();
								while (it21.hasNext()) {
					Table21 entity21 = it21.next();
					 // Each Table22 row copies province, vehicle, cov and converted from its
					 // Table21 row.
					 Table22 entity22 = new Table22();
					 // proportional mslalloc
					setInteger(entity22,"Province",getInteger(entity21,"Province"));
					setInteger(entity22,"Vehicle",getInteger(entity21,"Vehicle"));
					setInteger(entity22,"Cov",getInteger(entity21,"Cov"));
					setFloat(entity22,"Converted",getFloat(entity21,"Converted"));
					setInteger(entity22,"Client",client);
					setInteger(entity22,"Polnum",polnum);
					
				    // The first pass stores converted times each matching weight and totals the
				    // weights, and the second pass divides by that total. Example: a converted
				    // loss of 1000 on coverage 3 with CL at 300 and CM at 100 gives CL 750 and CM
				    // 250.
				    Float converted=entity21.getConverted(); Float tot=0.0F; 
				    for(int i=1;i<=covg.length;i++){
					// Coverage 1 takes all six columns, a group code of 2 or 3 takes the columns
					// that covman assigns to it, and a detailed code takes the covg row that covgi
					// maps it to.
					if(entity21.getCov()==1||Objects.equals(entity21.getCov(),findGroupString(covman,""+i))||findGroupString(covgi,""+entity21.getCov())==i){
					setFloat(entity22,covg[i-1][0],converted*arr[i-1]);
					tot+=arr[i-1];}
					}
				// A zero total leaves the products as they are.
				if(tot!=0.0F){
					 for(int i=1;i<=covg.length;i++){
					if(entity21.getCov()==1||Objects.equals(entity21.getCov(),findGroupString(covman,""+i))||findGroupString(covgi,""+entity21.getCov())==i){
					setFloat(entity22,covg[i-1][0],getFloat(entity22,covg[i-1][0])/tot);
					}
					}
					}
					
					
					 entityManager.merge(entity22);
					 entityManager.persist(entity22);              }
				entityManager.getTransaction().commit();
				entityManager.close();
	}

  
void Table41(){
	// Rebuilds Table41 with one row for each of 4 province indexes, 17 vehicle indexes and 6
	// coverages, 408 rows in all. Each row takes its limit factor, Plr and dratio from the
	// components, and its Msl and distribution from Table31.
	EntityManager entityManager = Persistence.createEntityManagerFactory(PU).createEntityManager();
		entityManager.getTransaction().begin();
								List<Table41> resultList41 = entityManager.createNamedQuery("Table41.polnum").setParameter("client", client).setParameter("polnum", polnum).getResultList();
								Iterator<Table41> it41 = resultList41.iterator();
								while (it41.hasNext()) {
					Table41 entity41 = it41.next();
				 entityManager.remove(entity41);
				}
		entityManager.getTransaction().commit();
		// Without an exposure the limit code is 1; otherwise it is the exposure's limitall, which
		// may be null.
		Integer limcode=1;
		List<Exposure> resultList = entityManager.createNamedQuery("Exposure.polnum").setParameter("client", client).setParameter("polnum", polnum).getResultList();		
			Exposure exposure=null;
			Iterator<Exposure> it = resultList.iterator();
								while (it.hasNext()) {
					exposure = it.next();break;
					}
		if(exposure!=null){limcode=exposure.getLimitall(); }
		// All lookup lists are loaded once and scanned inside the loops.
		List<Components> resultList1 = entityManager.createNamedQuery("Components.lim").setParameter("client", client).setParameter("version", version).setParameter("code", limcode).getResultList();
		List<Components> resultList2 = entityManager.createNamedQuery("Components.findname").setParameter("client", client).setParameter("version", version).setParameter("name", "Plr").getResultList();
		List<Components> resultList4 = entityManager.createNamedQuery("Components.dratio").setParameter("client", client).setParameter("version", version).getResultList();
		List<Components> resultList5 = entityManager.createNamedQuery("Components.dratio.notdisplay").setParameter("client", client).setParameter("version", version).getResultList();
		
		List<Table31> resultList31 = entityManager.createNamedQuery("Table31.polnum").setParameter("client", client).setParameter("polnum", polnum).getResultList();
	
	entityManager.getTransaction().begin();
		
	
	// i indexes provgi (the province group), j is the vehicle number from 1 to 17, and k is the
	// covg row.
	for(int i=1;i<=provgi.length;i++){  // prov general
	for(int j=1;j<=typeg.length;j++){ // vehicle class
	for(int k=1;k<=covg.length;k++){ // general coverage groupings
		Table41 entity41 = new Table41();
		entity41.setProvg(findGroup(provgi,i));  // provgi converts the loop index to the province group
		entity41.setVehicle(j);
		entity41.setCov(k);
		setInteger(entity41,"Client",client);
		setInteger(entity41,"Polnum",polnum);
		Float laf=0.0F; Float plr=0.0F;
		
	Iterator<Components> it1 = resultList1.iterator();		
	while (it1.hasNext()) {
	Components c1 = it1.next();
	// The component's province is matched to the loop index through provg2, and its vehicle to the
	// class of index j through typeg; the first match sets Laf.
	if(i==findGroup(provg2,c1.getProvince())&& Objects.equals(findGroupString(typeg,""+j),c1.getVehicle())) {
	 laf=c1.getFactor();
		// Laf stores the reciprocal of the factor, or 0 for a null or zero factor, so a factor of
		// 1.25 gives 0.8.
		laf=(laf==null||laf==0.0F)?0.0F:1/laf;
		 setFloat(entity41,"Laf",laf);
	break;}}  
	
	Iterator<Components> it2 = resultList2.iterator();		
	while (it2.hasNext()) {
	Components c2 = it2.next();
	// Plr comes from the first Plr component whose code is the province index and whose coverage
	// name maps to k through covg.
	if(i==c2.getCode()&& k==findGroupString(covg,c2.getCoverage())){
		 setFloat(entity41,"Plr",c2.getFactor());
	break;}}
	
	Float msl=0.0F;
	Iterator<Table31> it31 = resultList31.iterator();		
	while (it31.hasNext()) {
	Table31 c31 = it31.next();
	// The Table31 row with the same province index, vehicle and coverage supplies Msl from its
	// mslcalc, and also Distr. Without such a row, msl stays 0 and Distr stays null.
	if(i==findGroup(provg2,c31.getProvg())&& j==c31.getVehicle() && k==c31.getCov() ) {
	 msl=c31.getMslcalc(); 

		 setFloat(entity41,"Msl",c31.getMslcalc());
		 setFloat(entity41,"Distr",c31.getDistr());

	break;}}

	// The code stays 1 when no threshold is reached.
	Integer dratiocode=1; Float compare=1.0F; 
	if(msl!=0.0F){compare=1.0F;}
	Iterator<Components> it4 = resultList4.iterator();		
	while (it4.hasNext()) {
	Components c4 = it4.next();
	// dratiocode becomes the code of the last dratio component for this province, in list order,
	// whose display threshold is at most msl. The "700000+" row is left out, and its display would
	// not parse as a float. With thresholds of 0, 250000 and 500000 for codes 1 to 3, an msl of
	// 300000 gives code 2.
	if(i==findGroup(provg2,c4.getProvince())&&(!c4.getDisplay().equals("700000+")) ) {
		if(msl>=Float.parseFloat(c4.getDisplay())){dratiocode=c4.getCode();
		}			
	}}
	
	Float dratio=1.0F; 
	// dratio is the factor of the notdisplay component matching this province, coverage and code,
	// or 1 when none matches.
	Iterator<Components> it5 = resultList5.iterator();		
	while (it5.hasNext()) {
	Components c5 = it5.next();
	// The province is matched through provg2 and the coverage through covg.
	if(i==findGroup(provg2,c5.getProvince())&& k==findGroupString(covg,c5.getCoverage()) ) {
	if(Objects.equals(c5.getCode(),dratiocode)){dratio=c5.getFactor(); break;}
	}}
		
	laf=getFloat(entity41,"Laf");
	plr=getFloat(entity41,"Plr");
	
	// Takes the reciprocal again and subtracts 1: laf 0.8 gives 1.25 - 1 = 0.25, and laf 0 gives
	// 0.
	Float laf2=(laf==null||laf==0.0F)?0.0F:1/laf-1;
 	 Float dradj=1.0F; 
	// elrmsl is 0 when no Plr was found, since getFloat returns 0 for an unset property.
	Float elrmsl=dratio*plr;

	setFloat(entity41,"Laf2",laf2);
	// setFloat normalises case, so "dradj" reaches setDradj just as "Dradj" would.
	setFloat(entity41,"dradj",dradj);
	setFloat(entity41,"elrmsl",elrmsl);
	setFloat(entity41,"dratio",dratio);
	
	
	
	
				 entityManager.merge(entity41);
				 entityManager.persist(entity41);
		
	}
	}}
	
	
	
	
	entityManager.getTransaction().commit();
	entityManager.close();
}



void Table31(){
	// Rebuilds Table31 with 408 rows, one for each province index, vehicle index and coverage.
	// Each row gets a distribution share, a credibility, and a calculated and a rounded Msl.
	EntityManager entityManager = Persistence.createEntityManagerFactory(PU).createEntityManager();
		entityManager.getTransaction().begin();
								List<Table31> resultList31 = entityManager.createNamedQuery("Table31.polnum").setParameter("client", client).setParameter("polnum", polnum).getResultList();
								Iterator<Table31> it31 = resultList31.iterator();
								while (it31.hasNext()) {
					Table31 entity31 = it31.next();
				 entityManager.remove(entity31);
				}
			
		entityManager.getTransaction().commit();
	
	entityManager.getTransaction().begin();
	// The Cconst, Dratio2 and Lc components are read once. Table12.sum must return six Double
	// totals in covg order.
	List<Components> resultList1 = entityManager.createNamedQuery("Components.findname").setParameter("client", client).setParameter("version", version).setParameter("name", "Cconst").getResultList();
	List<Components> resultList2 = entityManager.createNamedQuery("Components.findname").setParameter("client", client).setParameter("version", version).setParameter("name", "Dratio2").getResultList();
	List<Components> resultList3 = entityManager.createNamedQuery("Components.findname").setParameter("client", client).setParameter("version", version).setParameter("name", "Lc").getResultList();
	List<Table12> resultList12 = entityManager.createNamedQuery("Table12.polnum").setParameter("client", client).setParameter("polnum", polnum).getResultList();
	List arr1 = entityManager.createNamedQuery("Table12.sum").setParameter("client", client).setParameter("polnum",polnum).getResultList();
	// Row 1 of the averages, the historical vehicle counts, is spread over the rows by distr.
	Float[][] arrcov=getAvgvehicle();	
	
	// Same 4 x 17 x 6 loop and the same provg, vehicle and cov values as Table41, so Table41 finds
	// a Table31 row for every key.
	for(int i=1;i<=provgi.length;i++){  // prov general
	for(int j=1;j<=typeg.length;j++){ // vehicle class
	for(int k=1;k<=covg.length;k++){ // general coverage groupings
		
		 Table31 entity31 = new Table31();
		entity31.setProvg(findGroup(provgi,i));  // provgi converts the loop index to the province group
		entity31.setVehicle(j);
		entity31.setCov(k);
		setInteger(entity31,"Client",client);
		setInteger(entity31,"Polnum",polnum);
		setFloat(entity31,"Lc",0.0F);
		// Defaults: a swing of 0.25 for every row, and Lc at 0 until a component sets it.
		setFloat(entity31,"Swing",0.25F);
	// distribution of average vehicle
	Iterator<Table12> it12 = resultList12.iterator();		
	while (it12.hasNext()) {
	Table12 c12 = it12.next();
	// The first Table12 row for this province index and vehicle sets the share; keys with no
	// Table12 row keep Distr and Units null.
	if(i==findGroup(provg2,c12.getProvg())&& j==c12.getVehicle() ) {
	 Float hold=getFloat(c12,covg[k-1][0]);
	hold=hold==null?0.0F:hold.floatValue();
	Object object[];
	Iterator it = arr1.iterator();
		  while (it.hasNext()) {
		   object = (Object[])it.next();
	// The share is this row's coverage value over the policy total for the coverage: 30 of 120
	// gives 0.25, and units become 0.25 of the historical count. A zero total leaves both unset.
	if(odf(object[k-1])!=0.0F){
		Float distr=hold/odf(object[k-1]); 
		entity31.setDistr(distr);
		entity31.setUnits(arrcov[1][k-1]*distr);
	}}
	
	break;}} 
	
	Iterator<Components> it1 = resultList1.iterator();		
	while (it1.hasNext()) {
	Components c1 = it1.next();
	// First Cconst component whose code is the province index and whose coverage maps to k.
	if(i==c1.getCode()&& k==findGroupString(covg,c1.getCoverage()) ) {
		 setFloat(entity31,"Crdstd",c1.getFactor());
	break;} } 
	
	Iterator<Components> it2 = resultList2.iterator();		
	while (it2.hasNext()) {
	Components c2 = it2.next();
	// The province's Dratio2 TP factor applies to every coverage.
	if(i==c2.getCode()&& c2.getCoverage().equals("TP") ) {
		 setFloat(entity31,"Dratio",c2.getFactor());
	break;}}
	
	Iterator<Components> it3 = resultList3.iterator();		
	while (it3.hasNext()) {
	Components c3 = it3.next();
	// An Lc component must match the province index, the vehicle index and the coverage.
	if(i==c3.getCode()&& j==c3.getVehicle()&&k==findGroupString(covg,c3.getCoverage())) {
		 setFloat(entity31,"Lc",c3.getFactor());
	break;}} 
	Float units=getFloat(entity31,"Units");Float lc=getFloat(entity31,"Lc"); Float dratio=getFloat(entity31,"Dratio");Float swing=getFloat(entity31,"Swing");
	Float cconst=getFloat(entity31,"Crdstd"); Float mslcalc=0.0F; Float crdible=0.0F; Float mslrnd=5000.0F;
	
	// Null units come back from getFloat as 0, and zero units are treated as one, so every row
	// gets a credibility.
	units=units.floatValue()!=0?units.floatValue():1.0F;
	// crdible = units / (units + cconst), and mslcalc = units x lc x dratio x swing / crdible,
	// which equals (units + cconst) x lc x dratio x swing. Example: units 100, cconst 300, lc 2000
	// and dratio 1.5 give a credibility of 0.25 and an mslcalc of 400 x 2000 x 1.5 x 0.25 =
	// 300000, rounded up to 305000.
	if(units!=0.0){crdible=units/(units+cconst);
	mslcalc=units*lc*dratio*swing/crdible;mslrnd=mslcalc/5000.0F;
	mslrnd=(1+mslrnd.intValue())*5000.0F;}
	setFloat(entity31,"Crdible",crdible);
	setFloat(entity31,"Mslcalc",mslcalc);
	setFloat(entity31,"Mslrnd",mslrnd);
	
				 entityManager.merge(entity31);
				 entityManager.persist(entity31);
		
	}
	}}
	
	
	
	
	entityManager.getTransaction().commit();
	
	
	entityManager.close();
}







/*
 * Rebuilds the per-policy summary tables from their named queries and then derives
 * the split and proportion figures.
 */
	void Table23() {
		// Rebuilds Table23 in stages. First it creates one row for each Lcf component and period,
		// then collapses these through Table23.sum into one row per province, vehicle and
		// coverage. Each row then gets its share of actual vehicles (propactual) and an estimated
		// share built from the marginal shares. Each stage commits before the next query reads its
		// rows.
		EntityManager entityManager = Persistence.createEntityManagerFactory(PU).createEntityManager();
		entityManager.getTransaction().begin();
		List<Table23> resultList23 = entityManager.createNamedQuery("Table23.polnum")
				.setParameter("client", client)
				.setParameter("polnum", polnum).getResultList();
		Iterator<Table23> it23 = resultList23.iterator();
		while (it23.hasNext()) {
			Table23 entity23 = it23.next();
			entityManager.remove(entity23);
		}
		entityManager.getTransaction().commit();
		entityManager.getTransaction().begin();
		
		// The Lcf components of the client's version drive the whole table.
		List<Components> resultList = 
				entityManager.createNamedQuery("Components.findname")
				.setParameter("client", client)
				.setParameter("version", version)
				.setParameter("name", "Lcf")
				.getResultList();
		// Maps a component code to its period number, taken from the factor of the Code rows.
		HashMap hmp = new HashMap();
		Iterator<Components> it = resultList.iterator();
		while (it.hasNext()) {
			Components c = it.next();
			// Only Code rows feed the map.
			if (c.getCoverage().equals("Code")) hmp.put(c.getCode(), c.getFactor().intValue());
		}
		Iterator<Components> it1 = resultList.iterator();
		while (it1.hasNext()) {
			Components c = it1.next();
			// Display and Code rows only describe codes; every other row becomes a Table23 row
			// with one PeriodN value, where N comes from the code map.
			if (!(c.getCoverage().equals("Display") || c.getCoverage().equals("Code") )) {
				Table23 entity23 = new Table23();
				entity23.setProvg(c.getProvince());
				entity23.setVehicle(c.getVehicle());
				// Maps a coverage name to its covg row, so "PD" gives 2 and an unknown name gives
				// -1.
				entity23.setCov(findGroupString(covg, c.getCoverage()));
				setFloat(entity23, "Period" + hmp.get(c.getCode()), c.getFactor());
				setInteger(entity23, "Client", client);
				setInteger(entity23, "Polnum", polnum);

				entityManager.merge(entity23);
				entityManager.persist(entity23);
			}
		}
		entityManager.getTransaction().commit();
		
		// Read before the detail rows are removed: each result row holds five Double period sums
		// followed by province group, vehicle and coverage.
		List arr1 = entityManager.createNamedQuery("Table23.sum")
				.setParameter("client", client)
				.setParameter("polnum", polnum)
				.getResultList();
		entityManager.getTransaction().begin();
		// The first-stage rows are removed here.
		resultList23 = entityManager.createNamedQuery("Table23.polnum")
				.setParameter("client", client)
				.setParameter("polnum", polnum)
				.getResultList();
		it23 = resultList23.iterator();
		while (it23.hasNext()) {
			Table23 entity23 = it23.next();
			entityManager.remove(entity23);
		}
		entityManager.getTransaction().commit();	
		entityManager.getTransaction().begin();
		
		Float total = 0f;
		
		// One new row for each Table23.sum row.
		Iterator it2 = arr1.iterator();
		while (it2.hasNext()) {
			Object[] object = (Object[]) it2.next();
			Integer j = 0;
			Table23 entity23 = new Table23();
			// After the loop j is 4, so the ++j reads take elements 5, 6 and 7.
			for (int i = 0; i < 5; i++) {
				setFloat(entity23, "Period" + (i +1), odf(object[i]));
				j = i;
			}
			setInteger(entity23, "Provg", oi(object[++j]));
			setInteger(entity23, "Vehicle", oi(object[++j]));
			setInteger(entity23, "Cov", oi(object[++j]));
			setInteger(entity23, "Client", client);
			setInteger(entity23, "Polnum", polnum);
			
			// propactual is the Table13 value for the row's coverage at the same province group
			// and vehicle. A coverage outside covg gives an empty name and is skipped.
			List<Table13> resultList13 = entityManager.createNamedQuery("Table13.polnum")
					.setParameter("client", client)
					.setParameter("polnum", polnum)
					.getResultList();
			Iterator<Table13> it13 = resultList13.iterator();
			while (it13.hasNext()) {
				Table13 entity13 = it13.next();	
				String str;
				// The first Table13 row with the same province group and vehicle wins.
				if (Objects.equals(entity23.getProvg(), entity13.getProvg()) && Objects.equals(entity23.getVehicle(), entity13.getVehicle()) &&
						// skip if no mapping defined
						(str = findGroup2(covg, entity23.getCov())).length() > 0 ) {
					
					// str is a covg name such as "CL", and Table13 is read through the property of
					// that name.
					Float prop = getFloat(entity13, str);
					
					entity23.setPropactual(prop);
					// The raw values are totalled for the normalisation below.
					total = total + prop;
					break;
				}
			}

			entityManager.merge(entity23);
			entityManager.persist(entity23);
		}
		entityManager.getTransaction().commit();
		entityManager.getTransaction().begin();
		
		// Reloaded so that the normalisation updates the rows just inserted, which are managed;
		// the changes are written at commit.
		resultList23 = entityManager.createNamedQuery("Table23.polnum")
				.setParameter("client", client)
				.setParameter("polnum", polnum)
				.getResultList();
		
		it23 = resultList23.iterator();
		while (it23.hasNext()) {
			Table23 entity23 = it23.next();
			// Turns each propactual into a share of the total; rows without one are left as they
			// are, and so is every row when the total is 0.
			if (entity23.getPropactual() != null && total != 0) 
				entity23.setPropactual(entity23.getPropactual() / total);
		}
		entityManager.getTransaction().commit();
		entityManager.getTransaction().begin();
		
		// Each result row is read as [0], a Double sum, and [1], the vehicle, coverage or
		// province-group key it belongs to.
		List resultList1 = entityManager.createNamedQuery("Table23.propactual.vehicle")
				.setParameter("client", client)
				.setParameter("polnum", polnum)
				.getResultList();
		List resultList2 = entityManager.createNamedQuery("Table23.propactual.cov")
				.setParameter("client", client)
				.setParameter("polnum", polnum)
				.getResultList();
		List resultList3 = entityManager.createNamedQuery("Table23.propactual.provg")
				.setParameter("client", client)
				.setParameter("polnum", polnum)
				.getResultList();
		
		Float vehicle = 0f;
		Float cov = 0f;
		Float provg = 0f;
		
		it23 = resultList23.iterator();
		while (it23.hasNext()) {
			Table23 entity23 = it23.next();
			Iterator it3 = resultList1.iterator();
			while (it3.hasNext()) {
				Object[] object = (Object[]) it3.next();
				if (Objects.equals(object[1], entity23.getVehicle())) {
					vehicle = odf(object[0]);
					break;
				}
			}
			Iterator it4 = resultList2.iterator();
			while (it4.hasNext()) {
				Object[] object = (Object[]) it4.next();
				if (Objects.equals(object[1], entity23.getCov())) {
					cov = odf(object[0]);
					break;
				}
			}
			Iterator it5 = resultList3.iterator();
			while (it5.hasNext()) {
				Object[] object = (Object[]) it5.next();
				if (Objects.equals(object[1], entity23.getProvg())) {
					provg = odf(object[0]);
					break;
				}
			}
			
			// The estimate multiplies the three marginal shares: 0.5 x 0.4 x 0.3 = 0.06.
			Float est = vehicle * cov * provg;
			entity23.setPropestimate(est);
		}	
		entityManager.getTransaction().commit();
		
		entityManager.close();
	}
	
	void Table13() {
		// Rebuilds Table13 in two stages. First it creates one row per Table12.list result, with
		// the vehicle turned into its typeg class; then it regroups them through Table13.sum2,
		// whose rows replace the first-stage rows.
		EntityManager entityManager = Persistence.createEntityManagerFactory(PU).createEntityManager();
		entityManager.getTransaction().begin();

		List<Table13> resultList13 = entityManager.createNamedQuery("Table13.polnum").setParameter("client", client).setParameter("polnum", polnum)
				.getResultList();

		Iterator<Table13> it13 = resultList13.iterator();
		while (it13.hasNext()) {
			Table13 entity13 = it13.next();
			entityManager.remove(entity13);
		}
		entityManager.getTransaction().commit();

		// Table12.list is read after the deletions have committed.
		List arr1 = entityManager.createNamedQuery("Table12.list").setParameter("client", client).setParameter("polnum", polnum).getResultList();
		entityManager.getTransaction().begin();

		Iterator it = arr1.iterator();
		while (it.hasNext()) {
			Object[] object = (Object[]) it.next();
			Integer j = 0;
			Table13 entity13 = new Table13();
			// Table12.list values are Floats, read with of; the sum2 values below are Doubles,
			// read with odf.
			for (int i = 0; i < names11.length; i++) {
				setFloat(entity13, names11[i][0], of(object[i]));
				j = i;
			}
			// Province group and vehicle follow the eleven coverage columns.
			setInteger(entity13, "Provg", oi(object[j + 1]));
			// Vehicle numbers become class 2 or 3 here, so 12 becomes 2 and 14 becomes 3.
			setInteger(entity13, "Vehicle", findGroup(typeg, oi(object[j + 2])));
			setInteger(entity13, "Client", client);
			setInteger(entity13, "Polnum", polnum);

			entityManager.merge(entity13);
			entityManager.persist(entity13);
		}
		entityManager.getTransaction().commit();

		entityManager.getTransaction().begin();

		// sum2 is read inside the new transaction, before the first-stage rows are removed.
		arr1 = entityManager.createNamedQuery("Table13.sum2").setParameter("client", client).setParameter("polnum", polnum).getResultList();
		resultList13 = entityManager.createNamedQuery("Table13.polnum").setParameter("client", client).setParameter("polnum", polnum)
				.getResultList();

		// The first-stage rows are removed once sum2 has been read.
		it13 = resultList13.iterator();
		while (it13.hasNext()) {
			Table13 entity13 = it13.next();
			entityManager.remove(entity13);
		}

		entityManager.getTransaction().commit();
		entityManager.getTransaction().begin();

		it = arr1.iterator();
		while (it.hasNext()) {
			Object[] object = (Object[]) it.next();
			Integer j = 0;
			Table13 entity13 = new Table13();
			for (int i = 0; i < names11.length; i++) {
				setFloat(entity13, names11[i][0], odf(object[i]));
				j = i;
			}
			setInteger(entity13, "Provg", oi(object[j + 1]));
			setInteger(entity13, "Vehicle", oi(object[j + 2]));

			setInteger(entity13, "Client", client);
			setInteger(entity13, "Polnum", polnum);

			entityManager.merge(entity13);
			entityManager.persist(entity13);
		}
		entityManager.getTransaction().commit();

		entityManager.close();
	}
	
	void Table12() {
		// Rebuilds Table12 from Table11.list and computes the CL/CM split from the policies. It
		// then folds TP, AP, UA, SP and SA into the six covg coverages, leaving those five at 0.
		EntityManager entityManager = Persistence.createEntityManagerFactory(PU).createEntityManager();
		entityManager.getTransaction().begin();

		List<Table12> resultList12 = entityManager.createNamedQuery("Table12.polnum").setParameter("client", client).setParameter("polnum", polnum)
				.getResultList();

		Iterator<Table12> it12 = resultList12.iterator();
		while (it12.hasNext()) {
			Table12 entity12 = it12.next();
			entityManager.remove(entity12);
		}
		entityManager.getTransaction().commit();
		// Values are Floats, and the last two columns are province group and vehicle.
		List arr1 = entityManager.createNamedQuery("Table11.list").setParameter("client", client).setParameter("polnum", polnum).getResultList();
		entityManager.getTransaction().begin();

		Iterator it = arr1.iterator();
		while (it.hasNext()) {
			Object[] object = (Object[]) it.next();
			Integer j = 0;
			Table12 entity12 = new Table12();
			for (int i = 0; i < names11.length; i++) {
				setFloat(entity12, names11[i][0], of(object[i]));
				j = i;
			}
			setInteger(entity12, "Provg", oi(object[j + 1]));
			setInteger(entity12, "Vehicle", oi(object[j + 2]));
			setInteger(entity12, "Client", client);
			setInteger(entity12, "Polnum", polnum);

			entityManager.merge(entity12);
			entityManager.persist(entity12);
		}
		entityManager.getTransaction().commit();
		
		// **************** Split
		
		resultList12 = entityManager.createNamedQuery("Table12.polnum").setParameter("client", client).setParameter("polnum", polnum).getResultList();
		
		// The policy's Policy rows supply the AV2F and TT2F premiums, read by name through
		// getFloat.
		List<Policy> listPolicy = entityManager.createNamedQuery("Policy.polnum").setParameter("client", client).setParameter("polnum", polnum)
				.getResultList();
		
		// Totals of AV2F and TT2F across the policies that qualify.
		Float totalCL = 0f;
		Float totalCM = 0f;
		
		Iterator<Policy> itPolicy = listPolicy.iterator();
		while (itPolicy.hasNext()) {
			Policy pol = itPolicy.next();
			Float CL = getFloat(pol, "AV2F");
			Float CM = getFloat(pol, "TT2F");
			// Only policies with both AV2F and TT2F above 0 count toward the split.
			if (CL > 0 && CM > 0) {
				totalCL += CL;
				totalCM += CM;
			}	
			
		}
		// Example: an AV2F total of 300 and a TT2F total of 100 give splitCL 0.75 and splitCM
		// 0.25; with no qualifying policy, both are 0.5.
		Float totalAP = totalCL + totalCM;
		if (totalAP > 0) {
			splitCL = totalCL / totalAP;
			splitCM = totalCM / totalAP;
		} else {			
			splitCL = 0.5f;
			splitCM = 0.5f;	
		}

					entityManager.getTransaction().begin();

					Iterator<Table12> it122 = resultList12.iterator();
					while (it122.hasNext()) {
						Table12 entity12 = it122.next();
						//  BI 60% DC 35% PD 5%
						Float temp;
						// Example: a TP of 100 adds 60 to BI, 5 to PD and 35 to DC, and an AP of
						// 40 with the split above adds 30 to CL and 10 to CM.
						temp = getFloat(entity12, "TP");
						setFloat(entity12, "BI", getFloat(entity12, "BI") + temp * 0.6f);
						setFloat(entity12, "PD", getFloat(entity12, "PD") + temp * 0.05f);
						setFloat(entity12, "DC", getFloat(entity12, "DC") + temp * 0.35f);
						setFloat(entity12, "TP", 0f);
						// CL CM by the AV2F / TT2F split
						temp = getFloat(entity12, "AP");
						setFloat(entity12, "CL", getFloat(entity12, "CL") + temp * splitCL);
						setFloat(entity12, "CM", getFloat(entity12, "CM") + temp * splitCM);

						setFloat(entity12, "AP", 0f);
						// AB + UA
						setFloat(entity12, "AB", getFloat(entity12, "AB") + getFloat(entity12, "UA"));
						setFloat(entity12, "UA", 0f);
						// CM DC SP + SA
						
						setFloat(entity12, "CM", getFloat(entity12, "CM") + getFloat(entity12, "SP"));
						setFloat(entity12, "SP", 0f);
						setFloat(entity12, "DC", getFloat(entity12, "DC") + getFloat(entity12, "SA"));
						setFloat(entity12, "SA", 0f);
						
						entityManager.merge(entity12);
						entityManager.persist(entity12);
					}
		entityManager.getTransaction().commit();
		
		entityManager.close();
	} // Table12
	
	void Table11() {
		// Rebuilds Table11 in the same two stages as Table13: first rows from Manual.list with the
		// province code turned into its provg group, then regrouped through Table11.sum.
		EntityManager entityManager = Persistence.createEntityManagerFactory(PU).createEntityManager();
		entityManager.getTransaction().begin();

		List<Table11> resultList11 = entityManager.createNamedQuery("Table11.polnum").setParameter("client", client).setParameter("polnum", polnum)
				.getResultList();

		Iterator<Table11> it11 = resultList11.iterator();
		while (it11.hasNext()) {
			Table11 entity11 = it11.next();
			entityManager.remove(entity11);
		}
		entityManager.getTransaction().commit();

		// Manual.list values are Floats; the eleven coverage columns come first, then the province
		// code and the vehicle.
		List arr1 = entityManager.createNamedQuery("Manual.list").setParameter("client", client).setParameter("polnum", polnum).getResultList();
		entityManager.getTransaction().begin();

		Iterator it = arr1.iterator();
		while (it.hasNext()) {
			Object[] object = (Object[]) it.next();
			Integer j = 0;
			Table11 entity11 = new Table11();
			for (int i = 0; i < names11.length; i++) {
				setFloat(entity11, names11[i][0], of(object[i]));
				j = i;
			}
			// Turns the province code into its group here, so 14 gives 1, and later tables work on
			// groups.
			setInteger(entity11, "Provg", findGroup(provg, oi(object[j + 1])));
			setInteger(entity11, "Vehicle", oi(object[j + 2]));
			setInteger(entity11, "Client", client);
			setInteger(entity11, "Polnum", polnum);

			entityManager.merge(entity11);
			entityManager.persist(entity11);
		}
		entityManager.getTransaction().commit();
		entityManager.getTransaction().begin();
		
		// Table11.sum is read before the first-stage rows are removed and returns Double sums in
		// the same column layout.
		arr1 = entityManager.createNamedQuery("Table11.sum").setParameter("client", client).setParameter("polnum", polnum).getResultList();
		resultList11 = entityManager.createNamedQuery("Table11.polnum").setParameter("client", client).setParameter("polnum", polnum)
				.getResultList();

		it11 = resultList11.iterator();
		while (it11.hasNext()) {
			Table11 entity11 = it11.next();
			entityManager.remove(entity11);
		}
		entityManager.getTransaction().commit();
		entityManager.getTransaction().begin();

		it = arr1.iterator();
		while (it.hasNext()) {
			Object[] object = (Object[]) it.next();
			Integer j = 0;
			Table11 entity11 = new Table11();
			for (int i = 0; i < names11.length; i++) {
				setFloat(entity11, names11[i][0], odf(object[i]));
				j = i;
			}
			setInteger(entity11, "Provg", oi(object[j + 1]));
			setInteger(entity11, "Vehicle", oi(object[j + 2]));

			setInteger(entity11, "Client", client);
			setInteger(entity11, "Polnum", polnum);

			entityManager.merge(entity11);
			entityManager.persist(entity11);
		}
		entityManager.getTransaction().commit();
		entityManager.close();
	}
	
	

	/**
	 * Returns column 2 of the first row whose column 1 equals in, as an Integer, or -1 when none
	 * matches; findGroupString(covg, "CM") gives 6. in must not be null.
	 */
	public Integer findGroupString(String[][] arr, String in) {
		Integer found = -1;
		int i;
		for (i = 0; i < arr.length; i++) {
			if (in.equals(arr[i][1])) {
				found = Integer.parseInt(arr[i][2]);
				break;
			}
		}
		return found;
	}
 
	/**
	 * Like findGroupString, but compares column 1 as a number, so findGroup(typeg, 7) gives 2; it
	 * returns -1 when nothing matches.
	 */
	public Integer findGroup(String[][] arr, Integer in) {
		Integer found = -1;
		int i;
		for (i = 0; i < arr.length; i++) {
			if (in.equals(Integer.parseInt(arr[i][1]))) {
				found = Integer.parseInt(arr[i][2]);
				break;
			}
		}
		return found;
	}
	
	/**
	 * Reverse lookup: returns column 1 of the first row whose column 2 equals in, or an empty
	 * string when none matches; findGroup2(covg, 3) gives "DC".
	 */
	public String findGroup2(String[][] arr, Integer in) {
		String found = "";
		int i;
		for (i = 0; i < arr.length; i++) {
			if (in.equals(Integer.parseInt(arr[i][2]))) {
				found = arr[i][1];
				break;
			}
		}
		return found;
	}
	
	/**
	 * Maps column 0 to column 1 and returns the input unchanged when no row matches, so unknown
	 * codes pass through as they are.
	 */
	public String findGroup3(String[][] arr, String in) {
		String found = in;
		int i;
		for (i = 0; i < arr.length; i++) {
			if (in.equals(arr[i][0])) {
				found = arr[i][1];
				break;
			}
		}
		return found;
	}
	
  /**
   * True when Manual has rows for the policy, that is, after Manual() has run for it.
   */
  Boolean policyExist () 
  {
		EntityManager entityManager = Persistence.createEntityManagerFactory(PU).createEntityManager();

		List<Manual> resultList = entityManager
				.createNamedQuery("Manual.polnum")
				.setParameter("client", client).setParameter("polnum", polnum).getResultList();
		entityManager.close();
		return resultList.size() > 0;
  }

	/**
	 * Rebuilds Manual from Policy.sum in one transaction, deleting the old rows first. Each sum is
	 * added to the property that names[i][1] gives, so BI ends up as the UM, BI and PHBI sums
	 * together, and PD as the PD and PHPD sums.
	 */
	void Manual() {

		EntityManager entityManager = Persistence.createEntityManagerFactory(PU).createEntityManager();
		entityManager.getTransaction().begin();

		List<Manual> resultList = entityManager
				.createNamedQuery("Manual.polnum")
				.setParameter("client", client).setParameter("polnum", polnum).getResultList();
		Iterator<Manual> it = resultList.iterator();
		while (it.hasNext()) {
			Manual entity = it.next();
			entityManager.remove(entity);
		}

		List arr1 = entityManager.createNamedQuery("Policy.sum").setParameter("client", client).setParameter("polnum", polnum).getResultList();

		Iterator it1 = arr1.iterator();
		while (it1.hasNext()) {
			Object[] object = (Object[]) it1.next();
			Integer j = 0;
			Manual entity = new Manual();
			for (int i = 0; i < names.length; i++) {
				// getFloat returns 0 for a fresh entity's null property, so the first addition
				// starts from 0.
				Float temp = getFloat(entity, names[i][1]);
				temp += odf(object[i]);
				setFloat(entity, names[i][1], temp);
				j = i;
			}

			// After the loop j is 15, so province and vehicle are elements 16 and 17.
			setInteger(entity, "Province", oi(object[j + 1]));
			setInteger(entity, "Vehicle", oi(object[j + 2]));

			setInteger(entity, "Client", client);
			setInteger(entity, "Polnum", polnum);

			entityManager.merge(entity);
			entityManager.persist(entity);
		}
		entityManager.getTransaction().commit();
		entityManager.close();
	}

	/**
	 * Same rebuild as Manual, writing Fleet rows; the ++j reads pick the same elements, 16 and 17.
	 */
	void Fleet() {
		EntityManager entityManager = Persistence.createEntityManagerFactory(PU).createEntityManager();
		entityManager.getTransaction().begin();
		Fleet entity = null;

		List<Fleet> resultList = entityManager
				.createNamedQuery("Fleet.polnum")
				.setParameter("client", client).setParameter("polnum", polnum).getResultList();
		Iterator<Fleet> it = resultList.iterator();
		while (it.hasNext()) {
			entity = it.next();
			entityManager.remove(entity);
		}

		List arr1 = entityManager.createNamedQuery("Policy.sum").setParameter("client", client).setParameter("polnum", polnum).getResultList();

		Iterator it1 = arr1.iterator();
		while (it1.hasNext()) {
			Object[] object = (Object[]) it1.next();
			Integer j = 0;
			entity = new Fleet();
			for (int i = 0; i < names.length; i++) {
				Float temp = getFloat(entity, names[i][1]);
				temp += odf(object[i]);
				setFloat(entity, names[i][1], temp);
				j = i;
			}

			setInteger(entity, "Province", oi(object[++j]));
			setInteger(entity, "Vehicle", oi(object[++j]));

			setInteger(entity, "Client", client);
			setInteger(entity, "Polnum", polnum);

			entityManager.merge(entity);
			entityManager.persist(entity);
		}
		entityManager.getTransaction().commit();
		entityManager.close();
	}

     /**
      * Rebuilds Postal for the client's version as a tree of prefix rows, where Code is the first
      * i characters and Digit the next one, for i from 0 to 5. A full copy of every Postalraw row
      * with an empty Digit follows.
      */
     void postal() {

        EntityManagerFactory emf=Persistence.createEntityManagerFactory(PU);
        EntityManager em = emf.createEntityManager();

        // First, drop all rows for the client and version
        em.getTransaction().begin();
        List<Postal> list = em.createNamedQuery("Postal")
            .setParameter("client", client)
            .setParameter("version", version)
            .getResultList();
        for (Postal target : list) {em.remove(target);}
        em.getTransaction().commit();

        // Next, populate with 1, and n+1, until 5+1 digits postcode
        long start = System.currentTimeMillis();
        // Postalraw.Dig<i> rows are read as at least i+1 strings; for i = 2, a row K, 1, A gives
        // Code "K1" and Digit "A".
        for (int i = 0; i <=5; i++) {
            start = elapsedtime(start);
            System.out.println("Iteration Number: " + i);
            java.util.List arr1  = em.createNamedQuery("Postalraw.Dig" + i)
                .setParameter("client", client)
                .setParameter("version", version)
                .getResultList();
            em.getTransaction().begin();
            Iterator it1 = arr1.iterator();
            while (it1.hasNext()) {
              Object [] object = (Object []) it1.next();
              Postal target = new Postal();
              String hold = "";
              Boolean skip = false;
              // skip is overwritten on each pass, so only the last prefix character, element i-1,
              // decides whether a row is dropped; at i = 0 no row is skipped.
              for (int j = 0; j < i; j++) {
                 String digit = (String)object[j];
                 hold = hold + digit;
                 skip = (digit.length()==0);
              }
              if (skip) {continue;}
              this.setString(target, "Code", hold);
              this.setString(target, "Digit", (String)object[i]);
              this.setInteger(target, "Client", client);
              this.setInteger(target, "Version", version);
              em.merge(target);
              em.persist(target);
            }
            em.getTransaction().commit();
        }
        start = elapsedtime(start);
        System.out.println("Appending Postalraw at ");
        List<Postalraw> list1 = em.createNamedQuery("Postalraw")
            .setParameter("client", client)
            .setParameter("version", version)
            .getResultList();
        em.getTransaction().begin();
        Integer count = 0;
        Integer count2 = 0;
        for (Postalraw source : list1) {
            Postal target = new Postal();
            target.setCode(source.getCode());
            target.setDigit("");
            target.setProvince(source.getProvince());
            target.setCity(source.getCity());
            target.setIbcterr(source.getIbcterr());
            target.setRt(source.getRt());
            target.setSized(source.getSized());
            target.setClient(source.getClient());
            target.setVersion(source.getVersion());
            em.merge(target);
            em.persist(target);
            count++;
            count2++;
            // Commits after every 4001 rows and clears the context, so managed entities do not
            // pile up during a large copy.
            if (count > 4000) {
                System.out.println("Commiting Transactions at " + count2);
                count = 0;
                em.getTransaction().commit();
                em.clear();
                start = elapsedtime(start);
                em.getTransaction().begin();
                 System.out.println("Finished commt, next batch");
            }
        }
        em.getTransaction().commit();
        start = elapsedtime(start);

        em.close();
     }

    // Repopulate the VIN digit rows, built incrementally from the first digit
    void vinDigit() {

        // Builds every Vin prefix level with one query per level: for i from 0 to 9, Vinraw.Dig<i>
        // gives the distinct tuples dig0..dig<i>. Each tuple becomes a row with Vincode
        // dig0..dig<i-1> and Digit dig<i>. Unlike postal, it keeps empty characters. Example: at i
        // = 2, the tuple 1, F, T gives Vincode "1F" and Digit "T".
        EntityManagerFactory emf=Persistence.createEntityManagerFactory(PU);
        EntityManager em = emf.createEntityManager();
        em.getTransaction().begin();
        long start = System.currentTimeMillis();

        // First, drop all rows for the client and version
        List<Vin> list = em.createNamedQuery("Vin")
            .setParameter("client", client)
            .setParameter("version", version)
            .getResultList();
        // This also deletes the full rows that vinAppend adds, so vinAppend has to run after this
        // method.
        for (Vin target : list) {em.remove(target);}
        em.getTransaction().commit();
        // Next, populate with 1, and n+1, until 9+1 digits vincode
        start = System.currentTimeMillis();
        // Ten passes, one for each character position.
        for (int i = 0; i <=9; i++) {
            start = elapsedtime(start);
            System.out.println("Iteration Number: " + i);
            java.util.List arr1  = em.createNamedQuery("Vinraw.Dig" + i)
                .setParameter("client", client)
                .setParameter("version", version)
                .getResultList();
            em.getTransaction().begin();
            Iterator it1 = arr1.iterator();
            while (it1.hasNext()) {
              Object [] object = (Object []) it1.next();
              Vin target = new Vin();
              String hold = "";
              for (int j = 0; j < i; j++) {
                 String digit = (String)object[j];
                 hold = hold + digit;
              }
              this.setString(target, "Vincode", hold);
              this.setString(target, "Digit", (String)object[i]);
              this.setInteger(target, "Client", client);
              this.setInteger(target, "Version", version);
              em.merge(target);
              em.persist(target);
            }
            em.getTransaction().commit();
        }
        em.close();
    }

    /**
     * Copies every Vinraw row of the version into Vin as a full row with an empty Digit, carrying
     * code, make, model, years, the four rating groups, client and version.
     */
    void vinAppend() {

        EntityManagerFactory emf=Persistence.createEntityManagerFactory(PU);
        EntityManager em = emf.createEntityManager();
        long start = System.currentTimeMillis();
        start = elapsedtime(start);
        System.out.println("Appending Vinraw at ");
        java.util.List<Vinraw> list1 = em.createNamedQuery("Vinraw")
            .setParameter("client", client)
            .setParameter("version", version)
            .getResultList();
        em.getTransaction().begin();
        Integer count = 0;
        Integer count2 = 0;
        for (Vinraw source : list1) {
            Vin target = new Vin();
            target.setVincode(source.getVincode());
            target.setDigit("");
            target.setCode(source.getCode());
            target.setMake(source.getMake());
            target.setModel(source.getModel());
            target.setYears(source.getYears());
            target.setCl(source.getCl());
            target.setCm(source.getCm());
            target.setDc(source.getDc());
            target.setAb(source.getAb());
            target.setClient(source.getClient());
            target.setVersion(source.getVersion());
            em.merge(target);
            em.persist(target);
            count++;
            count2++;
            // Commits after every 2001 rows and clears the context.
            if (count > 2000) {
                System.out.println("Commiting Transactions at " + count2);
                count = 0;
                em.getTransaction().commit();
                em.clear();
                start = elapsedtime(start);
                em.getTransaction().begin();
                 System.out.println("Finished commt, next batch");
            }
        }
        em.getTransaction().commit();
        start = elapsedtime(start);
        em.close();
    }

    /**
     * Builds the Vin tree by walking it. It seeds a row with empty Vincode and Digit, and on each
     * of 9 passes extends every Vin row whose vincode plus digit is at least i characters long by
     * the distinct next characters that Vinraw.dig<n> returns for that prefix. Finally it appends
     * full rows from Vinraw, copying the same fields as vinAppend except Ab.
     */
    void vinOld() {

        EntityManagerFactory emf=Persistence.createEntityManagerFactory(PU);
        EntityManager em = emf.createEntityManager();

        // First, drop all rows for the client and version
        em.getTransaction().begin();
        List<Vin> list = em.createNamedQuery("Vin")
            .setParameter("client", client)
            .setParameter("version", version)
            .getResultList();
        for (Vin target : list) {em.remove(target);}
        em.getTransaction().commit();
        // Next, add empty vincode to capture all else
        em.getTransaction().begin();
        Vin target = new Vin();
        this.setString(target, "Vincode", "");
        this.setString(target, "Digit", "");
        this.setInteger(target, "Client", client);
        this.setInteger(target, "Version", version);
        em.merge(target);
        em.persist(target);
        em.getTransaction().commit();

        // Next, repopulate 9 digits
        long start = System.currentTimeMillis();
        // Each pass re-reads all Vin rows, including those that earlier passes added.
        for (int i = 0; i < 9; i++) {
            start = elapsedtime(start);
            System.out.println("Iteration Number: " + i);
            list = em.createNamedQuery("Vin")
                .setParameter("client", client)
                .setParameter("version", version)
                .getResultList();
            for (Vin target2 : list) {
              String vincode = target2.getVincode();
              String digit = target2.getDigit();
              String look = vincode + digit;
              String hold = look;
              Integer count = look.length();
              // Rows shorter than the pass number are skipped.
              if (count<i) {continue;}
              Query query = em.createNamedQuery("Vinraw.dig" + count);
              query.setParameter("client", client);
              query.setParameter("version", version);
              // Binds dig0 to dig<n-1> from the prefix, last character first: for "1F", count 2
              // binds dig1 to "F" and count 1 binds dig0 to "1". --count runs before count+1 is
              // evaluated, so the substring is the single character at the new count.
              while(count>0) {
                  String one = look.substring(--count, count+1);
                  look = look.substring(0, count);
                  query.setParameter("dig" + count, one);
              }
              java.util.List arr1 = query.getResultList();
              em.getTransaction().begin();
              Iterator it1 = arr1.iterator();
              while (it1.hasNext()) {
                 // The dig<n> queries select one column, so each result is a plain String.
                 String in = (String)it1.next();
                 target = new Vin();
                 this.setString(target, "Vincode", hold);
                 this.setString(target, "Digit", in);
                 this.setInteger(target, "Client", client);
                 this.setInteger(target, "Version", version);
                 em.merge(target);
                 em.persist(target);
              }
              em.getTransaction().commit();
            }
        }
        start = elapsedtime(start);
        System.out.println("Appending Vinraw at ");
        List<Vinraw> list1 = em.createNamedQuery("Vinraw")
            .setParameter("client", client)
            .setParameter("version", version)
            .getResultList();
        em.getTransaction().begin();
        for (Vinraw source : list1) {
            target = new Vin();
            target.setVincode(source.getVincode());
            target.setDigit("");
            target.setCode(source.getCode());
            target.setMake(source.getMake());
            target.setModel(source.getModel());
            target.setYears(source.getYears());
            target.setCl(source.getCl());
            target.setCm(source.getCm());
            target.setDc(source.getDc());
            target.setClient(source.getClient());
            target.setVersion(source.getVersion());
            em.merge(target);
            em.persist(target);
        }
        em.getTransaction().commit();

        start = elapsedtime(start);
        em.close();
    }

    /**
     * Prints the whole seconds since start and returns the current time, so callers chain it to
     * time each stage. Hours are dropped from the minutes: 3725 seconds print as minutes 2,
     * seconds 5.
     */
    long elapsedtime(long start) {
        long end = System.currentTimeMillis();
        long timeelapsed = (end - start)/1000;
        long seconds = timeelapsed % 60;
        long minutes = (timeelapsed%3600)/60;
        System.out.println("Total Seconds Elapsed: " + timeelapsed + ", (minutes:" + minutes + " seconds:" + seconds+")" );
        return end;
    }

    /**
     * Null-safe unboxing helpers. Each returns 0 for null and otherwise casts to one exact wrapper
     * type, so a column of any other type throws ClassCastException. odf is for Double results
     * such as sums, of for Float, oi for Integer and oli for Long results such as counts; sf takes
     * strings and also gives 0 for an empty one.
     */
    Float sf(String obj) {return ((obj==null) || (obj.length()==0)) ? 0.0f : Float.parseFloat(obj);}
    Float odf(Object obj) {return (obj==null) ? 0.0f : ((Double)obj).floatValue();}
    Float of(Object obj) {return (obj==null) ? 0.0f : ((Float)obj).floatValue();}
    Float oi2f(Object obj) {return (obj==null) ? 0.0f : (obj instanceof Float) ? ((Float)obj).floatValue() : ((Integer)obj).floatValue();}
    Integer ofi(Object obj) {return (obj==null) ? 0 : ((Float)obj).intValue();}
    Integer oi(Object obj) {return (obj==null) ? 0 : ((Integer)obj).intValue();}
    Integer oli(Object obj) {return (obj==null) ? 0 : ((Long)obj).intValue();}
    Integer b2i(Boolean b) {return b ? 1 : 0;}
    /**
     * Treats null and 0 as false and any other number as true.
     */
    Boolean i2b(Integer i) {return (i!=null) && (i!=0);}

    /**
     * Calls set<Name>(Float) on obj, building the name by upper-casing the first character and
     * lower-casing the rest: "AV2F" calls setAv2f, and "Cell01" calls setCell01. The parameter
     * type must be Float exactly. Reflection failures are printed and swallowed, so a misspelt
     * name leaves the property untouched; a null obj throws a NullPointerException that none of
     * the catches handle.
     */
    void setFloat(Object obj, String name, Float in) {
        String p1 = name.substring(0, 1).toUpperCase();
        String p2 = name.substring(1).toLowerCase();
        try {
            obj.getClass().getMethod("set" + p1 + p2, new Class[] {Float.class}).invoke(obj, in);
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
     * Same lookup as setFloat, for a setter taking an Integer.
     */
    void setInteger(Object obj, String name, Integer in) {
        String p1 = name.substring(0, 1).toUpperCase();
        String p2 = name.substring(1).toLowerCase();
        try {
            obj.getClass().getMethod("set" + p1 + p2, new Class[] {Integer.class}).invoke(obj, in);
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
     * Same lookup as setFloat, for a setter taking a String.
     */
    void setString(Object obj, String name, String in) {
        String p1 = name.substring(0, 1).toUpperCase();
        String p2 = name.substring(1).toLowerCase();
        try {
            obj.getClass().getMethod("set" + p1 + p2, new Class[] {String.class}).invoke(obj, in);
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
     * Calls get<Name>() with the same case rule. It returns 0 both for a null value and after any
     * reflection failure, so callers cannot tell an absent property from a zero. A getter that
     * returns another type makes the cast throw a ClassCastException, which is not caught.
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
        return (in==null) ? 0 : in;
    }

    /**
     * Float counterpart of getInteger: a null value or a failed lookup gives 0.
     */
    Float getFloat(Object obj, String name) {
        String p1 = name.substring(0, 1).toUpperCase();
        String p2 = name.substring(1).toLowerCase();
        Float in = 0f;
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
        return (in==null) ? 0 : in;
    }

    /**
     * Like getFloat but passes a null value through, which load uses to mark empty cells; a failed
     * lookup still gives 0.
     */
    Float getFloatNull(Object obj, String name) {
        String p1 = name.substring(0, 1).toUpperCase();
        String p2 = name.substring(1).toLowerCase();
        Float in = 0f;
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
        return in;
    }

    /**
     * String counterpart: a null value or a failed lookup gives an empty string.
     */
    String getString(Object obj, String name) {
        String p1 = name.substring(0, 1).toUpperCase();
        String p2 = name.substring(1).toLowerCase();
        String in = "";
        try {
            in = (String) obj.getClass().getMethod("get" + p1 + p2).invoke(obj);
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
        return (in==null) ? "" : in;
    }

    /**
     * Duplicates each Splitded component of the client's version under the name and class Ddcl1,
     * copying every other property through copyEntity.
     */
    void addEntry() {

        EntityManagerFactory emf=Persistence.createEntityManagerFactory(PU);
        EntityManager em = emf.createEntityManager();
        em.getTransaction().begin();

        List<Components> cc = em.createNamedQuery("Components.findnameany")
            .setParameter("client", client)
            .setParameter("version", version)
            .setParameter("name", "Splitded")
            .getResultList();
        Components source = null;

        for (Iterator it = cc.iterator(); it.hasNext();) {
            source = (Components)it.next();
            Components target = new Components();
            this.copyEntity(source, target);
            target.setNamed("Ddcl1");
            target.setClss("Ddcl1");
            em.merge(target);
            em.persist(target);
        }

        em.getTransaction().commit();
        em.close();
    }

    /**
     * For every public method of target whose name contains "set", calls the getter with the same
     * suffix on source and passes its value on. The try wraps the whole loop, so the first failure
     * stops the remaining copies.
     */
    void copyEntity(Object source, Object target) {
     try {
        String src;
        Method[] methods = target.getClass().getMethods();
        for (Method method : methods) {
            if (method.getName().indexOf("set")<0) {continue;}
            src = "get"+method.getName().substring(3);
            method.invoke(target, source.getClass().getMethod(src).invoke(source));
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
    }

  /**
   * Runs a fixed series of named queries for client 1 and discards the results; getSingleResult
   * throws when a query returns no row or more than one.
   */
  void test() {
          EntityManagerFactory emf=Persistence.createEntityManagerFactory(PU);
          EntityManager em = emf.createEntityManager();
          List<Components> cc;
          cc = em.createNamedQuery("Components.series")
            .setParameter("client", 1)
            .setParameter("series", 1)
            .getResultList();
          cc = em.createNamedQuery("Components.series.province.vehicle")
            .setParameter("client", 1)
            .setParameter("province", 1)
            .setParameter("vehicle", 1)
            .setParameter("series", 2)
            .getResultList();
          cc = em.createNamedQuery("Components.series.name")
            .setParameter("client", 1)
            .setParameter("series", 3)
            .setParameter("name", "Lc")
            .getResultList();
          cc = em.createNamedQuery("Components.series.province.vehicle.name")
            .setParameter("client", 1)
            .setParameter("province", 1)
            .setParameter("vehicle", 1)
            .setParameter("series", 3)
            .setParameter("name", "Lc")
            .getResultList();
          cc = em.createNamedQuery("Components.groupclient")
            .getResultList();
          cc = em.createNamedQuery("Components.groupname")
            .setParameter("client", 1)
            .getResultList();
          cc = em.createNamedQuery("Components.groupname2")
            .setParameter("client", 1)
            .getResultList();
          List<Policy> pp;
          pp = em.createNamedQuery("Policy.grouppolnum")
            .setParameter("client", 1)
            .getResultList();
          pp = em.createNamedQuery("Policy.findByNumber")
            .setParameter("number", 4)
            .getResultList();
          pp = em.createNamedQuery("Policy.polnum")
            .setParameter("client", 1)
            .setParameter("polnum", 1)
            .getResultList();
          em.createNamedQuery("Exposure.polnum")
            .setParameter("client", 1)
            .setParameter("polnum", 1)
            .getResultList();
          Object[] arr;
          arr = (Object[]) em.createNamedQuery("Policy.sumsingle")
            .setParameter("client", 1)
            .setParameter("polnum", 1).getSingleResult();
          em.createNamedQuery("Policy.polnum.sumunits")
            .setParameter("client", 1)
            .setParameter("polnum", 1)
            .getSingleResult();
          List<Claims> cl;
          cl = em.createNamedQuery("Claims.polnum")
            .setParameter("client", 1)
            .setParameter("polnum", 1)
            .getResultList();
          cl = em.createNamedQuery("Claims.findByNumber")
            .setParameter("number", 14)
            .getResultList();
          cc = em.createNamedQuery("Components.finddisplay")
            .setParameter("client", 1)
            .getResultList();
          cc = em.createNamedQuery("Components.findname.display")
            .setParameter("client", 1)
            .setParameter("name", "Lc")
            .getResultList();
          em.close();
  }

     /**
      * Copies the array and, recursively, every nested array, so the caller can change the copy
      * without touching src. Elements that are not arrays, such as the strings in inputData's
      * tables, are shared.
      */
     static public <T> T[] deepClone(T[] src) {
        if (src == null) return null;
        T[] dest = src.clone();
        for(int i=0;i<dest.length;i++){
              final Object e = dest[i];
              if (e == null || !e.getClass().isArray()) continue;
              if (e instanceof Object[]) //recursive call for multi-dimensional arrays
                    dest[i] = (T)deepClone((Object[])e);
              else if (e instanceof byte[]) //for all non arrays of object (primitive types), do cloning directly
                    dest[i] = (T)((byte[])e).clone();
              else if (e instanceof short[])
                    dest[i] = (T)((short[])e).clone();
              else if (e instanceof int[])
                    dest[i] = (T)((int[])e).clone();
              else if (e instanceof long[])
                    dest[i] = (T)((long[])e).clone();
              else if (e instanceof float[])
                    dest[i] = (T)((float[])e).clone();
              else if (e instanceof double[])
                    dest[i] = (T)((double[])e).clone();
              else if (e instanceof boolean[])
                    dest[i] = (T)((boolean[])e).clone();
        }
        return dest;
     }

    /**
     * Imports the files of one set, chosen by dataKey, from the Tables folder into entities; the
     * keys are login, fa, xfa and search, and any other key imports nothing. Each file description
     * starts with {file name, label, entity id for getEntity} and continues with one {property,
     * type} pair for each comma-separated column: d is Float, i is Integer and s is String.
     */
    public void inputData(String dataKey) {
        //File Name(0, 0), Table Name(0, 1), id(0, 2), Fields
        String[][][] login = {{{"Login.csv", "Components", "1"}, {"Client", "i"}, {"InitIndex", "i"}, {"InitValue", "s"}, {"InitRead", "i"},
        {"Save", "i"}, {"Retrieve", "i"}, {"Visible", "i"}, {"Enabled", "i"}, {"PosX", "i"}, {"PosY", "i"}, {"Description", "s"},
        {"Version", "i"}, {"Series", "i"}, {"Province", "i"}, {"Vehicle", "i"}, {"Suffix", "s"}, {"Linked", "s"}, {"Named", "s"},
        {"Typed", "s"}, {"Clss", "s"}, {"Coverage", "s"}, {"Additive", "i"}, {"Display", "s"}, {"Factor", "d"}, {"Code", "i"}}};
        String[][][] fa = {{{"Client2a.csv", "Components", "1"}, {"Client", "i"}, {"InitIndex", "i"}, {"InitValue", "s"}, {"InitRead", "i"},
        {"Save", "i"}, {"Retrieve", "i"}, {"Visible", "i"}, {"Enabled", "i"}, {"PosX", "i"}, {"PosY", "i"}, {"Description", "s"},
        {"Version", "i"}, {"Series", "i"}, {"Province", "i"}, {"Vehicle", "i"}, {"Suffix", "s"}, {"Linked", "s"}, {"Named", "s"},
        {"Typed", "s"}, {"Clss", "s"}, {"Coverage", "s"}, {"Additive", "i"}, {"Display", "s"}, {"Factor", "d"}, {"Code", "i"}}, {{"Client2b.csv", "Components", "1"}, {"Client", "i"},
        {"InitIndex", "i"}, {"InitValue", "s"}, {"InitRead", "i"}, {"Save", "i"}, {"Retrieve", "i"}, {"Visible", "i"}, {"Enabled", "i"}, {"PosX", "i"}, {"PosY", "i"}, {"Description", "s"},
        {"Version", "i"}, {"Series", "i"}, {"Province", "i"}, {"Vehicle", "i"}, {"Suffix", "s"}, {"Linked", "s"}, {"Named", "s"},
        {"Typed", "s"}, {"Clss", "s"}, {"Coverage", "s"}, {"Additive", "i"}, {"Display", "s"}, {"Factor", "d"}, {"Code", "i"}}, {{"Client2c.csv", "Components", "1"}, {"Client", "i"},
        {"InitIndex", "i"}, {"InitValue", "s"}, {"InitRead", "i"}, {"Save", "i"}, {"Retrieve", "i"}, {"Visible", "i"}, {"Enabled", "i"}, {"PosX", "i"}, {"PosY", "i"}, {"Description", "s"},
        {"Version", "i"}, {"Series", "i"}, {"Province", "i"}, {"Vehicle", "i"}, {"Suffix", "s"}, {"Linked", "s"}, {"Named", "s"},
        {"Typed", "s"}, {"Clss", "s"}, {"Coverage", "s"}, {"Additive", "i"}, {"Display", "s"}, {"Factor", "d"}, {"Code", "i"}}};
        String[][][] xfa = {{{"Client1a.csv", "Components", "1"}, {"Client", "i"}, {"InitIndex", "i"}, {"InitValue", "s"}, {"InitRead", "i"},
        {"Save", "i"}, {"Retrieve", "i"}, {"Visible", "i"}, {"Enabled", "i"}, {"PosX", "i"}, {"PosY", "i"}, {"Description", "s"},
        {"Version", "i"}, {"Series", "i"}, {"Province", "i"}, {"Vehicle", "i"}, {"Suffix", "s"}, {"Linked", "s"}, {"Named", "s"},
        {"Typed", "s"}, {"Clss", "s"}, {"Coverage", "s"}, {"Additive", "i"}, {"Display", "s"}, {"Factor", "d"}, {"Code", "i"}}, {{"Client1b.csv", "Components", "1"}, {"Client", "i"},
        {"InitIndex", "i"}, {"InitValue", "s"}, {"InitRead", "i"}, {"Save", "i"}, {"Retrieve", "i"}, {"Visible", "i"}, {"Enabled", "i"}, {"PosX", "i"}, {"PosY", "i"}, {"Description", "s"},
        {"Version", "i"}, {"Series", "i"}, {"Province", "i"}, {"Vehicle", "i"}, {"Suffix", "s"}, {"Linked", "s"}, {"Named", "s"},
        {"Typed", "s"}, {"Clss", "s"}, {"Coverage", "s"}, {"Additive", "i"}, {"Display", "s"}, {"Factor", "d"}, {"Code", "i"}}, {{"Client1c.csv", "Components", "1"}, {"Client", "i"},
        {"InitIndex", "i"}, {"InitValue", "s"}, {"InitRead", "i"}, {"Save", "i"}, {"Retrieve", "i"}, {"Visible", "i"}, {"Enabled", "i"}, {"PosX", "i"}, {"PosY", "i"}, {"Description", "s"},
        {"Version", "i"}, {"Series", "i"}, {"Province", "i"}, {"Vehicle", "i"}, {"Suffix", "s"}, {"Linked", "s"}, {"Named", "s"},
        {"Typed", "s"}, {"Clss", "s"}, {"Coverage", "s"}, {"Additive", "i"}, {"Display", "s"}, {"Factor", "d"}, {"Code", "i"}}, {{"Client1d.csv", "Components", "1"}, {"Client", "i"},
        {"InitIndex", "i"}, {"InitValue", "s"}, {"InitRead", "i"}, {"Save", "i"}, {"Retrieve", "i"}, {"Visible", "i"}, {"Enabled", "i"}, {"PosX", "i"}, {"PosY", "i"}, {"Description", "s"},
        {"Version", "i"}, {"Series", "i"}, {"Province", "i"}, {"Vehicle", "i"}, {"Suffix", "s"}, {"Linked", "s"}, {"Named", "s"},
        {"Typed", "s"}, {"Clss", "s"}, {"Coverage", "s"}, {"Additive", "i"}, {"Display", "s"}, {"Factor", "d"}, {"Code", "i"}}};
        String[][][] search = {{{"table2a.prn", "table2a", "2"}, {"Client", "i"}, {"Version", "i"}, {"LimitRange", "s"},
        {"Limitlow", "d"}, {"Prior0", "i"}, {"Prior1", "i"}, {"Prior2", "i"}, {"Prior3", "i"}, {"Prior4", "i"}, {"Prior5", "i"},
        {"Prior6", "i"}, {"Prior7", "i"}, {"Prior8", "i"}, {"Prior9", "i"}, {"Prior10", "i"}, {"Prior11", "i"}, {"Prior12", "i"}, {"Prior13", "i"},
        {"Prior14", "i"}}, {{"clear.prn", "clear", "3"}, {"Code", "i"}, {"Make", "s"}, {"Model", "s"},
        {"Years", "i"}, {"Cl", "i"}, {"Cm", "i"}, {"Dc", "i"}, {"Ab", "i"}, {"Client", "i"}, {"Version", "i"}}, {{"msrp.prn", "msrp", "4"}, {"Code", "i"}, {"Make", "s"}, {"Model", "s"},
        {"Rgd", "i"}, {"Rg", "i"}, {"Years", "i"}, {"Client", "i"}, {"Version", "i"}}, {{"vinraw.prn", "vinraw", "5"}, {"Vincode", "s"}, {"Dig0", "s"},
        {"Dig1", "s"}, {"Dig2", "s"}, {"Dig3", "s"}, {"Dig4", "s"}, {"Dig5", "s"}, {"Dig6", "s"}, {"Dig7", "s"}, {"Dig8", "s"}, {"Dig9", "s"},
        {"Code", "i"}, {"Make", "s"}, {"Model", "s"}, {"Years", "i"}, {"Cl", "i"}, {"Cm", "i"}, {"Dc", "i"}, {"Ab", "i"}, {"Client", "i"}, {"Version", "i"}}, {{"postalraw.prn", "postalraw", "6"},
        {"Code", "s"}, {"Dig0", "s"}, {"Dig1", "s"}, {"Dig2", "s"}, {"Dig3", "s"}, {"Dig4", "s"}, {"Dig5", "s"},
        {"Province", "s"}, {"City", "s"}, {"Ibcterr", "s"}, {"Rt", "i"}, {"Sized", "i"}, {"Client", "i"}, {"Version", "i"}}, {{"comm.csv", "comm", "7"},
        {"Code", "i"}, {"Make", "s"}, {"Model", "s"}, {"Years", "i"}, {"Rg", "i"}, {"Vinchar", "s"}, {"Gross", "s"}, {"Body", "s"},
        {"Code2", "i"}, {"Weight", "i"}, {"Client", "i"}, {"Version", "i"}}};
        String[][][] dataIn = new String[0][][];

        if (dataKey.equals("login")) {
            dataIn = deepClone(login);

        } else if (dataKey.equals("fa")) {
            dataIn = deepClone(fa);
        } else if (dataKey.equals("xfa")) {
            dataIn = deepClone(xfa);
        } else if (dataKey.equals("search")) {
            dataIn = deepClone(search);
        }
        String line = null;
        String lineSep = ",";
        for (int i = 0; i < dataIn.length; i++) {
            System.out.println("Processing file: " + dataIn[i][0][0]);
            try {
                // The path uses a backslash separator and is relative to the working directory.
                File file = new File("Tables\\" + dataIn[i][0][0]);
                RandomAccessFile raf = new RandomAccessFile(file, "r");
                Integer count = 0;
                Integer count2 = 0;
                long start = System.currentTimeMillis();
                EntityManager entityManager = Persistence.createEntityManagerFactory(PU).createEntityManager();
                entityManager.getTransaction().begin();

                while ((line = raf.readLine()) != null) {
                    // A plain split on commas with no quote handling; column j goes to description
                    // j+1.
                    String[] lineSplit = line.split(lineSep);
                    // A new entity for each line, of the type that the description's id selects.
                    Object obj = getEntity(Integer.parseInt(dataIn[i][0][2]));
                    String hold;
                    Float num;
                    Integer num2;
                    for (int j = 0; j < lineSplit.length; j++) {
                        if (dataIn[i][j + 1][1].equals("d")) {
                            hold = lineSplit[j].trim();
                            // Blank numeric fields become 0.
                            num = hold.length() == 0 ? (float) 0 : Float.parseFloat(hold);
                            setFloat(obj, dataIn[i][j + 1][0], num);
                        } else if (dataIn[i][j + 1][1].equals("i")) {
                            hold = lineSplit[j].trim();
                            num2 = hold.length() == 0 ? 0 : Integer.parseInt(hold);
                            setInteger(obj, dataIn[i][j + 1][0], num2);
                        } else if (dataIn[i][j + 1][1].equals("s")) {
                            hold = lineSplit[j];
                            // Slashes and backslashes in text become |.
                            hold = hold == null ? "" : hold.replace("/", "|");
                            hold = hold.replace("\\", "|");
                            setString(obj, dataIn[i][j + 1][0], hold);
                        }
                    }
                    entityManager.merge(obj);
                    entityManager.persist(obj);
                    count++;
                    count2++;
                    // Commits and clears every 5001 rows to keep the persistence context small.
                    if (count > 5000) {
                        System.out.println("Commiting Transactions at " + count2);
                        count = 0;
                        entityManager.getTransaction().commit();
                        entityManager.clear();
                        start = elapsedtime(start);
                        entityManager.getTransaction().begin();
                        System.out.println("Finished commt, next batch");
                    }

                }
                entityManager.getTransaction().commit();
                raf.close();
                entityManager.close();
            } catch (FileNotFoundException fnf) {
                System.err.println("File: " + fnf + " not found.");
            } catch (IOException io) {
                System.err.println(io.toString());
            }
        }
    }

    /**
     * Adjusts the Components data of one named client, or of every client when id is empty, in
     * that client's own persistence unit, fleet<number>. Each clientInfo row drives the steps.
     * Column 5 decides whether the extra province rows are deleted, and each column from 6 onward
     * holding "0" deletes the Components named arrNamed[j]. Then the Version code 1100 rows go,
     * the Search, Commission and Layout rows get the row's values, and every component not named
     * Logon gets the client number.
     */
    public void create(String id, boolean delsearch) {
        String tableName = "Components";
        String[] arrPublic = new String[]{"13", "14", "15"};
        String[] arrNamed = new String[]{"", "", "", "", "", "",
            "'Splitded'", "'Logon'", "'Optionalendorseprm'", "'Optionalendorsetext'", "'Optionalendorse'", "'Endorse'",
            "'Optionalsurchargeprm'", "'Optionalsurchargetext'", "'Optionalsurcharge'",
            "'Optionalabprm'", "'Optionalabtext'", "'Optionalab'", "'Num1'", "'Num2'", "'Num3'", "'Num4'", "'Num5'",
            "'Text1'", "'Text2'", "'Note1'", "'Note2'", "'Surcharge1'", "'Surcharge2'", "'Discount'"};
        String[] arrRg = new String[]{"", "Msrp", "Clear", "Comm", "Table2a", "Vin", "Postal"};
        String[][] clientInfo = new String[][]{
            //name, client, search value, commission visible, layout display, province flag, then one keep flag per named field (from 6)
            {"Fa", "14", "'11111111'", "0", "'FA:XML'", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "1", "1", "1", "0", "0", "0", "0", "0", "0", "0", "0", "0", "1", "1", "1"},
            {"Chartis", "11", "'10001000'", "0", "''", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "1", "1", "1", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0"},
            {"Ace", "18", "'11111010'", "1", "''", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "1", "1", "1", "1", "0", "0", "0", "0", "0", "0", "0", "0", "1", "1", "0"},
            {"Liberty", "20", "'10001000'", "0", "''", "1", "0", "0", "0", "0", "0", "0", "0", "0", "0", "1", "1", "1", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0"},
            {"Gcan", "13", "'10001000'", "0", "''", "1", "0", "0", "0", "0", "0", "0", "0", "0", "0", "1", "1", "1", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0"},
            {"Protective", "19", "'10001000'", "0", "''", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "1", "1", "1", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0"},
            {"Chubb", "12", "'10001000'", "0", "''", "0", "1", "0", "1", "1", "1", "1", "0", "0", "0", "1", "1", "1", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0"},
            {"Qbe", "21", "'10001000'", "0", "''", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "1", "1", "1", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0"}
        };

        for (int i = 0; i < clientInfo.length; i++) {
            if (id.equals(clientInfo[i][0]) || id.length() == 0) {
                System.out.println("Processing table: " + clientInfo[i][0]);
                // PU, emf and client are overwritten here and stay set after create returns.
                PU = "fleet" + clientInfo[i][1];
                emf = Persistence.createEntityManagerFactory(PU);
                client = Integer.parseInt(clientInfo[i][1]);//get client information
                // A flag of "0" means delete.
                deleteProvince(tableName, clientInfo[i][5].equals("0"));
                deleteRecords(tableName, "description", "'Splitded'", clientInfo[i][6].equals("0"));
                // j starts at 6, so the empty entries 0 to 5 of arrNamed are never used as delete
                // criteria.
                for (int j = 6; j < clientInfo[0].length; j++) {
                    deleteRecords(tableName, "named", arrNamed[j], clientInfo[i][j].equals("0"));
                }
                editVersion(); // remove the Version records with code 1100
                updateCNA(clientInfo[i][1].equals("15"));
                // clientInfo values are already JPQL literals, quotes included, because
                // updateRecord pastes them into the statement.
                updateRecord(tableName, "initvalue", clientInfo[i][2], "named", "'Search'");
                updateRecord(tableName, "visible", clientInfo[i][3], "named", "'Commission'");
                updateRecord(tableName, "display", clientInfo[i][4], "named", "'Layout'");
                updateRecord(tableName, "client", client, Boolean.valueOf(true));
                if (delsearch) {
                    // the digits of the search value flag which RG tables get the client
                    for (int k = 1; k < arrRg.length; k++) {
                        System.out.println("Processing RG table: " + arrRg[k]);
                        // Character k+1 of the quoted search value decides table k. For
                        // "'10001000'", index 1 is not read, and indexes 2 to 7 give 0, 0, 0, 1,
                        // 0, 0, so only Table2a gets the client number.
                        updateRecord(arrRg[k], "client", client, Boolean.valueOf(clientInfo[i][2].substring(k + 1, k + 2).equals("1")));
                    }
                }
                emf.close();

            }

        }

    }

    /**
     * When boo is true, deletes the Province components for codes 13 to 15 (British Columbia,
     * Manitoba and Saskatchewan in provg), the Code rows above 12, and the Display and Info rows
     * that name those provinces.
     */
    public void deleteProvince(String table, Boolean boo) {
        if (boo) {
            EntityManager entityManager = emf.createEntityManager();
            Query query2 = entityManager.createQuery("SELECT p FROM Components p where p.named='Province'");
            entityManager.getTransaction().begin();
            List<Components> resultList1 = query2.getResultList();
            for (Iterator it1 = resultList1.iterator(); it1.hasNext();) {
                Components c = (Components) it1.next();
                if (c.getProvince() == 13 || c.getProvince() == 14 || c.getProvince() == 15) {
                    entityManager.remove(c);
                } else if (c.getCoverage().equals("Code") && c.getFactor().intValue() > 12) {
                    entityManager.remove(c);
                } else if (c.getCoverage().equals("Display") && (c.getDisplay().equals("British Columbia") || c.getDisplay().equals("Manitoba") || c.getDisplay().equals("Saskatchewan"))) {
                    entityManager.remove(c);
                } else if (c.getCoverage().equals("Info") && (c.getDisplay().equals("BC") || c.getDisplay().equals("MB")
                        || c.getDisplay().equals("SK"))) {
                    entityManager.remove(c);
                }
            }
            entityManager.getTransaction().commit();
            entityManager.close();
        }
    }

    /**
     * Deletes every Version component with code 1100 in the unit, with no client filter.
     */
    public void editVersion() {
        EntityManager entityManager = emf.createEntityManager();
        Query query2 = entityManager.createQuery("SELECT p FROM Components p where p.named='Version' and p.code=1100");
        entityManager.getTransaction().begin();
        List<Components> resultList1 = query2.getResultList();
        for (Iterator it1 = resultList1.iterator(); it1.hasNext();) {
            Components c = (Components) it1.next();
            entityManager.remove(c);
        }
        entityManager.getTransaction().commit();
        entityManager.close();
    }

    /**
     * When boo is true, gives the Num1 to Num5 and Text1 components fixed initial labels and
     * switches on their read, save, retrieve, visible and enabled flags, in one transaction per
     * name.
     */
    public void updateCNA(Boolean boo) {
        if (boo) {
            String[] arr = new String[]{"'Num1'", "'Num2'", "'Num3'", "'Num4'", "'Num5'", "'Text1'"};
            String[] arr2 = new String[]{"Sef20", "Sef27", "Sef43", "Misc.", "XSL", "STG"};
            EntityManager entityManager = emf.createEntityManager();
            for (int i = 0; i < arr.length; i++) {
                Query query2 = entityManager.createQuery("SELECT p FROM Components p where p.named=" + arr[i]);
                entityManager.getTransaction().begin();
                List<Components> resultList1 = query2.getResultList();
                for (Iterator it1 = resultList1.iterator(); it1.hasNext();) {
                    Components c = (Components) it1.next();
                    c.setInitvalue(arr2[i]);
                    c.setInitread(1);
                    c.setSave(1);
                    c.setRetrieve(1);
                    c.setVisible(1);
                    c.setEnabled(1);
                }
                entityManager.getTransaction().commit();
            }
            entityManager.close();
        }
    }

    /**
     * Loads every row of the entity named by table and sets setfield to setvalue through
     * setInteger, skipping Components rows named Logon. The merge is needed because clear() after
     * each batch of 5001 detaches the rest of resultList1, and changes to detached entities would
     * otherwise not be saved.
     */
    public void updateRecord(String table, String setfield, Integer setvalue, Boolean boo) {
        if (boo) {
            EntityManager entityManager = emf.createEntityManager();
            long start = System.currentTimeMillis();
            start = elapsedtime(start);
            System.out.println("updateRecord at " + setfield + "=" + setvalue);
            Query query2 = entityManager.createQuery("SELECT p FROM " + table + " p");
            entityManager.getTransaction().begin();
            List resultList1 = query2.getResultList();
            Integer count = 0;
            Integer count2 = 0;
            for (Iterator it1 = resultList1.iterator(); it1.hasNext();) {
                Object obj = it1.next();
                if (table.equals("Components") && !getString(obj, "Named").equals("Logon")) {
                    setInteger(obj, setfield, setvalue);
                    entityManager.merge(obj);
                } else if (!table.equals("Components")) {
                    setInteger(obj, setfield, setvalue);
                    entityManager.merge(obj);
                }
                count++;
                count2++;
                if (count > 5000) {
                    System.out.println("Commiting Transactions at " + count2);
                    count = 0;
                    entityManager.getTransaction().commit();
                    entityManager.clear();
                    start = elapsedtime(start);
                    entityManager.getTransaction().begin();
                    System.out.println("Finished commt, next batch");
                }
            }
            entityManager.getTransaction().commit();
            entityManager.close();
        }

    }

    /**
     * Runs a JPQL bulk UPDATE built by concatenation, so setvalue and criteria must be JPQL
     * literals, such as "'Search'" with its quotes. Bulk updates bypass the persistence context.
     */
    public void updateRecord(String table, String setfield, String setvalue, String field, String criteria) {
        String createString = "UPDATE " + table + " SET " + setfield + "=" + setvalue + " WHERE " + field + "=" + criteria;
        System.out.println("Update from table " + table + " SET " + setfield + "=" + setvalue + " WHERE " + field + "=" + criteria);
        EntityManager entityManager = emf.createEntityManager();
        entityManager.getTransaction().begin();
        Query query2 = entityManager.createQuery(createString);
        query2.executeUpdate();
        entityManager.getTransaction().commit();
        entityManager.close();
    }

    /**
     * Same bulk UPDATE with no WHERE clause, changing every row of table, and run only when boo is
     * true.
     */
    public void updateRecordError(String table, String setfield, String setvalue, Boolean boo) {
        if (boo) {
            String createString = "UPDATE " + table + " SET " + setfield + "=" + setvalue;
            EntityManager entityManager = emf.createEntityManager();
            entityManager.getTransaction().begin();
            Query query2 = entityManager.createQuery(createString);
            query2.executeUpdate();
            entityManager.getTransaction().commit();
            entityManager.close();
        }

    }

    /**
     * Runs a JPQL bulk DELETE built by concatenation when boo is true; criteria must be a quoted
     * literal such as "'Splitded'".
     */
    public void deleteRecords(String table, String field, String criteria, Boolean boo) {
        if (boo) {
            System.out.println("Delete from table " + table + " WHERE " + field + "=" + criteria);
            String createString = "DELETE FROM " + table + " WHERE " + field + "=" + criteria;
            EntityManager entityManager = emf.createEntityManager();
            entityManager.getTransaction().begin();
            Query query2 = entityManager.createQuery(createString);
            query2.executeUpdate();
            entityManager.flush();
            entityManager.getTransaction().commit();
            entityManager.close();
        }
    }

    /**
     * Deletes the rows matching each criterion in turn.
     */
    public void deleteRecords(String table, String field, String [] criteria, Boolean boo) {
        if(boo){
            for (int i = 0; i < criteria.length; i++) {
                deleteRecords(table, field, criteria[i], boo);
            }
        }
    }

    /**
     * Maps the entity id from an inputData description to a new entity; any other id gives null.
     */
    Object getEntity(Integer in) {
        Object obj = null;
        switch(in){
            case 1: obj = new demo.Components();break;
            case 2: obj = new demo.Table2a();break;
            case 3: obj = new demo.Clear();break;
            case 4: obj = new demo.Msrp();break;
            case 5: obj = new demo.Vinraw();break;
            case 6: obj = new demo.Postalraw();break;
            case 7: obj = new demo.Comm();break;
            default: break;
        }
        return obj;
    }
    /**
     * Right-aligns hold in a field of len characters: it pads, cuts to len, trims and pads on the
     * left again. "AB" in 4 gives "  AB", "ABCDEF" in 4 gives "ABCD", and null gives len spaces.
     */
    public String fix(String hold, Integer len) { //formats an output string that is padded or truncated to match the defined layout
            char[] charArray = new char[len];
            Arrays.fill( charArray, ' ' );
            String blank = new String( charArray );
            hold = hold == null ? blank : hold + blank;
            String padded = hold.substring(0, len );
            padded = blank + padded.trim();
            padded = padded.substring(padded.length()-len);
            return padded;
    }
    /**
     * Drops dashes and commas, parses what is left as a number and truncates it: "1,234.9" gives
     * "1234" and "-5" gives "5", while empty or unparsable text gives "0".
     */
    public String parseI(String hold){
        hold = hold.replace("--", "");
        hold = hold.replace("-", "");
        hold = hold.replace(",", "");
        Integer in=0;
        try {
            if (hold.length() > 0) {
                Double dbl = Double.parseDouble(hold);
                in = dbl.intValue();
            }
        } catch (NumberFormatException e) {
            in = 0;
        }
        return in.toString();
    }
    /**
     * A lone dash marker becomes empty; otherwise dollar signs and commas are removed, so
     * "$1,200.50" gives "1200.50". The result is not checked to be a number.
     */
    public String parseF(String hold){
        if (hold.equals("$-") || hold.equals("--") || hold.equals("-")) {
            hold = "";
        } else {
            hold = hold.replace("$-", "");
            hold = hold.replace("$", "");
            hold = hold.replace(",", "");
        }
        return hold;
    }
    /**
     * Removes "--/--", "--" and "-", so "13-21" becomes "1321". parse keeps the raw text for
     * entries flagged 2, such as Seating, so its range checks see the dashes.
     */
    public String parseS(String hold){
        hold = hold.replace("--/--", "");
        hold = hold.replace("--", "");
        hold = hold.replace("-", "");
        return hold;
    }
    /**
     * Turns "code=value" entries separated by semicolons into |-separated four-character codes.
     * Values are dropped, four codes are renamed, and each code is right-aligned in 4 with its
     * spaces turned into zeros. "20=x;5=y" gives "|020y|0005|", and empty input gives an empty
     * string.
     */
    public String pEndorse(String hold){
            hold = hold.replaceAll("#", "");
            String sb = "";
            if(hold.length()>0){
                for(String sp: hold.split(";")){
                    String code[] = sp.split("=");
                    hold = code[0];
                    if(hold.equals("19 Sect B")){
                        hold="19B";
                    } else if(hold.equals("20")){
                        hold="20y";
                    } else if(hold.equals("20A")){
                        hold="20Ay";
                    } else if(hold.equals("34A_B")){
                        hold="4A_B";
                    }
                    hold = fix(hold,4);
                    hold = hold.replaceAll("\\s","0");
                    sb=sb+"|"+hold;
                }
                
            }
            if(sb.length()>0){sb = sb +"|";}
        return sb;    
    }
    /**
     * Turns "key=value" entries into |key:value| pairs. Keys are renamed through the table, with
     * unknown keys passing through; False and True become 0 and 1, and other values are
     * right-aligned in 2 with zeros. "Acc=1;Ret=True" gives "|Ca:01|Dr:1|". Every entry must
     * contain '='.
     */
    public String pSurcharge(String hold){
        String [][] arr = {{"Acc","Ca"},{"Ser","Cs"},{"Maj","Cj"},{"Min","Cn"},
        {"Fr3","F3"},{"Fr4","F0"},{"G2","G1"},{"G","G0"},{"Ret","Dr"}};
        String sb = "";
        for(String sp: hold.split(";")){
            String code[] = sp.split("=");
            String val = code[1].trim();
            if(val.equals("False")){val = "0";}
            else if(val.equals("True")){val = "1";}
            else{val = fix(val,2);val = val.replaceAll("\\s","0");} 
            sb=sb+"|"+findGroup3(arr,code[0].trim())+":"+val;
        }
        if(sb.length()>0){sb = sb +"|";}
        return sb;    
    }
    /**
     * Emits the mapped code of each key, preceded by an Inc marker for keys starting with Inc and
     * an Idx marker for keys starting with Ind: "IncRep600=1;Death=1" gives "|Inc|I06|Cde|". Keys
     * need at least three characters.
     */
    public String pOptionalab(String hold){
            String [][] arr = {{"IncRep600","I06"},{"IncRep800","I08"},{"IncRep1000","I10"},{"DepCare","Car"},
            {"Death","Cde"},{"Caregiver","Cgi"},{"Medical","Med"},{"Attendance","Mat"},{"MedAttend","Mma"},
            {"TortDed","Cto"},{"IndYoung","Iyo"},{"IndMid","Imi"},{"IndOld","Iol"}};
            String sb = "";
            for(String sp: hold.split(";")){
                String code[] = sp.split("=");
                if(code[0].trim().substring(0, 3).equals("Inc")){
                    sb=sb+"|"+"Inc";
                }
                else if(code[0].trim().substring(0, 3).equals("Ind")){
                    sb=sb+"|"+"Idx";
                }
                sb=sb+"|"+findGroup3(arr,code[0].trim());
            }
            if(sb.length()>0){sb = sb +"|";}
        return sb;    
    }
    
//parser
    public String parse(String tab, Integer lines){
        // Turns the first lines rows of content, or all rows when lines is 0, into fixed-width
        // text for one record type, tab, using the parsedata[lay] entries of that type. Rows with
        // fewer than 42 columns are skipped.
        String para = "";
        String line;
        String hold="";
        String prd="";
        Integer rept = 0;
        if(lines==0){
            rept = content.size();
        } else {
            rept = lines;
        }
        for(int j=0;j<rept;j++){
            String obj [] = content.get(j);
            Integer objlen = obj.length;
            if(obj.length<42){continue;}
            else{line = "";}
                String vehicle = "";
                String typehold = "";
                        // Entries flagged 1, and entries of other record types, add nothing; each
                        // remaining entry reads its CSV column and adds a value padded to its
                        // width.
                        for(int i=0;i<parsedata[lay].length;i++){
                            if(i>=objlen){
                                break;
                            }
                            hold="";
                                String skip=(String)parsedata[lay][i][7];
                                String type = (String)parsedata[lay][i][2];
                                if(skip.equals("1")||!type.equals(tab)){
                                    continue;
                                }
                                typehold = fix(type,10);
                                Integer in = (Integer) parsedata[lay][i][6];
                                Integer len = (Integer) parsedata[lay][i][4];
                                String def = (String) parsedata[lay][i][8];
                                String objin = obj[in].trim();
                                Boolean bool = in==0;
                                // An empty first column, or any value reading "Current", ends the
                                // row. For a long enough row, column 72 is saved in prd, and later
                                // HisExp rows use it for their column-72 entries.
                                if(objin.length()==0&&bool||objin.equals("Current")){
                                    if(objlen>72){prd=obj[72].trim();}//save recent period
                                    i=parsedata[lay].length;
                                }
                                else{
                                    if(tab.equals("HisExp") && in == 72){objin=prd;}//assign recent period
                                    // Flag 2 keeps the raw text and flag 4 outputs blanks;
                                    // otherwise the value type picks parseS, parseF or parseI.
                                    if(skip.equals("2")){hold=objin;}
                                    else if(skip.equals("4")){hold="";}
                                    else if(def.equals("String")){hold=parseS(objin);}
                                    else if(def.equals("Float")){hold=parseF(objin);}
                                    else if(def.equals("Integer")){hold=parseI(objin);}
                                    //build vehicle
                                    if(hold.length()>0&&tab.equals("GrpInfPrem")){
                                        // Column 2 sets the vehicle type from its number: above 50
                                        // gives IN, or CM for province QC, 20 to 50 gives CM, and
                                        // 1 to 19 gives MR. Later columns can override it, so a
                                        // non-empty column 8 turns MR into CR.
                                        if(in==2){
                                            Double dbl=Double.parseDouble(hold);
                                            if(dbl>50&&!obj[0].equals("QC")){vehicle="IN";}
                                            else if(dbl>50&&obj[0].equals("QC")){vehicle="CM";}
                                            else if(dbl>19&&dbl<51){vehicle="CM";}
                                            else if(dbl>0&&dbl<20){vehicle="MR";}
                                        }
                                        else if(in>=5 && in<=7&&hold.equals("0")){hold="";}
                                        else if(in==8&&vehicle == "MR"){vehicle="CR";}
                                        else if(in==15||in==16){vehicle="MC";}
                                        else if(in==17){vehicle="AT";}
                                        else if(in==18&&hold.trim().equals("Mount")){vehicle="CU";}
                                        else if(in==18&&!hold.trim().equals("Mount")){vehicle="CT";}
                                        else if(in==20){vehicle="TX";}
                                        else if(in==21){vehicle="AM";}    
                                        else if(in==22&&(hold.equals("13-21")||hold.equals("22-40")||
                                                hold.equals("41-59")||hold.equals("60 & Over")||
                                                hold.equals("41-60")||hold.equals("61 & Over"))){
                                            // "61 & Over" is stored as "60 & Over".
                                            hold=hold.equals("61 & Over")?"60 & Over":hold;
                                            vehicle="SC";
                                        }
                                        else if(in==22){vehicle="EM";}
                                        else if(in==23){vehicle="PU";}
                                        else if(in==25&&vehicle.length()==0&&!hold.equals("0")){vehicle="MH";}
                                        //for repeating fields
                                        else if(in==43){hold=pEndorse(hold);}
                                        else if(in==45){hold=pSurcharge(hold);}
                                        else if(in==47){hold=pOptionalab(hold);}
                                    }

                                    // Each value is right-aligned to the entry's width, so every
                                    // entry of a row starts at a fixed offset.
                                    hold = fix(hold,len);
                                    line = line+hold;
                                } 
                            }
                        if(line.trim().length()>0){
                            // GrpInfPrem rows with no derived vehicle type get SV.
                            vehicle = vehicle.length()==0 && typehold.equals("GrpInfPrem")?"SV":vehicle;
                            // The vehicle code goes after the first 12 characters, which for
                            // GrpInfPrem are Province (width 2) and Territory (width 10).
                            line = typehold+line.substring(0,12)+vehicle+line.substring(12);//insert vehicle
                            para = para+line+"\r\n";
                        }
                    }
            return para;
    }
    
        
    /**
     * Parses one input CSV into four record blocks in this order: the first row as PolInf, the
     * first six rows as HisExp, and all rows as GrpInfPrem and as Claim. The text is kept, split
     * into lines, in record and written beside the input with a .txt extension, so data/a.csv
     * gives data/a.txt.
     */
    public void inputCsv(String csv){
        String sb = "";
        content = loadCsv(csv);
        sb=sb+parse("PolInf",1);
        sb=sb+parse("HisExp",6);
        sb=sb+parse("GrpInfPrem",0);
        sb=sb+parse("Claim",0);
        record = sb.split("\r\n");
        try {
                int dot = csv.lastIndexOf(".");
                // The extension is replaced only when its dot comes after the last separator; a
                // name without one simply gets .txt appended.
                String name = (dot > csv.lastIndexOf(File.separator)) ? csv.substring(0, dot) : csv;
                Writer out = initWriter(name+".txt");
                out.write(sb);
                out.close();
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    /**
     * Index of the layout in parsedata, which holds one layout at index 0.
     */
    Integer lay = 0;
    /**
     * Reads the file with comma separators and double quotes, skipping the first line; a read
     * error is printed and leaves the list empty.
     */
    public List loadCsv(String csv){
        List lst = new ArrayList();
        try {
             CSVReader csvReader = new CSVReader(new FileReader(csv), ',', '"', 1);
             lst = csvReader.readAll();
             csvReader.close();
        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
        return lst;
    }
    /**
     * Returns a UTF-8 writer on the new file. The first writer only prints the platform default
     * encoding, and the UTF-16 writer built on the same stream only prints its encoding name.
     */
    public Writer initWriter(String fileOut) throws IOException{
        Writer out=null;
                try {
                    File outputFile = new File(fileOut);
                    FileOutputStream fileStream = new FileOutputStream(outputFile);
                    OutputStreamWriter i = new OutputStreamWriter(new ByteArrayOutputStream());
                    System.out.println("default output encoding:" + i.getEncoding());
                    i = new OutputStreamWriter(fileStream, "UTF-16");
                    out = new OutputStreamWriter(fileStream, "UTF-8");
                    System.out.println("modified output encoding:" + i.getEncoding());
                } 
                catch (IOException io) {System.err.println(io.toString()); throw io;}
                return out;
    }
    // columns read by parse: [2] record type, [4] output width, [6] CSV column, [7] skip flag, [8] value type
    Object[][][] parsedata = {

{{"GrpInfPrem","Header(GrpInfPrem)","GrpInfPrem",1,10,3,-1,"1","String"},
{"Province","Province","GrpInfPrem",11,2,0,0,"0","String"},
{"Territory","Territory","GrpInfPrem",13,10,0,1,"0","Integer"},
{"Vehicle","Veh. Type","GrpInfPrem",23,2,0,1,"1","Integer"},
{"Clss","Class","GrpInfPrem",25,2,1,2,"0","Integer"},
{"Dr","Drive Record","GrpInfPrem",27,5,1,3,"0","Integer"},
{"Dddc","DC Deductible","GrpInfPrem",32,5,1,4,"0","Integer"},
{"Ddcl","CL Deductible","GrpInfPrem",37,5,1,5,"0","Integer"},
{"Ddcm","CM Deductible","GrpInfPrem",42,5,1,6,"0","Integer"},
{"Covsp1","SP Deductible","GrpInfPrem",47,5,0,7,"0","Integer"},
{"Rgab","AB Rating Group","GrpInfPrem",52,2,1,8,"0","String"},
{"Rgcl","CL Rating Group","GrpInfPrem",54,2,1,9,"0","String"},
{"Rgdc","DC Rating Group","GrpInfPrem",56,2,1,9,"3","String"},
{"Rgcm","CM Rating Group","GrpInfPrem",58,2,1,10,"0","String"},
{"Rg","MSRP Rating Group","GrpInfPrem",60,2,1,11,"0","String"},
{" Coverage "," Coverage ","GrpInfPrem",62,15,0,12,"0","String"},
{"Units","Veh. Units","GrpInfPrem",77,5,8,13,"0","Float"},
{"Ll","Policy Limit","GrpInfPrem",82,5,1,14,"0","Float"},
{"Age","Age","GrpInfPrem",87,9,1,15,"2","String"},
{"Engn","Engin CC","GrpInfPrem",96,9,1,16,"2","String"},
{"ATV Type","ATV Type","GrpInfPrem",105,6,0,17,"2","String"},
{"Campers Type","Campers Type","GrpInfPrem",111,15,0,18,"2","String"},
{"Ll2","Bus Limit PHPD","GrpInfPrem",126,5,1,19,"0","Integer"},
{"Owner","Owner","GrpInfPrem",131,17,1,20,"2","String"},
{"Used","Ambulance Type","GrpInfPrem",148,21,1,21,"2","String"},
{"Seat","Seating","GrpInfPrem",169,9,1,22,"2","String"},
{"Dist","Distance","GrpInfPrem",178,26,1,23,"2","String"},
{"Tr","Trailer","GrpInfPrem",204,2,1,24,"0","String"},
{"Price1","Camper Price","GrpInfPrem",206,11,0,25,"0","Integer"},
{"Price2","Bus Price","GrpInfPrem",217,6,0,26,"0","Integer"},
{"Yl","License Year","GrpInfPrem",223,8,1,27,"0","String"},

{"MSRP cost","MSRP cost","GrpInfPrem",231,13,0,28,"0","Float"},
{"MSRP year","MSRP year","GrpInfPrem",244,13,0,29,"0","Float"},

{"Tp","TPL","GrpInfPrem",257,10,4,30,"0","Float"},
{"Sa","SectA","GrpInfPrem",267,10,4,31,"0","Float"},
{"Bi","BI","GrpInfPrem",277,10,4,32,"0","Float"},
{"Pd","PDT","GrpInfPrem",287,10,4,33,"0","Float"},
{"Dc","PDDC","GrpInfPrem",297,10,4,34,"0","Float"},
{"Cl","CL","GrpInfPrem",307,10,4,35,"0","Float"},
{"Cm","CM","GrpInfPrem",317,10,4,36,"0","Float"},
{"Ap","AP","GrpInfPrem",327,10,4,37,"0","Float"},
{"Sp","SP","GrpInfPrem",337,10,4,38,"0","Float"},
{"Ab","AB","GrpInfPrem",347,10,4,39,"0","Float"},
{"Ua","UA","GrpInfPrem",357,10,4,40,"0","Float"},
{"Um","Um","GrpInfPrem",367,10,4,41,"0","Float"},
{"Tt","Tt","GrpInfPrem",377,10,4,41,"4","Float"},
{"Av","Av","GrpInfPrem",387,10,4,41,"4","Float"},

{"Optionalendorseprm","Optionalendorseprm","GrpInfPrem",397,10,4,42,"0","Float"},
{"Optionalendorsetext","Optionalendorsetext","GrpInfPrem",407,500,2,43,"0","String"},
{"Optionalsurchargeprm","Optionalsurchargeprm","GrpInfPrem",907,10,4,44,"0","Float"},
{"Optionalsurchargetext","Optionalsurchargetext","GrpInfPrem",917,100,2,45,"0","String"},
{"Optionalabprm","Optionalabprm","GrpInfPrem",1017,10,4,46,"0","Float"},
{"Optionalabtext","Optionalabtext","GrpInfPrem",1027,100,2,47,"0","String"},

{" Fleet Summary "," Fleet Summary ","GrpInfPrem",1127,15,0,48,"0","String"},
{"Tpf","TPL","GrpInfPrem",1142,10,4,49,"0","Float"},
{"Saf","SectA","GrpInfPrem",1152,10,4,50,"0","Float"},
{"Bif","BI","GrpInfPrem",1162,10,4,51,"0","Float"},
{"Pdf","PDT","GrpInfPrem",1172,10,4,52,"0","Float"},
{"Dcf","PDDC","GrpInfPrem",1182,10,4,53,"0","Float"},
{"Clf","CL","GrpInfPrem",1192,10,4,54,"0","Float"},
{"Cmf","CM","GrpInfPrem",1202,10,4,55,"0","Float"},
{"Apf","AP","GrpInfPrem",1212,10,4,56,"0","Float"},
{"Spf","SP","GrpInfPrem",1222,10,4,57,"0","Float"},
{"Abf","AB","GrpInfPrem",1232,10,4,58,"0","Float"},
{"Uaf","UA","GrpInfPrem",1242,10,4,59,"0","Float"},
{"Umf","Umf","GrpInfPrem",1252,10,4,60,"0","Float"},

{" Endorse "," Endorse ","GrpInfPrem",1262,10,0,61,"0","Float"},
{" Surcharge "," Surcharge ","GrpInfPrem",1272,10,0,62,"0","Float"},
{" Opt. AB "," Opt. AB ","GrpInfPrem",1282,10,0,63,"0","Float"},
{"Ttf","Ttf","GrpInfPrem",1292,10,4,64,"0","Float"},
{"Avf","Avf","GrpInfPrem",1302,10,4,65,"0","Float"},

{"PolInf","Header(PolInf)","PolInf",1,10,3,65,"1","String"},
{"Clientname","Client","PolInf",11,30,2,66,"2","String"},
{"Underwriter","Underwriter","PolInf",41,30,2,67,"2","String"},
{"Policynumber","Policy","PolInf",71,10,2,68,"2","String"},
{"Dateeff","Effective Datex","PolInf",81,10,7,69,"2","String"},
{"Daterec","Record Datex","PolInf",91,10,7,70,"2","String"},
{"Comments","Comment","PolInf",101,100,2,71,"2","String"},

{"Exp7","Header(HisExp)","HisExp",1,10,6,71,"1","String"},
{"Exp9","Accident Period","HisExp",11,21,6,73,"2","String"},
{"Exp1","Mandatory Exposures","HisExp",32,5,6,74,"0","Float"},
{"Exp2","CL Exposures","HisExp",37,5,6,75,"0","Float"},
{"Exp3","CM Exposures","HisExp",42,5,6,76,"0","Float"},
{"Exp4","AP Exposures","HisExp",47,5,6,77,"0","Float"},
{"Exp5","SP Exposures","HisExp",52,5,6,78,"0","Float"},
{"Exp8","Number of Exposure Years","HisExp",57,1,6,72,"0","Float"},
{"Exp6","ON Exposures","HisExp",58,5,6,72,"4","Float"},

{"Claim","Header(Claim)","Claim",1,10,3,72,"1","String"},
{"Periods","Accident Period","Claim",11,21,1,79,"2","String"},
{"Province","Province","Claim",32,20,1,80,"0","String"},
{"Cov","Coverage","Claim",52,20,1,81,"0","String"},
{"Vehicle2","Veh. Type","Claim",72,3,0,82,"0","String"},
{"Counts","Count","Claim",75,3,8,83,"0","Float"},
{"Amount","Incurred Losses","Claim",78,10,8,84,"0","Float"},
{"Msl","Msl","Claim",88,10,0,85,"0","Float"}

}
};
}
