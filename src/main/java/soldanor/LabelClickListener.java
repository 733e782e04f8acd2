package soldanor;

import android.widget.ImageView;

import com.soltator.marketsection.fragments.MixedCaseFragment;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedContent;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.io.Serializable;
import java.util.ArrayList;

import analytics.Analytics;

/** A mixed case wine's label: a tap opens the wine from the case, as the bottle's does. */
public class LabelClickListener extends BottleClickListener {
    public LabelClickListener(MixedCaseFragment fragment, VintageBackend vintage, MixedContent content, MixedCase mixedCase, ImageView image,
            String source, Analytics.AnalyticsEvent action, ArrayList<Serializable> arguments) {
        super(fragment, vintage, content, mixedCase, image, source, action, arguments);
    }
}
