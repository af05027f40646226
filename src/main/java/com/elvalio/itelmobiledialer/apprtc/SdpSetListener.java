/*
 * Declares no methods, so implementers get no behaviour from it.
 */
package com.elvalio.itelmobiledialer.apprtc;

public interface SdpSetListener {
}
