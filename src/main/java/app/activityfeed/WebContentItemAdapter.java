/*
 * Binds an article row from the feed item's object. It sets the title via titleOf. When actions
 * are clickable, it shows the share button and wires it to a DispatchingClickListener. When the
 * row is clickable and has a URL, a tap opens that URL with an ACTION_VIEW intent.
 */
package app.activityfeed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.soltator.jsonModels.WebContent;

import adapters.AdapterHost;

/** The row of an article: its title, which opens it, and its share (DispatchingClickListener kind 14). */
public class WebContentItemAdapter extends FeedItemAdapter {
    public WebContentItemAdapter(AdapterHost host, FragmentActivity activity) {
        super(host, activity);
    }

    @Override
    public void bindItem(ItemViewHolder holder) {
        WebContent content = (WebContent) item.getObject();
        if (content == null) return;
        holder.title.setText(titleOf(content));
        if (actionsClickable) {
            holder.share.setVisibility(View.VISIBLE);
            holder.share.setOnClickListener(new app.callbacks.DispatchingClickListener(this, holder, 14));
        }
        if (clickable && content.getUrl() != null) {
            // The URL is parsed only at tap time; startActivity throws ActivityNotFoundException
            // if nothing handles the intent.
            holder.itemView.setOnClickListener(v -> context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(content.getUrl()))));
        }
    }
}
