/*
 * Tests the Fleet window on a copy of a bundled sample fleet. Setup deletes client 9601 from
 * fifteen tables, replays the sample SQL script under that client number, sets the indicated
 * modifiers, opens the editor, viewer, Exposure and Fleet windows, and selects the fleet in the
 * editor's combo. Tests edit the window's JTable, buttons and node actions on the event thread and
 * check both the cells and the database through native queries. Re-rating runs go through a
 * Progress frame that awaitProgress polls for. Failures inside review steps are caught by a
 * handler on the Exceptions logger. Teardown waits for any run, closes AdjMod and deletes the rows
 * again.
 */
package org.rensatix.claims;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import javax.persistence.EntityManager;
import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.Timer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import static org.junit.Assert.*;
import org.openide.nodes.Node;
import org.openide.util.Lookup;
import org.openide.windows.WindowManager;
import org.rensatix.editor.CustomerEditorTopComponent;

/** The Fleet window on the sample fleet (copied to client 9601, indicated modifiers TP .8, the others .9), as the editor drives it. */
public class FleetTopComponentTest {

    /**
     * An Integer, so equals works against the combo items' getClient and toString gives the text
     * put into the script.
     */
    private static final Integer CLIENT = 9601;
    /**
     * The tests read row 0 as the indicated modifier, 1 the final modifier, 2 the current premium,
     * 4 the final premium and 9 the modifier change, with units in row 11, column 1.
     */
    private static final int BI = 4, TOTAL = 16; // table columns: label, Count, TP, SA, BI, ... UA, Average, Total
    /**
     * Cleared before and after each test, so a failed test leaves no rows behind for the next.
     */
    private static final String[] TABLES = {"policy", "exposure", "claims", "components", "manual", "fleet", "table11", "table12",
        "table13", "table21", "table22", "table23", "table31", "table41", "table51"};
    private FleetTopComponent fleet;
    private CustomerEditorTopComponent editor;
    private JTable table;

    /**
     * Like Runnable, but the body may throw checked exceptions.
     */
    interface Body { void run() throws Exception; }

    /**
     * Catches Exceptions and Errors separately and rethrows them unwrapped on the test thread, so
     * a failed assertion inside shows as itself; an Error wins over an Exception.
     */
    private static void edt(Body body) throws Exception {
        Exception[] failed = {null};
        Error[] error = {null};
        SwingUtilities.invokeAndWait(() -> {
            try { body.run(); } catch (Exception e) { failed[0] = e; } catch (Error e) { error[0] = e; }
        });
        if (error[0] != null) throw error[0];
        if (failed[0] != null) throw failed[0];
    }

    /**
     * Each statement runs in its own committed transaction, with params bound to positions 1, 2
     * and so on.
     */
    private static void sql(String statement, Object... params) {
        EntityManager em = Lookup.getDefault().lookup(EntityService.class).getEntityManager();
        em.getTransaction().begin();
        javax.persistence.Query q = em.createNativeQuery(statement);
        for (int i = 0; i < params.length; i++) q.setParameter(i + 1, params[i]);
        q.executeUpdate();
        em.getTransaction().commit();
    }

    /**
     * Appends the client filter, so select must end where a WHERE clause can follow. The result is
     * cast to Number because native queries return driver-dependent numeric types.
     */
    private static float db(String select) {
        EntityManager em = Lookup.getDefault().lookup(EntityService.class).getEntityManager();
        return ((Number) em.createNativeQuery(select + " WHERE client = ?").setParameter(1, CLIENT).getSingleResult()).floatValue();
    }

    /**
     * Table values are strings; a blank cell makes parseFloat throw.
     */
    private float cell(int row, int col) {
        return Float.parseFloat((String) table.getValueAt(row, col));
    }

    /**
     * Depth-first search returning the first component whose class is exactly type; subclasses do
     * not match.
     */
    private static <T> T find(Container c, Class<T> type) {
        for (Component k : c.getComponents()) {
            if (k.getClass() == type) return type.cast(k);
            T t = k instanceof Container ? find((Container) k, type) : null;
            if (t != null) return t;
        }
        return null;
    }

