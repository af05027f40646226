/*
 * Shows a searchable list of countries for the user to pick. When the intent's "country_names"
 * extra is supplied, the list is built from it and the parallel "country_codes" array; otherwise
 * it comes from the shared CountryData.countries list. onCreate builds allCountries, a working
 * copy filteredCountries and the adapter before wiring the ListView. onCreateOptionsMenu later
 * attaches the SearchView, whose query listener receives this activity and so can reach those
 * public fields. The toolbar's up arrow just finishes the activity.
 */
package com.elvalio.itelmobiledialer.ui2;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.TaggedItemClickListener;

import com.koushikdutta.async.http.x;

import java.util.ArrayList;
import java.util.HashMap;

import app.country.CountryAdapter;
import app.country.CountryData;
import com.solnetro.base.util.Country;

import androidx.core.content.ContextCompat;

import app.res.ColorIds;
import app.res.DrawableIds;
import app.res.LayoutRes;
import app.res.MenuRes;
import app.res.StringRes;
import app.res.ViewIds;

public class CountrySelectionActivity extends AppCompatActivity {

    final private HashMap countryCodeandCountryNameMap = new HashMap();
    public String[] countryNames;
    public SearchView searchView;
    public CountryAdapter adapter;
    public ArrayList allCountries;
    public ArrayList filteredCountries;
    public ListView countryList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_country_selection);

        Toolbar toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(StringRes.pick_a_country));
            actionBar.setHomeAsUpIndicator(DrawableIds.ic_back);
        }

        // Both lists are copies, so later changes to them leave CountryData.countries untouched.
        // filteredCountries starts out holding every entry.
        allCountries = new ArrayList<>(CountryData.countries);
        filteredCountries = new ArrayList<>(allCountries);

        countryList = findViewById(ViewIds.country_list);

        countryNames = getIntent().getStringArrayExtra("country_names");
        String[] countryCodes = getIntent().getStringArrayExtra("country_codes");


        // A null or empty names extra falls back to the built-in list. In that branch the adapter
        // wraps CountryData.countries itself rather than allCountries.
        if (countryNames == null || countryNames.length == 0) {
            adapter = new CountryAdapter(this, 0, CountryData.countries);
            adapter.inflater = getLayoutInflater();
        } else {
            allCountries = new ArrayList<>();
            // Names and codes are paired by index, so the codes array must be at least as long as
            // the names array. Each Country gets null as its second argument and 0 as its last.
            for (int i = 0; i < countryNames.length; i++) {
                allCountries.add(new Country(countryNames[i], null, countryCodes[i], 0));
            }
            filteredCountries = new ArrayList<>(allCountries);
            adapter = new CountryAdapter(this, 0, allCountries);
            adapter.inflater = getLayoutInflater();
        }


        countryList.setAdapter(adapter);

        countryList.setOnItemClickListener(new TaggedItemClickListener(this, 3));

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(MenuRes.country_selection_menu, menu);

        // Associate searchable configuration with the SearchView
        MenuItem itemSearch = menu.findItem(ViewIds.app_bar_search);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        // searchView is reset first, so a menu without the search item, or an item without an
        // action view, leaves it null and skips all the setup below.
        searchView = null;
        if (itemSearch != null) {
            searchView = (SearchView) itemSearch.getActionView();
        }

        if (searchView != null) {

            ImageView searchButton = searchView.findViewById(ViewIds.search_button);
            if (searchButton != null) {
                searchButton.setImageResource(DrawableIds.ic_search);
            }

            // The text field is looked up by the appcompat SearchView's own id. If it is not
            // found, the colour change is skipped.
            EditText searchSrcText = searchView.findViewById(androidx.appcompat.R.id.search_src_text);

            if(searchSrcText != null) {
                searchSrcText.setTextColor(ContextCompat.getColor(this, ColorIds.thatAshBackground));
                searchSrcText.setHintTextColor(ContextCompat.getColor(this, ColorIds.thatAshBackground));
            }

            // The searchable configuration is looked up by this activity's component name, tying
            // the search box to this activity's searchable metadata.
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            searchView.setIconifiedByDefault(true);

            // The query listener is handed this activity, giving it access to the public adapter
            // and country list fields.
            searchView.setOnQueryTextListener(new x(this, 20));
        }

        // Returning true keeps the inflated menu shown even when the search item or its view was
        // not found.
        return true;
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The up arrow enabled in onCreate closes the picker. All other items go to the default
        // handling.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
