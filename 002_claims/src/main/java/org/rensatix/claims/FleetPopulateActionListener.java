package org.rensatix.claims;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.openide.windows.WindowManager;

public final class FleetPopulateActionListener implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent e) {
        FleetTopComponent tc = (FleetTopComponent) WindowManager.getDefault().findTopComponent("FleetTopComponent");
        tc.open();
        tc.requestActive();
        tc.PopulatePolicyFleet();
    }

}
