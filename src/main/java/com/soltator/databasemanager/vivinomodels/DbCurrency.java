/*
 * Plain entity holding only a nullable Long id, which DbCurrencyDao reads from and writes to the
 * _id column.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table DB_CURRENCY. */
public class DbCurrency {
    private Long id;

    public DbCurrency() {
    }

    public DbCurrency(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
