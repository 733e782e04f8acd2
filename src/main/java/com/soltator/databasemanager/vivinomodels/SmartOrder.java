/*
 * Holds only a nullable id; null marks an object not yet inserted, and SmartOrderDao fills it
 * after insert.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table SMART_ORDER. */
public class SmartOrder {
    private Long id;

    public SmartOrder() {
    }

    public SmartOrder(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
