/*
 * A two-purpose Runnable chosen by kind, taking six untyped arguments whose meaning depends on
 * that kind. VintageLoadTask posts kind 0 to an ImageView, so it runs on the UI thread; it shows
 * the value-for-money group and binds the first computed entry. Any other kind fills a
 * ReviewViewModel from local database rows. It publishes each result with LiveData postValue, so
 * observers get the values on the main thread even when this runs elsewhere.
 */
package app.soldanor;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.marketsection.fragments.MixedCaseFragment;
import com.soltator.viewModels.ReviewViewModel;
import com.soltator.views.SpannableTextView;

import java.text.SimpleDateFormat;
import java.util.List;

import app.auth.ValueForMoneyHelper;
import app.auth.ValueForMoneyHelper.ValueForMoneyData;

import database.DaoProvider;

public final class ReviewUpdateTask implements Runnable {

    // 0 shows the value-for-money data, anything else loads the review data.
    public final int kind;

    /**
     * Each branch in run casts these in a fixed order, so arguments in the wrong order fail with
     * ClassCastException.
     */
    public final Object target;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public ReviewUpdateTask(Object target, Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    public final void run() {
        switch (kind) {
            case 0:
                {

                    final Fragment fragment = (MixedCaseFragment) target;

                    final Group group = (Group) first;
                    final List list = (List) second;
                    final ImageView image = (ImageView) third;
                    final SpannableTextView text = (SpannableTextView) fourth;
                    final View view = (View) fifth;

                    final SimpleDateFormat dateFormat = MixedCaseFragment.DATE_FORMAT;
                    // Main thread.
                    group.setVisibility(View.VISIBLE);
                    // Only the first entry is bound, so the caller must pass a non-empty list or
                    // get(0) throws.
                    ValueForMoneyHelper.bind(fragment.getActivity(), (ValueForMoneyData) list.get(0), image, text, view);
                    return;
                }
            default:
                {
                    final ReviewViewModel viewModel = (ReviewViewModel) target;
                    final Long vintageId = (Long) first;
                    final Long labelScanId = (Long) second;
                    final Long wineId = (Long) third;
                    final Float rating = (Float) fourth;
                    final Boolean saveInProgress = (Boolean) fifth;

                    UserVintage vintage = null;
                    // A null id, or an id of zero or below, skips this lookup and posts nothing to
                    // userVintage at this step.
                    if (vintageId != null && vintageId > 0L) {
                        vintage = DaoProvider.getUserVintageDao().load(vintageId);
                        viewModel.userVintage.postValue(vintage);
                    }
                    if (labelScanId != null) {
                        final LabelScan scan = DaoProvider.getLabelScanDao().load(labelScanId);
                        viewModel.labelScan.postValue(scan);
                        // If the direct lookup returned null, this fallback also runs and posts
                        // userVintage a second time; LiveData delivers the latest posted value.
                        if (vintage == null && scan != null) {
                            // Fall back to the user's vintage linked to the scanned label.
                            final org.greenrobot.greendao.query.QueryBuilder queryBuilder = DaoProvider.getUserVintageDao().queryBuilder();
                            queryBuilder.where(UserVintageDao.Properties.User_id.eq(CoreApplication.getCurrentUserId()), new org.greenrobot.greendao.query.WhereCondition[] { UserVintageDao.Properties.Local_label_id.eq(scan.getLocal_id()) });
                            queryBuilder.limit(1);
                            // With limit(1), unique() gives at most one row, or null when the
                            // current user has no vintage for this label.
                            vintage = (UserVintage) queryBuilder.unique();
                            viewModel.userVintage.postValue(vintage); }
                    }
                    viewModel.saveInProgress = saveInProgress;
                    if (vintage != null) {
                        viewModel.place.postValue(vintage.getPlace());
                        viewModel.price.postValue(vintage.getLocal_price());
                        // The note shows only when a vintage was found, no save is running and a
                        // local review exists; for example, saveInProgress true hides a stored
                        // review. The Boolean is unboxed here, so fifth must not be null whenever
                        // a vintage was found.
                        if (!saveInProgress && vintage.getLocal_review() != null) {
                            viewModel.showNote.postValue(true);
                            viewModel.note.postValue(vintage.getLocal_review().getNote());
                        }
                        else {
                            viewModel.showNote.postValue(false);
                        }
                    }
                    else {
                        viewModel.showNote.postValue(false);
                    }
                    // A null wineId, or one of zero or below, leaves the vintage LiveData
                    // unchanged.
                    if (wineId != null && wineId > 0L) {
                        viewModel.vintage.postValue(DaoProvider.getVintageDao().load(wineId));
                    }
                    // The rating is posted on every run, even when it is null.
                    viewModel.rating.postValue(rating);
                    return;
                }
        }

    }
}
