package app.adventure;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

/** Shows pictures as a row of previews: an image for each picture's address. */
public final class MediaPreviewHelper {
    private MediaPreviewHelper() {
    }

    /**
     * Puts the previews in the container, after what it holds when append is set, else in its
     * place; each preview hears onClick. Nothing is shown once the screen is gone (no activity).
     */
    public static void showPreviews(Activity activity, ViewGroup container, List<?> imageUrls, boolean append, View.OnClickListener onClick) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (!append) {
            container.removeAllViews();
        }
        int size = container.getResources().getDisplayMetrics().widthPixels / 4;
        for (Object url : imageUrls) {
            ImageView image = new ImageView(activity);
            image.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(onClick);
            container.addView(image);
            Picasso.get().load(String.valueOf(url)).into(image);
        }
    }
}
