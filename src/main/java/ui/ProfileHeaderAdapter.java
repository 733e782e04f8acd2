/*
 * Drives a one-row header: on each bind it reads the stored logo URL from the app preferences and
 * first shows the user placeholder. When a URL is present, Picasso loads it over the placeholder,
 * and taps on the picture go to the shared click dispatcher as case 6.
 */
package ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.PicassoHelper;
import com.squareup.picasso.Picasso;

import app.callbacks.DispatchingClickListener;
import soltator.web.app.R;

/** The profile's header row: the user's picture ("pref_key_logo"), which opens the taste preferences. */
public class ProfileHeaderAdapter extends RecyclerView.Adapter<ProfileHeaderAdapter.HeaderViewHolder> {
    public final Activity context;

    public ProfileHeaderAdapter(Activity context) {
        this.context = context;
    }

    @NonNull
    @Override
    public HeaderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile_header, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HeaderViewHolder holder, int position) {
        // The URL is read at bind time rather than cached, so a rebind after the preference
        // changes picks up the new picture, and null or empty means there is no picture to load.
        String logo = com.soltator.CoreApplication.instance.getPreferences().getString("pref_key_logo", null);
        // Setting the placeholder first keeps a recycled holder from showing an earlier image,
        // including when no logo is stored.
        holder.userImage.setImageDrawable(PicassoHelper.getUserPlaceholderImage());
        if (!TextUtils.isEmpty(logo)) {
            Picasso.get().load(logo).placeholder(PicassoHelper.getUserPlaceholderImage()).into(holder.userImage);
        }
        // A new listener is made on each bind, and 6 selects which action the dispatcher runs for
        // this adapter and holder.
        holder.userImage.setOnClickListener(new DispatchingClickListener(this, holder, 6));
    }

    @Override
    public int getItemCount() {
        // There is always exactly one header row.
        return 1;
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final ImageView userImage;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            userImage = itemView.findViewById(R.id.profile_header_user_image);
        }
    }
}
