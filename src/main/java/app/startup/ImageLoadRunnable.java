package app.startup;

import com.soltator.activities.WineDetailActivity;
import com.soltator.databasemanager.othermodels.Challenge;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.Date;

import app.adventure.AdventureManager;

/**
 * A posted image load; kind 2 loads the picture at url, cropped to a size-pixel square, into the
 * target. Built as (wine page, action, delay) it runs on its own thread: after the delay, the
 * challenges of the user's adventures under way that the action on the page's wine meets are met.
 */
public class ImageLoadRunnable implements Runnable {
    public final String url;
    public final int size;
    public final Target target;
    public final int kind;
    public final Object owner;
    public final Object argument;
    public final int delay;

    public ImageLoadRunnable(String url, int size, Target target, int kind) {
        this.url = url;
        this.size = size;
        this.target = target;
        this.kind = kind;
        this.owner = null;
        this.argument = null;
        this.delay = 0;
    }

    public ImageLoadRunnable(Object owner, Object argument, int delay) {
        this.url = null;
        this.size = 0;
        this.target = null;
        this.kind = 0;
        this.owner = owner;
        this.argument = argument;
        this.delay = delay;
    }

    @Override
    public void run() {
        if (kind == 2) {
            Picasso.get().load(url).resize(size, size).centerCrop().into(target);
        } else if (owner instanceof WineDetailActivity) {
            try {
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                return;
            }
            for (androidx.core.util.Pair<?, Challenge> met : AdventureManager.getInstance()
                    .getChallenges(((WineDetailActivity) owner).userVintage, (Challenge.Action) argument)) {
                met.second.completedDate = new Date();
            }
        }
    }
}
