/*
 * Tests the Exposure window on a fleet persisted for client 9502, with one Exposure, two Policy
 * rows and a Commission Components row. The fleet is selected in the customer editor's combo, and
 * the tests then drive the window's own fields, buttons and listeners on the event thread. Setup
 * waits until the table has been refilled with the review's unit counts, and teardown deletes
 * every Policy, Exposure and Components row of the client. Results are read both from the table
 * and from the stored Exposure, so each check covers what the window shows and what it saved.
 */
package org.rensatix.claims;

import demo.Components;
import demo.Exposure;
import demo.Policy;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import javax.persistence.EntityManager;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import org.jdatepicker.impl.JDatePickerImpl;
import org.jdatepicker.impl.UtilDateModel;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import static org.junit.Assert.*;
import org.openide.util.Lookup;
import org.openide.windows.WindowManager;
import org.rensatix.editor.CustomerEditorTopComponent;

/** What the Exposure window does, run through its own listeners on a fleet picked in the registered editor. */
public class ExposureTopComponentTest {

    /**
     * Teardown deletes every row carrying this client, so no other data may use it.
     */
    private static final int CLIENT = 9502;
    /**
     * Found on the event thread during setup and shared by all tests.
     */
    private static ExposureTopComponent tc;
    private static CustomerEditorTopComponent editor;

    /**
     * Each call asks the registered service for an entity manager; callers here do not close it.
     */
    private static EntityManager em() {
        return Lookup.getDefault().lookup(EntityService.class).getEntityManager();
    }

