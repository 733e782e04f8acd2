/*
 * Picasso callback that calls the given completion on both success and error, so the caller
 * proceeds either way; the owner argument is not stored.
 */
package app.profile;

public class ImageLoadCallback implements com.squareup.picasso.Callback {

    public final ActionHandler.Completion callback;

    public ImageLoadCallback(ActionHandler owner, ActionHandler.Completion callback) {

        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        callback.complete();
    }

    @Override
    public void onError(Exception e) {
        callback.complete();
    }
}
