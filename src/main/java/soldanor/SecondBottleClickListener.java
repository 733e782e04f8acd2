package soldanor;

import android.widget.ImageView;

import com.soltator.marketsection.fragments.MixedCaseFragment;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedContent;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.io.Serializable;
import java.util.ArrayList;

import analytics.Analytics;

/** A mixed case wine's second bottle: a tap opens the wine from the case, as the bottle's does. */
public class SecondBottleClickListener extends BottleClickListener {
    public SecondBottleClickListener(MixedCaseFragment fragment, VintageBackend vintage, MixedContent content, MixedCase mixedCase, ImageView image,
            String source, Analytics.AnalyticsEvent action, ArrayList<Serializable> arguments) {
        super(fragment, vintage, content, mixedCase, image, source, action, arguments);
    }
}
