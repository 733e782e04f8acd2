/*
 * Finds the user's wine from one of three extras, checked in a fixed order, and takes the vintage
 * id from it or else from the VINTAGE_ID extra. The minus and plus buttons change only count and
 * its text. save compares count with the stored cellar count and, when they differ, writes the
 * UserVintage and one UserCellar history row holding the difference.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.CellarHistoryType;
import com.soltator.databasemanager.vivinomodels.UserCellar;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.Date;

import database.DaoProvider;
import soltator.web.app.R;

/**
 * The bottles of a wine in the user's cellar. The wine is the user's wine under
 * LOCAL_USER_VINTAGE_ID, else the one of the label scan (local_label_id), else the user's wine of
 * VINTAGE_ID, added to My Wines on saving when there is none. Saving stores the new count and a
 * cellar history row (added or drunk, how many) in the local database.
 */
public class MyCellarActivity extends BaseActivity {
    public UserVintage userVintage;
    /**
     * Null when neither a found wine nor the VINTAGE_ID extra gives one; then no wine name is
     * shown.
     */
    public Long vintageId;
    public int count;
    public TextView countText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_cellar_activity);
        UserVintageDao dao = DaoProvider.getUserVintageDao();
        if (getIntent().hasExtra("LOCAL_USER_VINTAGE_ID")) {
            userVintage = dao.load(getIntent().getLongExtra("LOCAL_USER_VINTAGE_ID", 0));
        } else if (getIntent().hasExtra("local_label_id")) {
            // limit(1) keeps unique() to at most one row when several wines share the label.
            userVintage = dao.queryBuilder().where(UserVintageDao.Properties.Local_label_id.eq(getIntent().getLongExtra("local_label_id", 0))).limit(1).unique();
        } else if (getIntent().hasExtra("VINTAGE_ID")) {
            userVintage = dao.queryBuilder().where(UserVintageDao.Properties.User_id.eq(CoreApplication.getCurrentUserId()),
                    UserVintageDao.Properties.Vintage_id.eq(getIntent().getLongExtra("VINTAGE_ID", 0))).limit(1).unique();
        }
        // A found wine's own vintage id wins over the VINTAGE_ID extra.
        vintageId = userVintage != null ? userVintage.getVintage_id()
                : getIntent().hasExtra("VINTAGE_ID") ? Long.valueOf(getIntent().getLongExtra("VINTAGE_ID", 0)) : null;
        Vintage vintage = vintageId != null ? DaoProvider.getVintageDao().load(vintageId) : null;
        if (vintage != null && vintage.getLocal_wine() != null) {
            ((TextView) findViewById(R.id.wine_name)).setText(vintage.getLocal_wine().getName());
        }
        count = userVintage != null ? userVintage.getCellar_count() : 0;
        countText = findViewById(R.id.cellar_count);
        countText.setText(String.valueOf(count));
        // Math.max keeps the count at 0 or above; plus has no upper bound.
        findViewById(R.id.cellar_minus).setOnClickListener(v -> setCount(Math.max(0, count - 1)));
        findViewById(R.id.cellar_plus).setOnClickListener(v -> setCount(count + 1));
        findViewById(R.id.cellar_save).setOnClickListener(v -> save());
    }

    public void setCount(int count) {
        this.count = count;
        countText.setText(String.valueOf(count));
    }

    /** Stores the count and what changed, then closes with RESULT_OK. */
    public void save() {
        // A wine not yet in My Wines counts as 0 bottles, so raising it to 2 creates the row with
        // count 2 and an add entry of 2.
        int before = userVintage != null ? userVintage.getCellar_count() : 0;
        // When the count is unchanged nothing is written, yet the screen still closes with
        // RESULT_OK.
        if (count != before) {
            if (userVintage == null) {
                userVintage = new UserVintage();
                userVintage.setUser_id(CoreApplication.getCurrentUserId());
                userVintage.setVintage_id(vintageId);
            }
            Date now = new Date();
            userVintage.setCellar_count(count);
            // cellared_at is set only the first time the count goes above 0; dropping to 0 later
            // keeps the old date.
            if (count > 0 && userVintage.getCellared_at() == null) {
                userVintage.setCellared_at(now);
            }
            DaoProvider.getUserVintageDao().insertOrReplace(userVintage);
            // Example: 5 stored and 2 saved gives a consume entry of 3; 3 stored and 5 saved gives
            // an add entry of 2. The wine and the entry share one timestamp.
            DaoProvider.getUserCellarDao().insert(new UserCellar(null, vintageId,
                    count > before ? CellarHistoryType.add : CellarHistoryType.consume, Math.abs(count - before), now));
        }
        setResult(RESULT_OK);
        finish();
    }
}
