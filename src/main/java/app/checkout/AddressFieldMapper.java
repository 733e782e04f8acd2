package app.checkout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.soltator.marketsection.activities.BaseMarketActivity;

import java.util.HashMap;

import soltator.web.app.R;

/** Opens the address finder for an address to change: a subscription's, or one shown on a screen. */
public final class AddressFieldMapper {
    /** The field index that no address form field has. */
    public static final int DEFAULT_VALUE = -1;

    private AddressFieldMapper() {
    }

    /** The address's fields go along as "address"; editing marks an address already in use. */
    public static void openAddressForm(Context context, HashMap<String, String> address, String source, boolean editing) {
        openFinder(context, address, new Intent().putExtra("source", source).putExtra("address", address).putExtra("editing", editing));
    }

    /** The subscription is the one that the market screen (context) shows. */
    public static void openSubscriptionForm(Context context, long subscriptionId, String title, String source) {
        openFinder(context, ((BaseMarketActivity) context).subscriptionInfo.shippingAddress,
                new Intent().putExtra("source", source).putExtra("subscription_id", subscriptionId).putExtra("title", title));
    }

    /**
     * The finder searches in the country of the address to change, and answers the picked address to the screen
     * (BaseMarketActivity.REQUEST_CODE).
     */
    private static void openFinder(Context context, HashMap<String, String> address, Intent intent) {
        intent.setClassName(context, "com.soltator.checkout.activities.AddressFinderActivity").putExtra("shipping_country", address.get("country"));
        ((Activity) context).startActivityForResult(intent, BaseMarketActivity.REQUEST_CODE);
    }

    /** Hears the delivery instructions that the dialog saved. */
    public interface InstructionsListener {
        void onInstructionsChanged(String text);
    }

    /**
     * The delivery instructions edited in a dialog seeded with text; saving hands the new text to
     * the activity when it listens (DeliveryInstructionsSection, ClickHandler kind 17).
     */
    public static void showInstructionsDialog(Activity activity, String text) {
        EditText input = new EditText(activity);
        input.setText(text);
        new AlertDialog.Builder(activity).setView(input)
                .setPositiveButton(R.string.save, (dialog, which) -> {
                    if (activity instanceof InstructionsListener) {
                        ((InstructionsListener) activity).onInstructionsChanged(input.getText().toString());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}
