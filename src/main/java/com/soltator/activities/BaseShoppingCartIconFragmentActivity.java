package com.soltator.activities;

/**
 * The base of the screens whose collapsing toolbar fades its titles in as the bar collapses (the
 * explore results and the wine page, through app.callbacks.ToolbarOffsetListener).
 */
public abstract class BaseShoppingCartIconFragmentActivity extends BaseActivity {
}
