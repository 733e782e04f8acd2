/*
 * One click listener class serves nine unrelated buttons; the mode from the constructor picks the
 * branch and the type the target is cast to. The branches show the region section on the
 * preference screen, open the address and subscription forms, and choose the red style option.
 * Others open order history, show a dialog, launch the add-wine screen from an action sheet, or
 * refresh an activity. The last turns the full filter screen's selections into a logged and
 * launched search. A target of the wrong type for its mode fails at the cast.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import analytics.Analytics;
import app.auth.SearchFilterLauncher;
import app.checkout.AddressFieldMapper;
import app.merchandising.BottleHelper;
import app.wine.ui.WineActionsDialog;
import com.soltator.activities.AddWineActivity;
import com.soltator.activities.RefreshableActivity;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.OrderHistoryActivity;
import com.soltator.marketsection.activities.UserPreferenceActivity;
import com.soltator.marketsection.fragments.TasteProfileQuestionnairePreferredStyleFragment;
import com.soltator.wineexplorer.activities.MoreFiltersActivity;
import market.cards.AddressFormSection;
import market.cards.ShippingSection;
import dialogs.DialogHelper;
import dialogs.DialogListener;
import holders.ActivityHolder;
import tracking.AnalyticsSession;
import tasteprofile.StyleOption;

import java.util.Date;
import java.util.Objects;

public final class ClickActionListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ClickActionListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                UserPreferenceActivity preferenceActivity = (UserPreferenceActivity) this.target;
                boolean showHints = UserPreferenceActivity.SHOW_HINTS;
                preferenceActivity.showSection(R.id.regions);
                preferenceActivity.animateSection(preferenceActivity.sectionView);
                preferenceActivity.binding.headerText.setText(R.string.add_a_grape);
                return;
            case 1:
                // Opens the address form for the card's stored address, tagging the source as
                // subscription management.
                AddressFormSection addressFormSection = (AddressFormSection) this.target;
                AddressFieldMapper.openAddressForm(addressFormSection.context, addressFormSection.address, "Subscription management", false);
                return;
            case 2:
                ShippingSection shippingSection = (ShippingSection) this.target;
                // The subscription form is keyed by the subscription id, with the section title
                // and a wine club source label passed through.
                AddressFieldMapper.openSubscriptionForm(shippingSection.context, shippingSection.subscription.id, shippingSection.title, "Wine Club Subscription Management");
                return;
            case 3:
                TasteProfileQuestionnairePreferredStyleFragment styleFragment = (TasteProfileQuestionnairePreferredStyleFragment) this.target;
                int DEFAULT_INDEX = TasteProfileQuestionnairePreferredStyleFragment.DEFAULT_INDEX;
                Objects.requireNonNull(styleFragment);
                // Passes the clicked view, together with the red option, to the fragment's
                // handler.
                styleFragment.setOptionListener(view, StyleOption.RED);
                return;
            case 4:
                Context context = (Context) this.target;
                Date date = BottleHelper.referenceDate;
                // The analytics event is tracked before the order history screen is started.
                Analytics.getInstance().track(Analytics.AnalyticsEvent.ORDER_HISTORY_CARTS_OVERVIEW);
                Intent intent = new Intent(context, OrderHistoryActivity.class);
                intent.addFlags(335544320);
                context.startActivity(intent);
                return;
            case 5:
                // The target must be a view whose context is an Activity; the dialog gets a null
                // first argument and a new listener.
                DialogHelper.show(null, (Activity) ((View) this.target).getContext(), new DialogListener());
                return;
            case 6:
                WineActionsDialog wineActionsDialog = (WineActionsDialog) this.target;
                int DEFAULT_FLAG = WineActionsDialog.DEFAULT_FLAG;
                Objects.requireNonNull(wineActionsDialog);
                // The local id of the user's vintage goes with a flag telling the add-wine screen
                // it was opened from the action sheet.
                Intent addWineIntent = new Intent(wineActionsDialog.getActivity(), AddWineActivity.class);
                int REQUEST_CODE = AddWineActivity.REQUEST_CODE;
                addWineIntent.putExtra("local_wine_id", wineActionsDialog.userVintage.getLocal_id());
                addWineIntent.putExtra("ARG_IS_FROM_ACTION_SHEET", true);
                // getActivity can return null once the dialog is detached. In that case nothing is
                // launched, but the dialog is still dismissed.
                if (wineActionsDialog.getActivity() != null) {
                    wineActionsDialog.getActivity().startActivityForResult(addWineIntent, REQUEST_CODE);
                }
                wineActionsDialog.dismiss();
                return;
            case 7:
                ((RefreshableActivity)((ActivityHolder) this.target).activity).refresh(null, false, false, false);
                return;
            default:
                MoreFiltersActivity moreFiltersActivity = (MoreFiltersActivity) this.target;
                int requestCode = MoreFiltersActivity.REQUEST_CODE;
                // Filters are collected into the filters object before they are read, so the log
                // and the launch below both see the current choices.
                moreFiltersActivity.collectFilters();
                moreFiltersActivity.updateFilterUi();
                // The minimum and maximum prices are unboxed directly, so a null price there
                // throws. A null average rating is logged as 0.
                AnalyticsSession.getInstance()
                        .logFilterSearch(Analytics.AnalyticsEvent.FULL_FILTERS_LIST_BUTTON_FIND_WINES, moreFiltersActivity.filters.getWine_types(),
                        moreFiltersActivity.filters.getPrice_range_minimum().floatValue(), moreFiltersActivity.filters.getPrice_range_maximum().floatValue(),
                        moreFiltersActivity.filters.getAverage_rating() != null ? moreFiltersActivity.filters.getAverage_rating().floatValue() : 0.0f,
                        moreFiltersActivity.filters.getWine_style_ids(), moreFiltersActivity.filters.getRegion_ids(), moreFiltersActivity.filters.getGrape_ids(),
                        moreFiltersActivity.filters.getCountry_codes(), moreFiltersActivity.filters.getFood_pairing_ids(), moreFiltersActivity.filters.getWine_years(),
                        moreFiltersActivity.filters.getWsa(), moreFiltersActivity.filters.getNatural(), moreFiltersActivity.filters.getBottle_size_ids());
                // The launcher receives every filter field plus the source screen; the wsa year is
                // set on the launcher but is not part of the log call above.
                SearchFilterLauncher searchFilterLauncher = new SearchFilterLauncher(moreFiltersActivity);
                searchFilterLauncher.wineStyleIds = moreFiltersActivity.filters.getWine_style_ids();
                searchFilterLauncher.wineTypes = moreFiltersActivity.filters.getWine_types();
                searchFilterLauncher.countryCodes = moreFiltersActivity.filters.getCountry_codes();
                searchFilterLauncher.grapeIds = moreFiltersActivity.filters.getGrape_ids();
                searchFilterLauncher.foodPairingIds = moreFiltersActivity.filters.getFood_pairing_ids();
                searchFilterLauncher.regionIds = moreFiltersActivity.filters.getRegion_ids();
                searchFilterLauncher.bottleSizeIds = moreFiltersActivity.filters.getBottle_size_ids();
                searchFilterLauncher.averageRating = moreFiltersActivity.filters.getAverage_rating();
                searchFilterLauncher.wineYears = moreFiltersActivity.filters.getWine_years();
                searchFilterLauncher.wsa = moreFiltersActivity.filters.getWsa();
                searchFilterLauncher.wsaYear = moreFiltersActivity.filters.getWsa_year();
                searchFilterLauncher.natural = moreFiltersActivity.filters.getNatural();
                searchFilterLauncher.priceRangeMinimum = moreFiltersActivity.filters.getPrice_range_minimum();
                searchFilterLauncher.priceRangeMaximum = moreFiltersActivity.filters.getPrice_range_maximum();
                searchFilterLauncher.sourceScreen = moreFiltersActivity.sourceScreen;
                searchFilterLauncher.launch();
                // The filter screen closes only after the search has been launched.
                moreFiltersActivity.supportFinishAfterTransition();
        }
    }
}
