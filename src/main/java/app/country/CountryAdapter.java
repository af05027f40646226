/*
 * Shows each Country in a list row as its name followed by its dialing code. Row views are reused,
 * and each row keeps a ViewHolder as its tag. The inflater field must be assigned before the first
 * getView call, because building a new row depends on it.
 */
package app.country;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnetro.base.util.Country;

import java.util.List;

import app.res.ViewIds;
import app.res.LayoutRes;

public final class CountryAdapter extends ArrayAdapter {
    /**
     * The constructor never sets this. A null inflater fails on the first row that has to be
     * built.
     */
    public LayoutInflater inflater;
    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a brand-new row is inflated and searched for its child views. A recycled row gets
        // back the holder saved by setTag.
        if (view == null) {
            int country_list_row_layout = LayoutRes.country_list_row_layout;
            view = inflater.inflate(country_list_row_layout, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.nameView = (TextView) view.findViewById(ViewIds.country_name_textview);
            viewHolder.flagView = (ImageView) view.findViewById(ViewIds.country_flag_imageview);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        Object item = getItem(position);
        Country c = (Country) item;
        viewHolder.flagView.setImageResource(c.flagDrawableId);
        viewHolder.flagView.setVisibility(View.GONE);
        // For example, a Country with name "Albania" and code "355" shows as "Albania (+355)".
        viewHolder.nameView.setText(c.name + " (+" + c.dialingCode + ")");
        return view;
    }
    public CountryAdapter(Context context, int resource, List objects) { super(context, resource, objects); }
}
