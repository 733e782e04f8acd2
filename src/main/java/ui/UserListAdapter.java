/*
 * Fills a list of rows, one per LikeBasic item holding a user and a creation time. Each row shows
 * a name, a profile photo, an optional featured badge, the item's time and a follow button whose
 * text and action depend on the user's visibility and relationship. The constructor reads a logo
 * URL and a featured flag from the app preferences once, and getView uses them for the current
 * user's own row. Rows are recycled, so getView keeps found views in a holder stored as the row
 * tag and resets every field before filling it. Follow taps go through FollowClickListener to
 * ActionDispatcher.
 */
package ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.restmanager.jsonModels.LikeBasic;
import com.soltator.restmanager.vivinomodels.ImageVariations;
import com.soltator.restmanager.vivinomodels.WineImageBackend;
import com.soltator.views.PicassoHelper;
import com.soltator.views.ViewUtils;

import java.util.ArrayList;
import java.util.Date;

import app.auth.ActionDispatcher;
import app.callbacks2.MultiActionCallback;
import androidx.core.content.ContextCompat;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import soltator.web.app.R;

public class UserListAdapter extends ArrayAdapter<LikeBasic> {
    /**
     * Horizontal padding for the follow button: 15dp converted to pixels once.
     */
    public final int buttonPaddingPx;
    /**
     * Image for the current user's own row. It stays null when the preference is empty, and that
     * row then keeps the placeholder.
     */
    public Uri logoUri;
    /**
     * When true, the current user's own row shows the featured badge even if the user is not
     * marked featured.
     */
    public boolean showFeaturedBadges;

    public static class UserViewHolder {
        public Button followButton;
        public ImageView userPhoto;
        public ImageView featuredBadge;
        public TextView userName;
        public TextView description;
    }

    /**
     * Compared with each row's user id to find the viewer's own row, which shows the "you" text
     * and logoUri.
     */
    public long currentUserId;