    @Before
    public void pickTheSampleFleet() throws Exception {
        // Rows from an earlier run would otherwise sit next to the script's inserts for the same
        // client.
        for (String t : TABLES) sql("DELETE FROM " + t + " WHERE client = ?", CLIENT);
        try (InputStream in = getClass().getResourceAsStream("/sample-fleet.sql")) {
            // The \A delimiter reads the whole resource in one token, and lines starting with --
            // are blanked before splitting.
            String text = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().replaceAll("(?m)^--.*$", "");
            // Statements are split at every semicolon, so the script must contain none inside a
            // value. Every occurrence of the text 9201 is replaced, wherever it appears.
            for (String statement : text.replace("9201", CLIENT.toString()).split(";")) {
                if (!statement.trim().isEmpty()) sql(statement);
            }
        }
        // TP 0.8 and every other component 0.9: the indicated modifiers row 0 shows, e.g. 0.9 for
        // BI.
        sql("UPDATE exposure SET tpimod = 0.8, biimod = 0.9, pdimod = 0.9, dcimod = 0.9, abimod = 0.9, climod = 0.9, cmimod = 0.9, apimod = 0.9 WHERE client = ?", CLIENT);
        edt(() -> {
            WindowManager wm = WindowManager.getDefault();
            editor = (CustomerEditorTopComponent) wm.findTopComponent("CustomerEditorTopComponent");
            editor.close(); // its combo lists the fleets when it opens
            editor.open();
            wm.findTopComponent("CustomerViewerTopComponent").open();
            wm.findTopComponent("ExposureTopComponent").open();
            fleet = (FleetTopComponent) wm.findTopComponent("FleetTopComponent");
            fleet.open();
            table = find(fleet, JTable.class);
            JComboBox<?> combo = find(editor, JComboBox.class);
            // Selecting the fleet's combo item is what loads it into the open windows; if no item
            // matches, nothing is selected.
            for (int i = 0; i < combo.getItemCount(); i++) {
                if (((demo.Exposure) combo.getItemAt(i)).getClient().equals(CLIENT)) combo.setSelectedIndex(i);
            }
        });
    }

    /** Waits for a Progress run (its frame is disposed when its worker is done), then for the updates it posted. */
    private static void awaitProgress() throws Exception {
        edt(() -> { }); // a run that an activation posted has started by now
        // Has no timeout: a run whose frame is never disposed keeps the test waiting.
        while (java.util.Arrays.stream(java.awt.Frame.getFrames()).anyMatch(f -> f instanceof Progress && f.isDisplayable())) {
            Thread.sleep(100);
        }
        // A second empty event lets the updates the finished worker posted run before the test
        // reads the table.
        edt(() -> { });
    }

    @After
    public void removeTheFleet() throws Exception {
        awaitProgress(); // a delete re-picks the fleet, so the next activation re-rates it
        edt(() -> fleet.AdjModClose());
        for (String t : TABLES) sql("DELETE FROM " + t + " WHERE client = ?", CLIENT);
    }

    @Test
    public void followsTheEditorThenReratesThroughProgress() throws Exception {
        edt(() -> {
            // caps, the policies' premiums and units, the modifier/premium table and the grid with its total row
            assertEquals(0.9f, cell(0, BI), 1e-4f);
            assertEquals(14000f, cell(2, BI), 0.01f); // BI 9000 + 5000
            assertEquals(12600f, cell(4, BI), 0.01f); // first use: final = indicated
            assertEquals(4f, cell(11, 1), 0.01f);      // units
            assertEquals(1.25f, fleet.minMax[0][0], 1e-6f);
            assertEquals(0.5f, fleet.minMax[5][0], 1e-6f);
            // Passing true to getNodes waits for the child factory, so the count is complete.
            Node[] rows = fleet.getExplorerManager().getRootContext().getChildren().getNodes(true);
            assertEquals(5, rows.length); // total, blank, three policies
            demo.Policy total = (demo.Policy) ((PolicyChildFactory.PolicyBeanNode) rows[0]).getmyBean();
            assertEquals(-4f * 1000000f - 1000000f, total.getUnits(), 1f); // encoded total
            // activating the tab with flagReviewFleet set re-rates through Progress
            assertTrue(editor.getflagReviewFleet());
            // Called directly, as the window system would on activation.
            fleet.componentActivated();
        });
        awaitProgress();
        edt(() -> {
            assertEquals(0.882821f, cell(0, BI), 1e-4f); // the Review's indicated BI modifier (ReviewTest)
            // After a run the progress panel's first component is a JProgressBar.
            assertTrue(fleet.progress.getComponent(0) instanceof JProgressBar);
            // 0.882821 × 14000 ≈ 12359.5, hence the half-unit tolerance.
            assertEquals(0.882821f * 14000f, cell(4, BI), 0.5f); // still first use: final = the new indicated
        });
    }

    /** A fourth policy saved without a province: the Review's Exposure step cannot group it. */
    private static final String NO_PROVINCE = "INSERT INTO policy (client, polnum, version, users, usersgroup, policynumber, recordnumber,"
            + " vehicle, units, covma) VALUES (?, 1, 1, 1, 'sample', 'SAMPLE-1', 4, 1, 1, 1)";

