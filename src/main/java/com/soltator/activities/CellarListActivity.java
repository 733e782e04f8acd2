package com.soltator.activities;

import com.soltator.databasemanager.vivinomodels.UserVintageDao;

import org.greenrobot.greendao.query.WhereCondition;

/** The list of the user's wines in the cellar (the profile's cellar tile), whose rows' menu removes all of a wine's bottles from the cellar (ActionClickListener). */
public class CellarListActivity extends BaseWineListActivity {
    @Override
    protected WhereCondition listCondition() {
        return UserVintageDao.Properties.Cellar_count.gt(0);
    }
}
