package org.rensatix.claims;
import demo.Components;
import demo.Exposure;
import demo.Table23;
import demo.Table31;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

public class ReviewOld {
    public ReviewOld(Integer client, Integer polnum, Integer version, String PU) {
        this.client = client;
        this.polnum = polnum;
        this.version = version;
        this.PU = PU;
    }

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

    public void processClaims() {
        Exposure();
        Manual();
        Table11();
        Table12();
        Table31();
    }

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

    String PU;
    Integer client;
    Integer polnum;
    Integer version;
    Float splitCL = 0.5F;
    Float splitCM = 0.5F;

    String[] arrField1 = { "IMOD", "FMOD", "CPRM", "IPRM", "FPRM", "FMODIN",
            "FPRMIN" };
    String[][] names = { { "UA", "UA", "AB" }, { "UM", "BI", "BI" },
            { "BI", "BI", "BI" }, { "PD", "PD", "PD" }, { "DC", "DC", "DC" },
            { "SA", "SA", "PD" }, { "TP", "TP", "TP" }, { "AB", "AB", "AB" },
            { "CL", "CL", "CL" }, { "CM", "CM", "CM" }, { "SP", "SP", "CM" },
            { "AP", "AP", "AP" }, { "PHPD", "PD", "PD" },
            { "PHBI", "BI", "BI" }, { "TT", "TT", "TT" },
            { "UNITS", "UNITS", "UNITS" } };
    String names11[][] = { { "UA", "UA", "AB" }, { "BI", "BI", "BI" },
            { "PD", "PD", "PD" }, { "DC", "DC", "DC" }, { "SA", "SA", "PD" },
            { "TP", "TP", "TP" }, { "AB", "AB", "AB" }, { "CL", "CL", "CL" },
            { "CM", "CM", "CM" }, { "SP", "SP", "CM" }, { "AP", "AP", "AP" } };
    String[][] provg = { { "Unknown", "0", "5" }, { "Alberta", "1", "1" },
            { "British Columbia", "13", "1" }, { "Manitoba", "14", "1" },
            { "Saskatchewan", "15", "1" }, { "New Brunswick", "2", "9" },
            { "Newfoundland", "3", "9" }, { "Nova Scotia", "4", "9" },
            { "Ontario", "5", "5" }, { "PEI", "6", "9" },
            { "Quebec", "7", "7" }, { "Territories", "8", "1" } };
    String[][] provg2 = { { "Unknown", "0", "1" }, { "Alberta", "1", "2" },
            { "British Columbia", "1", "2" }, { "Manitoba", "1", "2" },
            { "Saskatchewan", "1", "2" }, { "New Brunswick", "9", "4" },
            { "Newfoundland", "9", "4" }, { "Nova Scotia", "9", "4" },
            { "Ontario", "5", "1" }, { "PEI", "9", "4" },
            { "Quebec", "7", "3" }, { "Territories", "1", "2" } };
    String[][] provgi = { { "ON", "1", "5" }, { "AB", "2", "1" },
            { "PQ", "3", "7" }, { "ALT", "4", "9" } };
    String[][] typeg = { { "UN", "0", "2" }, { "MR", "1", "2" },
            { "CR", "2", "2" }, { "CM", "3", "3" }, { "IN", "4", "3" },
            { "MC", "5", "2" }, { "SV", "6", "2" }, { "AT", "7", "2" },
            { "MH", "8", "2" }, { "CU", "9", "2" }, { "CT", "10", "2" },
            { "TX", "11", "2" }, { "AM", "12", "2" }, { "SC", "13", "3" },
            { "PU", "14", "3" }, { "EM", "15", "3" }, { "GO", "16", "3" } };
    String[][] covg = { { "BI", "BI", "1" }, { "PD", "PD", "2" },
            { "DC", "DC", "3" }, { "AB", "AB", "4" }, { "CL", "CL", "5" },
            { "CM", "CM", "6" } };
    String[][] covgi = { { "Unknown", "1", "1" }, { "Mandatory", "2", "1" },
            { "Physical", "3", "5" }, { "TP", "4", "1" }, { "BI", "5", "1" },
            { "PD", "6", "2" }, { "DC", "7", "3" }, { "AB", "8", "4" },
            { "UA", "9", "4" }, { "UM", "10", "1" }, { "CL", "11", "5" },
            { "CM", "12", "6" }, { "SP", "13", "6" }, { "AP", "14", "5" },
            { "SA", "15", "3" }, { "PHPD", "16", "2" },
            { "PHBI", "17", "1" } };
    String[][] covman = { { "BI", "1", "2" }, { "PD", "2", "2" },
            { "DC", "3", "2" }, { "AB", "4", "2" }, { "CL", "5", "3" },
            { "CM", "6", "3" } };

