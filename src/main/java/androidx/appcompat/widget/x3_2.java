/*
 * Holds up to seven loosely typed values in fields b through h. The final int a records which
 * constructor filled them. The Context constructor inflates the appcompat tooltip layout and
 * prepares window layout params, a scratch Rect and two int[2] buffers. The view constructor
 * stores a fixed set of layout views under tag 7, and the general constructor takes its tag from
 * the last argument. toString reads the tag to decide whether to format the fields as a request
 * string.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

public final class x3_2 {
    /**
     * Tag set by the constructor; toString formats the fields only when it is 1, so the tag also
     * fixes which field types are expected.
     */
    public final int a;
    public Object b;
    public Object c;
    public Object d_3;
    public Object e;
    public Object f;
    public Object g;
    public Object h;

    public x3_2(Object destination, Object schema, Object resolvedEncoderConfigAudio, Object appcompatDelegate, Object context, Object onTvPause, Object resolvedEncoderConfigVideoMimeInfo, int callback) {
        this.a = callback;
        this.b = destination;
        this.c = schema;
        this.d_3 = resolvedEncoderConfigAudio;
        this.e = appcompatDelegate;
        this.f = context;
        this.g = onTvPause;
        this.h = resolvedEncoderConfigVideoMimeInfo;
    }

    public x3_2(LinearLayout oss_linear_outer, Button oss_license_1_layout, ShapeableImageView oss_license_1_logo, RelativeLayout oss_license_1_layout_bottom, ShapeableImageView oss_license_2_logo, TextView telegram_username, TextView telegram_name) {
        this.a = 7;
        this.b = oss_linear_outer;
        this.c = oss_license_1_layout;
        // Fields are not filled in parameter order: the first logo goes to e and telegram_username
        // to d_3, so readers must follow this mapping, not argument position.
        this.e = oss_license_1_logo;
        this.f = oss_license_1_layout_bottom;
        this.g = oss_license_2_logo;
        this.d_3 = telegram_username;
        this.h = telegram_name;
    }

    public x3_2(Context appcompatDelegate) {
        this.a = 0;
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        this.e = layoutParams;
        this.f = new Rect();
        this.g = new int[2];
        this.h = new int[2];
        this.b = appcompatDelegate;
        View inflate = LayoutInflater.from(appcompatDelegate).inflate(androidx.appcompat.R.layout.abc_tooltip, null);
        this.c = inflate;
        this.d_3 = (TextView) inflate.findViewById(androidx.appcompat.R.id.message);
        layoutParams.setTitle(x3_2.class.getSimpleName());
        layoutParams.packageName = appcompatDelegate.getPackageName();
        layoutParams.type = 1002;
        layoutParams.width = -2;
        layoutParams.height = -2;
        layoutParams.format = -3;
        layoutParams.windowAnimations = androidx.appcompat.R.style.Animation_AppCompat_Tooltip;
        layoutParams.flags = 24;
    }

    public x3_2(int callback) {
        this.a = callback;
    }

    @Override
    public String toString() {
        switch (this.a) {
            case 1:
                // Only tag 1 reaches this branch; b, c, d_3, f and g are cast to String, so any
                // other type there throws ClassCastException, and e and h are never printed.
                return android.support.v4.media.SharedTextHelpers.s(new StringBuilder("SignMessageReq{method='").append((String) b)
                        .append("', query='").append((String) c).append("', payload='").append((String) d_3)
                        .append("', url='").append((String) f).append("', tid='"), (String) g, "'}");
            default:
                return super.toString();
        }
    }
}
