/*
 * Checks that picking a fleet in the customer editor's combo publishes that fleet's Exposure and
 * Policies. The two fleets are inserted through the shared EntityService manager and deleted by
 * client afterwards. On the event thread, the editor is opened with a viewer, lookup listeners
 * record what they see, and each fleet is selected in turn. The asserts then look at the second
 * selection: the editor's lookup, the viewer's list and nodes, the users group and the review
 * flags.
 */
package org.rensatix.editor;

import demo.Exposure;
import demo.Policy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import javax.persistence.EntityManager;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import static org.junit.Assert.*;
import org.openide.nodes.Node;
import org.openide.util.Lookup;
import org.rensatix.claims.EntityService;
import org.rensatix.claims.PolicyChildFactory;
import org.rensatix.viewer.CustomerViewerTopComponent;

/** Picking a fleet: the editor's combo puts the fleet's Exposure and Policies into its lookup and the viewer. */
public class CustomerEditorTopComponentTest {

    /**
     * Fleet f has client CLIENTS[f], policy number 930 + f and users group "g" + f + ":rest".
     */
    private static final List<Integer> CLIENTS = Arrays.asList(9301, 9302);
    /**
     * Filled in order by the listeners: [0] first Exposure, [1] first policy set, [2] second
     * Exposure, [3] second policy set.
     */
    private final List<Object> seen = new ArrayList<>();

    /**
     * The EntityManager the application's windows use, taken from the default Lookup.
     */
    private static EntityManager em() {
        return Lookup.getDefault().lookup(EntityService.class).getEntityManager();
    }

    @Before
    public void insertTwoFleets() {
        EntityManager em = em();
        em.getTransaction().begin();
        for (int f = 0; f < 2; f++) {
            Exposure e = new Exposure();
            e.setClient(CLIENTS.get(f));
            e.setPolnum(930 + f);
            e.setVersion(1);
            e.setUsersgroup("g" + f + ":rest");
            em.persist(e);
            // Fleet 9301 gets records 1–2 and fleet 9302 gets records 1–3, so the two policy sets
            // differ in size.
            for (int r = 1; r <= 2 + f; r++) {
                Policy p = new Policy();
                p.setClient(CLIENTS.get(f));
                p.setPolnum(930 + f);
                p.setRecordnumber(r);
                em.persist(p);
            }
        }
        em.getTransaction().commit();
    }

    @After
    public void removeThem() {
        EntityManager em = em();
        em.getTransaction().begin();
        em.createQuery("DELETE FROM Policy p WHERE p.client IN :c").setParameter("c", CLIENTS).executeUpdate();
        em.createQuery("DELETE FROM Exposure e WHERE e.client IN :c").setParameter("c", CLIENTS).executeUpdate();
        em.getTransaction().commit();
    }

    @Test
    public void pickingTheSecondFleetPublishesExactlyItsExposureAndPolicies() throws Exception {
        // Read before the UI runs, as the three policies of the second fleet.
        List<Policy> expected = em().createNamedQuery("Policy.polnum", Policy.class)
                .setParameter("client", 9302).setParameter("polnum", 931).getResultList();
        // invokeAndWait runs the whole block on the event thread, so selection handling runs
        // synchronously. A failing assert comes back wrapped in an InvocationTargetException.
        SwingUtilities.invokeAndWait(() -> {
            CustomerViewerTopComponent viewer = new CustomerViewerTopComponent();
            CustomerEditorTopComponent editor = new CustomerEditorTopComponent();
            editor.open();
            editor.viewer = viewer; // the unit tests' DummyWindowManager finds no window by id
            // a window's listener: the Exposure it is told about, then the policies the viewer holds when Policies arrive
            Lookup.Result<Exposure> exposures = editor.getLookup().lookupResult(Exposure.class);
            exposures.addLookupListener(ev -> seen.addAll(exposures.allInstances()));
            Lookup.Result<Policy> policies = editor.getLookup().lookupResult(Policy.class);
            // Takes a copy of the viewer's list when the policies arrive, since that list may
            // change when the next fleet is picked.
            policies.addLookupListener(ev -> { if (!policies.allInstances().isEmpty()) seen.add(new HashSet<>(viewer.listOriginal)); });

            for (Integer client : CLIENTS) {
                // Finds the combo item for the client and selects it, which drives the editor's
                // selection handling.
                for (int i = 0; i < editor.getCombo().cbFleet.getItemCount(); i++) {
                    if (editor.getCombo().cbFleet.getItemAt(i).getClient().equals(client)) {
                        editor.getCombo().cbFleet.setSelectedItem(editor.getCombo().cbFleet.getItemAt(i));
                    }
                }
            }
            assertEquals(4, seen.size());
            Exposure exposure = (Exposure) seen.get(2);
            assertEquals(Arrays.asList(9302, 931), Arrays.asList(exposure.getClient(), exposure.getPolnum()));
            // After switching, the lookup holds only the second fleet's Exposure.
            assertEquals(Arrays.asList(exposure), new ArrayList<>(exposures.allInstances()));
            assertEquals(new HashSet<>(expected), seen.get(3));
            assertEquals(new HashSet<>(expected), new HashSet<>(policies.allInstances()));
            // Compared as a list here, so the viewer keeps the named query's order.
            assertEquals(expected, viewer.listOriginal);
            Set<Object> shown = new HashSet<>();
            // Each child of the viewer's root is a PolicyBeanNode wrapping one Policy.
            for (Node n : viewer.getExplorerManager().getRootContext().getChildren().getNodes()) {
                shown.add(((PolicyChildFactory.PolicyBeanNode) n).getmyBean());
            }
            assertEquals(new HashSet<>(expected), shown);
            assertEquals("g1:rest", editor.getCombo().getUsersgroup());
            assertTrue(editor.getflagReviewClaims() && editor.getflagReviewFleet() && editor.getflagReviewExposure());
        });
    }
}
