/*
 * Holds one ITEM_COUNT row, which is only a nullable Long key that ItemCountDao reads and writes.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table ITEM_COUNT. */
public class ItemCount {
    private Long id;

    public ItemCount() {
    }

    public ItemCount(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
