/*
 * Bundles a two-value side effect into a Runnable so it can be handed to a handler, executor or UI
 * thread and applied later. The constructors store an opcode and two untyped values. run switches
 * on the opcode and casts the values to the pair that case expects, so each caller must pair an
 * opcode with matching arguments. Some cases pass work on through DispatchRunnable: opcode 8 posts
 * a fetched price response to the main handler, and opcode 10 posts reloaded vintages to the
 * activity's UI thread.
 */
package app.dispatch;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import app.auth.CartValidator;
import app.auth.PriceAvailabilityHelper;
import app.auth.SubscriptionNavigator;
import app.auth.VintageStore;
import app.callbacks.ChoiceAdapter;
import app.perf.DispatchRunnable;
import app.ui2.ExploreUpdater;

import checks.ViewFinder;

import com.google.android.gms.maps.SupportMapFragment;
import com.soltator.activities.BuyingOptionsActivity;
import com.soltator.activities.FindFriendsActivity;
import com.soltator.activities.SearchWineActivity;
import com.soltator.checkout.activities.WineClubSubscriptionSuccessActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.MatchBackend;
import com.soltator.viewModels.VintageDetailsViewModel;

import components.ResultCollector;

import database.DaoProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import maps.MapScreen;

import popups.TooltipPopup;

import providers.Value;

import subscriptions.SubscriptionPayload;

import tasks.VintageTask;

/**
 * Applies one of several small side effects, chosen by opcode, using two captured values.
 */
public final class EffectRunnable implements Runnable {
    /**
     * Selects the branch in run. 0 through 11 have their own case, and every other value,
     * including negatives, takes the default branch.
     */
    public final int opcode;
    public final Object first;
    public final Object second;

    /**
     * Values are stored without checks. Casts happen only in run, so a pair that does not match
     * the opcode's expected types is not caught here.
     */
    public EffectRunnable(Object first, Object second, int opcode) {
        this.opcode = opcode;
        this.first = first;
        this.second = second;
    }

    // The string argument is stored as the first value, the object as the second.
    public EffectRunnable(Object second, String first, int opcode) {
        this.opcode = opcode;
        this.second = second;
        this.first = first;
    }

