/*
 * Loads a photo file into the owner's photo view through Picasso, resized to 480 by 640,
 * center-cropped and with rounded corners, then signals the completion callback. Each path in run
 * ends in callback.complete(), so the waiting side proceeds whether or not the load works.
 */
package app.profile;

import com.soltator.views.PicassoHelper;
import com.soltator.views.helpers.BitmapFromFile;

import java.io.File;

public class PhotoLoadRunnable implements Runnable {

    public final ActionHandler owner;
    public final File file;
    public final ActionHandler.Completion callback;

    public PhotoLoadRunnable(ActionHandler owner, File file, ActionHandler.Completion callback) {
        this.owner = owner;
        this.file = file;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Without a context no image is requested, but the callback still completes.
        if (owner.getContext() != null) {
            com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(file);
            request.noFade();
            request.resize(480, 640);
            request.centerCrop();
            com.squareup.picasso.Transformation transformation = PicassoHelper.transformationCornerRadiusFive;
            request.transform(transformation);
            // Skips the memory-cache lookup, so a file rewritten at the same path is read again.
            request.memoryPolicy(com.squareup.picasso.MemoryPolicy.NO_CACHE);
            request.into(owner.photoView, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {
                    callback.complete();
                }

                @Override
                public void onError(Exception e) {
                    // On error the file is decoded directly at the same bounds, bypassing Picasso
                    // and its transformation, so the view still gets an image.
                    owner.photoView.setImageBitmap(BitmapFromFile.getBitmapFromFileScaled(file, 480, 640));
                    callback.complete();
                }
            });
        } else {
            callback.complete();
        }
    }
}
