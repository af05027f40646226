/*
 * Caches a row's name and flag views for reuse.
 */
package app.country;

import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder {
        public TextView nameView;
        public ImageView flagView;
    }
