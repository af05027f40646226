/*
 * Exposes two view tag resource ids as static fields.
 */
package androidx.activity;

public abstract class ActivityViewTagIds {
    public static int report_drawn = R.id.report_drawn;
    public static int view_tree_on_back_pressed_dispatcher_owner = R.id.view_tree_on_back_pressed_dispatcher_owner;
}
