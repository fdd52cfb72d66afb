/*
 * Drives the Claims window through its Swing controls and checks the stored claims with native
 * SQL. Before each test, every row of client 9401 is removed from 15 tables and sample-fleet.sql
 * is loaded with client 9201 renamed to 9401. The fixture then reopens the customer editor, picks
 * that fleet, activates the Claims window and waits for its background MSL review. Control work
 * runs on the event thread through edt(), while database checks and waiting run on the test
 * thread. After each test the client's rows are deleted again.
 */
package org.rensatix.claims;

import demo.Claims;
import demo.Exposure;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Scanner;
import javax.persistence.EntityManager;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.jdatepicker.impl.JDatePickerImpl;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import static org.junit.Assert.*;
import org.openide.nodes.Node;
import org.openide.util.Lookup;
import org.openide.windows.WindowManager;
import org.rensatix.editor.CustomerEditorTopComponent;

/** The Claims window as the program wires it, on the sample fleet loaded as client 9401 and picked in the Customer window. */
public class ClaimsTopComponentTest {

    private static final Integer CLIENT = 9401;
    /**
     * The tables cleared before and after each test, always limited to client 9401.
     */
    private static final String[] TABLES = {"policy", "exposure", "claims", "components", "manual", "fleet", "table11", "table12",
        "table13", "table21", "table22", "table23", "table31", "table41", "table51"};
    private CustomerEditorTopComponent editor;
    private ClaimsTopComponent tc;

    /**
     * run and rows each close the manager they get here after use.
     */
    private static EntityManager em() {
        return Lookup.getDefault().lookup(EntityService.class).getEntityManager();
    }

    private static void run(String sql, Object... params) {
        EntityManager em = em();
        em.getTransaction().begin();
        javax.persistence.Query q = em.createNativeQuery(sql);
        for (int i = 0; i < params.length; i++) {
            // Native positional parameters are numbered from 1, so params[0] binds to the first
            // "?".
            q.setParameter(i + 1, params[i]);
        }
        q.executeUpdate();
        em.getTransaction().commit();
        em.close();
    }

    private static List<?> rows(String sql) {
        EntityManager em = em();
        // Each query passed here must have exactly one positional parameter, and it is bound to
        // CLIENT.
        List<?> rows = em.createNativeQuery(sql).setParameter(1, CLIENT).getResultList();
        em.close();
        return rows;
    }

    private static long table31() {
        // Read as Number and then converted with longValue, so any numeric type the driver returns
        // for COUNT(*) works.
        return ((Number) rows("SELECT COUNT(*) FROM table31 WHERE client = ?").get(0)).longValue();
    }

    /** The claims in the database as [recordnumber, province, vehicle, cov, periods, amount, counts, msl], in number order. */
    private static List<List<Number>> claims() {
        List<List<Number>> list = new ArrayList<>();
        for (Object r : rows("SELECT recordnumber, province, vehicle, cov, periods, amount, counts, msl FROM claims WHERE client = ? ORDER BY number")) {
            List<Number> row = new ArrayList<>();
            for (Object o : (Object[]) r) {
                // Every column becomes a Float, so these rows compare equal to claim(...) rows,
                // whatever numeric types the columns have.
                row.add(((Number) o).floatValue());
            }
            list.add(row);
        }
        return list;
    }

    private static List<Number> claim(float... v) {
        List<Number> row = new ArrayList<>();
        for (float f : v) {
            row.add(f);
        }
        return row;
    }

    private static void edt(Runnable r) throws Exception {
        // Blocks until r has run on the event thread; an assertion failing inside it comes back
        // wrapped and fails the test.
        SwingUtilities.invokeAndWait(r);
    }

