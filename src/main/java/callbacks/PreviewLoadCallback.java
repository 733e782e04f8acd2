package callbacks;

import android.net.Uri;

import com.soltator.activities.UnmatchedPreviewActivity;
import com.squareup.picasso.Callback;

/** When the preview photo could not be loaded through Picasso, it is shown straight from its file. */
public class PreviewLoadCallback implements Callback {
    public final UnmatchedPreviewActivity activity;
    public final Uri imageUri;

    public PreviewLoadCallback(UnmatchedPreviewActivity activity, Uri imageUri) {
        this.activity = activity;
        this.imageUri = imageUri;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Exception e) {
        activity.previewImage.setImageURI(imageUri);
    }
}
