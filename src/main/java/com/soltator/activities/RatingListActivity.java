package com.soltator.activities;

import com.soltator.databasemanager.vivinomodels.UserVintageDao;

import org.greenrobot.greendao.query.WhereCondition;

import app.auth.ScreenName;

/** The list of the user's rated wines (the profile's ratings tile), whose rows' menu removes the user's rating (ActionClickListener). */
public class RatingListActivity extends BaseWineListActivity {
    @Override
    protected WhereCondition listCondition() {
        return UserVintageDao.Properties.Review_id.isNotNull();
    }

    /** Another user's rated wines, newest first, as the backend sends them. */
    @Override
    protected ScreenName othersList() {
        return ScreenName.PROFILE_LATEST;
    }
}
