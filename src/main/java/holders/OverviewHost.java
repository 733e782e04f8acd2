package holders;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.card.MaterialCardView;

/** The view binding of the review editor's actions card: its chip buttons and the fragment container below them. */
public final class OverviewHost {
    public final NestedScrollView rootView;
    public final Object buttons;
    public final FragmentContainerView fragmentContainerView;
    public final MaterialCardView reviewActionCardView;

    public OverviewHost(NestedScrollView rootView, Object buttons, FragmentContainerView fragmentContainerView, MaterialCardView reviewActionCardView) {
        this.rootView = rootView;
        this.buttons = buttons;
        this.fragmentContainerView = fragmentContainerView;
        this.reviewActionCardView = reviewActionCardView;
    }

    public View getRoot() {
        return rootView;
    }
}
