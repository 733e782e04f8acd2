package app.adventure;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.models.ChapterContentItemBase;

import java.util.ArrayList;
import java.util.List;

/** Holds a wine adventure chapter's items for its view, which is set while the chapter is shown. */
public class WineAdventurePresenter {
    public ViewHolder view;
    /** The chapter as shown; updated once its bands are ready. */
    public final ChapterState chapterState = new ChapterState();
    private List<ChapterContentItemBase> items = new ArrayList<>();

    public synchronized List<ChapterContentItemBase> getItems() {
        return items;
    }

    public synchronized void setItems(List<ChapterContentItemBase> items) {
        this.items = items;
    }

    /** Shows the chapter's items again in its view, while it has one. */
    public class ChapterState {
        public void update() {
            if (view != null && view.getRecyclerView().getAdapter() != null) {
                view.getRecyclerView().getAdapter().notifyDataSetChanged();
            }
        }
    }

    /** The chapter's view: its list. */
    public interface ViewHolder {
        RecyclerView getRecyclerView();
    }

    /** A list that scrolls to its first item of a type. */
    public interface ScrollHost extends ViewHolder {
        void scrollTo(Adventure.ItemType itemType);
    }
}
