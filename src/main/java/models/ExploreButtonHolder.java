package models;

import android.app.Activity;

import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.databasemanager.vivinomodels.WineStyle;

/** The explore button of a grape, style or country page (or of a merchant's): it searches the wines of what it shows. */
public class ExploreButtonHolder {
    public final Activity activity;
    public Grape grape;
    public WineStyle style;
    public Country country;
    public Merchant merchant;

    public ExploreButtonHolder(Activity activity) {
        this.activity = activity;
    }
}
