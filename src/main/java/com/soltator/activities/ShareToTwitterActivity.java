package com.soltator.activities;

/**
 * The share to Twitter screen's base: loginPending is set while a share waits for the Twitter
 * login, and TwitterConnectCallback clears it once the login succeeds.
 */
public abstract class ShareToTwitterActivity extends BaseShareActivity {
    public static boolean loginPending;
}
