/*
 * Retrofit callback that, when a vintage request finishes, hides an optional progress view and
 * opens an AddToCollectionDialog for the vintage id on the given screen. A successful response is
 * saved through VintageStore before the dialog opens. An unsuccessful HTTP response still opens
 * the dialog with the image view, while a network failure opens it with no image view.
 */
package app.callbacks;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.soltator.activities.BuyingOptionsActivity;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import app.auth.AddToCollectionDialog;
import app.auth.ScreenName;
import app.auth.VintageStore;

import java.util.Random;

public class VintageImageLoadCallback implements retrofit2.Callback<VintageBackend> {

    /**
     * May be null, and both callbacks check it before hiding it.
     */
    public final View progressView;

    /**
     * Host for the dialog in both callbacks. The BuyingOptionsActivity constructor argument is not
     * kept.
     */
    public final FragmentActivity activity;

    public final long vintageId;

    /**
     * Given to the dialog only in onResponse. On failure the dialog's imageView is set to null.
     */
    public final ImageView imageView;

    public final ScreenName screenName;

    public VintageImageLoadCallback(BuyingOptionsActivity buyingOptionsActivity, View view, FragmentActivity fragmentActivity, long j2, ImageView imageView, ScreenName screenName) {
        this.progressView = view;
        this.activity = fragmentActivity;
        this.vintageId = j2;
        this.imageView = imageView;
        this.screenName = screenName;
    }

    @Override
    public void onFailure(retrofit2.Call<VintageBackend> call, Throwable th) {
        View view = this.progressView;
        Random random = BuyingOptionsActivity.RANDOM;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        // The dialog is shown even though nothing was fetched, with only the id and screen name to
        // go on.
        AddToCollectionDialog dialog = new AddToCollectionDialog(this.activity);
        dialog.vintageId = this.vintageId;
        dialog.imageView = null;
        dialog.screenName = this.screenName;
        dialog.show();
    }

    @Override
    public void onResponse(retrofit2.Call<VintageBackend> call, retrofit2.Response<VintageBackend> response) {
        View view = this.progressView;
        Random random = BuyingOptionsActivity.RANDOM;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        // The response is stored only when response.isSuccessful() is true, but the dialog below is shown
        // either way.
        if (response.isSuccessful()) {
            VintageStore.saveVintage(response.body(), false);
        }
        // The dialog opens here whatever the HTTP status, so the same dialog appears for a 200 or
        // an error code.
        AddToCollectionDialog dialog = new AddToCollectionDialog(this.activity);
        dialog.vintageId = this.vintageId;
        dialog.imageView = this.imageView;
        dialog.screenName = this.screenName;
        dialog.show();
    }
}
