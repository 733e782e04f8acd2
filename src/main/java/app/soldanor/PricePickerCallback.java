package app.soldanor;

import com.soltator.marketsection.fragments.WineClubMaximumPricePickerBottomSheetDialogFragment;

import tv.h0_2;

/**
 * Closes the picker whether the request succeeds or fails. Dismissing with state loss allowed
 * works even if the response arrives after the fragment state was saved.
 */
public class PricePickerCallback implements q10.d_2<h0_2> {

    public final WineClubMaximumPricePickerBottomSheetDialogFragment fragment;

    public PricePickerCallback(final WineClubMaximumPricePickerBottomSheetDialogFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void c(final q10.b_2<h0_2> call, final Throwable throwable) {

        this.fragment.dismissAllowingStateLoss();
    }

    @Override
    public void k(final q10.b_2<h0_2> call, final q10.x_2<h0_2> apiResponse) {
        this.fragment.dismissAllowingStateLoss();
    }
}
