/*
 * Binds user search results, each given as a UserItem, into rows with name, subtitle, avatar and
 * follow buttons. A row counts as private when a follow request is pending or the visibility is
 * authorized. Private rows show a private-profile subtitle and request styling on the
 * follow-request button. Public rows show rating and follower counts with the toggle styling.
 * Image loading and the follow buttons' state and listeners go through UserCardHelper, and the row
 * click gets the private flag.
 */
package search.users;

import usercards.UserCardHelper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.transport.CallbackAdapter;

import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.databasemanager.vivinomodels.UserStatistics;
import com.soltator.databasemanager.vivinomodels.WineImage;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import adapters.AdapterHost;

import soltator.web.app.R;

/**
 * Adapter for user search results. Callers fill the public items list directly, and the item count
 * always follows its size.
 */
public class SearchUserAdapter extends FragmentAdapter {
    //======================================================================================
    // Members
    //======================================================================================
    public List<UserItem> items = new ArrayList<>();

    //======================================================================================
    // Constructor
    //======================================================================================
    public SearchUserAdapter(@NonNull AdapterHost parent, @NonNull FragmentActivity activity) {
        super(parent,activity);
    }

    //======================================================================================
    // Overridden Methods
    //======================================================================================
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final UserViewHolder userViewHolder = (UserViewHolder) holder;

        // The position must be inside items, so any change to the list has to be followed by an
        // adapter notify before the next bind.
        final UserItem userItem = items.get(position);

        userViewHolder.title.setText(userItem.getName());

        // Both strings are built on every bind with the count choosing the plural form, e.g. 1
        // takes the singular and 12 the plural, though only public rows use them.
        final String ratings = activity.getResources().getQuantityString(R.plurals.ratings_plural, userItem.getRatingCount(),Integer.toString(userItem.getRatingCount()));
        final String followers = activity.getResources().getQuantityString(R.plurals.followers_plural, userItem.getFollowerCount(), Integer.toString(userItem.getFollowerCount()));

        UserVisibility visibility = userItem.getVisibility();
        UserRelationship relationship  = userItem.getRelationship();

        boolean privateUser = false;

        // A null relationship skips the request check, and a null visibility counts as not
        // authorized because equals is called on the constant.
        if ((relationship != null && relationship.getFollow_requested())
                || UserVisibility.authorized.equals(visibility)) {
            privateUser = true;
        }

        if(privateUser){
            userViewHolder.subtitle.setText(R.string.private_profile);

            userViewHolder.followRequestButton.setBackgroundResource(R.drawable.follow_request_button_shape);
            userViewHolder.followRequestButton.setTextColor(ContextCompat.getColor(userViewHolder.followRequestButton.getContext(), R.color.smoke_light));
        }else {
            // The public branch resets the subtitle colour before setting its text.
            userViewHolder.subtitle.setTextColor(ContextCompat.getColor(activity, R.color.smoke_backdrop));

            userViewHolder.subtitle.setText(ratings + ", " + followers);

            userViewHolder.followRequestButton.setBackgroundResource(R.drawable.friends_toggle_selector);
            userViewHolder.followRequestButton.setTextColor(ContextCompat.getColorStateList(activity, R.color.follow_button));
        }

        // Image
        UserCardHelper.loadUserImage(userItem.getWineImage(), userViewHolder.avatar);

        // A new listener is set on each bind, so a recycled row always acts on its current item
        // and privacy.
        userViewHolder.itemView.setOnClickListener(new UserClickListener(this, userItem, privateUser));

        // Button state is bound before the listeners are attached, from the same id, visibility
        // and relationship.
        UserCardHelper.bindFollowButtons(userItem.getId(), userItem.getVisibility(), userItem.getRelationship(), userViewHolder.followButton, userViewHolder.followRequestButton);
        UserCardHelper.setFollowListeners(userItem.getId(), userItem.getVisibility(), userItem.getRelationship(), userItem.getStatistics(), new CallbackAdapter(this, 8), userViewHolder.followButton, userViewHolder.followRequestButton);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // Inflated without attaching to the parent, which the RecyclerView does itself.
        View v = android.support.v4.media.InflateHelper.inflate(parent, R.layout.search_user_item, parent, false);

        return new UserViewHolder(v);
    }

    //======================================================================================
    // Classes
    //======================================================================================
    public static class UserViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatar;
        public final TextView title;
        public final TextView subtitle;
        public final ToggleButton followButton;
        public final ToggleButton followRequestButton;

        public UserViewHolder(View itemView) {
            super(itemView);

            this.avatar = (ImageView) itemView.findViewById(R.id.user_image);
            this.title = (TextView) itemView.findViewById(R.id.title);
            this.subtitle = (TextView) itemView.findViewById(R.id.sub_title);
            this.followButton = (ToggleButton) itemView.findViewById(R.id.follow);
            this.followRequestButton = (ToggleButton) itemView.findViewById(R.id.follow_request);
        }
    }

    /**
     * Decouples the rows from any one user model; every value a row shows comes through these
     * getters.
     */
    public interface UserItem {
        int getRatingCount();

        String getName();

        UserRelationship getRelationship();

        UserVisibility getVisibility();

        WineImage getWineImage();

        UserStatistics getStatistics();

        int getFollowerCount();

        Long getId();
    }
}
