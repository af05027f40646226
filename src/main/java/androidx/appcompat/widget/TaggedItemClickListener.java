package androidx.appcompat.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

/**
 * A list item click listener made with a target and a kind. Kind 3: a country picked in the
 * CountrySelectionActivity list goes back to the caller as the "KEY_COUNTRY" extra of an OK
 * result, and the picker closes.
 */
public final class TaggedItemClickListener implements AdapterView.OnItemClickListener {
    public final Object a;
    public final int b;

    public TaggedItemClickListener(Object target, int kind) {
        this.a = target;
        this.b = kind;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (b) {
            case 3: {
                Activity activity = (Activity) a;
                // The item comes from the list's adapter as it stands, so a filtered list gives
                // the country that was shown at that row.
                Intent result = new Intent();
                result.putExtra("KEY_COUNTRY", (Parcelable) parent.getItemAtPosition(position));
                activity.setResult(Activity.RESULT_OK, result);
                activity.finish();
                return;
            }
        }
    }
}
