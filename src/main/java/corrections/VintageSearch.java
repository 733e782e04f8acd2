package corrections;

import submit.SubmitController;

/** A vintage search's listener: the vintage the user picked. */
public final class VintageSearch {
    public interface Listener {
        void onVintageSelected(SubmitController.LoadCallback callback, Long vintageId, boolean extended);
    }
}
