/*
 * Integration test for the named queries, run against the fleetLibraryPU persistence unit. seed
 * deletes clients 9101 to 9109 from every listed entity and inserts rows for client 9101 by
 * reflection, with Components rows built so that counts and order can be checked. The test then
 * runs each case with its parameters and checks the row count, the class of each row or item, and
 * for "E<" the ascending order. remove deletes the rows again and closes the manager and the
 * factory.
 */
package demo;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.Query;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import static org.junit.Assert.*;

/**
 * Every named query the code names (incl. the names built at run time) runs on
 * rows inserted here, with the parameters its callers pass, and gives the shape they cast to.
 * Shape: "E" entity list, "E<" entity list in the order callers rely on, "S"/"I" scalar String/Integer rows,
 * otherwise one letter per Object[] item: D Double (odf), F Float (of), I Integer (oi), L Long (oli), S String, ? unread.
 */
public class NamedQueriesTest {

    /**
     * Client 9101 falls inside the 9101 to 9109 range that clean deletes, so the seeded rows never
     * outlive a run.
     */
    static final Integer C = 9101, P = 1, V = 1;
    /**
     * Each listed entity is cleared by clean, and each one except Components gets one row in seed;
     * Components gets its rows from components().
     */
    static final Class<?>[] ENTITIES = {Claims.class, Exposure.class, Policy.class, Components.class, Fleet.class, Manual.class,
        Table11.class, Table12.class, Table13.class, Table21.class, Table22.class, Table23.class, Table31.class, Table41.class,
        Table51.class, Postal.class, Postalraw.class, Vin.class, Vinraw.class};
    static EntityManagerFactory emf;
    static EntityManager em;
    static Integer claimId, policyId;

    /** A row of class c with every (also inherited) Float/Integer/String field 1, client C, polnum/version 1. */
    static <T> T row(Class<T> c) throws Exception {
        // Every entity needs a public no-argument constructor for this to work.
        T o = c.getDeclaredConstructor().newInstance();
        for (Class<?> k = c; k != Object.class; k = k.getSuperclass()) { // the fields of the mapped superclasses too
            for (Field f : k.getDeclaredFields()) {
                // number is left unset so the database generates it; seed reads the generated
                // value back after commit.
                if (Modifier.isStatic(f.getModifiers()) || f.getName().equals("number")) continue;
                f.setAccessible(true);
                Class<?> t = f.getType();
                // Fields of any other type, such as Double or Date, are set to null.
                f.set(o, t == Float.class ? (Object) 1f : t == Integer.class ? (Object) 1 : t == String.class ? "1" : null);
            }
        }
        // Overrides the 1 set above with client C, while polnum, version and the other Integer
        // fields stay 1.
        c.getMethod("setClient", Integer.class).invoke(o, C);
        // persist needs an open transaction, so callers must have begun one.
        em.persist(o);
        return o;
    }

    static void components(String named, String coverage, Integer code) throws Exception {
        Components c = row(Components.class);
        // These setters run after persist on a managed entity, so the commit writes the changed
        // values.
        c.setNamed(named); c.setCoverage(coverage); c.setCode(code);
    }

    static void clean() {
        em.getTransaction().begin();
        for (Class<?> c : ENTITIES) {
            // A JPQL bulk delete by the entity's simple name, which requires every listed entity
            // to have a client field.
            em.createQuery("DELETE FROM " + c.getSimpleName() + " x WHERE x.client BETWEEN 9101 AND 9109").executeUpdate();
        }
        em.getTransaction().commit();
    }

    @BeforeClass
    public static void seed() throws Exception {
        emf = Persistence.createEntityManagerFactory("fleetLibraryPU");
        em = emf.createEntityManager();
        // Cleaning first removes rows left by an aborted run, which would otherwise change the
        // exact counts.
        clean();
        em.getTransaction().begin();
        for (Class<?> c : ENTITIES) {
            if (c != Components.class) row(c);
        }
        // The first transaction stores 5 Display rows with code 2 and 1 BI Dratio row with code 1,
        // and the second stores 5 Display rows with code 1. That gives 11 Components rows,
        // matching the series cases, 10 Display rows, 2 per name, 3 Dratio rows and 5 distinct
        // names.
        String[] names = {"Msl", "Dratio", "Ilm", "Limitall", "Lim"};
        for (String n : names) components(n, "Display", 2);
        components("Dratio", "BI", 1);
        em.getTransaction().commit();
        // Because these rows are inserted later, insertion order runs opposite to code order for
        // Components, and recordnumber 0 against a higher generated number splits the two orders
        // for Claims; so the "E<" checks fail if a query orders rows any other way.
        em.getTransaction().begin(); // inserted later: a claim with a lower recordnumber, components with a lower code
        Claims second = row(Claims.class);
        second.setRecordnumber(0);
        for (String n : names) components(n, "Display", 1);
        em.getTransaction().commit();
        // Available only after commit, when the generated number has been assigned.
        claimId = second.getNumber();
        policyId = em.createNamedQuery("Policy.polnum", Policy.class).setParameter("client", C).setParameter("polnum", P)
                .getResultList().get(0).getNumber();
        // Detaches the seeded instances, so the queries below return rows loaded from the
        // database.
        em.clear();
    }

