/*
 * Same behaviour as GraphikMediumSpanFactory: each call returns a fresh CustomTypefaceSpan using
 * the graphik_medium font loaded from the application. It has its own shared INSTANCE and ignores
 * its arguments.
 */
package app.auth;

import app.fonts.FontLoader;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

import com.soltator.CoreApplication;
import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

public final class GraphikMediumSpanFactory2 implements SpanFactory {
    public static final GraphikMediumSpanFactory2 INSTANCE = new GraphikMediumSpanFactory2();

    @Override
    public final Object getSpans(MarkwonConfiguration node, RenderProps props) {
        return new SpannableTextView.CustomTypefaceSpan(FontLoader.load(CoreApplication.instance, R.font.graphik_medium));
    }
}
