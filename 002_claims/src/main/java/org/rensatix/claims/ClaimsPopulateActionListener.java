/*
 * Context-menu action for claim nodes, listed before delete, that finds the Claims window by its
 * ID, opens and activates it, and has it populate claims at once on the calling thread.
 */
package org.rensatix.claims;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
import org.openide.awt.ActionRegistration;
import org.openide.windows.WindowManager;

@ActionID(category = "Claims", id = "org.rensatix.claims.ClaimsPopulateActionListener")
@ActionRegistration(displayName = "#CTL_ClaimsPopulateActionListener")
@ActionReference(path = "Actions/NodeActionClaims", position = 100)
public final class ClaimsPopulateActionListener implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent e) {
        // The cast expects the window registered under this ID to be a ClaimsTopComponent.
        ClaimsTopComponent tc = (ClaimsTopComponent) WindowManager.getDefault().findTopComponent("ClaimsTopComponent");
        tc.open();
        tc.requestActive();
        tc.PopulateClaims();
    }

}
