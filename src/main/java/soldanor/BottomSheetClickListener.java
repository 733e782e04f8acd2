package soldanor;

import com.soltator.marketsection.fragments.MixedCaseFragment;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedContent;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.io.Serializable;
import java.util.ArrayList;

import analytics.Analytics;

/** A mixed case wine's details sheet: a tap opens the wine from the case, with the first bottle's picture. */
public class BottomSheetClickListener extends BottleClickListener {
    public BottomSheetClickListener(MixedCaseFragment fragment, VintageBackend vintage, MixedContent content, MixedCase mixedCase,
            String source, Analytics.AnalyticsEvent action, ArrayList<Serializable> arguments) {
        super(fragment, vintage, content, mixedCase, null, source, action, arguments);
    }
}
