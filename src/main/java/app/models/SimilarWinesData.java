package app.models;

import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.ArrayList;

/**
 * Wines like the one shown, to buy: a cheaper one with the same rating and a highly rated one at
 * the same price, and the filters (styles, types, grapes, price range) that find more of them.
 */
public class SimilarWinesData {
    public Vintage cheaperWine;
    public Vintage highlyRatedWine;
    public ArrayList<Long> styles;
    public ArrayList<Long> types;
    public ArrayList<Long> grapes;
    public Float priceMin;
    public Float priceMax;
}
