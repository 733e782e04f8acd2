package com.soltator.activities;

/** The list of the user's wines whose rows' menu removes a wine from the wishlist (ActionClickListener); nothing in the first commit opens it. */
public class MyWishlistActivity extends BaseWineListActivity {
}
