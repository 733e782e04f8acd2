/*
 * Holds one FOOD_TO_WINE row that pairs a wineId with a foodId under its own id key; FoodToWineDao
 * stores each of the three as a nullable INTEGER column.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table FOOD_TO_WINE. */
public class FoodToWine {
    private Long id;
    private Long wineId;
    private Long foodId;

    public FoodToWine() {
    }

    /**
     * The parameters follow the column order, wineId before foodId; passing them the other way
     * round silently swaps the two columns.
     */
    public FoodToWine(Long id, Long wineId, Long foodId) {
        this.id = id;
        this.wineId = wineId;
        this.foodId = foodId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getWineId() {
        return wineId;
    }

    public void setWineId(Long wineId) {
        this.wineId = wineId;
    }

    public Long getFoodId() {
        return foodId;
    }

    public void setFoodId(Long foodId) {
        this.foodId = foodId;
    }
}
