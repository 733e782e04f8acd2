package app.auth;

import app.markup.SpanFactory;
import app.markup.SpanNode;
import app.markup.props.SpanProps;

/**
 * Shared, stateless factory that returns null for every node and props.
 */
public final class NullSpanFactory implements SpanFactory {
    public static final NullSpanFactory INSTANCE = new NullSpanFactory();

    @Override
    public final Object create(SpanNode node, SpanProps props) {
        return null;
    }
}
