package androidx.fragment.app;

import com.squareup.picasso.RequestCreator;

/** The app's own helper under a library's package: a fitted picture request, cropped to its view. */
public class a_2 {
    public static void d(RequestCreator request) {
        request.centerCrop();
    }
}
