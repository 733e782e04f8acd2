package delegates;

import adapters.CompositeAdapter;

/** The part of a detail page's list that shows the page's buttons. */
public class ButtonDelegate extends Delegate {
    /** The page whose buttons these are. */
    public com.soltator.marketsection.activities.PageDetailBaseActivity host;

    public ButtonDelegate(CompositeAdapter parent) {
        super(parent);
    }
}
