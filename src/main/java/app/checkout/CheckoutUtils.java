package app.checkout;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltator.CoreApplication;

import java.util.HashMap;
import java.util.Map;

import app.network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import soltator.web.app.R;

/** The checkout's address checks. */
public final class CheckoutUtils {
    private CheckoutUtils() {
    }

    /**
     * Asks the server for the address of that id in the user's country (GET addresses/{country}/{id})
     * and lists its fields in the layout, one row each, or says that it was not found. Rows already
     * there stay when keepRows is set; onValid runs once a found address is shown.
     */
    public static void validateAddress(Activity activity, String addressId, LinearLayout layout, boolean keepRows, Runnable onValid) {
        if (!keepRows) layout.removeAllViews();
        ApiClient.getInstance().getService().getAddressDetails(CoreApplication.getCountryCode(), addressId).enqueue(new Callback<HashMap<String, String>>() {
            @Override
            public void onResponse(Call<HashMap<String, String>> call, Response<HashMap<String, String>> response) {
                if (activity.isFinishing()) return;
                if (!response.isSuccessful() || response.body() == null) {
                    onFailure(call, null);
                    return;
                }
                for (Map.Entry<String, String> field : response.body().entrySet()) {
                    addRow(layout, field.getKey() + ": " + field.getValue());
                }
                if (onValid != null) onValid.run();
            }

            @Override
            public void onFailure(Call<HashMap<String, String>> call, Throwable error) {
                if (!activity.isFinishing()) addRow(layout, activity.getString(R.string.address_not_found));
            }
        });
    }

    private static void addRow(LinearLayout layout, String text) {
        TextView row = new TextView(layout.getContext());
        row.setText(text);
        layout.addView(row);
    }
}
