/*
 * Gives typed static accessors for this package's localized strings. Each method asks NbBundle for
 * the message whose key equals the method's own name, looked up in the Bundle resource bundle
 * beside this class. The action registrations in this package name the same CTL_ keys with a
 * leading '#' for their display names, so renaming a key means changing the properties file, this
 * class and those annotations together.
 */
package org.rensatix.claims;

import org.openide.util.NbBundle;

class Bundle {

    /**
     * NbBundle throws MissingResourceException when the key is absent, so every key named here
     * must exist in the properties file.
     */
    static String CTL_ClaimsAction() {
        return NbBundle.getMessage(Bundle.class, "CTL_ClaimsAction");
    }
    static String CTL_ClaimsDeleteActionListener() {
        return NbBundle.getMessage(Bundle.class, "CTL_ClaimsDeleteActionListener");
    }
    static String CTL_ClaimsPopulateActionListener() {
        return NbBundle.getMessage(Bundle.class, "CTL_ClaimsPopulateActionListener");
    }
    static String CTL_ClaimsTopComponent() {
        return NbBundle.getMessage(Bundle.class, "CTL_ClaimsTopComponent");
    }
    static String CTL_ExposureAction() {
        return NbBundle.getMessage(Bundle.class, "CTL_ExposureAction");
    }
    static String CTL_ExposureTopComponent() {
        return NbBundle.getMessage(Bundle.class, "CTL_ExposureTopComponent");
    }
    static String CTL_FleetAction() {
        return NbBundle.getMessage(Bundle.class, "CTL_FleetAction");
    }
    static String CTL_FleetDeleteActionListener() {
        return NbBundle.getMessage(Bundle.class, "CTL_FleetDeleteActionListener");
    }
    static String CTL_FleetPopulateActionListener() {
        return NbBundle.getMessage(Bundle.class, "CTL_FleetPopulateActionListener");
    }
    static String CTL_FleetTopComponent() {
        return NbBundle.getMessage(Bundle.class, "CTL_FleetTopComponent");
    }
    /**
     * Prefix is CTRL_, unlike its CTL_ neighbours; the key must match the properties file exactly
     * as written.
     */
    static String CTRL_RootName() {
        return NbBundle.getMessage(Bundle.class, "CTRL_RootName");
    }
    static String HINT_ClaimsTopComponent() {
        return NbBundle.getMessage(Bundle.class, "HINT_ClaimsTopComponent");
    }
    static String HINT_ExposureTopComponent() {
        return NbBundle.getMessage(Bundle.class, "HINT_ExposureTopComponent");
    }
    static String HINT_FleetTopComponent() {
        return NbBundle.getMessage(Bundle.class, "HINT_FleetTopComponent");
    }
    /**
     * Private constructor: the class only holds static lookups.
     */
    private Bundle() {
    }
}
