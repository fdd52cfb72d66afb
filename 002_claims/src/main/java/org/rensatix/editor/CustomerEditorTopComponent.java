/*
 * Lists every stored Exposure, sorted by client, policy number and version, in a combo box each
 * time the window opens, and loads the fleet the user picks. A pick finds the Exposure and its
 * Policies and keeps the Exposure's date and users group in the CustomerCombo. It raises three
 * review flags and prepares the Fleet window with its columns and the Modmax/Modmin caps. It then
 * publishes first the Exposure alone, then the Exposure with its Policies, in this window's
 * lookup, and hands the Policies to the viewer in between. componentOpened must run before any
 * pick, because it supplies the viewer and the list of fleets.
 */
package org.rensatix.editor;

import demo.Components;
import demo.Exposure;
import demo.Policy;

import java.awt.Component;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import javax.persistence.EntityManager;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JProgressBar;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.lookup.AbstractLookup;
import org.openide.util.lookup.InstanceContent;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;
import org.rensatix.claims.EntityService;
import org.rensatix.claims.FleetTopComponent;
import org.rensatix.viewer.CustomerViewerTopComponent;

/** Where the user picks the fleet that the Claims, Exposure and Fleet windows follow through this window's lookup. */
@TopComponent.Description(
        preferredID = "CustomerEditorTopComponent",
        persistenceType = TopComponent.PERSISTENCE_NEVER)
@TopComponent.Registration(mode = "explorer", openAtStartup = true, position = 10)
public final class CustomerEditorTopComponent extends TopComponent {

    /**
     * Backs the lookup made in the constructor, so whatever pick sets or addLookup adds here is
     * what this window's lookup exposes.
     */
    private final InstanceContent instanceContent = new InstanceContent();
    private final CustomerCombo combo = new CustomerCombo();
    /**
     * pick sets the first three flags to true, and only the setters below lower them;
     * flagReviewExposure2 changes only through its setter.
     */
    private Boolean flagReviewClaims = false;
    private Boolean flagReviewFleet = false;
    private Boolean flagReviewExposure = false;
    private Boolean flagReviewExposure2 = false;
    public JLabel lbHeadingsource;
    public JLabel lbPolicy = new JLabel();
    /**
     * Found by preferred ID in componentOpened and null before that, so pick needs the window to
     * have been opened first.
     */
    CustomerViewerTopComponent viewer;

    /** The helper of the fleet combo: the picked fleet's values and the busy bar. */
    public class CustomerCombo {

        final JComboBox<Exposure> cbFleet = new JComboBox<>();
        public JProgressBar progressBar = new JProgressBar();
        /**
         * Copied from the picked Exposure in pick; both stay null until the first pick.
         */
        private Date dateIDprior;
        private String usersgroup;

        public Date getDateIDprior() {
            return dateIDprior;
        }

        public String getUsersgroup() {
            return usersgroup;
        }
    }

