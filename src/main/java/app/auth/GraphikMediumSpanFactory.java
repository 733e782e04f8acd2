/*
 * Markwon span factory for the graphik_medium font. Each getSpans call loads the font through
 * FontLoader from the application and returns a new CustomTypefaceSpan; the configuration and
 * render props are not read.
 */
package app.auth;

import app.fonts.FontLoader;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

import com.soltator.CoreApplication;
import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

public final class GraphikMediumSpanFactory implements SpanFactory {
    public static final GraphikMediumSpanFactory INSTANCE = new GraphikMediumSpanFactory();

    @Override
    public final Object getSpans(MarkwonConfiguration node, RenderProps props) {
        return new SpannableTextView.CustomTypefaceSpan(FontLoader.load(CoreApplication.instance, R.font.graphik_medium));
    }
}
