package com.elvalio.itelmobiledialer.call;

/**
 * Empty common supertype of RejectCallWithIm and ToggleMute, two call screen actions; it declares no members.
 */
public abstract class BlockedContactsBindingBase implements CallAction {
}
