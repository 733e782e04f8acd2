package com.soltator.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

/**
 * The base of the screens with the shopping cart icon on their toolbar (the wine page, through BaseWineActivity), whose
 * collapsing toolbar fades its titles in as the bar collapses (the explore results and the wine page, through
 * app.callbacks.ToolbarOffsetListener).
 */
public abstract class BaseShoppingCartIconFragmentActivity extends BaseActivity {
    /** The toolbar's cart icon, once it is on the toolbar. */
    public View shoppingCartIcon;

    /** Puts the cart icon on the toolbar; a tap on it is the listener's. */
    public void addShoppingCartIcon(Toolbar toolbar, View.OnClickListener listener) {
        toolbar.inflateMenu(soltator.web.app.R.menu.shopping_cart);
        shoppingCartIcon = toolbar.getMenu().findItem(soltator.web.app.R.id.shopping_cart_item).getActionView();
        shoppingCartIcon.setOnClickListener(listener);
    }
}
