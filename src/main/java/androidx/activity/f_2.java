package androidx.activity;

import androidx.activity.ComponentActivity;

public final class f_2 implements androidx.activity.contextaware.d_2 {
    public final ComponentActivity a;

    public f_2(ComponentActivity a) {
        this.a = a;
    }

    /**
     * The activity argument is ignored; ComponentActivity.d always gets the stored one.
     */
    @Override
    public final void a(ComponentActivity activity) {
        ComponentActivity.d(this.a);
    }
}