    @Override
    public final void run() {
        switch (opcode) {
            // Logs the violation with the string appended to a fixed prefix, then throws it, so
            // run never returns normally for this opcode.
            case 0: {
                String str = (String) first;
                StrictViolation strictViolation = (StrictViolation) second;
                ViewFinder.requireNonNullParam(strictViolation, "$violation");
                Log.e("FragmentStrictMode", ViewFinder.concat("Policy violation with PENALTY_DEATH in ", str), strictViolation);
                throw strictViolation;
            }
            case 1: {
                ResultCollector resultCollector = (ResultCollector) first;
                Value value = (Value) second;
                // Locking the collector keeps the null check on results and the add in one step.
                // While results is still null, the Value itself is queued in pending. Once results
                // exists, value.get() is called right away and its result is appended.
                synchronized (resultCollector) {
                    List list = resultCollector.results;
                    if (list == null) {
                        resultCollector.pending.add(value);
                    } else {
                        list.add(value.get());
                    }
                }
                return;
            }
            case 2: {
                BuyingOptionsActivity buyingOptionsActivity =
                        (BuyingOptionsActivity) first;
                buyingOptionsActivity.recyclerView.smoothScrollToPosition((Integer) second);
                return;
            }
            case 3: {
                FindFriendsActivity findFriendsActivity = (FindFriendsActivity) second;
                findFriendsActivity.queryTextListener.onQueryTextChange((String) first);
                return;
            }
            case 4: {
                SearchWineActivity searchWineActivity = (SearchWineActivity) first;
                PopupWindow popupWindow = (PopupWindow) second;
                // The popup's y is the anchor's top on screen minus the anchor's height. For an
                // anchor at y 500 that is 48 pixels tall, the popup goes to y 452.
                int[] location = new int[2];
                searchWineActivity.anchorView.getLocationOnScreen(location);
                ImageView anchorView = searchWineActivity.anchorView;
                popupWindow.showAtLocation(anchorView, 8388661, 0, location[1] - anchorView.getHeight());
                return;
            }
            case 5: {
                ChoiceAdapter choiceAdapter = (ChoiceAdapter) first;
                ChoiceAdapter.ListBinding listBinding = (ChoiceAdapter.ListBinding) second;
                // The binding takes the adapter's list object itself, so later changes to
                // choiceAdapter.choices show through the binding after its next refresh.
                listBinding.choices = choiceAdapter.choices;
                listBinding.notifyDataSetChanged();
                return;
            }
            case 6: {
                WineClubSubscriptionSuccessActivity wineClubSubscriptionSuccessActivity = (WineClubSubscriptionSuccessActivity) first;
                SubscriptionPayload subscriptionPayload = (SubscriptionPayload) second;
                int successRequest = WineClubSubscriptionSuccessActivity.SUCCESS_REQUEST;
                Objects.requireNonNull(wineClubSubscriptionSuccessActivity);
                // The navigator's returned object is started at once. The subscription comes from
                // the payload, which must be non-null.
                new SubscriptionNavigator().navigate(wineClubSubscriptionSuccessActivity, subscriptionPayload.subscription, false).start();
                return;
            }
            case 7: {
                MapScreen mapScreen = (MapScreen) first;
                ((SupportMapFragment) second).getMapAsync(mapScreen.readyCallback);
                return;
            }
            case 8: {
                List vintageList = (List) first;
                PriceAvailabilityHelper.PriceAvailabilityCallback priceAvailabilityCallback = (PriceAvailabilityHelper.PriceAvailabilityCallback) second;
                // The fetch runs on whichever thread runs this case. Only delivery of the result
                // moves onto mainHandler, through DispatchRunnable opcode 8.
                PriceAvailabilityResponse priceAvailabilityResponse = PriceAvailabilityHelper.fetchPriceAvailability(vintageList);
                PriceAvailabilityHelper.mainHandler.post(new DispatchRunnable(priceAvailabilityCallback,
                        priceAvailabilityResponse, 8));
                return;
            }
            case 9: {
                CartValidator.ValidationCallback validationCallback =
                        (CartValidator.ValidationCallback) second;
                String message = (String) first;
                ArrayList<CartBackend> carts = CartValidator.carts;
                // The callback receives the fixed label together with the captured message. No
                // cart data is read or passed.
                validationCallback.report("fetch ship to failed", message);
                return;
            }
            case 10: {
                ExploreUpdater exploreUpdater = (ExploreUpdater) first;
                ExploreResult exploreResult = (ExploreResult) second;
                Objects.requireNonNull(exploreUpdater);
                ArrayList vintages = new ArrayList();
                // Each match's vintage is saved and then read back from the vintage DAO by id, so
                // the list holds the loaded rows rather than the response objects.
                // setTransactionSuccessful is reached only if every save and load succeeds.
                // endTransaction runs in finally either way, and any exception still leaves run.
                DaoProvider.beginTransaction();
                try {
                    for (MatchBackend match : exploreResult.matches) {
                        VintageStore.saveVintage(match.vintage, false);
                        vintages.add(DaoProvider.getVintageDao().load(Long.valueOf(match.vintage.getId())));
                    }
                    DaoProvider.setTransactionSuccessful();
                } finally {
                    DaoProvider.endTransaction();
                }
                // Explore data is built after the transaction ends. The loaded vintages then reach
                // the updater through DispatchRunnable opcode 11 on the activity's UI thread.
                PriceAvailabilityHelper.buildExploreData(exploreResult, true);
                exploreUpdater.activity.runOnUiThread(new DispatchRunnable(exploreUpdater, vintages, 11));
                return;
            }
            case 11: {
                TooltipPopup tooltipPopup = (TooltipPopup) first;
                View view = (View) second;
                int flags = TooltipPopup.FLAGS;
                // Both arguments are null-checked under their captured names before the popup is
                // shown at offset 0,0 relative to the view.
                ViewFinder.requireNonNullParam(tooltipPopup, "this$0");
                ViewFinder.requireNonNullParam(view, "$view");
                tooltipPopup.showAtLocation(view, 0, 0, 0);
                return;
            }
            default: {
                VintageDetailsViewModel viewModel = (VintageDetailsViewModel) first;
                Vintage vintage = (Vintage) second;
                Objects.requireNonNull(viewModel);
                // Any Throwable from the task is discarded, so the countDown on loadLatch below is
                // reached in every case.
                try {
                    new VintageTask(vintage).execute();
                } catch (Throwable e) {
                }
                viewModel.loadLatch.countDown();
                return;
            }
        }
    }
}
