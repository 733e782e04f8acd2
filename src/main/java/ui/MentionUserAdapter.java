/*
 * Lists users in a mention picker. Each row shows the user's alias and, when the user's image has
 * a location, a bordered avatar loaded through Picasso. Each bind sets a click handler on the row,
 * an ActionClickListener2 that carries this adapter, the user and kind 1. The MentionListener
 * interface declares no methods, and listener is only stored here.
 */
package ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.auth.VintageStore;

import com.soltator.jsonModels.BasicUser;
import com.soltator.views.PicassoHelper;
import com.soltator.views.R;

import java.util.List;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class MentionUserAdapter extends ArrayAdapter<BasicUser> {

    public MentionListener listener;
    public Context context;

    public interface MentionListener {
    }

    public MentionUserAdapter(Context context, MentionListener listener, List<BasicUser> users) {
        super(context, 0, users);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are inflated against parent with attachToRoot false, so the layout params of
            // the root come from parent while ListView does the attaching.
            convertView = LayoutInflater.from(context).inflate(R.layout.mention_user_item, parent, false);
        }
        // A new holder is made on every call rather than kept in a tag, so findViewById runs on
        // each bind, reused rows included.
        MentionUserHolder holder = new MentionUserHolder(convertView);

        BasicUser item = getItem(position);
        holder.alias.setText(item.alias);

        // Avatar
        if (item.image != null && item.image.getLocation() != null) {
            // The avatar is only requested when the image has a location. Otherwise the row's
            // pending request is cancelled and its image cleared.
            RequestCreator request = Picasso.get().load(VintageStore.toUri(item.image.getLocation()));
            request.noFade();
            request.fit();
            // The shared bordered profile transformation is applied after fit() has scaled the
            // image to the view's size.
            request.transform(PicassoHelper.borderedProfileImageTransformation);
            request.into(holder.image, null);
        } else {
            Picasso.get().cancelRequest(holder.image);
            holder.image.setImageDrawable(null);
        }

        // The listener is replaced on each bind, so a reused row always refers to the user it now
        // shows.
        holder.itemView.setOnClickListener(new ActionClickListener2(this, item, 1));

        return convertView;
    }

    /**
     * Extends RecyclerView.ViewHolder only to hold view lookups; this adapter is an ArrayAdapter
     * and never hands the holder to a RecyclerView.
     */
    public static class MentionUserHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView alias;

        public MentionUserHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.user_image);
            alias = itemView.findViewById(R.id.alias);
        }
    }
}
