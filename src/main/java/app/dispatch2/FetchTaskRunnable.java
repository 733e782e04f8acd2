package app.dispatch2;

import com.soltator.models.ChapterContentItemBase;
import com.soltator.models.Explore;

import java.util.List;

import adapters.ExploreController;

/** Runs on the UI thread the step of a chapter's list picked by kind; kind 4 puts an explore item's results in its place. */
public final class FetchTaskRunnable implements Runnable {
    public final ExploreController controller;
    public final Object item;
    public final List<? extends ChapterContentItemBase> rows;
    public final int kind;

    public FetchTaskRunnable(ExploreController controller, Object item, List<? extends ChapterContentItemBase> rows, int kind) {
        this.controller = controller;
        this.item = item;
        this.rows = rows;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4) {
            controller.replaceExplore((Explore) item, rows);
        }
    }
}