    /** What the NetBeans Exceptions logger reports while body runs. */
    private static List<Throwable> reported(Body body) throws Exception {
        // Copy-on-write, because publish may run on the worker thread while the test thread reads
        // the list.
        List<Throwable> reported = new CopyOnWriteArrayList<>();
        Handler handler = new Handler() {
            // Only records carrying a throwable are kept.
            @Override public void publish(LogRecord r) { if (r.getThrown() != null) reported.add(r.getThrown()); }
            @Override public void flush() { }
            @Override public void close() { }
        };
        // The handler sits on the logger named after the Exceptions class and is removed in
        // finally, so later tests are not affected.
        Logger log = Logger.getLogger(org.openide.util.Exceptions.class.getName());
        log.addHandler(handler);
        try {
            body.run();
        } finally {
            log.removeHandler(handler);
        }
        return reported;
    }

    @Test
    public void aReviewStepThatFailsIsReported() throws Exception {
        // The province-less policy is inserted before activation, so the activation's review run
        // reads it.
        sql(NO_PROVINCE, CLIENT);
        List<Throwable> reported = reported(() -> {
            edt(() -> fleet.componentActivated());
            awaitProgress();
        });
        // The message lists everything reported if no NullPointerException is among it.
        assertTrue(reported.toString(), reported.stream().anyMatch(t -> t instanceof NullPointerException));
    }

    @Test
    public void aReviewProgressStepThatFailsIsReported() throws Exception {
        // With the flag off, as in the editing test below, activation starts no run of its own;
        // only the ReviewProgress created here runs.
        editor.setflagReviewFleet(false);
        sql(NO_PROVINCE, CLIENT);
        List<Throwable> reported = reported(() -> {
            // Constructing ReviewProgress starts its run; the test polls its SwingWorker task
            // until DONE.
            ReviewProgress run = new ReviewProgress(CLIENT, fleet.polnum, fleet.version, "fleetLibraryPU", fleet);
            while (run.task.getState() != SwingWorker.StateValue.DONE) Thread.sleep(100);
            Thread.sleep(300); // done is handed to the event thread on a timer of 1/30 s
            edt(() -> { });
        });
        assertTrue(reported.toString(), reported.stream().anyMatch(t -> t instanceof NullPointerException));
    }

    @Test
    public void editingFinalPremiumsAndModifierChangesRecomputesAndSaves() throws Exception {
        editor.setflagReviewFleet(false); // the fleet is taken as re-rated, so no Progress run starts on activation
        edt(() -> {
            table.setValueAt("13000", 4, BI); // final premium within the caps: modifier 13000 / 14000
            // 13000 / 14000 ≈ 0.92857.
            assertEquals(13000f / 14000f, cell(1, BI), 1e-5f);
            assertEquals(13000f, db("SELECT bifprm FROM exposure"), 0.01f);
            assertEquals(13000f, db("SELECT SUM(bif) FROM policy"), 0.01f); // 8357 + 4643
            table.setValueAt("95%", 9, BI); // 95% of the indicated modifier .9, held as a percentage
            // 0.95 × 0.9 = 0.855.
            assertEquals(0.855f, cell(1, BI), 1e-5f);
            // 0.855 × 14000 = 11970.
            assertEquals(11970f, db("SELECT bifprm FROM exposure"), 0.1f);
            // bifmodin 1 marks the BI change as held as a percentage.
            assertEquals(1f, db("SELECT bifmodin FROM exposure"), 0f);
            table.setValueAt("=105%", 9, BI); // final = 105% of the current premium 14000
            assertEquals(14700f, db("SELECT bifprm FROM exposure"), 0.5f);
            table.setValueAt("48400", 4, TOTAL); // 1.1 x the indicated total 44000, spread over every component
            // The factor 1.1 applies to every modifier: BI becomes 0.9 × 1.1 = 0.99 and its
            // premium 0.99 × 14000 = 13860.
            assertEquals(0.99f, cell(1, BI), 1e-5f);
            assertEquals(48400f, cell(4, TOTAL), 0.5f);
            assertEquals(13860f, db("SELECT bifprm FROM exposure"), 0.5f);
            assertEquals(48400f, db("SELECT SUM(ttf) FROM policy"), 5f); // rounded per policy and component
        });
    }

