/*
 * Shows a searchable list of regions, grapes or wine styles and opens a like/dislike screen for
 * the row the user picks. The optional "object_type" extra limits the adapter's cursor to one
 * search type; without it the adapter uses its default cursor. Typed text goes to the adapter's
 * filter, and a data observer switches between the list and a no-results group. Picking a row
 * starts TasteProfileSearchSignalActivity with request code 9004, and its returned extras update
 * the adapter's stored preference. Region and style lists also get country section headers, read
 * from column 6 of the adapter's cursor.
 */
package com.soltator.marketsection.activities;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.marketsection.R;
import com.soltator.models.ColorSet;
import com.soltator.views.AnimationUtils;
import com.soltator.views.ViewUtils;

import java.util.Collections;

import search.SearchType;

import navigation.TransitionOptions;

import app.auth.CountryNames;

import decorations.SectionHeaderDecoration;

import app.ui2.DoneMenuClickListener;

import app.history.TasteSearchAdapter;

import analytics.Analytics;

/**
 * Receives row picks from the adapter through TasteSelectionListener.onTasteSelected.
 */
public class TasteProfileSearchBaseActivity extends BaseActivity implements TasteSearchAdapter.TasteSelectionListener {

    /**
     * Item count that makes the data observer show the no-results group instead of the list.
     */
    public static final int ZERO_VALUE = 0;

    public RecyclerView recyclerView;

    public TasteSearchAdapter adapter;

    public SearchView searchView;

    public Group noResultsGroup;

    public TextView subtitleView;

