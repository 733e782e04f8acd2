/*
 * Holds one FOOD row: a nullable id key and a nullable name string, which FoodDao copies to and
 * from the table.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table FOOD. */
public class Food {
    private Long id;
    private String name;

    public Food() {
    }

    public Food(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
