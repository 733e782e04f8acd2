package app.ui2;

import com.soltator.marketsection.activities.GrapePageDetailActivity;
import com.soltator.marketsection.activities.TasteProfileSearchSignalBaseActivity;

/** The signal screen's read-more link for a grape: opens the grape's page. */
public final class TypeSecondaryClickListener extends TypeDefaultClickListener {
    public TypeSecondaryClickListener(TasteProfileSearchSignalBaseActivity activity, long typeId, String name) {
        super(activity, typeId, name, GrapePageDetailActivity.class);
    }
}
