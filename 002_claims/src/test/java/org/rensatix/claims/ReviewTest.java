/*
 * Loads a sample fleet into the database before each test, runs one Review step against it, and
 * checks the rows or values that step leaves behind. Each helper opens its own EntityManager and
 * closes it after one statement, so every change is committed before Review or a later read looks
 * at it. Before and after each test, the rows of both test clients are deleted from every table
 * Review touches. The sample script is read whole, its comment lines are dropped, and it is run
 * one semicolon-separated statement at a time. The expected numbers in the comments are worked
 * from that sample.
 */
package org.rensatix.claims;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import static org.junit.Assert.*;

/** The Review steps on the sample fleet (src/test/resources/sample-fleet.sql: client 9201, polnum 1, version 1). */
public class ReviewTest {

    /**
     * Also handed to each Review, so Review reads and writes the same database the test sets up
     * and checks.
     */
    private static final String PU = "fleetLibraryPU";
    /**
     * OTHER owns rows that a Review of CLIENT must leave alone; it is cleaned up with CLIENT.
     */
    private static final Integer CLIENT = 9201, OTHER = 9202;
    /**
     * Every table whose rows for the two clients are deleted before and after each test.
     */
    private static final String[] TABLES = {"policy", "exposure", "claims", "components", "manual", "fleet", "table11", "table12",
        "table13", "table21", "table22", "table23", "table31", "table41", "table51", "vin", "vinraw"};
    private EntityManagerFactory emf;

    /**
     * Runs one native insert, update or delete in its own committed transaction. Params bind to
     * positions 1, 2, … in order.
     */
    private void run(String sql, Object... params) {
        EntityManager em = emf.createEntityManager();
        em.getTransaction().begin();
        javax.persistence.Query q = em.createNativeQuery(sql);
        for (int i = 0; i < params.length; i++) {
            q.setParameter(i + 1, params[i]);
        }
        q.executeUpdate();
        em.getTransaction().commit();
        em.close();
    }

    /**
     * Returns the first result row of a native query whose only parameter is bound to CLIENT. A
     * query with one column yields a bare value rather than Object[], so that value is wrapped and
     * callers can read [0] either way. An empty result throws from get(0).
     */
    private Object[] row(String sql) {
        EntityManager em = emf.createEntityManager();
        List<?> rows = em.createNativeQuery(sql).setParameter(1, CLIENT).getResultList();
        em.close();
        return rows.get(0) instanceof Object[] ? (Object[]) rows.get(0) : new Object[]{rows.get(0)};
    }

    /**
     * The table name is concatenated into the SQL, while client and polnum are bound.
     */
    private long count(String table, Integer client, Integer polnum) {
        EntityManager em = emf.createEntityManager();
        Number n = (Number) em.createNativeQuery("SELECT COUNT(*) FROM " + table + " WHERE client = ? AND polnum = ?")
                .setParameter(1, client).setParameter(2, polnum).getSingleResult();
        em.close();
        return n.longValue();
    }

    /**
     * A table with no rows for either client simply deletes nothing.
     */
    private void removeRows() {
        for (String t : TABLES) {
            run("DELETE FROM " + t + " WHERE client IN (?, ?)", CLIENT, OTHER);
        }
    }

    @Before
    public void loadSample() throws Exception {
        emf = Persistence.createEntityManagerFactory(PU); // makes the tables on first use
        // Clearing first keeps rows left by an earlier, interrupted run from doubling the sample.
        removeRows();
        try (InputStream in = getClass().getResourceAsStream("/sample-fleet.sql")) {
            // The \A delimiter makes the whole stream one token. (?m) lets ^ and $ match at each
            // line, so lines starting with "--" are blanked before the split, and a semicolon
            // inside such a comment cannot cut a statement.
            String text = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().replaceAll("(?m)^--.*$", "");
            for (String statement : text.split(";")) {
                // Text after the last semicolon, and text that held only comments, leaves empty
                // pieces that are skipped here.
                if (!statement.trim().isEmpty()) {
                    run(statement);
                }
            }
        }
    }

    @After
    public void removeSample() {
        removeRows();
    }

    @Test
    public void claimsReviewRebuildsTable31AndGivesTheMsl() {
        Review review = new Review(CLIENT, 1, 1, PU);
        review.processClaims();
        // 4 × 17 × 6 = 408 rows for policy 1.
        assertEquals(4 * 17 * 6, count("table31", CLIENT, 1)); // provg x vehicle x coverage
        // Table31, Ontario, BI: units = 8 vehicle-years x distr (Table12 BI 15000/20000 = .75 veh 1, .25 veh 3) = 6 and 2;
        // crdible = u/(u+Cconst 2) = .75, .5; mslcalc = u*Lc*Dratio2 1*swing .25/crdible = 6*6000*.25/.75 = 12000, 2*8000*.25/.5 = 8000;
        // mslrnd = next 5000 up = 15000, 10000. getMsl(any vehicle): distr-weighted 15000*.75 + 10000*.25 = 13750,
        // no Table23 yet so lcf 1, next multiple of 5000 -> 15000.
        assertEquals(15000f, review.getMsl(5, 0, 5, 1), 0.01f);
    }

