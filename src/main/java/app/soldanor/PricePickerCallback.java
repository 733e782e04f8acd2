package app.soldanor;

import com.soltator.marketsection.fragments.WineClubMaximumPricePickerBottomSheetDialogFragment;

import tv.h0_2;

/**
 * Closes the picker whether the request succeeds or fails. Dismissing with state loss allowed
 * works even if the response arrives after the fragment state was saved.
 */
public class PricePickerCallback implements retrofit2.Callback<h0_2> {

    public final WineClubMaximumPricePickerBottomSheetDialogFragment fragment;

    public PricePickerCallback(final WineClubMaximumPricePickerBottomSheetDialogFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onFailure(final retrofit2.Call<h0_2> call, final Throwable throwable) {

        this.fragment.dismissAllowingStateLoss();
    }

    @Override
    public void onResponse(final retrofit2.Call<h0_2> call, final retrofit2.Response<h0_2> apiResponse) {
        this.fragment.dismissAllowingStateLoss();
    }
}
