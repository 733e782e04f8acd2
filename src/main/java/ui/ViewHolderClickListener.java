/*
 * Dispatches a click by an integer kind to a static action, casting the stored target and holder
 * to the types that kind expects.
 */
package ui;

import android.view.View;

/** The app's click dispatcher (target, row holder, kind). */
public final class ViewHolderClickListener implements View.OnClickListener {
    private final Object target, holder;
    private final int kind;

    public ViewHolderClickListener(Object target, Object holder, int kind) {
        this.target = target;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // For kind 2 the target must be a RecentlyScannedAdapter and the holder its view holder,
        // or the casts throw ClassCastException.
        switch (kind) {
            case 2:
                RecentlyScannedBand.rateNow(((RecentlyScannedBand.RecentlyScannedAdapter) target).section(), (RecentlyScannedBand.RecentlyScannedAdapter.RecentlyScannedViewHolder) holder);
                break;
            default:
                // Any other kind fails on click rather than at construction, so a wrong kind shows
                // up only when the view is tapped.
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
