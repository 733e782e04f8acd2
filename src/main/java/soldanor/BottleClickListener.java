/*
 * Opens one wine of a mixed case when any of its views is tapped. The click calls the fragment's
 * openWineFromCase with the vintage, the vintage's own wine id, the case, a picture, and the
 * source, analytics event and arguments fixed at construction. The subclasses differ only in the
 * image they pass. Those built with a null image fall back to the fragment's first bottle view,
 * looked up on each click.
 */
package soldanor;

import android.view.View;
import android.widget.ImageView;

import com.soltator.marketsection.R;
import com.soltator.marketsection.fragments.MixedCaseFragment;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedContent;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.io.Serializable;
import java.util.ArrayList;

import analytics.Analytics;

/** A mixed case wine's bottle: a tap opens the wine from the case, with this picture (the first bottle's when null). */
public class BottleClickListener implements View.OnClickListener {
    public final MixedCaseFragment fragment;
    public final VintageBackend vintage;
    public final MixedContent content;
    public final MixedCase mixedCase;
    public final ImageView image;
    public final String source;
    public final Analytics.AnalyticsEvent action;
    public final ArrayList<Serializable> arguments;

    public BottleClickListener(MixedCaseFragment fragment, VintageBackend vintage, MixedContent content, MixedCase mixedCase, ImageView image,
            String source, Analytics.AnalyticsEvent action, ArrayList<Serializable> arguments) {
        this.fragment = fragment;
        this.vintage = vintage;
        this.content = content;
        this.mixedCase = mixedCase;
        this.image = image;
        this.source = source;
        this.action = action;
        this.arguments = arguments;
    }

    /**
     * The fallback lookup goes through requireView, which throws IllegalStateException when the
     * fragment has no view. A listener given its own image never makes that lookup.
     */
    @Override
    public void onClick(View view) {
        // Without a picture of its own, the first bottle's is used.
        ImageView picture = image != null ? image : (ImageView) fragment.requireView().findViewById(R.id.bottle_1);
        fragment.openWineFromCase(vintage, vintage.getWine_id(), mixedCase, picture, source, action, arguments);
    }
}
