/*
 * Markwon span factory that returns null, so the node it is registered for receives no span from
 * it.
 */
package app.auth;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

public final class NullSpanFactory implements SpanFactory {
    public static final NullSpanFactory INSTANCE = new NullSpanFactory();

    @Override
    public final Object getSpans(MarkwonConfiguration node, RenderProps props) {
        return null;
    }
}