    public UserListAdapter(Context context, ArrayList<LikeBasic> users, long currentUserId) {
        // The base adapter inflates find_by_emails_item and writes each item's text into
        // txtFUserName; getView overwrites that text below.
        super(context, R.layout.find_by_emails_item, R.id.txtFUserName, users);

        this.currentUserId = currentUserId;

        SharedPreferences preferences = CoreApplication.instance.getPreferences();

        String logoUrl = preferences.getString("pref_key_logo", "");
        if (!TextUtils.isEmpty(logoUrl)) {
            logoUri = Uri.parse(logoUrl);
        }


        showFeaturedBadges = CoreApplication.instance.getPreferences().getBoolean("pref_key_featured", false);

        buttonPaddingPx = (int) ViewUtils.dipToPixelNew(context, 15);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base class inflates a new row or reuses convertView. The holder is created once per
        // row view and kept in its tag.
        View row = super.getView(position, convertView, parent);

        UserViewHolder viewHolder;

        if(row.getTag() == null) {
            viewHolder = new UserViewHolder();
            viewHolder.userName = (TextView) row.findViewById(R.id.txtFUserName);
            viewHolder.description = (TextView) row.findViewById(R.id.txtDiscription);
            viewHolder.followButton = (Button) row.findViewById(R.id.btnFollow);
            viewHolder.userPhoto = (ImageView) row.findViewById(R.id.imgUserPhoto);
            viewHolder.featuredBadge = (ImageView) row.findViewById(R.id.featured_ImageView);

            // Not in use in this activity
            row.findViewById(R.id.progress_bar).setVisibility(View.GONE);

            row.setTag(viewHolder);
        } else {
            viewHolder = (UserViewHolder) row.getTag();
        }

        // A null item leaves the row as the base class drew it.
        LikeBasic like = getItem(position);
        if (like == null) {
            return row;
        }

        // Show the follow button only for visible users other than the current user.
        if (like.user != null && !UserVisibility.none.equals(like.user.getVisibility())
                && (CoreApplication.getCurrentUserId() != (like.user.getId()))) {
            // Without relationship data the follow state is unknown, so the button stays hidden.
            if (like.user.relationship != null) {
                // The button's tag holds the row position.
                viewHolder.followButton.setTag(position);
                viewHolder.followButton.setVisibility(View.VISIBLE);
                // Users visible to all get following, requested or follow states. Users with
                // authorized visibility get request instead of follow in the not-yet-followed
                // case, and any other visibility hides the button.
                if (UserVisibility.all.equals(like.user.getVisibility())) {
                    if (like.user.relationship.getIs_followed_by_me()) {
                        viewHolder.followButton.setText(R.string.following);
                        viewHolder.followButton.setTextColor(ContextCompat.getColor(getContext(), R.color.glass_bright));
                        viewHolder.followButton.setBackgroundResource(R.drawable.buy_button_non_inset_shape);
                        viewHolder.followButton.setOnClickListener(new FollowClickListener(like));
                        // Padding is set after setBackgroundResource because a background drawable
                        // with its own padding replaces the view's padding.
                        viewHolder.followButton.setPadding(buttonPaddingPx, 0, buttonPaddingPx, 0);
                    }
                    // Check if you've sent a follow request earlier.
                    else if (like.user.relationship.getFollow_requested()) {
                        // A pending request has no action, so the listener is removed to drop one
                        // left on a recycled row.
                        viewHolder.followButton.setOnClickListener(null);
                        viewHolder.followButton.setText(R.string.requested_with_ellipsis);
                        viewHolder.followButton.setBackgroundResource(R.drawable.buy_button_non_inset_shape);
                        viewHolder.followButton.setTextColor(ContextCompat.getColor(getContext(), R.color.glass_bright));
                        viewHolder.followButton.setPadding(buttonPaddingPx, 0, buttonPaddingPx, 0);
                    } else {
                        viewHolder.followButton.setBackgroundResource(R.drawable.follow_hollow_button_shape);
                        viewHolder.followButton.setText(R.string.follow);
                        viewHolder.followButton.setTextColor(ContextCompat.getColor(getContext(), R.color.cash));
                        viewHolder.followButton.setOnClickListener(new FollowClickListener(like));
                        viewHolder.followButton.setPadding(buttonPaddingPx, 0, buttonPaddingPx, 0);
                    }
                } else if (UserVisibility.authorized.equals(like.user.getVisibility())) {
                    if (like.user.relationship.getIs_followed_by_me()) {
                        viewHolder.followButton.setText(R.string.following);
                        viewHolder.followButton.setTextColor(ContextCompat.getColor(getContext(), R.color.glass_bright));
                        viewHolder.followButton.setBackgroundResource(R.drawable.buy_button_non_inset_shape);
                        viewHolder.followButton.setOnClickListener(new FollowClickListener(like));
                        viewHolder.followButton.setPadding(buttonPaddingPx, 0, buttonPaddingPx, 0);
                    }
                    // Check if you've sent a follow request earlier.
                    else if (like.user.relationship.getFollow_requested()) {
                        viewHolder.followButton.setOnClickListener(null);
                        viewHolder.followButton.setText(R.string.requested_with_ellipsis);
                        viewHolder.followButton.setBackgroundResource(R.drawable.buy_button_non_inset_shape);
                        viewHolder.followButton.setTextColor(ContextCompat.getColor(getContext(), R.color.glass_bright));
                        viewHolder.followButton.setPadding(buttonPaddingPx, 0, buttonPaddingPx, 0);
                    } else {
                        viewHolder.followButton.setBackgroundResource(R.drawable.follow_hollow_button_shape);
                        viewHolder.followButton.setText(R.string.request);
                        viewHolder.followButton.setTextColor(ContextCompat.getColor(getContext(), R.color.cash));
                        viewHolder.followButton.setOnClickListener(new FollowClickListener(like));
                        viewHolder.followButton.setPadding(buttonPaddingPx, 0, buttonPaddingPx, 0);
                    }
                } else {
                    viewHolder.followButton.setVisibility(View.GONE);
                }
            } else {
                viewHolder.followButton.setVisibility(View.GONE);
            }
        } else {
            viewHolder.followButton.setVisibility(View.GONE);
        }

        // Cleared first because a recycled row may still show another user's data.
        viewHolder.userName.setText("");
        viewHolder.description.setText("");
        viewHolder.userPhoto.setImageDrawable(PicassoHelper.getUserPlaceholderImage());

        // Hidden by default; it is shown again below only when the featured conditions hold.
        viewHolder.featuredBadge.setVisibility(View.GONE);

        Uri userImageUrl = null;
        String userAlias = null;
        boolean isUserViewHolder = false;

        // Own row: shows the localized "you" text and logoUri instead of the user's alias and
        // photo.
        if (like.user != null && currentUserId == (like.user.getId().longValue())) {
            userAlias = getContext().getString(R.string.you);
            userImageUrl = logoUri;
            isUserViewHolder = true;
        } else {
            if (like.user != null) {
                userAlias = like.user.getAlias();
                // The photo comes from the small_square variation. With no image or variations,
                // the placeholder set above stays.
                if (like.user.image != null && like.user.image.variations != null) {
                    userImageUrl = like.user.image.variations.small_square;
                }
            }
        }

        if (!TextUtils.isEmpty(userAlias)) {
            viewHolder.userName.setText(userAlias);
        } else {
            viewHolder.userName.setText("");
        }

        // The image is loaded fitted, center-cropped and passed through the profile image
        // transformation.
        if (userImageUrl != null) {
            RequestCreator imageRequest = Picasso.get().load(userImageUrl);
            imageRequest.fit();
            imageRequest.centerCrop();
            imageRequest.transform(PicassoHelper.profileImageTransformation);
            imageRequest.into(viewHolder.userPhoto, null);
        } else {
            viewHolder.userPhoto.setImageDrawable(PicassoHelper.getUserPlaceholderImage());
        }

        // The badge is shown for featured users, or for the own row when the preference flag is
        // on. Otherwise it stays hidden from the reset above.
        if((like.user != null && like.user.getIs_featured()) || (isUserViewHolder && showFeaturedBadges)) {
            viewHolder.featuredBadge.setVisibility(View.VISIBLE);
            viewHolder.featuredBadge.setBackgroundResource(com.soltator.views.R.drawable.badge_small_featured);
        }

        // Set discription
        Date date = like.created_at;
        if(date != null) {
            // Shows the item's creation time as text from getTime, using the app locale.
            viewHolder.description.setText(com.soltator.views.TextUtils.getTime(date, CoreApplication.locale, CoreApplication.instance));
            viewHolder.description.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the row the same height as rows that have a date.
            viewHolder.description.setVisibility(View.INVISIBLE);
        }


        return row;
    }

    /**
     * Keeps the item and its adapter so the dispatched callback can reach both.
     */
    public class FollowClickListener implements View.OnClickListener {
        public final LikeBasic likeItem;
        public final UserListAdapter adapter = UserListAdapter.this;

        public FollowClickListener(LikeBasic likeItem) {
            this.likeItem = likeItem;
        }

        @Override public void onClick(final View v) {
            // Passes ActionDispatcher a MultiActionCallback built from this listener and the
            // tapped view.
            ActionDispatcher.dispatch(v.getContext(), new MultiActionCallback(this, v, 4));
        }
    }
}
