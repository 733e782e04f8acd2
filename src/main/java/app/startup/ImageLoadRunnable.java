package app.startup;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/** A posted image load; kind 2 loads the picture at url, cropped to a size-pixel square, into the target. */
public class ImageLoadRunnable implements Runnable {
    public final String url;
    public final int size;
    public final Target target;
    public final int kind;

    public ImageLoadRunnable(String url, int size, Target target, int kind) {
        this.url = url;
        this.size = size;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            Picasso.get().load(url).resize(size, size).centerCrop().into(target);
        }
    }
}
