package databinding;

import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.chip.Chip;

import holders.OverviewHost;

/** The views of the review editor (layout fragment_decimal_review). */
public final class FragmentDecimalReviewBinding {
    public final CoordinatorLayout rootView;
    public final AddReviewContainerBinding addReviewContainer;
    public final Guideline horizontalGuideline;
    public final MotionLayout motionLayout;
    public final Chip rating;
    public final OverviewHost reviewActions;
    public final View stickyButtonsBackground;
    public final DecimalReviewButtonsBinding stickyDecimalReviewButtons;
    /**
     * The editor's chip parts, bound when the fragment shows them: the rating chips (ChipRowBinding)
     * and their copy in the header (an IncludeBinding of one), the tab chips (ChipTabsBinding) and
     * the chips include around them, the review's text input and the motion root.
     */
    public Object chipRow;
    public Object header;
    public Object tabsBar;
    public Object chipsInclude;
    public Object inputContainer;
    public Object motionRoot;
    /**
     * The rating part (a layouts.RatingLayoutBinding) and the menu below it (a
     * common.RootViewWrapper round its NestedScrollView), bound when the fragment shows them; the
     * slider is sized to the room between them.
     */
    public Object ratingLayout;
    public Object menuLayout;
    /** The mention suggestions' part (a common.BindingHolder of a bindings.MentionSectionBinding). */
    public Object mentionsSection;

    public FragmentDecimalReviewBinding(CoordinatorLayout rootView, AddReviewContainerBinding addReviewContainer, Guideline horizontalGuideline,
                                        MotionLayout motionLayout, Chip rating, OverviewHost reviewActions, View stickyButtonsBackground,
                                        DecimalReviewButtonsBinding stickyDecimalReviewButtons) {
        this.rootView = rootView;
        this.addReviewContainer = addReviewContainer;
        this.horizontalGuideline = horizontalGuideline;
        this.motionLayout = motionLayout;
        this.rating = rating;
        this.reviewActions = reviewActions;
        this.stickyButtonsBackground = stickyButtonsBackground;
        this.stickyDecimalReviewButtons = stickyDecimalReviewButtons;
        this.inputContainer = addReviewContainer != null ? new bindings.ReviewInputBinding(addReviewContainer.reviewNote) : null;
        // The chip rows under the names that the chip listeners read: the card's row, and the sticky copy.
        this.motionRoot = motionLayout;
        DecimalReviewButtonsBinding card = (DecimalReviewButtonsBinding) reviewActions.buttons;
        this.chipsInclude = new bindings.IncludeBinding(card.container, new ChipTabsBinding(card.container, card.chipGroup, card.flavoursChip, card.mentionsChip));
        DecimalReviewButtonsBinding sticky = stickyDecimalReviewButtons;
        this.tabsBar = new ChipTabsBinding(sticky.container, sticky.chipGroup, sticky.flavoursChip, sticky.mentionsChip);
        // The note is sized in the room that the actions card leaves in the motion layout.
        this.ratingLayout = new layouts.RatingLayoutBinding(motionLayout, motionLayout, addReviewContainer.rootView);
        this.menuLayout = new common.RootViewWrapper(reviewActions.rootView);
        this.mentionsSection = new common.BindingHolder(new bindings.MentionSectionBinding((android.widget.AbsListView) rootView.findViewById(soltator.web.app.R.id.mentions_section)));
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
