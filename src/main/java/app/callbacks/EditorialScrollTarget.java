/*
 * Exposes an EditorialArticleActivity's list to WineAdventurePresenter as a ScrollHost. It hands
 * back the activity's RecyclerView and scrolls smoothly to the row the adapter reports for an
 * adventure item type.
 */
package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.EditorialArticleActivity;
import com.soltator.databasemanager.vivinomodels.Adventure;

import app.adventure.WineAdventurePresenter;

public class EditorialScrollTarget implements WineAdventurePresenter.ScrollHost {

    public final EditorialArticleActivity activity;

    public EditorialScrollTarget(EditorialArticleActivity editorialArticleActivity) {
        this.activity = editorialArticleActivity;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return this.activity.binding.recyclerView;
    }

    @Override
    public void scrollTo(Adventure.ItemType itemType) {
        Integer position = this.activity.adapter.getPositionOf(itemType);
        // A null position means the adapter has no row of that type, and then the request is
        // ignored instead of scrolling.
        if (position != null) {
            this.activity.binding.recyclerView.smoothScrollToPosition(position.intValue());
        }
    }
}
