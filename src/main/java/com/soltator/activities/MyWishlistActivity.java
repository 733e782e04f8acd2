package com.soltator.activities;

import com.soltator.databasemanager.vivinomodels.UserVintageDao;

import org.greenrobot.greendao.query.WhereCondition;

import app.auth.ScreenName;

/** The list of the user's wishlisted wines (the profile's wishlist tile), whose rows' menu removes a wine from the wishlist (ActionClickListener). */
public class MyWishlistActivity extends BaseWineListActivity {
    @Override
    protected WhereCondition listCondition() {
        return UserVintageDao.Properties.Wishlisted_at.isNotNull();
    }

    /** Another user's wishlist, as the backend sends it. */
    @Override
    protected ScreenName othersList() {
        return ScreenName.PROFILE_WISHLIST;
    }
}
