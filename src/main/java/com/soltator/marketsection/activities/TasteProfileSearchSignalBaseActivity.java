/*
 * Shows one region, grape or wine style, read by search type and id from the intent extras, and
 * offers like and dislike buttons that call abstract handlers. onCreate checks the extras, loads
 * the row from its DAO, binds the header, sets the positive and negative signal names, logs a show
 * event and sets staggered enter and return window transitions. Subclasses supply the page name,
 * type label and analytics event types. The category helpers switch their keys and values on
 * whether the action event is MARKET_ONBOARDING_ACTION. An explainer is posted the first time any
 * instance opens, and a shared preference flag records that it has been shown.
 */
package com.soltator.marketsection.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.transition.Explode;
import android.transition.Fade;
import android.transition.TransitionSet;
import android.transition.Visibility;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.FlagPreferences;
import androidx.emoji2.text.DeferredRunnable;

import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.jsonModels.SignalType;
import com.soltator.marketsection.R;
import com.soltator.views.ViewUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.vintage.query.ClickListenerBase;

import app.auth.CountryNames;

import app.ui2.TypeDefaultClickListener;
import app.ui2.TypeSecondaryClickListener;

import database.DaoProvider;

import analytics.Analytics;
import analytics.Analytics.AnalyticsEvent;

import search.SearchType;

import transitions.TransitionVisibility;

public abstract class TasteProfileSearchSignalBaseActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Built with the no-argument constructor, so it posts to the thread that creates the activity.
     * showExplainer uses it to delay the explainer by 500 ms.
     */
    public final Handler handler = new Handler();
    /**
     * Filled from the extras, with -1 when the id is absent. Any negative value makes onCreate
     * finish before the views are bound.
     */
    public long typeId;
    public SearchType searchType;
    public ImageView flagImage;
    public TextView nameText;
    public TextView descriptionText;
    public View centerCircle;
    public TextView readMoreText;
    public TextView negativeButton;
    public TextView infoRipple;
    public TextView positiveButton;
    /**
     * Both signal names are set in onCreate's switch according to the search type. They stay null
     * when onCreate returns early.
     */
    public SignalType.Name negativeSignal;
    public String itemName;
    public SignalType.Name positiveSignal;
    /**
     * Null means no earlier choice was passed in. true preselects the positive button and false
     * the negative one.
     */
    public Boolean signalFlag = null;
    /**
     * -1 means no club id was passed. trackShow and trackReadMore then leave out the "Club ID"
     * pair.
     */
    public long wineClubId = -1;

    public abstract void onDislike(SearchType searchType, long typeId);

    public abstract void onLike(SearchType searchType, long typeId);

    public abstract String getPageName();

    public abstract String getTypeLabel();

    public abstract Analytics.AnalyticsEvent getActionEventType();

    public abstract Analytics.AnalyticsEvent getShowEventType();

    /**
     * For onboarding actions the key is "Category"; for any other action event it is "Tab".
     * getCategoryValue pairs each key with categoryValue or tabValue.
     */
    public String getCategoryKey(){
         return AnalyticsEvent.MARKET_ONBOARDING_ACTION.equals(getActionEventType()) ? "Category" : "Tab";
    }

    public String getCategoryValue(){
        return AnalyticsEvent.MARKET_ONBOARDING_ACTION.equals(getActionEventType()) ? searchType.categoryValue : searchType.tabValue;
    }

    /**
     * Onboarding uses the fixed "Search, signal" label; other subclasses use their own type label.
     * showExplainer appends " explainer" to the result.
     */
    public String getExplainerCategory(){
        return AnalyticsEvent.MARKET_ONBOARDING_ACTION.equals(getActionEventType()) ? "Search, signal" : getTypeLabel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taste_profile_search_signal);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeAsUpIndicator(R.drawable.ic_close_smoke_24dp);
        }

        // The early finish paths return before any view lookup or listener setup, so the buttons
        // are never wired and the view fields stay null.
        if (getIntent() == null) {
            supportFinishAfterTransition();
            return;
        }

        Bundle data = getIntent().getExtras();
        if (data == null) {
            supportFinishAfterTransition();
            return;
        }

        searchType = (SearchType) data.getSerializable("taste profile search type");
        typeId = data.getLong("taste profile search type id", -1);
        wineClubId = data.getLong("wine_club_id", -1);

        // containsKey tells a missing "signal" extra, which leaves signalFlag null, apart from an
        // explicit false.
        if(data.containsKey("signal")){
            signalFlag = data.getBoolean("signal");
        }

        // Both values are required: a null type or a negative id, including the -1 default, closes
        // the screen.
        if (searchType == null || typeId < 0) {
            supportFinishAfterTransition();
            return;
        }

        flagImage = findViewById(R.id.flag);
        infoRipple = findViewById(R.id.info_ripple);
        nameText = findViewById(R.id.name);
        descriptionText = findViewById(R.id.description);
        readMoreText = findViewById(R.id.read_more);
        positiveButton = findViewById(R.id.positive);
        negativeButton = findViewById(R.id.negative);
        centerCircle = findViewById(R.id.center_circle);

        infoRipple.setOnClickListener(new ClickListenerBase() {
            @Override
            public void onClicked(View v) {
                showExplainer();
            }
        });
        // The handlers receive the validated type and id, so subclasses never see the -1 default.
        positiveButton.setOnClickListener(view -> onLike(searchType, typeId));
        negativeButton.setOnClickListener(view -> onDislike(searchType, typeId));


        // Each case loads the row by id and binds the header. The read-more id differs: regions
        // pass 0, so they have no read-more link; grapes pass their id only when detailed info
        // exists; styles always pass the id.
        switch (searchType) {
            case REGION: {
                Region region = DaoProvider.getRegionDao().load(typeId);
                // Regions show their flag, and their country name is used as the description.
                bindHeader(region.getCountry(), region.getName(), 0, CountryNames.getCountryName(region.getCountry()), 0, null);
                positiveSignal = SignalType.Name.UWP_WINE_REGION_POS;
                negativeSignal = SignalType.Name.UWP_WINE_REGION_NEG;
                trackShow(region.getName(), "Region");
                itemName = region.getName();
                break;
            }
            case GRAPE: {
                Grape grape = DaoProvider.getGrapeDao().load(typeId);
                bindHeader(null, grape.getName(), R.drawable.filter_grape, getString(R.string.filter_grape), grape.getHas_detailed_info() ? grape.getId() : 0, null);
                positiveSignal = SignalType.Name.UWP_GRAPE_TYPE_POS;
                negativeSignal = SignalType.Name.UWP_GRAPE_TYPE_NEG;
                trackShow(grape.getName(), "Grape");
                itemName = grape.getName();
                break;
            }
            case WINE_STYLE: {
                WineStyle wineStyle = DaoProvider.getWineStyleDao().load(typeId);
                // A style's blurb is the description. When the blurb is null, bindHeader builds a
                // subtitle from the wine type and country instead.
                bindHeader(wineStyle.getCountry(), wineStyle.getName(), 0, wineStyle.getBlurb(), typeId, wineStyle.getWine_type_id());
                positiveSignal = SignalType.Name.UWP_REGIONAL_STYLE_POS;
                negativeSignal = SignalType.Name.UWP_REGIONAL_STYLE_NEG;
                trackShow(wineStyle.getName(), "Style");
                itemName = wineStyle.getName();
                break;
            }
            // Any other search type has no loader here, so the screen closes.
            default:
                supportFinishAfterTransition();
                return;
        }

        // The explainer is shown only while the preference flag is unset, and the flag is then
        // stored as true. showExplainer itself posts its work 500 ms later.
        if (!CoreApplication.instance.getPreferences().getBoolean("educational hint displayed", false)) {
            showExplainer();
            FlagPreferences.putFlag(CoreApplication.instance, "educational hint displayed", true);
        }

        if (signalFlag != null){
            if (signalFlag) {
                //then apply selected like style
                positiveButton.setSelected(true);
            } else {
                //then apply selected dislike style
                negativeButton.setSelected(true);
            }
        }

        // The whole set runs for 400 ms. The header content animates first, the negative button
        // starts 200 ms later and the positive button 400 ms later, which staggers the buttons.
        TransitionSet transition = new TransitionSet();
        transition.setDuration(400);

        Visibility buttonVisibility = new TransitionVisibility();
        buttonVisibility.addTarget(R.id.center_circle);
        buttonVisibility.addTarget(R.id.name);
        buttonVisibility.addTarget(R.id.description);
        buttonVisibility.addTarget(R.id.read_more);
        buttonVisibility.addTarget(R.id.flag);

        buttonVisibility.setInterpolator(new AnticipateOvershootInterpolator());
        transition.addTransition(buttonVisibility);


        Visibility negativeButtonVisibility = new TransitionVisibility();
        negativeButtonVisibility.addTarget(R.id.negative);
        int DEFAULT_VALUE = 200;
        negativeButtonVisibility.setStartDelay(DEFAULT_VALUE);
        OvershootInterpolator negInter = new OvershootInterpolator();
        negativeButtonVisibility.setInterpolator(negInter);
        transition.addTransition(negativeButtonVisibility);


        Visibility positiveButtonVisibility = new TransitionVisibility();
        positiveButtonVisibility.addTarget(R.id.positive);
        int DEFAULT_VALUE1 = 400;
        positiveButtonVisibility.setStartDelay(DEFAULT_VALUE1);
        positiveButtonVisibility.setInterpolator(new OvershootInterpolator());

        transition.addTransition(positiveButtonVisibility);

        Fade infoFade = new Fade();
        infoFade.addTarget(R.id.message);
        transition.addTransition(infoFade);

        getWindow().setEnterTransition(transition);

        // The exit mirrors the entry: header content accelerates out, the message fades out and
        // both buttons explode away.
        TransitionSet returnTransition = new TransitionSet();

        Visibility buttonVisibilityReturn = new TransitionVisibility(Visibility.MODE_OUT);

        buttonVisibilityReturn.addTarget(R.id.center_circle);
        buttonVisibilityReturn.addTarget(R.id.name);
        buttonVisibilityReturn.addTarget(R.id.description);
        buttonVisibilityReturn.addTarget(R.id.read_more);
        buttonVisibilityReturn.addTarget(R.id.flag);

        buttonVisibilityReturn.setInterpolator(new AccelerateInterpolator());
        returnTransition.addTransition(buttonVisibilityReturn);

        Fade infoFadeOut = new Fade(Visibility.MODE_OUT);
        infoFadeOut.addTarget(R.id.message);
        returnTransition.addTransition(infoFadeOut);

        Explode explode = new Explode();
        explode.addTarget(R.id.positive);
        explode.addTarget(R.id.negative);

        returnTransition.addTransition(explode);

        getWindow().setReturnTransition(returnTransition);

        // Runs after bindHeader, so nameText already holds the loaded item's name.
        Analytics.getInstance().track(getShowEventType(),
                "Club ID", wineClubId,  "Page", getPageName(), "Type", getTypeLabel(), "Preference", searchType.categoryValue, "Name", nameText.getText().toString());
    }

    /**
     * Posts the deferred runnable 500 ms after the call and logs an explainer "Button" action at
     * once. Events other than onboarding also get a "Page"/"Search" pair.
     */
    public final void showExplainer() {
        handler.postDelayed(new DeferredRunnable(this, 13), 500);
        if(Analytics.AnalyticsEvent.MARKET_ONBOARDING_ACTION.equals(getActionEventType())) {
            Analytics.getInstance().track(getActionEventType(), "Type", getExplainerCategory() + " explainer", getCategoryKey(), getCategoryValue(), "Action", "Button");
        }
        else{
            Analytics.getInstance().track(getActionEventType(), "Type", getExplainerCategory() + " explainer", getCategoryKey(), getCategoryValue(), "Action", "Button", "Page", "Search");
        }

        int DEFAULT_VALUE = 50;
        setTransitionDelay(DEFAULT_VALUE);
    }

    /**
     * The typeId parameter shadows the field: 0 means no read-more link. A null country leaves the
     * flag view unchanged, and an iconRes of 0 adds no icon. An explicit description wins over the
     * wine-type subtitle; when both are null the description text is left as it is.
     */
    public final void bindHeader(String country, String headerText, int iconRes, String description, long typeId, WineType wineType) {
        if (country != null) {
            Drawable flag = ViewUtils.getCountryFlagDrawable(this, country);
            flagImage.setImageDrawable(flag);
            flagImage.setVisibility(View.VISIBLE);
        }

        nameText.setText(headerText);
        if (iconRes != 0) {
            descriptionText.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        }

        if (description != null) {
            descriptionText.setText(description);
        } else if(wineType != null) {
            String subtitle;
            // Each known wine type has its own "... from country" string. Any other type falls
            // back to the generic wine string.
            switch (wineType) {
                case RED:
                    subtitle = getString(R.string.red_wine_from_country, CountryNames.getCountryName(country));
                    break;
                case WHITE:
                    subtitle = getString(R.string.white_wine_from_country, CountryNames.getCountryName(country));
                    break;
                case SPARKLING:
                    subtitle = getString(R.string.sparkling_wine_from_country, CountryNames.getCountryName(country));
                    break;
                case ROSE:
                    subtitle = getString(R.string.rose_wine_from_country, CountryNames.getCountryName(country));
                    break;
                case DESSERT:
                    subtitle = getString(R.string.dessert_wine_from_country, CountryNames.getCountryName(country));
                    break;
                case FORTIFIED:
                    subtitle = getString(R.string.fortified_wine_from_country, CountryNames.getCountryName(country));
                    break;
                default:
                    subtitle = getString(R.string.wine_from_country, CountryNames.getCountryName(country));
                    break;
            }
            descriptionText.setText(subtitle);
        }

        // Any non-zero id shows the read-more label and makes the center circle clickable.
        if(typeId != 0){
            readMoreText.setVisibility(View.VISIBLE);
            View.OnClickListener clickListener = null;

            // Styles open through TypeDefaultClickListener and grapes through
            // TypeSecondaryClickListener. Other types set a null listener.
            switch (searchType){
                case WINE_STYLE:
                    clickListener = new TypeDefaultClickListener(this, typeId, headerText);
                    break;
                case GRAPE:
                    clickListener =  new TypeSecondaryClickListener(this, typeId, headerText);
                    break;
                default:
                    break;
            }

            centerCircle.setOnClickListener(clickListener);

        }
    }

    /**
     * Builds alternating key/value pairs. For the onboarding show event this gives Type, "Search,
     * signal", Category, categoryValue, Name, name. Other show events also add the club id when
     * one was passed, plus the page name and the preference label.
     */
    public final void trackShow(String name, String preference) {
        List<Serializable> events = new ArrayList<>();
        events.add("Type");
        events.add(getExplainerCategory());
        events.add(getCategoryKey());
        events.add(getCategoryValue());
        events.add("Name");
        events.add(name);
        if(!Analytics.AnalyticsEvent.MARKET_ONBOARDING_SHOW.equals(getShowEventType())) {
            if(wineClubId != -1){
                events.add("Club ID");
                events.add(wineClubId);
            }
            events.add("Page");
            events.add(getPageName());
            events.add("Preference");
            events.add(preference);
        }
        Analytics.getInstance().track(getShowEventType(), events.toArray(new Serializable[0]));
    }

    /**
     * Logs a "Read more" action with the same category pair and name. Events other than onboarding
     * also add the club id and page, and every call ends with the item's categoryValue under
     * "Preference".
     */
    public final void trackReadMore(String action, String name) {
        List<Serializable> events = new ArrayList<>();
        events.add("Type");
        events.add(action);
        events.add("Action");
        events.add("Read more");
        events.add(getCategoryKey());
        events.add(getCategoryValue());
        events.add("Name");
        events.add(name);
        if(!Analytics.AnalyticsEvent.MARKET_ONBOARDING_ACTION.equals(getActionEventType())) {
            if(wineClubId != -1){
                events.add("Club ID");
                events.add(wineClubId);
            }
            events.add("Page");
            events.add(getPageName());
        }
        events.add("Preference");
        events.add(searchType.categoryValue);
        Analytics.getInstance().track(getActionEventType(), events.toArray(new Serializable[0]));

    }

    /**
     * The up arrow closes the screen with the return transition. The item is still passed to super
     * afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                supportFinishAfterTransition();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
