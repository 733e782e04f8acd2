/*
 * Shows a single row summarizing who liked an activity item, or no row when there are no likes.
 * bindLikes joins the likers into a tagged string and hands it to the SpannableTextView along with
 * a LikesClickListener. That listener reads the user_id of the tapped name. Up to four names are
 * listed, and any further likers are grouped into a tappable "others" count.
 */
package app.activityfeed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;
import com.soltator.activityfeed.R;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.restmanager.jsonModels.LikeBasic;
import com.soltator.views.SpannableTextView;

import java.util.ArrayList;
import java.util.List;

import adapters.AdapterHost;

public class LikesAdapter extends FeedSectionAdapter<LikesAdapter.LikesViewHolder> {

    /**
     * Replaced in the constructor by the item's own likes list, the same object and not a copy, so
     * changes to that list show up here.
     */
    public List<LikeBasic> likes = new ArrayList<>();

    public ActivityItem activityItem;

    public LikesAdapter(AdapterHost adapterHost, FragmentActivity activity, ActivityItem activityItem) {
        super(adapterHost, activity);

        this.activityItem = activityItem;
        this.likes = activityItem.likes;
    }

    @Override
    public int getItemCount() {
        // Zero or one row only: all likes go into a single text view.
        if (likes.size() > 0) {
            return 1;
        } else return 0;
    }


    public void bindLikes(final LikesViewHolder holder) {
        holder.likesTextView.setClickable(true);

        final LikesClickListener clickListener = new LikesClickListener(this);
        holder.likesTextView.setOnTextClickedListener(clickListener);

        String likeString = "";

        for (int i = 0; i < likes.size(); i++) {
            final LikeBasic likeBasic = likes.get(i);
            String likeText;
            // The current user's like uses the localized "you" and no user_id attribute, and this
            // is only chosen for a like whose id is nonzero.
            if (likeBasic.id != 0 && likeBasic.user.getId().longValue() == CoreApplication.getCurrentUserId()) {
                likeText = "<big-name>" + context.getString(R.string.you) +
                        "</big-name>";
            } else {
                // The alias has angle brackets stripped, so a name cannot open or close a tag in
                // the markup.
                likeText = "<big-name user_id='" + likeBasic.user.getId() + "'>" + stripTags(likeBasic.user.getAlias()) + "</big-name>";
            }

            // Separators by size: 1 gives "A", 2 gives "A & B", 3 gives "A, B & C", 4 gives "A, B,
            // C & D". With five or more, four names are followed by "& N others".
            if (i == 0 || likes.size() == 1) {
                likeString = likeString + likeText;
            } else if (i == 1 && likes.size() == 2) {
                likeString = likeString + "<book-light-13> & </book-light-13>" + likeText;
            } else if (i == 2 && likes.size() == 3) {
                likeString = likeString + "<book-light-13> & </book-light-13>" + likeText;
            } else if (i == 3 && likes.size() == 4) {
                likeString = likeString + "<book-light-13> & </book-light-13>" + likeText;
            } else if (i <= 3) {
                likeString = likeString + ", " + likeText;
            } else if (likes.size() > 4) {
                // Example: 5 likes loaded and likes_count 12 gives 12 - 4 = 8 others; likes_count
                // 3 is raised to 5, giving 1 other.
                int likesCount = activityItem.statistics != null ?
                        activityItem.statistics.getLikes_count()
                        : likes.size();
                if (likesCount <= likes.size()) {
                    // The statistics may report fewer likes than were loaded
                    likesCount = likes.size();
                }

                final int others = likesCount - 4;

                likeString = likeString + "<book-light-13> & </book-light-13>" +
                        "<big-name user_id='others'>" + others + " " + context.getString(R.string.others) + " </big-name>";
                // Stops after the others entry, so the fifth and later loaded likes are never
                // listed by name.
                break;
            }

        }

        holder.likesTextView.setText(context.getString(R.string.liked_it, likeString));
    }

    private static String stripTags(String text) {
        // A null alias passes through as null.
        return text == null ? null : text.replace("<", "").replace(">", "");
    }

    @Override
    public LikesViewHolder onCreateItemViewHolder(ViewGroup viewGroup) {
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.feed_item_comment_like_info, viewGroup, false);
        return new LikesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LikesViewHolder holder, int position) {
        bindLikes(holder);
    }

    @Override
    public SectionViewHolder createViewHolderForView(ViewGroup parent, View inflatedView) {
        return null;
    }

    public static class LikesViewHolder extends SectionViewHolder {

        public final SpannableTextView likesTextView;

        public LikesViewHolder(final View itemView) {
            super(itemView);

            this.likesTextView = itemView.findViewById(R.id.likes_text_view);
        }
    }
}
