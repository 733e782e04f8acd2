/*
 * Holds one CART row; its only field, the Long id, is the primary key and is null when unset.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table CART. */
public class Cart {
    private Long id;

    public Cart() {
    }

    public Cart(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
