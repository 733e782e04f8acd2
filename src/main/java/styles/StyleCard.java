package styles;

import android.content.Context;

import com.soltator.databasemanager.vivinomodels.WineStyle;

/** A wine style's card; a tap opens the style's page. */
public class StyleCard {
    public final Context context;
    public final WineStyle style;

    public StyleCard(Context context, WineStyle style) {
        this.context = context;
        this.style = style;
    }
}
