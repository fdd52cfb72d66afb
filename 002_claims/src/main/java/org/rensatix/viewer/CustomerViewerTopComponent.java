/*
 * Shows a list of Policies as a tree with a hidden root, driven by its own ExplorerManager. Code
 * outside this class assigns listOriginal and then calls refreshNode, which replaces the root's
 * children. The lookup built from the ExplorerManager lets other windows follow the nodes selected
 * here.
 */
package org.rensatix.viewer;

import demo.Policy;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import org.openide.explorer.ExplorerManager;
import org.openide.explorer.ExplorerUtils;
import org.openide.explorer.view.BeanTreeView;
import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.rensatix.claims.ClaimsRootNode;
import org.rensatix.claims.PolicyChildFactory;

/** The policies of the fleet picked in the customer editor. */
@TopComponent.Description(
        preferredID = "CustomerViewerTopComponent",
        persistenceType = TopComponent.PERSISTENCE_NEVER)
@TopComponent.Registration(mode = "properties", openAtStartup = true)
public final class CustomerViewerTopComponent extends TopComponent implements ExplorerManager.Provider {

    private final ExplorerManager em = new ExplorerManager();
    /**
     * Empty until another class assigns it; refreshNode reads it only when it is called.
     */
    public List<Policy> listOriginal = new ArrayList<>();

    public CustomerViewerTopComponent() {
        setName(NbBundle.getBundle("org.rensatix.claims.Bundle").getString("CTL_CustomerViewerTopComponent"));
        setLayout(new BorderLayout());
        BeanTreeView view = new BeanTreeView();
        view.setRootVisible(false);
        add(view, BorderLayout.CENTER);
        // ExplorerUtils.createLookup publishes the manager's selected nodes and this window's
        // action map in its lookup.
        associateLookup(ExplorerUtils.createLookup(em, getActionMap()));
    }

    /** Shows listOriginal as PolicyBeanNodes. */
    public void refreshNode() {
        // Passing false to Children.create makes the factory build the nodes synchronously, and
        // each call swaps in a new root.
        em.setRootContext(new ClaimsRootNode(Children.create(new PolicyChildFactory(listOriginal), false), "Root"));
    }

    @Override
    public ExplorerManager getExplorerManager() {
        return em;
    }
}
