/*
 * Context-menu action for policy nodes, listed before delete, that finds the Fleet window by its
 * ID, opens and activates it, and has it populate policies at once on the calling thread.
 */
package org.rensatix.claims;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
import org.openide.awt.ActionRegistration;
import org.openide.windows.WindowManager;

@ActionID(category = "Fleet", id = "org.rensatix.claims.FleetPopulateActionListener")
@ActionRegistration(displayName = "#CTL_FleetPopulateActionListener")
@ActionReference(path = "Actions/NodeActionFleet", position = 100)
public final class FleetPopulateActionListener implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent e) {
        // The cast expects the window registered under this ID to be a FleetTopComponent.
        FleetTopComponent tc = (FleetTopComponent) WindowManager.getDefault().findTopComponent("FleetTopComponent");
        tc.open();
        tc.requestActive();
        tc.PopulatePolicyFleet();
    }

}
