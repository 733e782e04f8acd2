/*
 * A single shared tracker: each call builds a property map and writes one info line to the Android
 * log. Parameters come as a flat key, value, key, value sequence. trackWithExtras appends extra
 * pairs after the main ones and then calls track. Events print under a readable name derived from
 * their enum constant.
 */
package analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The app's event tracker: events with alternating key/value properties, written to the log (the analytics service is not rebuilt). */
public class Analytics {
    /**
     * Created once when the class loads; getInstance always returns this same object.
     */
    private static final Analytics INSTANCE = new Analytics();

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public void track(AnalyticsEvent event, Object... params) {
        // LinkedHashMap keeps the pairs in the order they were passed, so the log line follows the
        // call. A repeated key keeps its first place but takes the later value.
        Map<String, String> properties = new LinkedHashMap<>();
        // Steps two at a time and stops when no value follows, so an odd trailing key is dropped:
        // (a, 1, b) logs {a=1}. Keys go through String.valueOf, so a null key becomes "null",
        // while a null value stays null.
        for (int i = 0; params != null && i + 1 < params.length; i += 2) {
            properties.put(String.valueOf(params[i]), params[i + 1] == null ? null : params[i + 1].toString());
        }
        // The map prints as {key=value, ...} after the readable event name.
        Log.i("Analytics", event.name + " " + properties);
    }

    /** A screen shown, by its name. */
    public void trackScreen(String name) {
        Log.i("Analytics", "Screen " + name);
    }

    public void trackWithExtras(AnalyticsEvent event, Object[] extras, Object... params) {
        // params is copied into an ArrayList because Arrays.asList gives a fixed-size list that
        // cannot take addAll. A null extras array adds nothing.
        List<Object> all = new ArrayList<>(Arrays.asList(params));
        if (extras != null) all.addAll(Arrays.asList(extras));
        // toArray is passed as the varargs array itself, so track sees one flat sequence of pairs.
        track(event, all.toArray());
    }

    public enum UserType { UNREGISTERED }

