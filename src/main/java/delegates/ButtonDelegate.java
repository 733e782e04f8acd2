package delegates;

import adapters.CompositeAdapter;

/** The part of a detail page's list that shows the page's buttons. */
public class ButtonDelegate extends Delegate {
    public ButtonDelegate(CompositeAdapter parent) {
        super(parent);
    }
}
