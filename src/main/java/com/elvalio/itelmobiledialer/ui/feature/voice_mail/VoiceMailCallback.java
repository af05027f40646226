/*
 * Empty interface; it declares no methods for implementers to provide.
 */
package com.elvalio.itelmobiledialer.ui.feature.voice_mail;

public interface VoiceMailCallback {
}