    /**
     * Runs c on the event thread and waits for it. A checked exception from c is rethrown on the
     * test thread; an Error such as a failed assertion escapes the lambda and comes out of
     * invokeAndWait wrapped in an InvocationTargetException, which still fails the test.
     */
    private static <T> T onEdt(Callable<T> c) throws Exception {
        AtomicReference<T> r = new AtomicReference<>();
        AtomicReference<Exception> x = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> { try { r.set(c.call()); } catch (Exception e) { x.set(e); } });
        if (x.get() != null) throw x.get();
        return r.get();
    }

    /**
     * Loads the one Exposure of this client with policy number 951; getSingleResult throws if the
     * row is missing or duplicated.
     */
    private static Exposure stored() {
        return em().createNamedQuery("Exposure.polnum", Exposure.class).setParameter("client", CLIENT).setParameter("polnum", 951).getSingleResult();
    }

    /** A fleet of two Ontario policies (3 mandatory units, 2 collision), 2 prior periods, and its Commission row. */
    @Before
    public void pickFleet() throws Exception {
        EntityManager em = em();
        em.getTransaction().begin();
        Exposure e = new Exposure();
        // Two periods is the combo index 1 the first test expects; index 2 later stores 3, so
        // index equals periods minus one.
        e.setClient(CLIENT); e.setPolnum(951); e.setVersion(1); e.setPeriods(2);
        e.setClientname("Test Fleet"); e.setPolicynumber("T-951"); e.setUnderwriter("Ann"); e.setComments("note");
        // The window shows the B=7 field of the description as "B:7" and its daterecfull field as
        // a separate text field.
        e.setPdata1("1-Jan-2024"); e.setPdata2("15-Jan-2024"); e.setDescription(":rep5policy:B=7:daterecfull:3-Mar-2024");
        // The tests expect these shown as Deviation 0.95, ComRec 0.12 and ComNew 0.1, with Cell11
        // and Cell12 in row 1, columns 1 and 2.
        e.setAv2imod(0.95F); e.setAv2fmod(0.12F); e.setCommission(0.1F); e.setCell11(10F); e.setCell12(20F);
        em.persist(e);
        for (int r = 1; r <= 2; r++) {
            Policy p = new Policy();
            p.setClient(CLIENT); p.setPolnum(951); p.setVersion(1); p.setRecordnumber(r); p.setProvince(5);
            // Units are 2 for record 1 and 1 for record 2, giving 3 mandatory units; only record 1
            // has collision, giving the 2 collision units setup expects in row 0.
            p.setUnits((float) (3 - r)); p.setCovma(1); p.setCovcl(r == 1 ? 1 : null);
            em.persist(p);
        }
        Components c = new Components();
        // The initial value 0.15 is what the window shows as ComOld.
        c.setClient(CLIENT); c.setVersion(1); c.setNamed("Commission"); c.setVisible(1); c.setInitvalue("0.15");
        em.persist(c);
        em.getTransaction().commit();
        onEdt(() -> {
            editor = (CustomerEditorTopComponent) WindowManager.getDefault().findTopComponent("CustomerEditorTopComponent");
            tc = (ExposureTopComponent) WindowManager.getDefault().findTopComponent("ExposureTopComponent");
            if (editor.isOpened()) editor.componentOpened(); else editor.open(); // the combo lists the new row
            pick();
            // Opening the window is followed by a second pick, so the selection happens again once
            // the window exists.
            if (!tc.isOpened()) {
                tc.open(); // first open while the editor holds an Exposure
                pick();
            }
            return null;
        });
        // the Policies of the pick activate the window with flagReviewExposure: Review.Exposure fills row 0, then it reloads
        for (int i = 0; i < 600 && !"3.0".equals(onEdt(() -> tc.table.getValueAt(0, 1))); i++) Thread.sleep(100);
        assertEquals(Arrays.asList("3.0", "2.0", "0.0"), onEdt(() -> Arrays.asList(tc.table.getValueAt(0, 1), tc.table.getValueAt(0, 2), tc.table.getValueAt(0, 3))));
        // The editor's review flag has been cleared once the window handled it.
        assertFalse(editor.getflagReviewExposure());
    }

    /**
     * Takes the last JComboBox among the editor's direct children and selects every item whose
     * client matches; with no combo, fleets stays null and getItemCount throws.
     */
    private static void pick() {
        JComboBox<?> fleets = null;
        for (Component k : editor.getComponents()) if (k instanceof JComboBox) fleets = (JComboBox<?>) k;
        for (int i = 0; i < fleets.getItemCount(); i++) {
            if (((Exposure) fleets.getItemAt(i)).getClient() == CLIENT) fleets.setSelectedIndex(i);
        }
    }

    @After
    public void removeFleet() {
        EntityManager em = em();
        em.getTransaction().begin();
        // JPQL bulk deletes by entity name; each of the three entities carries a client field.
        for (String t : new String[]{"Policy", "Exposure", "Components"}) {
            em.createQuery("DELETE FROM " + t + " x WHERE x.client = :c").setParameter("c", CLIENT).executeUpdate();
        }
        em.getTransaction().commit();
    }

    /**
     * Calls every key listener directly with a synthetic release of 'a'; the text is set
     * beforehand, so listeners see the new value without real typing.
     */
    private static void keyReleased(Component field) {
        for (KeyListener l : field.getKeyListeners()) l.keyReleased(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a'));
    }

    @Test
    public void followsTheEditorsExposureAndReloadsWhenAnotherWindowChangedIt() throws Exception {
        onEdt(() -> {
            assertEquals(Arrays.asList("Test Fleet", "T-951", "Ann", "B:7", "1-Jan-2024", "15-Jan-2024", "3-Mar-2024"),
                    Arrays.asList(tc.Clientname.getText(), tc.Policynumber.getText(), tc.Underwriter.getText(), tc.Policybound.getText(), tc.Dateeff.getText(), tc.Daterec.getText(), tc.Daterecfull.getText()));
            assertEquals(Arrays.asList("0.15", "0.12", "0.1", "0.95"), Arrays.asList(tc.ComOld.getText(), tc.ComRec.getText(), tc.ComNew.getText(), tc.Deviation.getText()));
            assertTrue(tc.ComNew.isVisible() && tc.Deviation.isVisible());
            // Row 1 shows Cell11 and Cell12; cells with no stored value show as empty strings.
            assertEquals(Arrays.asList("10.0", "20.0", "", ""), Arrays.asList(tc.table.getValueAt(1, 1), tc.table.getValueAt(1, 2), tc.table.getValueAt(2, 1), tc.table.getValueAt(3, 1)));
            assertEquals(6, tc.table.getColumnCount()); // AB(ON) only for clients 2 and 14
            // Index 1 stands for the two stored periods.
            assertEquals(1, tc.cbPeriod.getSelectedIndex());
            // Nothing has been edited yet, so Save starts disabled.
            assertFalse(tc.bSave.isEnabled());
            return null;
        });
        // the row as another window (Fleet) writes it, then flagReviewExposure2 and an activation
        EntityManager em = em();
        em.getTransaction().begin();
        // The bulk update goes straight to the database, past the window, as another window's
        // write would.
        em.createQuery("UPDATE Exposure e SET e.cell21 = 7 WHERE e.client = :c").setParameter("c", CLIENT).executeUpdate();
        em.getTransaction().commit();
        editor.setflagReviewExposure2(true);
        onEdt(() -> { tc.componentActivated(); return null; });
        // Row 2, column 1 shows cell21.
        assertEquals("7.0", onEdt(() -> tc.table.getValueAt(2, 1)));
        assertFalse(editor.getflagReviewExposure2());
    }

    @Test
    public void periodsTypedFigureInterpolateShowInputAndReset() throws Exception {
        onEdt(() -> {
            tc.cbPeriod.setSelectedIndex(2);                // 3 prior periods
            tc.table.setValueAt("40", 3, 1);                // typed as the cell editor commits it
            return null;
        });
        Exposure e = stored();
        assertEquals(Integer.valueOf(3), e.getPeriods());
        // A typed figure is stored with its input marker set to 1.
        assertEquals(Arrays.asList(40F, 1), Arrays.asList(e.getCell31(), e.getCell31in()));
        assertEquals("40.0", onEdt(() -> tc.table.getValueAt(3, 1)));

        onEdt(() -> { tc.bInterpolate.doClick(); return null; });
        e = stored();   // 10, _, 40 gives 25 between; Collision 20, _, _ carries 20 down; the markers stay
        assertEquals(Arrays.asList(10F, 25F, 40F, 20F, 20F), Arrays.asList(e.getCell11(), e.getCell21(), e.getCell31(), e.getCell22(), e.getCell32()));
        // The interpolated cell keeps a null marker, which sets it apart from a typed one.
        assertEquals(null, e.getCell21in());

        onEdt(() -> { tc.bShowInput.doClick(); return null; });
        e = stored();   // only the typed figure is left
        // Cell11 and cell12 held loaded values with no marker, so Show Input clears them to null;
        // only cell31, marked 1, survives.
        assertEquals(Arrays.asList(null, null, 40F, null), Arrays.asList(e.getCell11(), e.getCell21(), e.getCell31(), e.getCell12()));
        assertEquals(Arrays.asList("", "40.0"), onEdt(() -> Arrays.asList(tc.table.getValueAt(1, 1), tc.table.getValueAt(3, 1))));

        onEdt(() -> { tc.bReset.doClick(); return null; });
        e = stored();
        // Reset clears the figure and sets its marker to 0 rather than null.
        assertEquals(Arrays.asList(null, 0), Arrays.asList(e.getCell31(), e.getCell31in()));
        assertEquals("", onEdt(() -> tc.table.getValueAt(3, 1)));
    }

    @Test
    public void headerCommissionAndDatesEnableSaveAndSaveStoresThem() throws Exception {
        // Calendar months count from 0, so month 2 is March: 20 March 2024 in the window's
        // d-MMM-yyyy form.
        String picked = new SimpleDateFormat("d-MMM-yyyy").format(new GregorianCalendar(2024, 2, 20).getTime());
        onEdt(() -> {
            tc.Underwriter.setText("Bob");
            keyReleased(tc.Underwriter);
            assertTrue(tc.bSave.isEnabled());
            // Save is disabled again between edits, so each assertion proves that one edit alone
            // re-enabled it.
            tc.bSave.setEnabled(false);
            tc.ComNew.setText("0.2");
            keyReleased(tc.ComNew);
            assertTrue(tc.bSave.isEnabled());
            tc.bSave.setEnabled(false);
            tc.Daterecfull.setText("1-Feb-2024");
            keyReleased(tc.Daterecfull);
            assertTrue(tc.bSave.isEnabled());
            tc.bSave.setEnabled(false);
            tc.bDate1.doClick();                            // the picker for the effective date, then Transfer
            // The date frame's first content component is a panel with the picker at index 0 and
            // the Transfer button at index 1.
            JPanel panel = (JPanel) tc.frameDate.getContentPane().getComponent(0);
            UtilDateModel model = (UtilDateModel) ((JDatePickerImpl) panel.getComponent(0)).getModel();
            // UtilDateModel months also start at 0, giving the same 20 March as picked.
            model.setDate(2024, 2, 20);
            model.setSelected(true);
            ((JButton) panel.getComponent(1)).doClick();
            assertEquals(picked, tc.Dateeff.getText());
            assertTrue(tc.bSave.isEnabled());
            tc.bSave.doClick();
            // A finished save disables the button again.
            assertFalse(tc.bSave.isEnabled());
            return null;
        });
        Exposure e = stored();
        // Editing daterecfull rewrites only that field inside the description; the other fields
        // are kept.
        assertEquals(Arrays.asList("Bob", 0.2F, picked, ":rep5policy:B=7:daterecfull:1-Feb-2024"),
                Arrays.asList(e.getUnderwriter(), e.getCommission(), e.getPdata1(), e.getDescription()));
    }
}
