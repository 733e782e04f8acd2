package composite;

import java.util.List;

import adapters.AdapterHost;
import app.vintage.cards.BaseBinder;

/** An AdapterHost whose sections, shown one after another, are called its adapters. */
public class CompositeAdapter extends AdapterHost {
    public final List<BaseBinder> adapters = sections;
}
