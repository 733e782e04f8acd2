/*
 * A Retrofit callback that closes the maximum price picker when its request ends, whatever the
 * outcome.
 */
package app.soldanor;

import com.soltator.marketsection.fragments.WineClubMaximumPricePickerBottomSheetDialogFragment;

import okhttp3.ResponseBody;

public class PricePickerCallback implements retrofit2.Callback<ResponseBody> {

    public final WineClubMaximumPricePickerBottomSheetDialogFragment fragment;

    public PricePickerCallback(final WineClubMaximumPricePickerBottomSheetDialogFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onFailure(final retrofit2.Call<ResponseBody> call, final Throwable throwable) {

        // dismissAllowingStateLoss does not throw when the fragment's state is already saved,
        // which can happen if the reply arrives after the app goes to the background.
        this.fragment.dismissAllowingStateLoss();
    }

    @Override
    public void onResponse(final retrofit2.Call<ResponseBody> call, final retrofit2.Response<ResponseBody> apiResponse) {
        // Retrofit also calls onResponse for 4xx and 5xx replies, so the sheet closes on those
        // too.
        this.fragment.dismissAllowingStateLoss();
    }
}
