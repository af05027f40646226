package androidx.appcompat.widget;

/**
 * The base that y3 extends. y3 reads nothing from it, so it declares no members.
 */
public abstract class m2_2 {
}
