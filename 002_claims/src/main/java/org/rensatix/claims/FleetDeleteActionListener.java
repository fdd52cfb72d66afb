/*
 * Context-menu action for policy nodes that asks the user to confirm before anything happens. On
 * Yes it finds the Fleet window by its ID, opens and activates it, shows its progress bar and
 * heading label, and queues the policy-fleet delete on the event thread.
 */
package org.rensatix.claims;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
import org.openide.awt.ActionRegistration;
import org.openide.windows.WindowManager;

@ActionID(category = "Fleet", id = "org.rensatix.claims.FleetDeleteActionListener")
@ActionRegistration(displayName = "#CTL_FleetDeleteActionListener")
@ActionReference(path = "Actions/NodeActionFleet", position = 200)
public final class FleetDeleteActionListener implements ActionListener {
    
    /**
     * A field so the anonymous Runnable can reach the window found in actionPerformed.
     */
    FleetTopComponent tc;

    @Override
    public void actionPerformed(ActionEvent e) {
       // Any answer other than Yes, including closing the dialog, leaves everything unchanged.
       if(JOptionPane.YES_OPTION==JOptionPane.showConfirmDialog(null,"Do you really want to delete the selection?","Delete Record",JOptionPane.YES_NO_OPTION))
       {

        tc = (FleetTopComponent) WindowManager.getDefault().findTopComponent("FleetTopComponent");
        tc.open();
        tc.requestActive();
        // Both indicators are switched on through the static FleetTopComponent.my before the
        // delete is queued; nothing here hides them again.
        FleetTopComponent.my.getCombo().progressBar.setVisible(true);
        FleetTopComponent.my.lbHeadingsource.setVisible(true);

        // Queued with invokeLater, so the delete runs after events already waiting on the event
        // thread.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                tc.DeletePolicyFleet();
            }
        });
       }
    }
}
