package va;

import com.stripe.android.model.PaymentMethodCreateParams;
import com.soltator.marketsection.activities.BaseMarketActivity;

/** Runs one UI step of the given kind: 9 keeps the card's payment parameters on the wine club screen. */
public final class PaymentParamsRunnable implements Runnable {
    public final Object target, argument;
    public final int kind;

    public PaymentParamsRunnable(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((BaseMarketActivity) target).paymentParams = (PaymentMethodCreateParams) argument;
    }
}
