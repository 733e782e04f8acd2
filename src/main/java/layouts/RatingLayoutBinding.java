package layouts;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The review editor's rating layout: its parent, the constraint root and the decimal slider sized in it. */
public final class RatingLayoutBinding {
    public final View layParent;
    public final ConstraintLayout constraintRoot;
    public final View decimalSlider;

    public RatingLayoutBinding(View layParent, ConstraintLayout constraintRoot, View decimalSlider) {
        this.layParent = layParent;
        this.constraintRoot = constraintRoot;
        this.decimalSlider = decimalSlider;
    }
}
