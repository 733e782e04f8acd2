/*
 * Holds a mutable list of LogEntryItem rows and binds each one to the log_entry layout through
 * LogEntryViewHolder. A bind sets visibility, text, icons and listeners on every view of the row,
 * because holders are recycled and may still carry another item's state. getItemCount and
 * bindViewHolder read the list. removeFirstOfType shrinks it and pairs each removal with
 * notifyItemRemoved, so the host's positions stay in line with the list.
 */
package app.vintage.cards;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import adapters.AdapterHost;
import flags.FeatureFlags;
import soltator.web.app.R;

/**
 * Binds LogEntryItem rows. Each row shows either the single-line message view or the multiline view,
 * chosen by the item's type.
 */
public class LogEntryAdapter extends BaseBinder {

    public static final int ITEM_TYPE = 0;
    /**
     * Positions passed to bindViewHolder index straight into this list, so any change to it needs
     * a matching notify call on the host.
     */
    public final List<LogEntryItem> items = new ArrayList<>();
    /**
     * Used by click listeners such as AddDrinkingWindowClickListener to reach the support fragment
     * manager.
     */
    public final FragmentActivity activity;

    public LogEntryAdapter(AdapterHost adapterHost, AppCompatActivity activity) {
        super(adapterHost);
        // With stable ids off, rows are matched by position and not by id, which is why removals
        // must report their exact position.
        adapterHost.setHasStableIds(false);
        this.activity = activity;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogEntryViewHolder viewHolder = (LogEntryViewHolder) holder;

        LogEntryItem item = items.get(position);
        // Type codes 4 and 6 both use the multiline view, and 6 also parses the text as legacy
        // HTML. In those branches the message view is made INVISIBLE, not GONE, so it still takes
        // up its layout space.
        if (FeatureFlags.matches(4, item.type)){
            viewHolder.messageView.setVisibility(View.INVISIBLE);
            viewHolder.multilineView.setVisibility(View.VISIBLE);
            viewHolder.multilineView.setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0);
            viewHolder.multilineView.setText(item.text);
        } else if(FeatureFlags.matches(6, item.type)) {
            viewHolder.messageView.setVisibility(View.INVISIBLE);
            viewHolder.multilineView.setVisibility(View.VISIBLE);
            viewHolder.multilineView.setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0);
            viewHolder.multilineView.setText(Html.fromHtml(item.text,Html.FROM_HTML_MODE_LEGACY));
        } else{
            viewHolder.messageView.setText(item.text);
            viewHolder.messageView.setVisibility(View.VISIBLE);
            viewHolder.messageView.setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0);
            viewHolder.multilineView.setVisibility(View.GONE);
        }

        // The action button appears only when both its text and its icon are set. If either one is
        // null, the button is hidden.
        if (item.actionText == null || item.actionIcon == null) {
            viewHolder.actionView.setVisibility(View.GONE);
        } else {
            viewHolder.actionView.setVisibility(View.VISIBLE);
            viewHolder.actionView.setText(item.actionText);
            viewHolder.actionView.setCompoundDrawablesWithIntrinsicBounds(item.actionIcon, 0, 0, 0);
            viewHolder.actionView.setOnClickListener(item.actionClickListener);
        }
        // Set on every bind, even when the item's listener is null, so a recycled row never keeps
        // the previous item's click handler.
        viewHolder.itemView.setOnClickListener(item.clickListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new LogEntryViewHolder(android.support.v4.media.InflateHelper.inflate(parent, R.layout.log_entry, parent, false));
    }

    /**
     * Scans from the front and removes only the first item that FeatureFlags.matches accepts for
     * the given type. If nothing matches, the list and the host are left unchanged. The method is
     * synchronized, so two calls cannot interleave their scan and removal.
     */
    public synchronized void removeFirstOfType(int type) {
        for (int i = 0; i < items.size(); i++) {
            if (FeatureFlags.matches(type, items.get(i).type)) {
                items.remove(i);
                notifyItemRemoved(i);
                // Stopping after one removal also keeps the loop from stepping past the element
                // that has just shifted into index i.
                break;
            }
        }
    }

    /**
     * Looks up the three text views of log_entry once for each inflated row, so binds avoid
     * repeated view lookups.
     */
    public static class LogEntryViewHolder extends RecyclerView.ViewHolder {
        public final TextView messageView;
        public final TextView actionView;
        public final TextView multilineView;

        public LogEntryViewHolder(View itemView) {
            super(itemView);
            this.messageView = itemView.findViewById(R.id.message);
            this.actionView = itemView.findViewById(R.id.action);
            this.multilineView = itemView.findViewById(R.id.multiline);
        }
    }

}
