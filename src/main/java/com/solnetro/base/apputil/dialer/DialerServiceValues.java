/*
 * Holds process-wide mutable static values for the dialer: a billing URL string, a set of progress
 * entries and the current network type.
 */
package com.solnetro.base.apputil.dialer;

import java.util.HashSet;

public final class DialerServiceValues {

    /**
     * This is the sole instance because the constructor is private, and since every field is
     * static it carries no state of its own.
     */
    public static final DialerServiceValues INSTANCE = new DialerServiceValues();

    public static String BILLING_URL = "";

    public static HashSet<String>fileUploadDownloadProgressQueue= new HashSet<String>();

    public static String connectedNetworkType = "no_network_connection";



    private DialerServiceValues() {

    }

}
