package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elvalio.itelmobiledialer.R;
import app.res.LayoutRes;

/**
 * The view binding of fragment_directory_search_list: the search field and button, the result
 * list, the empty-result section with its text, and the loader.
 */
public final class FragmentDirectorySearchListBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final EditText search;
    public final ImageView searchButton;
    public final RecyclerView list;
    public final LinearLayout noContactFoundSection;
    public final TextView tvEmptyListDescription;
    public final ProgressBar loader;

    private FragmentDirectorySearchListBinding(LinearLayout rootView, EditText search, ImageView searchButton,
            RecyclerView list, LinearLayout noContactFoundSection, TextView tvEmptyListDescription, ProgressBar loader) {
        this.rootView = rootView;
        this.search = search;
        this.searchButton = searchButton;
        this.list = list;
        this.noContactFoundSection = noContactFoundSection;
        this.tvEmptyListDescription = tvEmptyListDescription;
        this.loader = loader;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentDirectorySearchListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.fragment_directory_search_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentDirectorySearchListBinding bind(View rootView) {
        return new FragmentDirectorySearchListBinding((LinearLayout) rootView,
                find(rootView, R.id.search), find(rootView, R.id.searchButton), find(rootView, R.id.list),
                find(rootView, R.id.noContactFoundSection), find(rootView, R.id.tvEmptyListDescription),
                find(rootView, R.id.loader));
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
