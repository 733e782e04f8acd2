/*
 * Stores a vintage received from the backend and reads it back from the local database. If that
 * gives value-for-money entries, it hands them to a kind 0 ReviewUpdateTask on the UI thread. The
 * fields hold the fragment and views that task updates; the constructor only captures them, and
 * run does all the work in one pass.
 */
package app.soldanor;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.marketsection.fragments.MixedCaseFragment;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.views.SpannableTextView;

import java.text.SimpleDateFormat;
import java.util.List;

import app.auth.ValueForMoneyHelper;
import app.auth.ValueForMoneyHelper.ValueForMoneyData;
import app.auth.VintageStore;

import app.perf.VintageDaoLookup;

import database.DaoProvider;

public final class VintageLoadTask implements Runnable {

    public final MixedCaseFragment fragment;
    public final VintageBackend backend;
    public final ImageView image;
    public final Group group;
    public final SpannableTextView text;
    public final View view;

    public VintageLoadTask(final MixedCaseFragment fragment, final VintageBackend backend, final ImageView image, final Group group, final SpannableTextView text, final View view) {
        this.fragment = fragment;
        this.backend = backend;
        this.image = image;
        this.group = group;
        this.text = text;
        this.view = view;
    }

    public final void run() {
        final MixedCaseFragment fragment = this.fragment;
        final VintageBackend backend = this.backend;
        final ImageView image = this.image;
        final Group group = this.group;
        final SpannableTextView text = this.text;
        final View view = this.view;
        final SimpleDateFormat dateFormat = MixedCaseFragment.DATE_FORMAT;
        try {
            // Any exception from the save is caught and the lookup below still runs, finding an
            // existing row or none.
            VintageStore.saveVintage(backend, false);
        }
        catch (Exception ex) {}
        final Vintage value = VintageDaoLookup.find(backend, DaoProvider.getVintageDao());
        if (value != null) {
            // Fragment.getResources needs the fragment to be attached to a context.
            final List<ValueForMoneyData> valueData = ValueForMoneyHelper.calculate(fragment.getResources(), value, null);
            if (!valueData.isEmpty()) {
                // View.post queues the task on the UI thread, where the views may be touched. The
                // argument order matches the casts in ReviewUpdateTask's kind 0 branch. An empty
                // result posts nothing, which keeps that branch's get(0) in range.
                image.post(new ReviewUpdateTask(fragment, group, valueData, image, text, view, 0));
            }
        }
    }
}
