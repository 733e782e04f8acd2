/*
 * Holds one CART_ITEM row as a single nullable Long id that serves as its primary key.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table CART_ITEM. */
public class CartItem {
    private Long id;

    public CartItem() {
    }

    public CartItem(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
