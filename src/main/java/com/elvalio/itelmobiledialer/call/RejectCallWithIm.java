/*
 * Call action that carries the index of a chosen message. Equality, hash and string form all
 * depend only on that index.
 */
package com.elvalio.itelmobiledialer.call;

public final class RejectCallWithIm extends BlockedContactsBindingBase {

    public final int selectedMessageIndex;

    public RejectCallWithIm(int selectedMessageIndex) {
        this.selectedMessageIndex = selectedMessageIndex;
    }

    public String toString() {
        return "RejectCallWithIM(selectedMessageIndex=" + selectedMessageIndex + ")";
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RejectCallWithIm)) {
            return false;
        }

        RejectCallWithIm data = (RejectCallWithIm) other;
        // Two instances with index 2 are equal and share Integer.hashCode(2), so they act as the
        // same key in hash collections.
        return selectedMessageIndex == data.selectedMessageIndex;
    }

    public int hashCode() {
        return Integer.hashCode((selectedMessageIndex));
    }
}
