package app.profile;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.soltator.viewModels.ReviewViewModel;

/**
 * The result of sharing a review on Facebook. Whatever it is, the review's save goes on: the
 * callback completes once, and the page no longer waits for the dialog.
 */
public class ShareResultCallback implements FacebookCallback<Sharer.Result> {
    public final ReviewActionsBaseFragment fragment;
    public final ReviewViewModel.ReviewCallback callback;

    public ShareResultCallback(ReviewActionsBaseFragment fragment, ReviewViewModel.ReviewCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    private void complete() {
        if (fragment.pendingShareCallback == callback) {
            fragment.pendingShareCallback = null;
            callback.onComplete();
        }
    }

    @Override
    public void onSuccess(Sharer.Result result) {
        complete();
    }

    @Override
    public void onCancel() {
        complete();
    }

    @Override
    public void onError(FacebookException error) {
        complete();
    }
}