    @AfterClass
    public static void remove() {
        clean();
        em.close();
        emf.close();
    }

    /**
     * params alternate a parameter name and its value; a count of -1 marks callers that use
     * getSingleResult.
     */
    static Object[] q(String name, String shape, int count, Object... params) {
        return new Object[]{name, shape, count, params};
    }

    @Test
    public void everyNamedQueryGivesTheShapeItsCallersRead() throws Exception {
        // Shorthands for 11 Doubles, 11 Floats and 6 Doubles.
        String d11 = "DDDDDDDDDDD", f11 = "FFFFFFFFFFF", d6 = "DDDDDD";
        List<Object[]> cases = new ArrayList<>(List.of(
            q("Claims.polnum", "E<", 2, "client", C, "polnum", P),
            q("Claims.record", "E", 1, "client", C, "polnum", P, "record", 1),
            q("Claims.findByNumber", "E", 1, "number", claimId),
            q("Exposure.polnum", "E", 1, "client", C, "polnum", P),
            q("Policy.polnum", "E", 1, "client", C, "polnum", P),
            q("Policy.sum", "DDDDDDDDDDDDDDDDII", 1, "client", C, "polnum", P),
            q("Policy.sumsingle", "DDDDDDDDDDDDDDDDDDDDDDDD", -1, "client", C, "polnum", P),
            q("Policy.polnum.sumunits", "D", -1, "client", C, "polnum", P),
            q("Policy.trailerdiscount", "D?IL", 1, "client", C, "polnum", P),
            q("Policy.findByNumber", "E", 1, "number", policyId),
            q("Policy.grouppolnum", "I", 1, "client", C),
            q("Components.findnameany", "E", 2, "client", C, "version", V, "name", "Msl"),
            q("Components.findname", "E", 2, "client", C, "version", V, "name", "Msl"),
            q("Components.series.province.vehicle.name.all", "E<", 2, "client", C, "version", V, "province", 1, "vehicle", 1, "series", 1, "name", "Msl"),
            q("Components.groupname2", "S", 5, "client", C, "version", V),
            q("Components.limitall", "E", 1, "client", C, "version", V, "limitall", 1),
            q("Components.lim", "E", 1, "client", C, "version", V, "code", 1),
            q("Components.dratio", "E<", 2, "client", C, "version", V),
            q("Components.dratio.notdisplay", "E", 1, "client", C, "version", V),
            q("Components.ilm", "E<", 2, "client", C, "version", V),
            q("Components.series", "E", 11, "client", C, "series", 1),
            q("Components.series.province.vehicle", "E", 11, "client", C, "province", 1, "vehicle", 1, "series", 1),
            q("Components.series.name", "E", 2, "client", C, "series", 1, "name", "Msl"),
            q("Components.series.province.vehicle.name", "E", 2, "client", C, "province", 1, "vehicle", 1, "series", 1, "name", "Msl"),
            q("Components.groupname", "S", 5, "client", C),
            q("Components.finddisplay", "E", 10, "client", C),
            q("Components.findname.display", "E", 2, "client", C, "name", "Msl"),
            q("Fleet.polnum", "E", 1, "client", C, "polnum", P),
            q("Manual.polnum", "E", 1, "client", C, "polnum", P),
            q("Manual.list", f11 + "II", 1, "client", C, "polnum", P),
            q("Table11.polnum", "E", 1, "client", C, "polnum", P),
            q("Table11.list", f11 + "II", 1, "client", C, "polnum", P),
            q("Table11.sum", d11 + "II", 1, "client", C, "polnum", P),
            q("Table12.polnum", "E", 1, "client", C, "polnum", P),
            q("Table12.list", f11 + "II", 1, "client", C, "polnum", P),
            q("Table12.sum", d6, 1, "client", C, "polnum", P),
            q("Table13.polnum", "E", 1, "client", C, "polnum", P),
            q("Table13.sum", d6, 1, "client", C, "polnum", P),
            q("Table13.sum2", d11 + "II", 1, "client", C, "polnum", P),
            q("Table21.polnum", "E", 1, "client", C, "polnum", P),
            q("Table22.polnum", "E", 1, "client", C, "polnum", P),
            q("Table22.sum", d6, 1, "client", C, "polnum", P),
            q("Table23.polnum", "E", 1, "client", C, "polnum", P),
            q("Table23.sum", "DDDDDIII", 1, "client", C, "polnum", P),
            q("Table23.propactual.vehicle", "DI", 1, "client", C, "polnum", P),
            q("Table23.propactual.cov", "DI", 1, "client", C, "polnum", P),
            q("Table23.propactual.provg", "DI", 1, "client", C, "polnum", P),
            q("Table31.polnum", "E", 1, "client", C, "polnum", P),
            q("Table31.cov", "E", 1, "client", C, "polnum", P, "cov", 1),
            q("Table41.polnum", "E", 1, "client", C, "polnum", P),
            q("Table41.cov", "E", 1, "client", C, "polnum", P, "cov", 1),
            q("Table51.polnum", "E", 1, "client", C, "polnum", P),
            q("Postal", "E", 1, "client", C, "version", V),
            q("Postalraw", "E", 1, "client", C, "version", V),
            q("Vin", "E", 1, "client", C, "version", V),
            q("Vinraw", "E", 1, "client", C, "version", V)));
        // Builds Postalraw.Dig0 to Dig5 and Vinraw.Dig0 to Dig9, where shape "SI" is used for i =
        // 0 and i + 1 Strings otherwise, for example "SSSS" for i = 3. It also builds Vinraw.dig0
        // to dig9, where Vinraw.dig3 binds dig0, dig1 and dig2, each to "1".
        for (int i = 0; i <= 9; i++) { // names Review builds at run time
            String dig = i == 0 ? "SI" : "SSSSSSSSSS".substring(0, i + 1);
            if (i <= 5) cases.add(q("Postalraw.Dig" + i, dig, 1, "client", C, "version", V));
            cases.add(q("Vinraw.Dig" + i, dig, 1, "client", C, "version", V));
            List<Object> params = new ArrayList<>(List.of("client", C, "version", V));
            for (int j = 0; j < i; j++) { params.add("dig" + j); params.add("1"); }
            cases.add(q("Vinraw.dig" + i, "S", 1, params.toArray()));
        }
        for (Object[] c : cases) {
            String name = (String) c[0], shape = (String) c[1];
            int count = (Integer) c[2];
            Object[] params = (Object[]) c[3];
            Query query = em.createNamedQuery(name);
            for (int i = 0; i < params.length; i += 2) {
                query.setParameter((String) params[i], params[i + 1]);
            }
            List<?> rows = count < 0 ? List.of(query.getSingleResult()) : query.getResultList(); // -1: getSingleResult callers
            // The count is skipped for getSingleResult cases, which already fail on zero or on
            // several rows.
            if (count >= 0) assertEquals(name, count, rows.size());
            Object previous = null;
            for (Object r : rows) {
                if (shape.startsWith("E")) {
                    // The entity class must match the name up to its first dot:
                    // "Components.series.name" must give Components, and "Postal", which has no
                    // dot, must give Postal.
                    assertEquals(name, name.split("\\.")[0], r.getClass().getSimpleName());
                    if (shape.equals("E<")) { // callers rely on Claims by number, Components by code
                        // Only Claims and Components cases use "E<", so any other row is cast to
                        // Components.
                        Integer key = r instanceof Claims ? ((Claims) r).getNumber() : ((Components) r).getCode();
                        assertTrue(name + " order", previous == null || (Integer) previous <= key);
                        previous = key;
                    }
                } else if (shape.length() == 1 && !shape.equals("D")) {
                    assertEquals(name, shape.equals("S") ? String.class : Integer.class, r.getClass());
                } else {
                    Object[] items = shape.length() == 1 ? new Object[]{r} : (Object[]) r;
                    // The item count must equal the shape's length, for example 18 for
                    // "DDDDDDDDDDDDDDDDII".
                    assertEquals(name, shape.length(), items.length);
                    for (int i = 0; i < items.length; i++) {
                        char t = shape.charAt(i);
                        if (t == '?') continue;
                        Class<?> want = t == 'D' ? Double.class : t == 'F' ? Float.class : t == 'I' ? Integer.class : t == 'L' ? Long.class : String.class;
                        assertEquals(name + "[" + i + "]", want, items[i].getClass());
                    }
                }
            }
        }
        // Components.groupclient: all clients of the shared table, as Integer
        assertTrue("Components.groupclient", em.createNamedQuery("Components.groupclient").getResultList().contains(C));
    }
}
