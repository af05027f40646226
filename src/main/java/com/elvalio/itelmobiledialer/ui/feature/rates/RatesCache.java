/*
 * One process-wide map from string keys to CachedRate entries, shared through the static instance.
 */
package com.elvalio.itelmobiledialer.ui.feature.rates;

import java.util.HashMap;

public final class RatesCache {

    public static final RatesCache instance = new RatesCache();

    public final HashMap<String, CachedRate> entries = new HashMap<>();

}
