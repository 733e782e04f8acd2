/*
 * Runs one of four numbered jobs, or a default one, chosen by task id, casting a target and two
 * more objects to fixed types per branch. Id 0 passes a query's value and a program's bind
 * arguments to a query callback. Id 1 hands all three objects to GaugeManager.c, and id 2 builds a
 * value from kc.i_2 with a reading and gives it to a transport. Id 3 applies a wine club
 * subscription result to a market activity, and any other id fills in a promo fragment's
 * description.
 */
package l3;

import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.checkout.WineClubHelper;

import com.google.firebase.perf.session.gauges.GaugeManager;
import com.soltator.fragments.takeover.WinePromoFragment;
import com.soltator.jsonModels.CountryManager;
import com.soltator.jsonModels.SubscriptionStatus;
import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.marketsection.activities.AddressFormatCallback;
import com.soltator.marketsection.activities.BaseMarketActivity;
import com.soltator.views.AnimationUtils;
import com.soltator.views.SpannableTextView;

import java.util.Map;

import soltator.web.app.R;

public final class m_2 implements Runnable {
   public final int a;
   public final Object c;
   public final Object d;
   /**
    * Third object for the task; every branch casts and uses it.
    */
   public final Object q;

   public m_2(Object target, Object argument, Object extra, int taskId) {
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
            o3.e_2 query = (o3.e_2)this.d;
            QueryInterceptorProgram program = (QueryInterceptorProgram)this.q;
            // The query's b() value and the program's bind arguments are passed together, and a null
            // list in program reaches the call unchanged.
            database.queryCallback.a(query.b(), program.bindArgs);
            break;
         }
         case 1:
            GaugeManager.c((GaugeManager)this.c, (String)this.d, (kc.d_2)this.q);
            break;
         case 2: {
            ic.e_2 transport = (ic.e_2)this.c;
            kc.h_2 reading = (kc.h_2)this.d;
            kc.d_2 state = (kc.d_2)this.q;
            cc.a_2 logger = ic.e_2.S1;
            kc.i_2.b_2 builder = kc.i_2.F();
            // The builder from kc.i_2.F() is prepared with p(), gets the reading through C on its
            // c field, and then goes to the transport together with the state.
            builder.p();
            kc.i_2.C(builder.c, reading);
            transport.d(builder, state);
            break;
         }
         case 3: {
            WineClubHelper.SubscriptionCallback callback = (WineClubHelper.SubscriptionCallback)this.c;
            WineClub wineClub = (WineClub)this.d;
            WineClubSubscriptionInfo info = (WineClubSubscriptionInfo)this.q;
            Handler handler = WineClubHelper.HANDLER;
            BaseMarketActivity.SubscriptionListener listener = (BaseMarketActivity.SubscriptionListener)callback;
            BaseMarketActivity activity = listener.this$0;
            // The club and info are stored and the progress hidden before any check, so null
            // values are stored as well.
            activity.wineClub = wineClub;
            activity.subscriptionInfo = info;
            activity.progress.hide();
            int requestCode = BaseMarketActivity.REQUEST_CODE;
            // A missing club or info ends the screen and shows the inactive state; an INACTIVE
            // status shows that state but keeps the screen open.
            if (wineClub != null && info != null) {
               if (info.status.equals(SubscriptionStatus.INACTIVE)) {
                  listener.this$0.showInactiveSubscription();
               } else {
                  Map<String, String> shippingAddress = info.shippingAddress;
                  if (shippingAddress != null && shippingAddress.containsKey("country")) {
                     String country;
                     // A missing or null country value gives null, and an empty country skips the
                     // address format request entirely.
                     if (info.shippingAddress.get("country") instanceof String) {
                        country = info.shippingAddress.get("country");
                     } else {
                        country = null;
                     }

                     if (!TextUtils.isEmpty(country)) {
                        // Progress shows again while the address format is fetched;
                        // AddressFormatCallback receives the listener, club and info.
                        listener.this$0.progress.show();
                        listener.this$0.wineClubService.getAddressFormat(country)
                              .enqueue(new AddressFormatCallback(listener, wineClub, info));
                     }
                  }
               }
            } else {
               listener.this$0.supportFinishAfterTransition();
               listener.this$0.showInactiveSubscription();
            }
            break;
         }
         default: {
            Fragment fragment = (WinePromoFragment)this.c;
            TextView description = (SpannableTextView)this.d;
            CountryManager countryManager = (CountryManager)this.q;
            int requestCode = WinePromoFragment.REQUEST_CODE;

            // Any exception while formatting or showing the text is recorded with the crash
            // reporter instead of propagating.
            try {
               description.setText(fragment.getString(R.string.takeover_manager_description, countryManager.user.getAlias()));
               AnimationUtils.showView(description);
            } catch (Exception e) {
               crash.CrashReporter.getInstance().recordException(e);
            }
            break;
         }
      }

   }
}
