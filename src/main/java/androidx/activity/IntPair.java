/*
 * An immutable pair of ints; the marker argument is not stored.
 */
package androidx.activity;

public final class IntPair {
    public final int a;
    public final int b;

    public IntPair(int first, int second, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this.a = first;
        this.b = second;
    }

}