    @Test
    public void buttonsAndAdjustModRecomputeAndSave() throws Exception {
        editor.setflagReviewFleet(false);
        edt(() -> {
            table.setValueAt("13000", 4, BI);
            fleet.bReset.doClick(); // final modifier back to the indicated .9, held as a percentage
            assertEquals(12600f, db("SELECT bifprm FROM exposure"), 0.01f);
            assertEquals(1f, db("SELECT bifmodin FROM exposure"), 0f);
            // Premium switches the BI change to premium mode (bifmodin 0); Percentage switches it
            // back to 1.
            fleet.bPremium.doClick();
            assertEquals(0f, db("SELECT bifmodin FROM exposure"), 0f);
            fleet.bPercentage.doClick();
            assertEquals(1f, db("SELECT bifmodin FROM exposure"), 0f);
            fleet.bModifierHold.doClick(); // holds .9
            assertTrue(fleet.bModifierApply.isEnabled());
            // After Apply, the held 0.9 replaces the typed premium's modifier: 0.9 × 14000 =
            // 12600, stored in premium mode.
            table.setValueAt("13000", 4, BI);
            fleet.bModifierApply.doClick();
            assertEquals(0.9f, cell(1, BI), 1e-5f);
            assertEquals(12600f, db("SELECT bifprm FROM exposure"), 0.01f);
            assertEquals(0f, db("SELECT bifmodin FROM exposure"), 0f);
            // Adjust Mod opens AdjMod; its final premium for BI comes back into the Fleet table and the policies
            fleet.bAdjMod.doClick();
            AdjMod adj = fleet.frmAdjMod;
            // In AdjMod's model, row 2 is BI, column 1 its current premium and column 2 the final
            // premium to enter.
            assertEquals(14000f, ((Number) adj.model.getValueAt(2, 1)).floatValue(), 0.01f);
            adj.model.setValueAt("14000", 2, 2);
            adj.bApply.doClick();
            assertEquals(14000f, cell(4, BI), 0.01f);
            // Row 11 holds the total of the BI finals across policies.
            assertEquals(14000f, cell(11, BI), 0.01f);
            assertEquals(14000f, db("SELECT SUM(bif) FROM policy"), 0.01f);
            // each policy's total is the sum of its final premiums, not 0
            assertEquals(db("SELECT SUM(tpf + bif + pdf + dcf + abf + clf + cmf + apf) FROM policy"), db("SELECT SUM(ttf) FROM policy"), 0.01f);
        });
    }

    /**
     * A Swing Timer checks every 100 ms for a showing window that contains a JOptionPane. It must
     * be started before the action, because the modal dialog blocks the calling event while the
     * timer keeps firing. Setting the pane's value closes its dialog with that answer.
     */
    private void answerNextDialog(int answer) {
        Timer timer = new Timer(100, null);
        timer.addActionListener(e -> {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                JOptionPane pane = w.isShowing() && w instanceof Container ? find((Container) w, JOptionPane.class) : null;
                if (pane != null) {
                    // Stops at the first pane found, so a later dialog is not answered.
                    timer.stop();
                    pane.setValue(answer);
                }
            }
        });
        timer.start();
    }

    /**
     * Matches on the action's display name; null entries in the array are separators.
     */
    private Action action(Node node, String name) {
        for (Action a : node.getActions(true)) {
            if (a != null && name.equals(a.getValue(Action.NAME))) return a;
        }
        // The error message names the action that was not found.
        throw new AssertionError(name);
    }

    @Test
    public void contextMenuDeletesAfterConfirmationAndPopulatesTheEditor() throws Exception {
        editor.setflagReviewFleet(false);
        edt(() -> {
            // Index 2 because nodes 0 and 1 are the total and the blank row.
            Node first = fleet.getExplorerManager().getRootContext().getChildren().getNodes(true)[2]; // record 1, 2 units
            fleet.getExplorerManager().setSelectedNodes(new Node[]{first});
            // No leaves the policy in place, which the next block checks.
            answerNextDialog(JOptionPane.NO_OPTION);
            action(first, "Delete").actionPerformed(new ActionEvent(first, 0, null));
        });
        edt(() -> {
            // All three policies remain after the refused delete.
            assertEquals(3f, db("SELECT COUNT(*) FROM policy"), 0f);
            Node first = fleet.getExplorerManager().getRootContext().getChildren().getNodes(true)[2];
            fleet.getExplorerManager().setSelectedNodes(new Node[]{first});
            answerNextDialog(JOptionPane.YES_OPTION);
            action(first, "Delete").actionPerformed(new ActionEvent(first, 0, null));
        });
        edt(() -> { }); // the delete runs in a later event
        edt(() -> {
            assertEquals(2f, db("SELECT COUNT(*) FROM policy"), 0f);
            assertEquals(2f, cell(11, 1), 0.01f);      // units 1 + 1
            assertEquals(5000f, cell(2, BI), 0.01f);   // only record 3 has BI left
            // Total, blank and the two remaining policies.
            assertEquals(4, fleet.getExplorerManager().getRootContext().getChildren().getNodes(true).length);
            // The editor's combo progress bar is hidden again after the delete.
            assertFalse(editor.getCombo().progressBar.isVisible());
            Node second = fleet.getExplorerManager().getRootContext().getChildren().getNodes(true)[2]; // now record 2
            fleet.getExplorerManager().setSelectedNodes(new Node[]{second});
            action(second, "Populate").actionPerformed(new ActionEvent(second, 0, null));
            // The label text is the failure message, so a mismatch shows what was populated.
            assertTrue(editor.lbPolicy.getText(), editor.lbPolicy.getText().contains("record 2"));
        });
    }
}