    /** The key release that the field's own listeners see after the user typed into it. */
    private static void release(JTextField field, int keyCode) {
        for (KeyListener l : field.getKeyListeners()) {
            // Calls the field's listeners directly instead of posting to the event queue, so they
            // run at once within the caller's edt block.
            l.keyReleased(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED));
        }
    }

    private static List<String> items(JComboBox<?> cb) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < cb.getItemCount(); i++) {
            Combohelper ch = (Combohelper) cb.getItemAt(i);
            // Each entry is written as its text, "=", then its code, for example "Ontario=5".
            list.add(ch + "=" + ch.getCode());
        }
        return list;
    }

    private Node[] shown() {
        // Passing true to getNodes waits until the children have been computed, so the count is
        // complete.
        return tc.getExplorerManager().getRootContext().getChildren().getNodes(true);
    }

    /**
     * The selections are made in this order, and each setSelectedIndex fires the combo's own
     * listeners.
     */
    private void choose(int province, int vehicle, int cov, int periods) {
        tc.Province.setSelectedIndex(province);
        tc.Vehicle.setSelectedIndex(vehicle);
        tc.Cov.setSelectedIndex(cov);
        tc.Periods.setSelectedIndex(periods);
    }

    private void type(JTextField field, String text) {
        field.setText(text);
        // VK_UNDEFINED stands for an ordinary keystroke, so the field's listeners filter the text
        // as they would during typing.
        release(field, KeyEvent.VK_UNDEFINED);
    }

    private Action action(Node node, String name) {
        // Matches by display name and skips null entries, which stand for separators in the menu.
        for (Action a : node.getActions(true)) {
            if (a != null && name.equals(a.getValue(Action.NAME))) {
                return a;
            }
        }
        throw new AssertionError("no " + name + " in the claim's context menu");
    }

    /** Activation's review runs in the background; its done() clears the note. */
    private void waitForReview() throws Exception {
        // Polls every 100 ms for at most 600 rounds, which is about 60 seconds.
        for (int i = 0; i < 600; i++) {
            String[] note = new String[1];
            // The label is read on the event thread; the test thread only sleeps between reads.
            edt(() -> note[0] = tc.note.getText());
            if (note[0].isEmpty()) {
                return;
            }
            Thread.sleep(100);
        }
        fail("the MSL review did not finish");
    }

    private void removeRows() {
        for (String t : TABLES) {
            run("DELETE FROM " + t + " WHERE client = ?", CLIENT);
        }
    }

    @Before
    public void pickTheSampleFleetAndActivateClaims() throws Exception {
        // Also clears rows left behind by an aborted earlier run.
        removeRows();
        try (InputStream in = getClass().getResourceAsStream("/sample-fleet.sql")) {
            // The "\\A" delimiter makes the scanner return the whole stream as one token, and
            // whole lines starting with "--" are removed before the text is split into statements
            // at every semicolon.
            String text = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().replaceAll("(?m)^--.*$", "");
            for (String statement : text.split(";")) {
                if (!statement.trim().isEmpty()) {
                    // Every occurrence of the text 9201 in a statement becomes 9401.
                    run(statement.replace("9201", CLIENT.toString()));
                }
            }
        }
        edt(() -> {
            editor = (CustomerEditorTopComponent) WindowManager.getDefault().findTopComponent("CustomerEditorTopComponent");
            tc = (ClaimsTopComponent) WindowManager.getDefault().findTopComponent("ClaimsTopComponent");
            // Closing first makes open reopen the window and run componentOpened again.
            editor.close();
            editor.open(); // lists the fleets now stored
            editor.requestActive();
            JComboBox<?> fleets = null;
            // Keeps the last JComboBox among the editor's children, which is its only combo, the
            // fleet list.
            for (Component c : editor.getComponents()) {
                fleets = c instanceof JComboBox ? (JComboBox<?>) c : fleets;
            }
            for (int i = 0; i < fleets.getItemCount(); i++) {
                if (((Exposure) fleets.getItemAt(i)).getClient().equals(CLIENT)) {
                    // Selecting the entry fires the combo's listener, which runs pick for that
                    // fleet.
                    fleets.setSelectedIndex(i);
                }
            }
            tc.open(); // after the pick: the editor may still hold another test's Exposure
            tc.requestActive(); // the editor raised flagReviewClaims: the review runs
        });
        // Called outside the edt block, because waitForReview calls invokeAndWait itself and that
        // call is not allowed on the event thread.
        waitForReview();
    }

    @After
    public void removeTheFleet() {
        removeRows();
    }

    @Test
    public void pickFillsChoicesAndTable_periodsAndDatesDeriveEachOther_amountAndCountsTakeNumbersOnly() throws Exception {
        edt(() -> {
            // the choices (Province and Vehicle from Components, with their Code rows) and the fleet's claims
            assertEquals(Arrays.asList("1", "2"), Arrays.asList(tc.Record.getItemAt(0).toString(), tc.Record.getItemAt(1).toString()));
            // Each province and vehicle entry carries its code: Ontario is stored as 5 and Alberta
            // as 1.
            assertEquals(Arrays.asList("Unknown=0", "Ontario=5", "Alberta=1"), items(tc.Province));
            assertEquals(Arrays.asList("Unknown=0", "MR=1", "CM=3"), items(tc.Vehicle));
            assertEquals(17, tc.Cov.getItemCount());
            assertEquals(5, tc.Periods.getItemCount());
            // The sample fleet holds two claims, so the table shows two rows.
            assertEquals(2, shown().length);

            // a period with no dates: valuation today, claim half a year into the period before
            SimpleDateFormat df = new SimpleDateFormat("d-MMM-yyyy");
            Calendar cal = Calendar.getInstance();
            String today = df.format(cal.getTime());
            // Going back one year and then forward six months lands six months before today.
            cal.add(Calendar.YEAR, -1);
            cal.add(Calendar.MONTH, 6);
            tc.Periods.setSelectedIndex(0);
            assertEquals(Arrays.asList(today, df.format(cal.getTime())), Arrays.asList(tc.ValuationDate.getText(), tc.ClaimDate.getText()));
            // a typed valuation date + Enter gives the claim date; a typed claim date + Enter gives the period (2.5 years: 3rd)
            tc.ValuationDate.setText("1-Jan-2025");
            tc.ClaimDate.setText("");
            // Enter in the valuation field with an empty claim date fills in the date six months
            // earlier.
            release(tc.ValuationDate, KeyEvent.VK_ENTER);
            assertEquals("1-Jul-2024", tc.ClaimDate.getText());
            tc.ClaimDate.setText("1-Jul-2022");
            release(tc.ClaimDate, KeyEvent.VK_ENTER);
            assertEquals(2, tc.Periods.getSelectedIndex());
            // the date-picker button and its Transfer write the picked date (1.96 years: 2nd period)
            tc.bClaimDate.doClick();
            JDatePickerImpl picker = null;
            JButton transfer = null;
            // Walks the date frame's whole component tree and keeps the last picker and the last
            // button labelled Transfer.
            for (Component c : ClaimsCode.getAllComponents(tc.getCombo().frameDate.getContentPane())) {
                picker = c instanceof JDatePickerImpl ? (JDatePickerImpl) c : picker;
                transfer = c instanceof JButton && "Transfer".equals(((JButton) c).getText()) ? (JButton) c : transfer;
            }
            picker.getModel().setDate(2023, Calendar.JANUARY, 15);
            picker.getModel().setSelected(true);
            transfer.doClick();
            assertEquals("15-Jan-2023", tc.ClaimDate.getText());
            // isDisplayable turns false once the frame has been disposed, so Transfer closed it.
            assertFalse(tc.getCombo().frameDate.isDisplayable());
            assertEquals(1, tc.Periods.getSelectedIndex());

            // a letter typed into Amount or Counts is dropped
            type(tc.Amount, "12a");
            type(tc.Counts, "2.5x");
            assertEquals(Arrays.asList("12", "2.5"), Arrays.asList(tc.Amount.getText(), tc.Counts.getText()));
        });
    }

    @Test
    public void buttonsAndContextMenuSaveLoadAndDeleteClaims() throws Exception {
        // New saves the form as record 3 (MSL 20000: see the review test below)
        edt(() -> {
            // Selection indexes 1, 1, 4 and 0 are stored as province 5, vehicle 1, cov 5 and
            // periods 1, as the expected third row shows.
            choose(1, 1, 4, 0); // Ontario, MR, Bodily Injury, 0-1 years
            type(tc.Amount, "12000");
            type(tc.Counts, "1");
            tc.bNew.doClick();
        });
        // Each row lists recordnumber, province, vehicle, cov, periods, amount, counts and msl in
        // claim-number order.
        assertEquals(Arrays.asList(claim(1, 5, 1, 5, 1, 30000, 1, 20000), claim(2, 5, 3, 11, 2, 8000, 2, 20000),
                claim(3, 5, 1, 5, 1, 12000, 1, 20000)), claims());
        edt(() -> {
            assertEquals(3, shown().length);
            // Populate loads record 3 into the form; Update saves the changed amount over it
            tc.Record.setSelectedIndex(2);
            tc.bPopulate.doClick();
            // Amount and Counts come back as Float text, so 12000 shows as "12000.0".
            assertEquals(Arrays.asList("Ontario", "MR", "Bodily Injury", "12000.0", "1.0"), Arrays.asList(tc.Province.getSelectedItem().toString(),
                    tc.Vehicle.getSelectedItem().toString(), tc.Cov.getSelectedItem().toString(), tc.Amount.getText(), tc.Counts.getText()));
            type(tc.Amount, "9000");
            tc.bUpdate.doClick();
            // Delete removes record 1; the others are renumbered
            tc.Record.setSelectedIndex(0);
            // After record 1 is deleted, the former record 2 becomes record 1 and the updated 9000
            // claim becomes record 2.
            tc.bDelete.doClick();
        });
        assertEquals(Arrays.asList(claim(1, 5, 3, 11, 2, 8000, 2, 20000), claim(2, 5, 1, 5, 1, 9000, 1, 20000)), claims());

        // the context menu of claim rows: Populate the selected claim, Delete the selected claims
        edt(() -> {
            Node[] nodes = shown();
            try {
                // setSelectedNodes declares the checked PropertyVetoException, so it is rethrown
                // as an AssertionError.
                tc.getExplorerManager().setSelectedNodes(new Node[]{nodes[1]});
                action(nodes[1], "Populate").actionPerformed(null);
                assertEquals(Arrays.asList("2", "9000.0"), Arrays.asList(tc.Record.getSelectedItem().toString(), tc.Amount.getText()));
                // The old node array belongs to the replaced table, so the whole new table is
                // fetched and selected.
                nodes = shown(); // Populate rebuilt the table
                tc.getExplorerManager().setSelectedNodes(nodes);
            } catch (java.beans.PropertyVetoException ex) {
                throw new AssertionError(ex);
            }
            action(nodes[0], "Delete").actionPerformed(null);
        });
        // This invokeAndWait is queued behind the Delete, so it runs only after the Delete has.
        edt(() -> assertEquals(0, shown().length)); // after the Delete the action queued
        assertEquals(0, claims().size());
    }

    @Test
    public void deleteWithNoStoredClaimSelectedDeletesNothing() throws Exception {
        edt(() -> {
            try {
                tc.getExplorerManager().setSelectedNodes(new Node[0]);
            } catch (java.beans.PropertyVetoException ex) {
                throw new AssertionError(ex);
            }
            // With nothing selected, both sample claims must remain.
            tc.DeleteClaims();
        });
        assertEquals(2, claims().size());
    }

    @Test
    public void deleteSkipsASelectedClaimAlreadyGoneFromTheDatabase() throws Exception {
        Integer[] gone = new Integer[1];
        edt(() -> {
            try {
                tc.getExplorerManager().setSelectedNodes(shown());
            } catch (java.beans.PropertyVetoException ex) {
                throw new AssertionError(ex);
            }
            // The number of the first shown claim is taken from the bean behind its node.
            gone[0] = ((Claims) ((ClaimsChildFactory.ClaimsBeanNode) shown()[0]).getmyBean()).getNumber();
        });
        // The delete is committed through a separate manager before the window's own Delete runs.
        EntityManager em = em(); // another window of the program deletes the first selected claim
        em.getTransaction().begin();
        em.remove(em.find(Claims.class, gone[0]));
        em.getTransaction().commit();
        em.close();
        edt(() -> tc.DeleteClaims());
        // The claim that is already gone is skipped, the other one is deleted, and no claim
        // remains.
        assertEquals(0, claims().size());
    }

    @Test
    public void activationReviewsTheClaimsForTheMsl_deactivationTruncates() throws Exception {
        // the fixture's activation ran processClaims (Table31: provg x vehicle x coverage group) and lowered the flag
        assertEquals(4 * 17 * 6, table31());
        assertFalse(editor.getflagReviewClaims());
        // Table31 Ontario BI: mslrnd 15000 for MR, 10000 for CM; getMsl rounds up to the next 5000
        edt(() -> {
            choose(1, 1, 4, 0);
            assertEquals("20000.0", tc.Msl.getText());
            tc.Vehicle.setSelectedIndex(2);
            assertEquals("15000.0", tc.Msl.getText());
            // After the editor becomes active, the test expects Table31 to be empty and
            // flagReviewClaims to be true, so the next activation of Claims reviews again.
            editor.requestActive();
        });
        assertEquals(0, table31());
        assertTrue(editor.getflagReviewClaims());
        edt(() -> {
            tc.requestActive();
            // The wait note shows while the review is still running, and waitForReview then waits
            // for it to clear.
            assertEquals("Please wait, MSL factors being updated ...", tc.note.getText());
        });
        waitForReview();
        assertEquals(4 * 17 * 6, table31());
        // The review leaves the two sample claims in the table.
        edt(() -> assertEquals(2, shown().length));
    }
}
