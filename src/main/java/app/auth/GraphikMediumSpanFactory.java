package app.auth;

import app.fonts.FontLoader;
import app.markup.SpanFactory;
import app.markup.SpanNode;
import app.markup.props.SpanProps;

import com.soltator.CoreApplication;
import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

/**
 * Shared factory that returns a new medium-weight typeface span on every call. node and props are
 * ignored.
 */
public final class GraphikMediumSpanFactory implements SpanFactory {
    public static final GraphikMediumSpanFactory INSTANCE = new GraphikMediumSpanFactory();

    @Override
    public final Object create(SpanNode node, SpanProps props) {
        return new SpannableTextView.CustomTypefaceSpan(FontLoader.load(CoreApplication.instance, R.font.graphik_medium));
    }
}
