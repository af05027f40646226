package com.elvalio.itelmobiledialer.call;

/**
 * Empty common supertype of RejectCallWithIm and ToggleMute; it declares no members.
 */
public abstract class BlockedContactsBindingBase {
}
