package com.soltator.workers;

import com.soltator.databasemanager.vivinomodels.UserVintage;

import database.DaoProvider;

/** Adds a wine to the user's wines: the user vintage is stored, attached to the database for later updates. */
public final class AddWineWorker {
    private AddWineWorker() {
    }

    public static void schedule(UserVintage userVintage) {
        DaoProvider.getUserVintageDao().insertOrReplace(userVintage);
    }
}
