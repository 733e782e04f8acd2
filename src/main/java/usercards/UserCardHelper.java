package usercards;

import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.databasemanager.vivinomodels.UserStatistics;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.workers.SendFriendActionWorker;
import com.squareup.picasso.Picasso;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.ImageUrlHelper;
import database.DaoProvider;

/** The user cards of a profile, with a listener told when they change. */
public final class UserCardHelper extends RecyclerView.ViewHolder {
    public static final int DEFAULT_VALUE = 0;
    /** The view type of a user card row. */
    public static final int VIEW_TYPE = 1;

    public interface Listener {
        void onDataChanged();
    }

    /** The user's avatar, or nothing where the user has no picture. */
    public static void loadUserImage(WineImage image, ImageView view) {
        view.setImageDrawable(null);
        if (image != null && image.getLocation() != null) {
            Picasso.get().load(ImageUrlHelper.toAbsoluteUrl(image.getLocation())).fit().centerCrop().into(view);
        }
    }

    /** A card's visibility; where the card has none, the stored user's, and a public one where nobody says. */
    public static UserVisibility resolveVisibility(Long userId, UserVisibility visibility) {
        if (visibility != null) {
            return visibility;
        }
        User stored = userId != null ? DaoProvider.getUserDao().load(userId) : null;
        return stored != null && stored.getVisibility() != null ? stored.getVisibility() : UserVisibility.all;
    }

    public static UserVisibility getVisibility(User user) {
        return resolveVisibility(user.getId(), user.getVisibility());
    }

    public static void bindFollowButtons(User user, ToggleButton follow, ToggleButton request) {
        bindFollowButtons(user.getId(), getVisibility(user), user.getUserRelationship(), follow, request);
    }

    /**
     * No toggle for the signed-in user, one who shows nothing, or one whose relationship is not
     * known. A user who authorizes followers, and is not followed yet, gets the request toggle
     * (checked once asked); anyone else the follow toggle, checked when followed.
     */
    public static void bindFollowButtons(Long userId, UserVisibility visibility, UserRelationship relationship, ToggleButton follow, ToggleButton request) {
        follow.setVisibility(View.GONE);
        request.setVisibility(View.GONE);
        if (userId == null || userId == CoreApplication.getCurrentUserId() || visibility == UserVisibility.none || relationship == null) {
            return;
        }
        if (visibility == UserVisibility.authorized && !relationship.getIs_followed_by_me()) {
            request.setChecked(relationship.getFollow_requested());
            request.setVisibility(View.VISIBLE);
        } else {
            follow.setChecked(relationship.getIs_followed_by_me());
            follow.setVisibility(View.VISIBLE);
        }
    }

    public static void setFollowClickListeners(Listener listener, User user, ToggleButton follow, ToggleButton request) {
        setFollowListeners(user.getId(), getVisibility(user), user.getUserRelationship(), user.getUserStatistics(), listener, follow, request);
    }

    /**
     * A tap on a toggle sends the follow action, keeps the new state on the relationship (and the
     * followers count on the statistics) and tells the listener.
     */
    public static void setFollowListeners(Long userId, UserVisibility visibility, UserRelationship relationship, UserStatistics statistics, Listener listener, ToggleButton follow, ToggleButton request) {
        follow.setOnClickListener(v -> {
            boolean on = follow.isChecked();
            SendFriendActionWorker.enqueue(userId, on ? SendFriendActionWorker.Action.FOLLOW : SendFriendActionWorker.Action.UNFOLLOW);
            if (relationship != null) {
                relationship.setIs_followed_by_me(on);
            }
            if (statistics != null) {
                statistics.setFollowers_count(Math.max(0, statistics.getFollowers_count() + (on ? 1 : -1)));
            }
            listener.onDataChanged();
        });
        request.setOnClickListener(v -> {
            boolean on = request.isChecked();
            SendFriendActionWorker.enqueue(userId, on ? SendFriendActionWorker.Action.REQUESTED : SendFriendActionWorker.Action.UNREQUEST);
            if (relationship != null) {
                relationship.setFollow_requested(on);
            }
            listener.onDataChanged();
        });
    }

    // A user card row (R.layout.find_friend_user_item): avatar, alias, bio and follow toggles.
    public final ImageView avatar;
    public final TextView name;
    public final TextView bio;
    public final ToggleButton follow;
    public final ToggleButton request;

    public UserCardHelper(View view) {
        super(view);
        avatar = view.findViewById(soltator.web.app.R.id.user_image);
        name = view.findViewById(soltator.web.app.R.id.title);
        bio = view.findViewById(soltator.web.app.R.id.sub_title);
        follow = view.findViewById(soltator.web.app.R.id.follow);
        request = view.findViewById(soltator.web.app.R.id.follow_request);
    }

    /** Shows the user on the row, whose tap opens the user's profile; the handler hears when a follow toggle changes the user. */
    public void bind(FragmentActivity activity, Listener handler, User user, String bioText) {
        itemView.setOnClickListener(v -> app.social.UserFollowService.openProfile(activity, user.getId()));
        loadUserImage(user.getWineImage(), avatar);
        name.setText(user.getAlias());
        bio.setText(bioText);
        bio.setVisibility(bioText == null || bioText.isEmpty() ? View.GONE : View.VISIBLE);
        bindFollowButtons(user, follow, request);
        setFollowClickListeners(handler, user, follow, request);
    }
}
