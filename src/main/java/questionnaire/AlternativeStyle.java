package questionnaire;

import com.soltator.marketsection.R;

/** A wine style the questionnaire asks about besides the preferred one, with its name's string. */
public enum AlternativeStyle {
    RED(R.string.red),
    WHITE(R.string.white),
    SPARKLING(R.string.sparkling),
    ROSE(R.string.rose),
    DESSERT(R.string.dessert),
    FORTIFIED(R.string.fortified);

    public final int nameResId;

    AlternativeStyle(int nameResId) {
        this.nameResId = nameResId;
    }
}
