/*
 * Holds only a nullable Long id, which FoodToWineStyleDao maps to the _id key of
 * FOOD_TO_WINE_STYLE.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table FOOD_TO_WINE_STYLE. */
public class FoodToWineStyle {
    private Long id;

    public FoodToWineStyle() {
    }

    public FoodToWineStyle(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
