package org.rensatix.claims;

import demo.Components;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.Query;

public class ReviewOld {

    String PU;
    Integer client;
    private EntityManagerFactory emf;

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
                File file = new File("Tables\\" + dataIn[i][0][0]);
                file.getAbsolutePath();
                RandomAccessFile raf = new RandomAccessFile(file, "r");
                Integer count = 0;
                Integer count2 = 0;
                long start = System.currentTimeMillis();
                EntityManager entityManager = Persistence.createEntityManagerFactory(PU).createEntityManager();
                entityManager.getTransaction().begin();

                while ((line = raf.readLine()) != null) {
                    String[] lineSplit = line.split(lineSep);
                    Object obj = getEntity(Integer.parseInt(dataIn[i][0][2]));
                    String hold;
                    Float num;
                    Integer num2;
                    for (int j = 0; j < lineSplit.length; j++) {
                        if (dataIn[i][j + 1][1].equals("d")) {
                            hold = lineSplit[j].trim();
                            num = hold.length() == 0 ? (float) 0 : Float.parseFloat(hold);
                            setFloat(obj, dataIn[i][j + 1][0], num);
                        } else if (dataIn[i][j + 1][1].equals("i")) {
                            hold = lineSplit[j].trim();
                            num2 = hold.length() == 0 ? 0 : Integer.parseInt(hold);
                            setInteger(obj, dataIn[i][j + 1][0], num2);
                        } else if (dataIn[i][j + 1][1].equals("s")) {
                            hold = lineSplit[j];
                            hold = hold == null ? "" : hold.replace("/", "|");
                            hold = hold.replace("\\", "|");
                            setString(obj, dataIn[i][j + 1][0], hold);
                        }
                    }
                    entityManager.merge(obj);
                    entityManager.persist(obj);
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
            } catch (FileNotFoundException fnf) {
                System.err.println("File: " + fnf + " not found.");
            } catch (IOException io) {
                System.err.println(io.toString());
            }
        }
    }

    public void create(String id, boolean delsearch) {
        String clnt = "Components";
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
                PU = "fleet" + clientInfo[i][1];
                emf = Persistence.createEntityManagerFactory(PU);
                client = Integer.parseInt(clientInfo[i][1]);//get client information
                deleteProvince(clnt, clientInfo[i][5].equals("0"));
                deleteRecords(clnt, "description", "'Splitded'", clientInfo[i][6].equals("0"));
                for (int j = 6; j < clientInfo[0].length; j++) {
                    deleteRecords(clnt, "named", arrNamed[j], clientInfo[i][j].equals("0"));
                }
                editVersion(); // remove the Version records with code 1100
                updateCNA(clientInfo[i][1].equals("15"));
                updateRecord(clnt, "initvalue", clientInfo[i][2], "named", "'Search'");
                updateRecord(clnt, "visible", clientInfo[i][3], "named", "'Commission'");
                updateRecord(clnt, "display", clientInfo[i][4], "named", "'Layout'");
                updateRecord(clnt, "client", client, Boolean.valueOf(true));
                if (delsearch) {
                    // the digits of the search value flag which RG tables get the client
                    for (int k = 1; k < arrRg.length; k++) {
                        System.out.println("Processing RG table: " + arrRg[k]);
                        updateRecord(arrRg[k], "client", client, Boolean.valueOf(clientInfo[i][2].substring(k + 1, k + 2).equals("1")));
                    }
                }
                emf.close();

            }

        }

    }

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
}
