package org.rensatix.claims;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.openide.windows.WindowManager;

public final class ClaimsPopulateActionListener implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent e) {
        ClaimsTopComponent tc = (ClaimsTopComponent) WindowManager.getDefault().findTopComponent("ClaimsTopComponent");
        tc.open();
        tc.requestActive();
        tc.PopulateClaims();
    }

}
