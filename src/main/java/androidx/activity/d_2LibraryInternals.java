// The first commit's branches of androidx.activity.d_2 that are copies of libraries' private internals,
// moved here unchanged from d_2.java: two AndroidX Lifecycle internals (case 1 clears a field of
// androidx.lifecycle.g_2; case 2 is a lookup of androidx.lifecycle.r_2 over a w1_2) and the attaching of a
// saved-state observer to an owner's lifecycle (the default case, o4.g_2 and o4.b_2). They are the
// libraries' internal classes and members under shrunk names that no served library holds or opens, so
// they can't compile; nothing in the app builds d_2 with these cases. The build leaves this file out for
// good (build/left-out.txt).
package androidx.activity;

import androidx.lifecycle.w1_2;

public final class d_2LibraryInternals implements kotlin.jvm.functions.Function0<Object> {
    public final int a;
    public final Object b;

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.a) {
            case 1:
                ((androidx.lifecycle.g_2) this.b).m = null;
                return unit;
            case 2:
                return androidx.lifecycle.r_2.l((w1_2) this.b);
            default:
                androidx.lifecycle.LifecycleOwner owner = (o4.g_2) this.b;
                owner.getLifecycle().a(new o4.b_2(owner, 0));
                return unit;
        }
    }
}
