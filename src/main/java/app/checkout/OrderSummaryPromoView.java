/*
 * Drives the promo-code part of the order summary. The constructor finds the views, builds the
 * single coupon dialog that ApplyCouponCallback fills and shows, and wires the add, apply, remove
 * and keyboard-done actions. The apply and remove buttons reach the server through their
 * listeners, whose callbacks then update this view. It also binds a merchant summary with its
 * header, shipping, ice-pack, tax and edit parts switched off.
 */
package app.checkout;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;

import com.soltator.checkout.R;
import com.soltator.restmanager.vivinomodels.CartBackend;

import app.actions.ApplyPromoClickListener;
import app.auth.CartActions;
import app.auth.CartActions.MerchantListAdapter;
import ui.ActionClickListener;

public class OrderSummaryPromoView {

    /**
     * Shared constant read by callbacks elsewhere in this package.
     */
    public static final int ZERO = 0;

    public Context context;
    public MerchantListAdapter summaryView;
    public View promoFrame;
    public View addPromoButton;
    public View applyButton;
    public EditText promoCodeInput;
    public ViewGroup promoCodeFrame;
    public View removeCouponButton;
    /**
     * Created once, not cancelable and with only an OK button; its message is set anew for each
     * rejected coupon.
     */
    public AlertDialog couponDialog;

    public interface SummaryHost {

    }

    public OrderSummaryPromoView(Context context, CartActions.CartOverviewCallbacks callbacks, final SummaryHost summaryHost,
                                 CartBackend cartBackend, View itemView, NestedScrollView scrollView) {
        this.context = context;
        this.summaryView = new MerchantListAdapter(context, itemView);
        ((TextView) itemView.findViewById(R.id.order_summary_heading)).setText(R.string.your_order);
        this.promoFrame = itemView.findViewById(R.id.promo_frame);
        this.addPromoButton = itemView.findViewById(R.id.add_promo_code);
        this.applyButton = itemView.findViewById(R.id.apply_promo_code);
        this.promoCodeInput = (EditText) itemView.findViewById(R.id.promo_code);
        this.promoCodeFrame = (ViewGroup) itemView.findViewById(R.id.enter_promo_code_frame);
        this.removeCouponButton = itemView.findViewById(R.id.remove_coupon_code);
        // The add button's listener is given this view, the scroll view and the context.
        this.addPromoButton.setOnClickListener(new ActionClickListener(this, scrollView, context, 2));

        this.promoCodeInput.setOnEditorActionListener(new PromoCodeEditorListener(this));

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(android.R.string.ok, DismissClickListener.DISMISS_WITH_RESET);
        this.couponDialog = alertDialogBuilder.create();

        // The remove listener keeps this cartBackend, so a removal sends the values of the cart
        // given here.
        this.removeCouponButton.setOnClickListener(new MultiActionClickListener(this, callbacks, cartBackend, 0));

        this.applyButton.setOnClickListener(new ApplyPromoClickListener(this, callbacks, cartBackend, context, summaryHost));

        // The flags are set before bind, so the first bind already leaves those parts out.
        MerchantListAdapter summary = this.summaryView;
        summary.showMerchantHeader = false;
        summary.showShippingRow = false;
        summary.showIcePackRow = false;
        summary.showTaxRow = false;
        summary.showEditLink = false;
        summary.bind(cartBackend, false);
    }

    /**
     * Hides the soft keyboard for the promo field's window and drops the field's focus.
     */
    public void hideKeyboard() {
        ((InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(this.promoCodeInput.getApplicationWindowToken(), 0);
        this.promoCodeInput.clearFocus();
    }

    /**
     * An applied coupon is one with a non-empty code: then only the remove button shows, otherwise
     * only the add button. The code entry frame is closed either way.
     */
    public void updateCouponVisibility(CartBackend cartBackend) {
        if (cartBackend.coupon_discount != null && !TextUtils.isEmpty(cartBackend.coupon_discount.code)) {
            this.removeCouponButton.setVisibility(View.VISIBLE);
            this.addPromoButton.setVisibility(View.GONE);
        } else {
            this.removeCouponButton.setVisibility(View.GONE);
            this.addPromoButton.setVisibility(View.VISIBLE);
        }
        this.promoCodeFrame.setVisibility(View.GONE);
    }
}
