/*
 * Runs one of four numbered jobs, or a default one, chosen by task id, each casting its three
 * objects to fixed types. The jobs pass SQL and bind arguments to a query callback, load a
 * community review for a promo fragment, send a search request over a socket, prepare address and
 * payment data for a wine club screen, and splice loaded items into an explore list. Cases 1 and 3
 * block on Retrofit execute() calls and post their UI updates with runOnUiThread. The default case
 * edits the presenter's list while holding the presenter's lock.
 */
package l3;

import android.content.Intent;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;

import app.address.AddressFormValues;
import app.adventure.WineAdventurePresenter;
import app.network.ApiClient;
import app.auth.SearchSocketManager;
import app.explore.ExploreFragment;

import com.stripe.android.model.PaymentMethodCreateParams;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.fragments.takeover.WinePromoFragment;
import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.jsonModels.WebSocketSearchRequest;
import com.soltator.jsonModels.WineClubPayment;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.Prefill;
import com.soltator.jsonModels.address.PrefillBase;
import com.soltator.marketsection.activities.BaseMarketActivity;
import com.soltator.models.ChapterContentItemBase;
import com.soltator.models.Explore;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class n_2 implements Runnable {
   public final int a;
   public final Object c;
   public final Object d;
   public final Object q;

   public n_2(Object target, Object argument, Object extra, int taskId) {
      this.a = taskId;
      this.c = target;
      this.d = argument;
      this.q = extra;
   }

   @Override
   public final void run() {
      switch (this.a) {
         case 0: {
            QueryInterceptorDatabase database = (QueryInterceptorDatabase)this.c;
            String sql = (String)this.d;
            List bindArgs = (List)this.q;
            // The caller's bind list is passed as given, including a null list.
            database.queryCallback.a(sql, bindArgs);
            break;
         }
         case 1: {
            WinePromoFragment fragment = (WinePromoFragment)this.c;
            LinearLayout container = (LinearLayout)this.d;
            View loadingView = (View)this.q;
            Vintage vintage = fragment.vintage;
            retrofit2.Response response = null;

            try {
               Integer year;
               // An empty or non-numeric year becomes null; "2015" gives 2015 while "abc" gives
               // null, and the request takes either.
               if (!TextUtils.isEmpty(vintage.getYear())) {
                  try {
                     year = Integer.parseInt(vintage.getYear(), 10);
                  } catch (NumberFormatException e) {
                     year = null;
                  }
               } else {
                  year = null;
               }

               // The local wine's id is used when it is positive, otherwise the vintage's own id;
               // the last argument is 1.
               response = ApiClient.getInstance().getService()
                     .getHelpfulCommunityWineReviews(vintage.getLocal_wine().getId() > 0L
                     ? vintage.getLocal_wine().getId() : vintage.getId(), year, 1).execute();
            } catch (IOException e) {
            }

            // Results are dropped once the fragment is detached; otherwise the loading view task
            // is posted first, and the note is posted only for a successful, non-empty response,
            // using its first review.
            if (fragment.isAdded()) {
               fragment.getActivity().runOnUiThread(new androidx.activity.d_2(loadingView, 16));
               if (response != null && response.isSuccessful()) {
                  List reviews = (List)response.body();
                  if (reviews != null && !reviews.isEmpty()) {
                     ReviewBackend review = (ReviewBackend)reviews.get(0);
                     fragment.getActivity().runOnUiThread(new ic.ReviewNoteRunnable(fragment, container, review, 2));
                  }
               }
            }
            break;
         }
         case 2: {
            SearchSocketManager manager = (SearchSocketManager)this.c;
            LifecycleOwner owner = (LifecycleOwner)this.d;
            WebSocketSearchRequest request = (WebSocketSearchRequest)this.q;
            Handler handler = SearchSocketManager.HANDLER;
            // The owner selects which connection the request is sent on.
            manager.connectionFor(owner).send(request);
            break;
         }
         case 3: {
            BaseMarketActivity activity = (BaseMarketActivity)this.c;
            Intent intent = (Intent)this.d;
            AddressFormValues values = (AddressFormValues)this.q;
            int requestCode = BaseMarketActivity.REQUEST_CODE;
            // The order and card come from the intent; a missing card means the address is
            // submitted instead of a payment being prepared.
            activity.purchaseOrder = (PurchaseOrderBody)intent.getSerializableExtra("PURCHASE_ORDER");
            PaymentMethodCreateParams.Card card = (PaymentMethodCreateParams.Card)intent.getParcelableExtra("card");

            try {
               // The format is fetched for ApiClient's country code; an unsuccessful response ends
               // the task without any action, and an IOException is only logged.
               retrofit2.Response response = activity.wineClubService.getAddressFormat(ApiClient.getCountryCode()).execute();
               if (response.isSuccessful()) {
                  AddressFormat addressFormat = (AddressFormat)response.body();
                  // With form values present, prefill, billing and shipping objects are created
                  // where missing so the copies below find them; an empty address map leaves any
                  // prefilled address in place, while the customer is always copied to billing.
                  if (values != null) {
                     if (addressFormat.prefill == null) {
                        addressFormat.prefill = new Prefill();
                     }

                     Prefill prefill = addressFormat.prefill;
                     if (prefill.billing == null) {
                        prefill.billing = new PrefillBase();
                     }

                     Prefill shippingPrefill = addressFormat.prefill;
                     if (shippingPrefill.shipping == null) {
                        shippingPrefill.shipping = new PrefillBase();
                     }

                     HashMap<String, String> billingAddress = values.billingAddress;
                     if (billingAddress != null && !billingAddress.isEmpty()) {
                        addressFormat.prefill.billing.address = values.billingAddress;
                     }

                     PrefillBase billing = addressFormat.prefill.billing;
                     if (billing != null) {
                        billing.customer = values.customer;
                     }

                     HashMap<String, String> shippingAddress = values.shippingAddress;
                     if (shippingAddress != null && !shippingAddress.isEmpty()) {
                        addressFormat.prefill.shipping.address = values.shippingAddress;
                     }
                  }

                  if (card != null) {
                     // The params combine the card with billing details built from the format and
                     // the form values.
                     PaymentMethodCreateParams params = PaymentMethodCreateParams.create(card,
                           activity.billingDetailsBuilder.build(addressFormat, values));
                     retrofit2.Response paymentsResponse = activity.wineClubService.getWineClubsPayments().execute();
                     if (paymentsResponse.isSuccessful()) {
                        // The first wine club payment is kept if there is one; the params are
                        // posted to the UI thread whenever the payments call succeeds, even with
                        // an empty list.
                        if (!((List)paymentsResponse.body()).isEmpty()) {
                           activity.wineClubPayment = (WineClubPayment)((List)paymentsResponse.body()).get(0);
                        }
                        activity.runOnUiThread(new va.PaymentParamsRunnable(activity, params, 9));
                     }
                  } else {
                     // Without a card the address is submitted directly, on this thread.
                     activity.submitAddress(values);
                  }
               }
            } catch (IOException e) {
               Log.e("WineClubSubscriptionManagementActivity", "IOException", e);
            }
            break;
         }
         default: {
            ExploreFragment fragment = (ExploreFragment)this.c;
            Explore explore = (Explore)this.d;
            List replacements = (List)this.q;
            y5.ChapterExploreListener callback = (y5.ChapterExploreListener)fragment.itemsListener;
            WineAdventurePresenter presenter = (WineAdventurePresenter)callback.presenter;
            WineAdventurePresenter.ViewHolder holder = (WineAdventurePresenter.ViewHolder)callback.view;
            synchronized (presenter) {
               // Work happens only while the presenter has a view; an explore item no longer in
               // the list ends the task, since break leaves the switch.
               if (presenter.view != null) {
                  // Replace the explore item by its loaded items, keeping the scroll position
                  List<ChapterContentItemBase> items = presenter.getItems();
                  int indexOf = items.indexOf(explore);
                  if (indexOf < 0) {
                     break;
                  }
                  // A new list is built and handed to setItems: items [A, E, B] with E at index 1
                  // and replacements [X, Y] become [A, X, Y, B].
                  ArrayList updated = new ArrayList<>(items);
                  updated.remove(explore);
                  updated.addAll(indexOf, replacements);
                  // The layout manager's state is saved before setItems and restored after it, so
                  // replacing the items keeps the scroll position.
                  Parcelable state = holder.getRecyclerView().getLayoutManager().onSaveInstanceState();
                  presenter.setItems(updated);
                  holder.getRecyclerView().getLayoutManager().onRestoreInstanceState(state);
               }
            }
            break;
         }
      }

   }
}
