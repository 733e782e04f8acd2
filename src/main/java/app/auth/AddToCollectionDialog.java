package app.auth;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;
import com.soltator.activities.MyCellarActivity;
import com.soltator.databasemanager.vivinomodels.TopList;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;

import analytics.Analytics;
import database.DaoProvider;
import rating.RateHelper;
import soltator.web.app.R;

/**
 * Puts a wine into the user's collection: rate it (the review editor, on the user's wine, added to
 * My Wines when missing), put it on the wishlist, or set its bottles in the cellar. The wine is the
 * user's wine given, else the vintage by id. The other fields say where the tap came from.
 */
public class AddToCollectionDialog {
    public final FragmentActivity activity;
    public Long vintageId;
    public UserVintage userVintage;
    public ImageView image;
    public ImageView imageView;
    public View sourceView;
    public ScreenName screen;
    public ScreenName screenName;
    public TopList topList;
    public String purchaseReference;
    public Long merchantId;
    public String source;
    public Long id;
    public AlertDialog dialog;

    public AddToCollectionDialog(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setVintageId(long vintageId) {
        this.vintageId = vintageId;
    }

    /** Its callers hand it the id of the vintage shown. */
    public void setWineId(long vintageId) {
        this.vintageId = vintageId;
    }

    public void setVintage(UserVintage userVintage) {
        setUserVintage(userVintage);
    }

    /** The label photo the wine was found from; a wine the dialog adds to My Wines keeps it. */
    public com.soltator.databasemanager.vivinomodels.LabelScan labelScan;

    public void setLabelScan(com.soltator.databasemanager.vivinomodels.LabelScan labelScan) {
        this.labelScan = labelScan;
    }

    public void setUserVintage(UserVintage userVintage) {
        this.userVintage = userVintage;
        this.vintageId = userVintage.getVintage_id();
    }

    /** The user's row for the vintage when it is in the collection (null leaves it to be found on use). */
    public void setCollectionState(UserVintage collected) {
        if (collected != null) userVintage = collected;
    }

    public void show() {
        String[] actions = {activity.getString(R.string.wine_actions_rate_this_wine),
                activity.getString(R.string.wine_actions_add_to_wishlist), activity.getString(R.string.wine_actions_add_to_cellar)};
        dialog = new AlertDialog.Builder(activity).setItems(actions, (d, which) -> onAction(which)).show();
    }

    /** The user's wine of the vintage, added to My Wines when there is none. */
    public UserVintage usersWine() {
        if (userVintage == null) {
            userVintage = DaoProvider.getUserVintageDao().queryBuilder().where(UserVintageDao.Properties.User_id.eq(CoreApplication.getCurrentUserId()),
                    UserVintageDao.Properties.Vintage_id.eq(vintageId)).limit(1).unique();
        }
        if (userVintage == null) {
            userVintage = new UserVintage();
            userVintage.setUser_id(CoreApplication.getCurrentUserId());
            userVintage.setVintage_id(vintageId);
            if (labelScan != null) {
                userVintage.setLocal_label_id(labelScan.getLocal_id());
            }
            DaoProvider.getUserVintageDao().insert(userVintage);
        }
        return userVintage;
    }

    public void onAction(int which) {
        Vintage vintage = vintageId != null ? DaoProvider.getVintageDao().load(vintageId) : null;
        if (which == 0) {
            RateHelper.rateVintage(activity, usersWine(), vintage, null);
        } else if (which == 1) {
            new WishlistUpdateTask(vintage, null, true).execute();
            Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_BUTTON_ADD_TO_WISHLIST, "Action", "Add");
        } else {
            Intent intent = new Intent(activity, MyCellarActivity.class).putExtra("VINTAGE_ID", vintageId);
            if (userVintage != null) {
                intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
            }
            activity.startActivityForResult(intent, 6000);
        }
    }
}
