package androidx.fragment.app;

import com.squareup.picasso.RequestCreator;

/** The app's own helper under a library's package: a fitted picture request, cropped to its view. */
public class PictureCrop {
    public static void centerCrop(RequestCreator request) {
        request.centerCrop();
    }
}