    @Test
    public void fleetReviewWritesTheIndicatedModifiers() {
        new Review(CLIENT, 1, 1, PU).process();
        // The first exposure row of CLIENT: the unit count, then the five indicated modifiers in
        // the order asserted below.
        Object[] e = row("SELECT cell01, biimod, climod, dcimod, tpimod, apimod FROM exposure WHERE client = ?");
        assertEquals(4f, ((Number) e[0]).floatValue(), 1e-4f); // units with mandatory cover: 2 + 1 + 1
        // Worksheet columns BI and CL (rows as in Review.data2):
        // [2] Table13: 20000, 12000; [3] BI: sum distr*laf (1/Lim) = .75/1.25 + .25/1.6 = .75625; [4] 15125, 12000;
        // [5] 4, [8] 8 vehicles; [9] = [4]/[5]*[8] = 30250, 24000;
        // [10] Table22: BI claim 30000 capped at msl 15000/lcf 1.25 = 12000, x lcf = 15000; CL 2 x 4000 x lcf 1.2 = 9600;
        // [11] = .495868, .4; [12] credibility .75*.75+.25*.5 = .6875, .75*.5+.25*.25 = .4375;
        // [13] ELR distr*Dratio*Plr: .75*.9*.65+.25*.65 = .60125, .75*.55+.25*.95*.55 = .543125;
        // [16] = 1 + [12]*([11]/[13]-1) = .879501, .884709; [20] BI = [4]*(.75*.25+.25*.6)*Ilm suffix 1.1 = 5615.156;
        // [21] = [4]*[16]+[20] = 18917.60, 10616.51; [23] = .7/(1-.3+.15-.10); [24] = [21]*[23]/[2] = .882821, .825729.
        // DC: [16] = 1 - .6875, [24] = 8000*.3125*[23]/8000 = .291667. PD: [24] = (1512.5*.3125+1512.5*.3375*.9)*[23]/2000 = .434970.
        assertEquals(0.882821f, ((Number) e[1]).floatValue(), 1e-4f);
        assertEquals(0.825729f, ((Number) e[2]).floatValue(), 1e-4f);
        assertEquals(0.291667f, ((Number) e[3]).floatValue(), 1e-4f);
        assertEquals(0.653525f, ((Number) e[4]).floatValue(), 1e-4f); // BI*.6 + PD*.05 + DC*.35
        assertEquals(0.692213f, ((Number) e[5]).floatValue(), 1e-4f); // CL*.75 + CM*.25 (AV2F 3 : TT2F 1)
    }

    @Test
    public void fleetReviewWithoutCommissionComponentLeavesTheCommissionModifierAtOne() {
        // Deleted after loadSample has committed, so Review sees the sample without this one
        // component.
        run("DELETE FROM components WHERE client = ? AND named = 'Commission'", CLIENT);
        new Review(CLIENT, 1, 1, PU).process();
        // [23] = 1 instead of .7/(1-.3+.15-.10), so BI [24] = .882821 * .75/.7
        assertEquals(0.945880f, ((Number) row("SELECT biimod FROM exposure WHERE client = ?")[0]).floatValue(), 1e-4f);
    }

    @Test
    public void fleetReviewWithALimitCodeThatHasNoDisplayWritesTheModifiers() {
        // No all-limit: Final reads each policy's limit code (0) from its Ll components, which give code 1 no Display row
        run("UPDATE exposure SET limitall = NULL WHERE client = ?", CLIENT);
        // Vehicles 1 and 3 are the two that the BI distribution is spread over, as worked in the
        // first test.
        for (Integer vehicle : new Integer[]{1, 3}) {
            run("INSERT INTO components (client, version, named, series, province, vehicle, code, coverage, factor) VALUES "
                    + "(?, 1, 'Ll', 2, 5, ?, 1, 'Code', 0), (?, 1, 'Ll', 2, 5, ?, 0, 'TP', 1)", CLIENT, vehicle, CLIENT, vehicle);
        }
        new Review(CLIENT, 1, 1, PU).process();
        // Only checks that a modifier was written, not its value.
        assertNotNull(row("SELECT biimod FROM exposure WHERE client = ?")[0]);
    }

