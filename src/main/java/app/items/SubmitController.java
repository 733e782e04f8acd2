package app.items;

import com.soltator.databasemanager.vivinomodels.Vintage;

/** A row of the wine search's results: the vintage it shows. */
public interface SubmitController {
    Vintage getVintage();
}
