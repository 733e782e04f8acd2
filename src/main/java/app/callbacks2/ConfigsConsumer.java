package app.callbacks2;

import java.util.List;

/**
 * The app's callback built as (receiver, argument, kind): kind 6 is the review editor's flavour
 * source, whose receiver is the DecimalReviewFragment and whose argument is the time of the last
 * keystroke (DecimalReviewFragment.FlavourUpdateRunnable reads both). The campaign configs that
 * ConfigsForwarder hands on come in through onConfigsLoaded; a kind that takes them is added with
 * its caller.
 */
public class ConfigsConsumer implements com.soltator.fragments.DecimalReviewFragment.FlavourSource {
    public final Object receiver;
    public final Object argument;
    public final int kind;

    public ConfigsConsumer(Object receiver, Object argument, int kind) {
        this.receiver = receiver;
        this.argument = argument;
        this.kind = kind;
    }

    public void onConfigsLoaded(List configs) {
    }
}
