package app.adventure;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.models.ChapterContentItemBase;

import java.util.ArrayList;
import java.util.List;

/** Holds a wine adventure chapter's items for its view, which is set while the chapter is shown. */
public class WineAdventurePresenter {
    public ViewHolder view;
    private List<ChapterContentItemBase> items = new ArrayList<>();

    public synchronized List<ChapterContentItemBase> getItems() {
        return items;
    }

    public synchronized void setItems(List<ChapterContentItemBase> items) {
        this.items = items;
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