    public CustomerEditorTopComponent() {
        ResourceBundle bundle = NbBundle.getBundle("org.rensatix.claims.Bundle");
        setName(bundle.getString("CTL_CustomerEditorTopComponent"));
        setToolTipText(bundle.getString("HINT_CustomerEditorTopComponent"));
        setLayout(new FlowLayout(FlowLayout.LEFT));
        // Shows each fleet as client / polnum / version, for example "9401 / 1 / 1", and a single
        // blank when the value is null, which is what an unselected combo shows.
        combo.cbFleet.setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                Exposure e = (Exposure) value;
                return super.getListCellRendererComponent(list, e == null ? " " : e.getClient() + " / " + e.getPolnum() + " / " + e.getVersion(), index, isSelected, cellHasFocus);
            }
        });
        // Every selection change calls pick, including one made in code such as setSelectedIndex.
        combo.cbFleet.addActionListener(e -> pick((Exposure) combo.cbFleet.getSelectedItem()));
        lbHeadingsource = new JLabel(bundle.getString("CustomerEditorTopComponent.lbHeadingsource.text"));
        // The busy bar and the heading label start hidden; DeletePolicyFleet hides them again
        // after its reload.
        combo.progressBar.setIndeterminate(true);
        lbHeadingsource.setVisible(false);
        combo.progressBar.setVisible(false);
        add(combo.cbFleet);
        add(lbHeadingsource);
        add(combo.progressBar);
        add(lbPolicy);
        // Binds instanceContent as this window's lookup, so its later changes reach anyone
        // observing this window.
        associateLookup(new AbstractLookup(instanceContent));
    }

    @Override
    public void componentOpened() {
        // the fleets stored in the database, none picked
        EntityManager entityManager = Lookup.getDefault().lookup(EntityService.class).getEntityManager();
        List<Exposure> fleets = entityManager.createQuery("SELECT e FROM Exposure e ORDER BY e.client, e.polnum, e.version", Exposure.class).getResultList();
        DefaultComboBoxModel<Exposure> model = new DefaultComboBoxModel<>(fleets.toArray(new Exposure[0]));
        // No fleet is preselected, so the combo shows a blank row until the user chooses one.
        model.setSelectedItem(null);
        combo.cbFleet.setModel(model);
        viewer = (CustomerViewerTopComponent) WindowManager.getDefault().findTopComponent("CustomerViewerTopComponent");
    }

    /** Loads the picked fleet; the windows get its Exposure first, then, once the viewer holds them, its Policies. */
    private void pick(Exposure picked) {
        EntityManager entityManager = Lookup.getDefault().lookup(EntityService.class).getEntityManager();
        // Looks the Exposure up again by its number through the EntityManager rather than using
        // the combo's instance.
        Exposure exposure = entityManager.find(Exposure.class, picked.getNumber());
        List<Policy> policies = entityManager.createNamedQuery("Policy.polnum", Policy.class)
                .setParameter("client", exposure.getClient())
                .setParameter("polnum", exposure.getPolnum())
                .getResultList();
        // Kept for CustomerCombo's getters so other code can read the picked fleet's date and
        // group.
        combo.dateIDprior = exposure.getDateVal();
        combo.usersgroup = exposure.getUsersgroup();
        flagReviewClaims = true;
        flagReviewFleet = true;
        flagReviewExposure = true;
        // the Fleet window's set-up for this fleet, in the order its code needs: columns, arrays and table, then the caps
        FleetTopComponent fleet = (FleetTopComponent) WindowManager.getDefault().findTopComponent("FleetTopComponent");
        // An empty array of added columns comes before initOpen, as the comment above requires.
        fleet.setaddcol(new String[0]);
        fleet.initOpen();
        List<String> pairs = new ArrayList<>();
        // For each cap name, the first matching Components row adds a name and factor pair, for
        // example {"Modmax", "1.5"}; a name with no row adds nothing, so loadMinmax gets 0, 2 or 4
        // strings.
        for (String name : new String[]{"Modmax", "Modmin"}) {
            List<Components> rows = entityManager.createNamedQuery("Components.findnameany", Components.class)
                    .setParameter("client", exposure.getClient())
                    .setParameter("version", exposure.getVersion())
                    .setParameter("name", name)
                    .getResultList();
            if (!rows.isEmpty()) {
                pairs.add(name);
                pairs.add(rows.get(0).getFactor().toString());
            }
        }
        fleet.loadMinmax(pairs.toArray(new String[0]));
        List<Object> content = new ArrayList<>();
        content.add(exposure);
        // set replaces the whole content, so the previous fleet's Exposure and Policies and any
        // token added through addLookup are dropped.
        instanceContent.set(content, null);
        // listOriginal must be assigned before refreshNode, which builds its nodes from that
        // field.
        viewer.listOriginal = policies;
        viewer.refreshNode();
        // The same list gains the Policies and is set a second time, so observers see the Exposure
        // alone first and then the Exposure with its Policies.
        content.addAll(policies);
        instanceContent.set(content, null);
    }

    /** Deletes the fleet policies of the Fleet grid's rows (display copies: found by number, rows without one skipped), then reloads the fleet. */
    public void DeletePolicyFleet(List<Policy> list) {
        EntityManager entityManager = Lookup.getDefault().lookup(EntityService.class).getEntityManager();
        // All removals run in one transaction and are committed together.
        entityManager.getTransaction().begin();
        for (Policy p : list) {
            if (p.getNumber() != null) {
                // Each row is a display copy, so the managed Policy is found by its number before
                // being removed.
                entityManager.remove(entityManager.find(Policy.class, p.getNumber()));
            }
        }
        entityManager.getTransaction().commit();
        // Reloads the still-selected fleet, so the lookup, the viewer and the Fleet window stop
        // showing the deleted Policies.
        pick((Exposure) combo.cbFleet.getSelectedItem());
        combo.progressBar.setVisible(false);
        lbHeadingsource.setVisible(false);
    }

    /** Shows the first policy of the Fleet grid's rows that has a number, loaded by that number. */
    public void PopulatePolicyFleet(List<Policy> list) {
        // Stops at the first row that has a number; if no row has one, the label keeps its old
        // text.
        for (Policy p : list) {
            if (p.getNumber() != null) {
                Policy policy = Lookup.getDefault().lookup(EntityService.class).getEntityManager().find(Policy.class, p.getNumber());
                lbPolicy.setText("Policy " + policy.getPolicynumber() + " / record " + policy.getRecordnumber() + " / units " + policy.getUnits());
                return;
            }
        }
    }

    public CustomerCombo getCombo() {
        return combo;
    }

    /**
     * The token stays in the lookup only until the next pick, whose set replaces the content.
     */
    public void addLookup(String token) {
        instanceContent.add(token);
    }

    /**
     * Getters and setters for the review flags that pick raises.
     */
    public Boolean getflagReviewClaims() {
        return flagReviewClaims;
    }

    public void setflagReviewClaims(Boolean flag) {
        flagReviewClaims = flag;
    }

    public Boolean getflagReviewFleet() {
        return flagReviewFleet;
    }

    public void setflagReviewFleet(Boolean flag) {
        flagReviewFleet = flag;
    }

    public Boolean getflagReviewExposure() {
        return flagReviewExposure;
    }

    public void setflagReviewExposure(Boolean flag) {
        flagReviewExposure = flag;
    }

    public Boolean getflagReviewExposure2() {
        return flagReviewExposure2;
    }

    public void setflagReviewExposure2(Boolean flag) {
        flagReviewExposure2 = flag;
    }
}