    Float[][] expotr;
    HashMap hm;
    private EntityManagerFactory emf;
    String[] record;
    List<String[]> content;

    String[] columnNames2 = { "No.", "Description", "Source",
            "Bodily Injury", "PD Tort", "PDDC", "Accident Benefits",
            "Collision", "Comp." };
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

    DefaultTableModel table2 = new DefaultTableModel(data2, columnNames2) {
        public boolean isCellEditable(int row, int column) {
            if (row == 0 || column == 0) {
                return false;
            } else {
                return true;
            }
        }
    };

    String[] columnNames = { "Prior Period", "Mandatory", "Collision",
            "Comprehensive", "All Peril", "Specified Peril" };
    Object[][] data = {
            { "Curr Period             ", "10", "", "", "", "" },
            { "0 to 1 Year Prior Period", "", "", "", "", "" },
            { "1 to 2 Year Prior Period", "", "", "", "", "" },
            { "2 to 3 Year Prior Period", "40", "", "", "", "" },
            { "3 to 4 Year Prior Period", "", "", "", "", "" },
            { "4 to 5 Year Prior Period", "", "", "", "", "" } };

    DefaultTableModel table = new DefaultTableModel(data, columnNames) {
        public boolean isCellEditable(int row, int column) {
            if (row == 0 || column == 0) {
                return false;
            } else {
                return true;
            }
        }
    };
    Integer rows = 5;

    void Trailerdiscount() {
        getTrailerdiscount();

    }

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
        discount = 0f;
        it1 = resultList.iterator();
        if (it1.hasNext()) {
            comp = it1.next();
            discount = Float.parseFloat(comp.getInitvalue());

        }

        List arr1 = entityManager.createNamedQuery("Policy.trailerdiscount")
                .setParameter("client", client).setParameter("polnum", polnum).getResultList();
        Iterator it = arr1.iterator();
        while (it.hasNext()) {
            Object[] object = (Object[]) it.next();
            if (oli(object[3]) != 0)
                table.setValueAt(odf(object[0]), oli(object[3]) - 1,
                        oi(object[2]));
        }

        Float[] arr = new Float[columnNames.length - 1];
        for (int i = 1; i < columnNames.length; i++) {
            Float tractor = (Float) table.getValueAt(0, i);
            Float trailer = (Float) table.getValueAt(1, i);
            Float factor = 0f;
            if (trailer != 0 && trailer > tractor && tractor >= 0f)
                factor = (trailer - tractor) / trailer;
            table.setValueAt(factor, 2, i);
            arr[i - 1] = 1 - factor * discount;
            table.setValueAt(arr[i - 1], 3, i);
        }
        JTable tab = new JTable();
        tab.setModel(table);
        printDebugData(tab);


