package androidx.activity;

public final class f_2 implements androidx.activity.contextaware.d_2 {
    public final o_2 a;

    public f_2(o_2 a) {
        this.a = a;
    }

    /**
     * The activity argument is ignored; o_2.d always gets the stored one.
     */
    @Override
    public final void a(o_2 activity) {
        o_2.d(this.a);
    }
}
