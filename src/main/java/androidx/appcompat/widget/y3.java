/*
 * Abstract subclass of m2_2 adding only a static int constant, zero.
 */
package androidx.appcompat.widget;

public abstract class y3 extends m2_2 {
    public static final int a;

    static {
        a = 0;
    }
}
