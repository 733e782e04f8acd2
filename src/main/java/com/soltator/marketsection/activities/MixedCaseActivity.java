package com.soltator.marketsection.activities;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.soltator.marketsection.R;
import com.soltator.marketsection.fragments.MixedCaseFragment;
import com.soltator.restmanager.jsonModels.MixedCase;

import java.util.UUID;

import analytics.Analytics;

import app.ui2.MixedCaseCheckoutRunnable;
import app.ui2.MixedCaseProgressRunnable;
import payments.CartSummary;
import payments.PaymentMethod;


/** A mixed case (opened with "mixed_case"): its wines go to the merchant's cart together. */
public class MixedCaseActivity extends BaseMixedCaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public static final int REQUEST_CODE = 1;
    public MixedCase mixedCaseData;
    /** The session the case was offered in ("session_id"); without one, this screen's own. */
    public String sessionId;
    public final String defaultSessionId = UUID.randomUUID().toString();
    public View overlayView;
    public View spinnerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mixedCaseData = (MixedCase) getIntent().getSerializableExtra("mixed_case");
        sessionId = getIntent().getStringExtra("session_id");
        overlayView = findViewById(R.id.overlay);
        spinnerView = findViewById(R.id.spinner);
        findViewById(R.id.checkout_button).setOnClickListener(new app.listeners.ClickHandler(this, 23));
        if (mixedCaseData != null && mixedCaseData.contents != null) {
            ((ViewPager2) findViewById(R.id.mixed_case_pager)).setAdapter(new WinesAdapter());
        }
    }

    /** The case's wines, one page each (MixedCaseFragment at its "position"), with the source the case was offered from and the event its taps are tracked under. */
    public class WinesAdapter extends FragmentStateAdapter {
        public WinesAdapter() {
            super(MixedCaseActivity.this);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            Bundle arguments = new Bundle();
            arguments.putSerializable("mixed_case", mixedCaseData);
            arguments.putInt("position", position);
            arguments.putString("source", getIntent().getStringExtra("mixed_case_source"));
            // A tapped wine is tracked as a market band's action ("Band type": "Mixed case page").
            arguments.putSerializable("TRACKING_EVENT_ACTION", Analytics.AnalyticsEvent.MARKET_ACTION_BAND);
            Fragment fragment = new MixedCaseFragment();
            fragment.setArguments(arguments);
            return fragment;
        }

        @Override
        public int getItemCount() {
            return mixedCaseData.contents.size();
        }
    }

    /** Hears that the case's checkout is over; its owner's presenter shows the case again (SwitchRunnable case 18). */
    public static class Listener {
        public final MixedCaseActivity owner;

        public Listener(MixedCaseActivity owner) {
            this.owner = owner;
        }
    }

    /** What shows the case: the screen itself. */
    public final MixedCaseActivity presenter = this;

    /** Shows the case again, without the overlay and spinner of a checkout. */
    public void refresh() {
        overlayView.setVisibility(View.GONE);
        spinnerView.setVisibility(View.GONE);
    }

    /** Shows the progress and puts the case's wines in the cart off the main thread; sharing the cart is offered after. */
    public void startCheckout(PaymentMethod method, boolean googlePay) {
        runOnUiThread(new MixedCaseProgressRunnable(this, 0));
        new Thread(new MixedCaseCheckoutRunnable(this, googlePay, new CartSummary(method, mixedCaseData.totalPrice))).start();
    }
}
