/*
 * Declares two methods, h and p, each taking a single int.
 */
package androidx.appcompat.widget;

public interface z0_2 {
    void h(int newValue);

    void p(int initialValue);
}
