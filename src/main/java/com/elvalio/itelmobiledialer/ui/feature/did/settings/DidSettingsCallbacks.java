/*
 * Empty interface with no members, usable only as a type.
 */
package com.elvalio.itelmobiledialer.ui.feature.did.settings;

public interface DidSettingsCallbacks {}
