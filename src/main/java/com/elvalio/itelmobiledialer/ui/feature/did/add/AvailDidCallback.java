/*
 * Empty callback type; the adapter casts its callback to AddDidFragment.
 */
package com.elvalio.itelmobiledialer.ui.feature.did.add;

public interface AvailDidCallback {
}