    public ObjectTypeId objectType;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taste_profile_search);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(0);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.getMenu().findItem(R.id.action_done).setOnMenuItemClickListener( new DoneMenuClickListener(this, 0));

        ViewUtils.setActionBarTypeface(this, toolbar);

        // Null when the launching intent has no "object_type" extra, which selects the unfiltered
        // default cursor below.
        objectType = (ObjectTypeId) getIntent().getSerializableExtra("object_type");

        // The field is reached through the class, so it is shared. It is cleared before any
        // adapter is built so that SQL from an earlier instance of this screen is not used.
        TasteSearchAdapter.cachedSql = null;

        if (objectType != null) {
            SearchType type;
            // REGION and GRAPE map to the search type of the same name. Every other object type,
            // STYLE included, maps to WINE_STYLE.
            switch (objectType) {
                case REGION:
                    type = SearchType.REGION;
                    break;
                case GRAPE:
                    type = SearchType.GRAPE;
                    break;
                default:
                    type = SearchType.WINE_STYLE;
                    break;
            }
            // The same one-element list both builds the cursor query and is handed to the adapter.
            adapter = new TasteSearchAdapter(TasteSearchAdapter.queryForTypes(Collections.singletonList(type)), this, true,
                    Collections.singletonList(type));
        } else {
            adapter = new TasteSearchAdapter(TasteSearchAdapter.buildDefaultCursor(), this);
        }

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setAdapter(adapter);


        // Only region and style lists are grouped by country, so grape lists have no headers.
        // Calling equals on the constant keeps a null objectType false.
        if(ObjectTypeId.REGION.equals(objectType) || ObjectTypeId.STYLE.equals(objectType)){
            SectionHeaderDecoration headerItemDecoration = new SectionHeaderDecoration(getResources().getDimensionPixelSize(R.dimen.section_header_top_height), true,
                    new SectionHeaderDecoration.SectionHeaderCallbacks() {


                        @Override
                        public boolean isHeader(int itemPosition) {
                            // The decoration can ask about a view that has no adapter position
                            // yet. Such a view never gets a header.
                            if(itemPosition == RecyclerView.NO_POSITION){
                                return false;
                            }

                            boolean isHeader = true;

                            // This cursor is the adapter's own, so its position is saved here and
                            // restored further down. Binding code that reads the cursor afterwards
                            // then still finds it where it left it.
                            Cursor cursor = adapter.cursor;
                            int pos = cursor.getPosition();

                            cursor.moveToPosition(itemPosition);
                            // Column 6 holds the row's country code, the same value getHeaderText
                            // turns into a name and a flag.
                            String country = cursor.getString(6);
                            String previousCountry = country;

                            // The first row has no previous row, so previousCountry stays equal to
                            // country. The position-0 check below still makes that row a header.
                            if(!cursor.isFirst()){
                                cursor.moveToPrevious();
                                previousCountry = cursor.getString(6);
                            }

                            cursor.moveToPosition(pos);

                            // A row starts a section when it is row 0 or its country differs from
                            // the row before. Example: with countries FR, FR, IT, rows 0 and 2 are
                            // headers and row 1 is not.
                            if(itemPosition != 0 && country.equals(previousCountry)){
                                isHeader = false;
                            }
                            return isHeader;

                        }

                        @SuppressWarnings("ConstantConditions")
                        @Override
                        public SpannableString getHeaderText(int position) {
                            if (position == RecyclerView.NO_POSITION) {
                                return new SpannableString("");
                            }

                            Cursor cursor = adapter.cursor;
                            int pos = cursor.getPosition();

                            // The country is read and the saved position is restored before any
                            // text is built, so an exception in the string code cannot leave the
                            // cursor moved.
                            cursor.moveToPosition(position);

                            SpannableString spannableString;
                            //noinspection ConstantConditions
                            String country = cursor.getString(6);

                            cursor.moveToPosition(pos);
                            if(country != null) {
                                switch (objectType) {
                                    case REGION:
                                        // The two leading spaces are needed because the ImageSpan
                                        // below replaces the first one with the flag; the second
                                        // separates the flag from the text.
                                        spannableString = new SpannableString("  " + getString(R.string.regions_in_country, CountryNames.getCountryName(country)));
                                        break;
                                    default:
                                        spannableString = new SpannableString("  " + getString(R.string.styles_from_country, CountryNames.getCountryName(country)));
                                        break;
                                }

                                Drawable countryFlagDrawable = ViewUtils.getCountryFlagDrawable(getBaseContext(), country);
                                countryFlagDrawable.setBounds(0, 0, countryFlagDrawable.getIntrinsicWidth(), countryFlagDrawable.getIntrinsicHeight());
                                // Covers only index 0, the first padding space, so the flag is
                                // drawn in its place and centered on the text line.
                                spannableString.setSpan(
                                        new ImageSpan(countryFlagDrawable, DynamicDrawableSpan.ALIGN_CENTER),
                                        0, 1,
                                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                return spannableString;
                            }
                            else{
                                // A row with no country gets an empty header string.
                                return new SpannableString("");
                            }
                        }

                        @Override
                        public int getHeaderPadding(int position) {
                            // No extra padding and no color set are supplied for any header
                            // position.
                            return 0;
                        }

                        @Nullable
                        @Override
                        public ColorSet getHeaderColorSet(int position) {
                            return null;
                        }
                    }, R.layout.list_item_taste_profile_search_section_text);

            recyclerView.addItemDecoration(headerItemDecoration);
        }

        //noinspection ConstantConditions
        searchView = findViewById(R.id.taste_profile_search);

        // Submitting runs the same code as typing, so pressing search filters exactly like a text
        // change.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                return onQueryTextChange(query);
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Surrounding whitespace is removed first, so "  rioja " filters as "rioja".
                adapter.filter.filter(newText.trim());
                return true;
            }
        });

        subtitleView = findViewById(R.id.subtitle);

        noResultsGroup = findViewById(R.id.no_results_group);

        // Only full data-set changes are handled here. The filter result and the
        // notifyDataSetChanged in onActivityResult both need to arrive this way for the empty
        // state to update.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (adapter.getItemCount() == ZERO_VALUE) {
                    AnimationUtils.hideView(recyclerView);
                    // The message repeats the current query so the user sees which text matched
                    // nothing.
                    subtitleView.setText(getString(R.string.we_salute_your_narrow_taste_but_cant_find_anything_matching_x,
                            searchView.getQuery()));
                    AnimationUtils.showView(noResultsGroup);
                } else {
                    AnimationUtils.showView(recyclerView);
                    AnimationUtils.hideView(noResultsGroup);
                }
            }
        });

        // Restores the text stored under "text searched" in onSaveInstanceState. Passing false
        // means the query is not submitted.
        if (savedInstanceState != null) {
            //restore search view query
            searchView.setQuery(savedInstanceState.getString("text searched"), false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(searchView!= null) {
            // Drops search focus each time the screen resumes, including on return from the signal
            // screen.
            searchView.clearFocus();
        }
    }

    /**
     * The key must match the one onCreate reads back when it restores the query.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        //save search view query
        outState.putString("text searched", searchView.getQuery().toString());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onTasteSelected(SearchType searchType, long typeId, TypeOf typeOf, String name) {
        Analytics.getInstance().track(Analytics.AnalyticsEvent.MARKET_ONBOARDING_ACTION, "Type", "Search", "Action", "Select",
                "Category", searchType.categoryValue, "Name", name);
        // Starts the signal screen only while this activity is at least RESUMED. Selection
        // callbacks that arrive after it has paused do nothing but log the analytics event.
        if (((LifecycleRegistry) getLifecycle()).getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            // The type and id extras use the keys TasteProfileSearchSignalBaseActivity reads in
            // onCreate. A missing type or a negative id makes that screen close at once.
            Intent intent = new Intent(this, TasteProfileSearchSignalActivity.class);
            intent.putExtra("taste profile search type", searchType);
            intent.putExtra("taste profile search type id", typeId);
            intent.putExtra("type_of", typeOf);

            TransitionOptions activityOptionCompat = TransitionOptions.forActivity(this);

            // Request code 9004 is the value onActivityResult checks before reading the result.
            startActivityForResult(intent, 9004, activityOptionCompat.toBundle());
            int DEFAULT_VALUE = 50;
            setTransitionDelay(DEFAULT_VALUE);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The signal screen returns its own launching intent, so the type and id sent from
        // onTasteSelected come back here. The like/dislike boolean is added to them.
        if (resultCode == RESULT_OK && requestCode == 9004) {
            if (data != null) {
                SearchType type = (SearchType) data.getSerializableExtra("taste profile search type");
                long colIndex = data.getLongExtra("taste profile search type id", 0L);
                if (type == null) {
                    return;
                }
                // The preference key is the enum name followed by the id. For example, GRAPE with
                // id 42 gives "GRAPE42". A result missing the boolean is treated as a like.
                adapter.updatePreference(type.name() + colIndex, data.getBooleanExtra("taste profile search signal type", true));
                return;
            }
            return;
        }
        // This test does not check the request code, so any cancelled child refreshes the whole
        // list. The observer then re-evaluates the empty state.
        if (resultCode == RESULT_CANCELED) {
            adapter.notifyDataSetChanged();
        }
    }
}
