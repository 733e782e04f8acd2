package app.activityfeed;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.soltator.restmanager.jsonModels.CommentBasic;

/** A long press on a comment opens its menu; an item does what the row's matching action does (1 reply, 2 copy, 3 delete, 4 report). */
public final class CommentLongClickListener implements View.OnLongClickListener {
    public final CommentAdapter adapter;
    public final CommentBasic comment;
    public final PopupMenu menu;
    public final CommentAdapter.CommentViewHolder holder;

    public CommentLongClickListener(CommentAdapter adapter, CommentBasic comment, PopupMenu menu, CommentAdapter.CommentViewHolder holder) {
        this.adapter = adapter;
        this.comment = comment;
        this.menu = menu;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        menu.setOnMenuItemClickListener(item -> {
            View[] actions = {holder.replyView, holder.copyTextView, holder.deleteView, holder.reportView};
            return actions[item.getItemId() - 1].performClick();
        });
        menu.show();
        return true;
    }
}