        return arr;
    }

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
            for (int i = 0; i <= 5; i++) {

                for (int j = 1; j < columnNames.length; j++) {
                    Float in = getFloatNull(exposure, "Cell" + i + j);
                    String val;
                    if (in == null)
                        val = "";
                    else
                        val = in.toString();
                    table.setValueAt(val, i, j);
                }
            }
            rows = getInteger(exposure, "Periods");
        }
    }

    void Interpolate() {
        Float[] arr = new Float[6];
        Boolean[] arr2 = new Boolean[6];
        load();
        for (int j = 1; j < columnNames.length; j++) {
            for (int i = 0; i < rows + 1; i++) {
                arr[i] = sf((String) table.getValueAt(i, j));
                arr2[i] = ((String) table.getValueAt(i, j)).length() > 0;
            }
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
        Integer in_f, in_l, cur_ind = 0;
        for (Integer i = 1; i < numItem; i++) {
            if (posvalues[i]) {
                if (cur_ind == i - 1)
                    cur_ind = i;
                else {
                    in_f = cur_ind;
                    in_l = i;
                    values = inter(values, in_f, in_l);
                    for (Integer j = in_f; j <= in_l; j++)
                        posvalues[j] = true;
                    cur_ind = in_l;
                }
            }
        }
        for (Integer i = 1; i < numItem; i++) {

            values[i] = posvalues[i] ? (values[i])
                    : (values[i - 1]);
        }
        return values;
    }

    Float[] inter(Float[] values, Integer in_f, Integer in_l) {
        Float m;
        m = (float) (values[in_l] - values[in_f]) / (in_l - in_f);
        for (Integer i = in_f; i <= in_l; i++) {
            values[i] = 0.01f * Math.round(100 * (m * (i - in_f) + values[in_f]));
        }
        return values;
    }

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

    public float getMsl(Integer Province, Integer Vehicle, Integer Coverage, Integer Periods) {

        Float mslavg = 0f, mslavg2 = 0f, mslavg3 = 0f, distrtotal = 0f, counttotal = 0f;
        Float count = 0f, distr = 0f, msl = 0f;
        Integer count3 = 0;

        EntityManagerFactory emf = Persistence
                .createEntityManagerFactory(PU);
        EntityManager entityManager = emf.createEntityManager();
        List<Components> resultList, resultList2;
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
        if (resultList.isEmpty() == false) {
            it = resultList.iterator();
            while (it.hasNext()) {
                c = it.next();
                if (c.getCoverage().equals(findGroup2(covg, findGroup(covgi, Coverage))))
                    return c.getFactor();
            }
        } else if (resultList2.isEmpty() == false) {
            it = resultList2.iterator();
            while (it.hasNext()) {
                c = it.next();
                if (c.getCoverage().equals(findGroup2(covg, findGroup(covgi, Coverage))))
                    return c.getFactor();
            }
        }

        List<Table31> resultList31 = entityManager
                .createNamedQuery("Table31.polnum").setParameter("client", client)
                .setParameter("polnum", polnum).getResultList();

        Iterator<Table31> it31 = resultList31.iterator();
        while (it31.hasNext()) {
            Table31 entity31 = it31.next();
            if (!(((Province != 0) && (entity31.getProvg() != findGroup(provg, Province))) || ((Vehicle != 0) && (entity31.getVehicle() != (Vehicle))) || (!(((Coverage == 1) || (findGroupString(covman, "" + entity31.getCov()) == Coverage) || (entity31.getCov() == findGroupString(covgi, "" + Coverage))))))) {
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

        if (distrtotal != 0f) mslavg = mslavg / distrtotal;
        else if (counttotal != 0) mslavg = mslavg2 / counttotal;
        else if (count3 != 0) mslavg = mslavg3 / count3;
        else mslavg = 0f;

        List<Table23> resultList23 = entityManager
                .createNamedQuery("Table23.polnum").setParameter("client", client)
                .setParameter("polnum", polnum).getResultList();

        Float lcfact = 0f, lcfest = 0f, actt = 0f, estt = 0f, lcf = 0f, lcf3 = 0f;

        Iterator<Table23> it23 = resultList23.iterator();

        while (it23.hasNext()) {
            Table23 entity23 = it23.next();

            if (!(((Province != 0) && (entity23.getProvg() != findGroup(provg, Province))) || ((Vehicle != 0) && (entity23.getVehicle() != findGroup(typeg, Vehicle))) || (!(((Coverage == 1) || (findGroupString(covman, "" + entity23.getCov()) == Coverage) || (entity23.getCov() == findGroupString(covgi, "" + Coverage))))))) {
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

        if (actt != 0f)
            lcf = lcfact / actt;
        else if (estt != 0f)
            lcf = lcfest / estt;
        else if (count3 != 0f)
            lcf = lcf3 / count3;
        else lcf = 1f;
        if (lcf != 0f)
            mslavg = mslavg / lcf;

        // Round up to the next multiple of 5000, capped at 200000.
        mslavg = (mslavg / 5000f);
        mslavg = (1 + mslavg.intValue()) * 5000f;
        mslavg = Math.min(mslavg, 200000f);

        return mslavg;
    }
}
