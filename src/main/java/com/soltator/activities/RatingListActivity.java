package com.soltator.activities;

import com.soltator.databasemanager.vivinomodels.UserVintageDao;

import org.greenrobot.greendao.query.WhereCondition;

/** The list of the user's rated wines (the profile's ratings tile), whose rows' menu removes the user's rating (ActionClickListener). */
public class RatingListActivity extends BaseWineListActivity {
    @Override
    protected WhereCondition listCondition() {
        return UserVintageDao.Properties.Review_id.isNotNull();
    }
}
