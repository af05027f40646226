package com.elvalio.itelmobiledialer.util;

/**
 * Network helpers of the app; the network check itself is Util.isNetworkAvailable. stability is the
 * Compose compiler's stability flag of this class (0: stable), which the navigation drawer reads.
 */
public final class NetworkUtils {

    public static final int stability = 0;

}