    /**
     * Each constant's readable name is built once: the first character is kept, the rest is
     * lowercased, a double underscore is collapsed, and the remaining underscores become spaces.
     * So CAMERA_FLOW__BUTTON_DISCARD gives "Camera flow button discard", and App_Banner_Action
     * gives "App banner action".
     */
    public enum AnalyticsEvent {
        ADVENTURE_CHAPTER_ACTION, CONTENT_WIDGET_SHOW, ANOTHER_PROFILE_SCREEN_SHOW, APP_CONTENT_REPORT, APP_FLURP_ACTION, 
        App_Banner_Action, CAMERA_FLOW_ANALYZING_FEEDBACK_CANCEL, CAMERA_FLOW__BUTTON_DISCARD, 
        CARTS_OVERVIEW_SCREEN_SHOW, CART_BUTTON_BROWSER_MERCHANT, 
        CART_BUTTON_CONTINUE_SHOPPING_SINGLE_CART, CART_BUTTON_CONTINUE_SHOPPING_UPSELL, 
        CART_SCREEN_SHOW, CART_UPSELL_BAND, CHECKOUT_FLOW_BUTTON_ADD_COUPON, 
        CHECKOUT_FLOW_BUTTON_APPLY_COUPON, CREATE_ACCOUNT_BUTTON_BACK, CREATE_ACCOUNT_BUTTON_FB, 
        CREATE_ACCOUNT_BUTTON_FORGOT_PWD, CREATE_ACCOUNT_BUTTON_GOOGLE, CREATE_ACCOUNT_BUTTON_NEXT, 
        CREATE_ACCOUNT_ERROR_EMAIL_EXISTS, CREATE_ACCOUNT_ERROR_EMAIL_INVALID, 
        CREATE_ACCOUNT_SCREEN_SHOW, CREATE_ACCOUNT_SOCIAL_FAIL, EMAIL_VALIDATION_REQUEST_SENT, 
        EMAIL_VALIDATION_RESPONSE_RECEIVED, EMAIL_VALIDATION_TIMEOUT, 
        EXPLORER_SEARCH_RESULTS_BUTTON_FILTER, EXPLORE_SEARCH_RESULTS_BUTTON_SORT, 
        FEED_TOP_STORIES_OPEN, FOLLOW_FRIENDS_ACTIVATIONS_FOLLOW, FRIENDS_FEED_SCROLLED, 
        FULL_FILTERS_LIST_BUTTON_FIND_WINES, FULL_FILTERS_LIST_BUTTON_ZERO_MODAL, 
        HOME_ACTIVATIONS_COMMENTS, MARKET_ACTION_BAND, MARKET_ONBOARDING_ACTION, 
        MARKET_ONBOARDING_SHOW, MARKET_SHOW_BAND, NEW_PROFILE_SWITCH_RECEIVE_WINE_OFFERS, 
        ORDER_HISTORY_BUY_AGAIN, ORDER_HISTORY_CANCEL_DONE, ORDER_HISTORY_CARTS_OVERVIEW, 
        ORDER_HISTORY_ORDER_DETAILS, PROFILE_BAND_ACTION, PROFILE_BAND_SHOW, PROFILE_BUTTON_LIST_ITEM, PROFILE_SCREEN_SHOW, 
        PROFILE_BUTTON_REGISTER_NOW, PROFILE_BUTTON_SOCIAL, PROFILE_ONBOARDING_ACTION, 
        PROFILE_ONBOARDING_SHOW, PROFILE_TASTE_ACTION, PROFILE_TASTE_SHOW, REMINDERS_GUIDE_SHOW, 
        REVIEW_BUTTON_TRANSLATE, SEARCH_BUTTON_EXPLORE, SEARCH_BUTTON_SEARCH, SEARCH_CARD_SHOW, 
        SEARCH_SUGGESTION_SHOW, SETTINGS_SHARE_APP, SHOWCASE_SCREEN_BUTTON_TRY_US, 
        SIGN_IN_BUTTON_GOOGLE, SIGN_UP_WITH_EMAIL_BUTTON_BACK, SIGN_UP_WITH_EMAIL_BUTTON_NEXT, 
        SOLTATOR_CHECKOUT_ADDRESS_FINDER_SELECT, START_SCREEN_LOGIN_AUTOLOGIN, 
        STORE_HOME_PAGE_EASTER_EGG, TAB_BAR_BUTTON_MY_WINES, WINESTYLE_ACTIVATIONS_LEVELUP, 
        WINE_BUTTON_ADD_DRINKING_WINDOW, WINE_BUTTON_ADD_FRIENDS, WINE_BUTTON_ADD_TO_WISHLIST, 
        WINE_BUTTON_EDIT, WINE_BUTTON_TRANSLATE, WINE_CLUB_MANAGEMENT_ACTION, 
        WINE_CLUB_MANAGEMENT_SHOW, WINE_CLUB_SIGNUP_ACTION, WINE_EDIT_SEND_TO_EXPERTS, 
        WINE_LIST_BUTTON_PRESS, WINE_RATING_ACTION, WINE_RATING_SHOW, WINE_RETAILERS_RESPONSE, 
        WINE_SCREEN_ACTION, WINE_SIMILAR_WINES_SHOW, WINE_SIMILAR_WINES_SHOW_ALL, 
        WINE_SIMILAR_WINES_WINE, WINE_STYLE_SWITCH_INTERESTING_FACTS, WINE_SWITCH_RATE, WINE_TAB_CHANGE,
        // The wine actions sheet's cellar row
        WINE_BUTTON_ADD_TO_COLLECTION,
        // The shipping screen's located address
        CHECKOUT_FLOW_SHIPPING_DETAILS_SCREEN_LOCATION_FOUND;

        /** "WINE_BUTTON_TRANSLATE" is sent as "Wine button translate". */
        public final String name = name().charAt(0) + name().substring(1).toLowerCase(Locale.ROOT).replace("__", "_").replace('_', ' ');
    }
}
