/*
 * Context-menu action for claim nodes that finds the Claims window by its ID, opens and activates
 * it, and then queues its claim deletion on the event thread.
 */
package org.rensatix.claims;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
import org.openide.awt.ActionRegistration;
import org.openide.windows.WindowManager;

@ActionID(category = "Claims", id = "org.rensatix.claims.ClaimsDeleteActionListener")
@ActionRegistration(displayName = "#CTL_ClaimsDeleteActionListener")
@ActionReference(path = "Actions/NodeActionClaims", position = 200)
public final class ClaimsDeleteActionListener implements ActionListener {
    
    /**
     * A field so the anonymous Runnable can reach the window found in actionPerformed.
     */
    ClaimsTopComponent tc;

    @Override
    public void actionPerformed(ActionEvent e) {
        tc = (ClaimsTopComponent) WindowManager.getDefault().findTopComponent("ClaimsTopComponent");
        tc.open();
        tc.requestActive();
        // Queued with invokeLater, so the delete runs after events already waiting on the event
        // thread.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                tc.DeleteClaims();
            }
        });
    }
}