    @Test
    public void fleetReviewWithoutAnyLimitFactorWritesTheModifiers() {
        // No all-limit and no Ll components: Final weighs Table41's Laf, which no Lim component set
        run("UPDATE exposure SET limitall = NULL WHERE client = ?", CLIENT);
        new Review(CLIENT, 1, 1, PU).process();
        assertNotNull(row("SELECT biimod FROM exposure WHERE client = ?")[0]);
    }

    @Test
    public void fleetReviewOfAPolicyWithoutExposureStillRebuildsItsTables() {
        // With no exposure row, the test checks that Table13 and Table41 are still filled for
        // policy 1.
        run("DELETE FROM exposure WHERE client = ?", CLIENT);
        new Review(CLIENT, 1, 1, PU).process();
        assertTrue(count("table13", CLIENT, 1) > 0);
        assertTrue(count("table41", CLIENT, 1) > 0);
    }

    @Test
    public void fleetReviewReadsWhatTheWindowsSavedSinceTheLastReview() {
        // The first review runs before the change, so the second one must pick up what the other
        // EntityManager committed.
        new Review(CLIENT, 1, 1, PU).process();
        EntityManager em = org.openide.util.Lookup.getDefault().lookup(EntityService.class).getEntityManager(); // as the windows save
        demo.Exposure exposure = em.createNamedQuery("Exposure.polnum", demo.Exposure.class).setParameter("client", CLIENT)
                .setParameter("polnum", 1).getSingleResult();
        em.getTransaction().begin();
        exposure.setCommission(0.15f); // = the Commission component: [23] = 1, BI [24] = .882821 * .75/.7
        em.getTransaction().commit();
        em.close();
        // A fresh Review, so everything it reads comes after the commit above. The expected value
        // matches the test without the Commission component.
        new Review(CLIENT, 1, 1, PU).process();
        assertEquals(0.945880f, ((Number) row("SELECT biimod FROM exposure WHERE client = ?")[0]).floatValue(), 1e-4f);
    }

    @Test
    public void vinOldBuildsTheDigitRowsOfItsVersionAndAppendsTheRawRowsWithNoDigit() {
        // A raw row with an empty third digit. The asserts expect a digit row of version 1
        // (vincode A, digit B) and the raw row copied with an empty digit and its make.
        run("INSERT INTO vinraw (vincode, dig0, dig1, dig2, make, client, version) VALUES ('AB', 'A', 'B', '', 'MAKE', ?, 1)", CLIENT);
        new Review(CLIENT, 1, 1, PU).vinOld();
        assertEquals(1L, ((Number) row("SELECT COUNT(*) FROM vin WHERE client = ? AND version = 1 AND vincode = 'A' AND digit = 'B'")[0]).longValue());
        assertEquals("MAKE", row("SELECT make FROM vin WHERE client = ? AND vincode = 'AB' AND digit = '' AND make IS NOT NULL")[0]);
    }

    @Test
    public void inputCsvWritesItsTextBesideTheCsvUnderTheCsvsName() throws Exception {
        java.io.File dir = java.nio.file.Files.createTempDirectory("in.d").toFile(); // a dot in the folder, none in the file
        java.io.File csv = new java.io.File(dir, "claims");
        // One header line and six data lines.
        java.nio.file.Files.write(csv.toPath(), "header\nx\nx\nx\nx\nx\nx\n".getBytes(StandardCharsets.UTF_8));
        new Review(CLIENT, 1, 1, PU).inputCsv(csv.getPath());
        // The output is named after the csv file and written in the same folder.
        assertTrue(new java.io.File(dir, "claims.txt").exists());
    }

    @Test
    public void truncateTableRemovesOnlyThisPolicysWorkRows() {
        // Each table gets one row for this policy, one for another policy of CLIENT, and one for
        // OTHER's policy 1.
        String[] work = {"manual", "table11", "table12", "table13", "table21", "table22", "table23", "table31", "table41"};
        for (String t : work) {
            for (Integer[] key : new Integer[][]{{CLIENT, 1}, {CLIENT, 2}, {OTHER, 1}}) {
                run("INSERT INTO " + t + " (client, polnum) VALUES (?, ?)", key[0], key[1]);
            }
        }
        new Review(CLIENT, 1, 1, PU).truncateTable();
        for (String t : work) {
            assertEquals(t, t.equals("table23") ? 1 : 0, count(t, CLIENT, 1)); // getMsl still reads Table23
            assertEquals(t, 1, count(t, CLIENT, 2));
            assertEquals(t, 1, count(t, OTHER, 1));
        }
        // The policy table is not in the work list, so its three rows for policy 1 stay.
        assertEquals(3, count("policy", CLIENT, 1));
    }
}
