/*
 * Stateless call action: every ToggleMute equals every other and all share one constant hash, so
 * INSTANCE and new instances are interchangeable.
 */
package com.elvalio.itelmobiledialer.call;

public final class ToggleMute extends BlockedContactsBindingBase {

    public static final ToggleMute INSTANCE = new ToggleMute();

    public ToggleMute() {
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof ToggleMute;
    }

    public int hashCode() {
        return -1954156789;
    }

    public String toString() {
        return "ToggleMute";
    }
}
