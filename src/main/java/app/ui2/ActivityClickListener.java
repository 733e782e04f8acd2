/*
 * Dispatches a click to one of nine actions picked by the integer kind, casting target to the type
 * that kind expects; kinds 0 to 7 have their own branch, and any other value opens the
 * drinking-window dialog. Most branches start an activity or open a sheet from the target's
 * context. Others clear cart selections, build a search filter or log analytics. The branches
 * share no state beyond the two final fields.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.soltator.dialogfragments.DrinkingWindowDialogFragment;
import com.soltator.jsonModels.WineClub;
import com.soltator.marketsection.activities.BaseMarketActivity;
import com.soltator.marketsection.activities.ShoppingCartActivity;
import com.soltator.marketsection.activities.WineClubPreviewActivity;
import com.soltator.marketsection.activities.WineClubPreviewBaseActivity;
import com.soltator.restmanager.vivinomodels.PriceRange;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import analytics.Analytics;
import analytics.Analytics.AnalyticsEvent;
import app.market.band.ItemListManager;
import cards.WineClubBannerHolder;
import app.wine.ui.WineActionsDialog;
import lists.CartController;
import models.CartItem;
import models.ExploreButtonHolder;
import explorer.PriceRangeProvider;
import profile.AdventureLibraryButton;
import tracking.EntryPoint;
import app.auth.ActivityLinks;
import app.auth.CartValidator;
import app.auth.SearchFilterLauncher;
import util.WineClubTracking;
import views.CartView;
import wineclub.SubscriptionActionsView;
import wineclub.SubscriptionHeaderView;

public final class ActivityClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ActivityClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                WineClubPreviewBaseActivity a = (WineClubPreviewBaseActivity) target;
                a.openBillingSupportSheet();
                break;
            }
            case 1: {
                // The cart view's adapter is read first; a null adapter or a null item list makes
                // the click do nothing.
                CartController a = ((CartView) target).adapter;
                if (a != null && a.items != null) {
                    for (CartItem cartItem : a.items) {
                        if (cartItem.selected) {
                            cartItem.selected = false;
                        }
                    }
                    // The listener is told about the cleared selections before the adapter redraws
                    // its rows.
                    a.listener.onItemsChanged(a.items);
                    a.notifyDataSetChanged();
                }
                break;
            }
            case 2: {
                BaseMarketActivity a = (BaseMarketActivity) ((SubscriptionHeaderView) target).activity;
                a.handleAction();
                break;
            }
            case 3: {
                BaseMarketActivity a = (BaseMarketActivity) ((SubscriptionActionsView) target).activity;
                // Each status goes through a null check, so a missing status or box logs null
                // rather than throwing.
                Analytics.getInstance().track(AnalyticsEvent.WINE_CLUB_MANAGEMENT_ACTION, "Club ID", a.wineClub.id, "Subscription status", a.subscriptionInfo.status != null ? a.subscriptionInfo.status.getTrackingName() : null, "Previous box status", a.subscriptionInfo.boxPrevious != null && a.subscriptionInfo.boxPrevious.status != null ? a.subscriptionInfo.boxPrevious.status.getTrackingName() : null, "Next box status", a.subscriptionInfo.boxNext != null && a.subscriptionInfo.boxNext.status != null ? a.subscriptionInfo.boxNext.status.getTrackingName() : null, "Type", "Subscription management", "Action", "Contact Soltator");
                ActivityLinks.openLoginDialog(a);
                break;
            }
            case 4: {
                ItemListManager a = (ItemListManager) target;
                Intent intent = new Intent(a.context, ShoppingCartActivity.class);
                // CartValidator derives the id that is passed to the cart screen from the
                // manager's cart.
                intent.putExtra("ARG_SHOPPING_CART_ID", CartValidator.getCartId(a.cart));
                a.context.startActivity(intent);
                break;
            }
            case 5: {
                WineClubBannerHolder a = (WineClubBannerHolder) target;
                WineClubTracking.Event.SEE_YOUR_PREVIEW_BUTTON_TAPPED_OR_LEARN_MORE.track(EntryPoint.WINE_CLUB_BANNER);
                // The banner's first item must be a WineClub; its id decides which club preview
                // opens.
                WineClub club = (WineClub) a.getItem(0);
                Intent intent = new Intent(a.context, WineClubPreviewActivity.class);
                intent.putExtra("wine_club_id", club.id);
                a.context.startActivity(intent);
                break;
            }
            case 6: {
                ExploreButtonHolder a = (ExploreButtonHolder) target;
                ArrayList<Long> mStyles = new ArrayList<>();
                ArrayList<Long> mGrapes = new ArrayList<>();
                ArrayList<String> mCountries = new ArrayList<>();
                // At most one filter is set, checked in the order grape, then style, then country;
                // with none of the three, all lists stay empty.
                if (a.grape != null) {
                    mGrapes.add(a.grape.getId());
                } else if (a.style != null) {
                    mStyles.add(a.style.getId());
                } else if (a.country != null) {
                    mCountries.add(a.country.getCode());
                }
                // The event checks style before grape, so with both set the search filters by the
                // grape while the event reports Regional Style with the style id.
                Analytics.getInstance().track(AnalyticsEvent.SEARCH_BUTTON_EXPLORE, "Type", a.style != null ? "Regional Style" : (a.grape != null ? "Grape" : "Country"), "Object ID", a.style != null ? a.style.getId() : (a.grape != null ? a.grape.getId() : (a.country != null ? a.country.getCode() : null)));
                PriceRange priceRange = PriceRangeProvider.getPriceRange();
                SearchFilterLauncher launcher = new SearchFilterLauncher(a.activity);
                // Empty lists are passed as null, so an unused filter is left off rather than sent
                // as an empty list.
                launcher.wineStyleIds = mStyles.isEmpty() ? null : mStyles;
                launcher.grapeIds = mGrapes.isEmpty() ? null : mGrapes;
                launcher.countryCodes = mCountries.isEmpty() ? null : mCountries;
                // A merchant search drops the 3.0 minimum rating and the default price bounds and
                // filters by merchant id; without a merchant, the price bounds apply only when
                // PriceRangeProvider returns a range.
                launcher.minimumRating = a.merchant != null ? null : Float.valueOf(3.0F);
                launcher.minPrice = a.merchant == null && priceRange != null ? Float.valueOf(priceRange.defaults.minimum) : null;
                launcher.maxPrice = a.merchant == null && priceRange != null ? Float.valueOf(priceRange.defaults.maximum) : null;
                launcher.merchantId = a.merchant != null ? a.merchant.getId() : null;
                launcher.launch();
                break;
            }
            case 7: {
                AdventureLibraryButton a = (AdventureLibraryButton) target;
                Intent intent = new Intent();
                // The target activity is named by a string, so its class is not referenced here.
                intent.setClassName(a.context, "com.soltator.activities.WineAdventureLibraryActivity");
                a.context.startActivity(intent);
                Analytics.getInstance().track(AnalyticsEvent.PROFILE_BUTTON_LIST_ITEM, "List", "Adventure_library");
                break;
            }
            default: {
                WineActionsDialog a = (WineActionsDialog) target;
                FragmentManager fm = a.getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // A dialog already shown under this tag is removed in the same transaction, so at
                // most one drinking-window dialog is present.
                Fragment prev = a.getActivity().getSupportFragmentManager().findFragmentByTag("DrinkingWindowDialogFragment");
                if (prev != null) {
                    ft.remove(prev);
                }
                // Adding the transaction to the back stack lets a back press undo it.
                ft.addToBackStack(null);
                int start_year;
                int end_year;
                // If the user vintage or its drinking window is missing, the dialog opens on the
                // two years before the current one: for calendar year Y it starts at Y − 2 and
                // ends at Y − 1.
                if (a.userVintage == null
                        || a.userVintage.getDrinkingWindow() == null) {
                    Calendar c = Calendar.getInstance();
                    int thisYear = c.get(Calendar.YEAR);
                    start_year = thisYear - 2;
                    end_year = thisYear - 1;
                } else {
                    start_year = a.userVintage.getDrinkingWindow().getStart_year();
                    end_year = a.userVintage.getDrinkingWindow().getEnd_year();
                }
                DrinkingWindowDialogFragment newFragment = DrinkingWindowDialogFragment.newInstance(start_year, end_year);
                newFragment.show(ft, "DrinkingWindowDialogFragment");
                // Logged after the dialog is shown, each time this branch runs.
                Analytics.getInstance().track(AnalyticsEvent.WINE_BUTTON_ADD_DRINKING_WINDOW);
            }
        }
    }
}
