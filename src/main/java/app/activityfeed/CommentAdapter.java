/*
 * Binds each entry of the public comment list into one row: the author name, the comment text with
 * tappable mentions, a relative time, a featured badge and a Picasso avatar. Comments by the
 * current user get a "you" label and an edit link. Comments by others get reply and copy actions,
 * plus either delete or report, on a swipe layout and a long-press popup. Rows are recycled, so
 * every bind first resets visibility, listeners and swipe state before enabling what the comment
 * allows. A swipe listener is kept as a view tag so the next bind can remove it.
 */
package app.activityfeed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentActivity;

import com.daimajia.swipe.SwipeLayout;
import com.soltator.CoreApplication;
import com.soltator.activityfeed.R;
import com.soltator.databasemanager.othermodels.UGCReportObjectType;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserDao;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.restmanager.jsonModels.CommentBasic;
import com.soltator.views.PicassoHelper;
import com.soltator.views.SpannableTextView;

import java.util.ArrayList;
import java.util.List;

import app.auth.FeatureFlag;
import app.auth.RemoteConfigManager2;
import app.auth.TextPatterns;

import app.callbacks.ActionClickListener;
import app.callbacks.DispatchingClickListener;
import app.ui.ItemClickListener;
import ui.ActionClickListener2;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import adapters.AdapterHost;
import database.DaoProvider;

import analytics.Analytics;

public class CommentAdapter extends FeedSectionAdapter<CommentAdapter.CommentViewHolder> {

    public static final int DEFAULT_TYPE = 0;

    /**
     * Declares no methods; the constructor stores the given instance in the listener field.
     */
    public interface CommentListener {

    }


    public List<Long> likeIds = new ArrayList<>();

    /**
     * Sole source of rows: getItemCount returns its size and onBindViewHolder indexes it by
     * position, so positions must stay below its size.
     */
    public List<CommentBasic> comments = new ArrayList<>();

    /**
     * Its subject_id is compared with the current user id to choose between offering delete and
     * offering report on others' comments.
     */
    public ActivityItem activityItem;

    /**
     * Read once in the constructor; only the value 1 shows the report action, so a later config
     * change is not seen by this instance.
     */
    public long ugcReportingFlag;

    public CommentListener listener;
    /** A tapped mention opens the profile of the stored user of that name; an unknown name does nothing. */
    public final TextPatterns.LinkListener linkClickListener = name -> {
        // Looks up the stored user whose alias equals the tapped name, capped at one result;
        // context and openUserProfile come from the base adapter.
        User user = DaoProvider.getUserDao().queryBuilder().where(UserDao.Properties.Alias.eq(name)).limit(1).unique();
        if (user != null) {
            openUserProfile(context, user.getId());
        }
    };

    public CommentAdapter(AdapterHost adapterHost, FragmentActivity activity, ActivityItem activityItem,
                   CommentListener listener) {
        super(adapterHost, activity);

        this.ugcReportingFlag = RemoteConfigManager2.getInstance().getLong(FeatureFlag.ugc_reporting);

        this.activityItem = activityItem;
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return comments.size();
    }


    @Override
    public void onBindViewHolder(final CommentViewHolder holder, int position) {
        // Own comments swap the formatted alias for a localized "you" name and show the edit link;
        // others have the edit link hidden again, since the holder may come from an own comment.
        final CommentBasic comment = comments.get(position);

        // A comment counts as the current user's only when its user id is positive and equals
        // CoreApplication.getCurrentUserId(), so a zero or negative id never matches.
        final boolean isCurrentUserAuthor = comment.user.getId() > 0 &&
                comment.user.getId().longValue() == CoreApplication.getCurrentUserId();
        if (isCurrentUserAuthor) {
            holder.userNameView.setText(context.getString(R.string.you_big_name));
            holder.editCommentText.setVisibility(View.VISIBLE);
            holder.editCommentText.setOnClickListener(new com.stripe.android.view.a_2(this, comment, 22));

        } else {
            holder.userNameView.setText(String.format(context.getString(R.string.user_name),
                    comment.user.getAlias()));
            holder.editCommentText.setVisibility(View.GONE);
        }

        // Profile clicks are cleared for own comments because a recycled holder would otherwise
        // keep the listener of a previous, foreign comment.
        if (!isCurrentUserAuthor) {
            holder.userImage.setOnClickListener(new ItemClickListener(this, comment, 14));
            holder.userNameView.setOnClickListener(new ActionClickListener2(this, comment, 14));
        } else {
            holder.userImage.setOnClickListener(null);
            holder.userNameView.setOnClickListener(null);
        }


        String text = comment.text;
        // TextUtils.isEmpty covers both null and "", and either case hides the text view without
        // clearing it.
        if (!TextUtils.isEmpty(text)) {

            holder.commentText.setText(text);

            // Patterns are applied after setText so the mention links are built on this comment's
            // text, not on the text of a recycled row.
            TextPatterns.getInstance().applyPatterns(holder.commentText, linkClickListener);

            holder.commentText.setVisibility(View.VISIBLE);
        } else {
            holder.commentText.setVisibility(View.GONE);
        }

        // If a NumberFormatException is thrown, it is only logged, and the date view keeps
        // whatever text and visibility it already had.
        try {
            holder.dateText.setText(com.soltator.views.TextUtils.getTime(comment.created_at, CoreApplication.locale, context));
            holder.dateText.setVisibility(View.VISIBLE);
        } catch (NumberFormatException ex) {
            Log.e("f", "Exception: ", ex);
        }

        // Hidden first and shown only for featured users, so a recycled row never keeps a badge
        // from an earlier author.
        holder.userTypeIcon.setVisibility(View.GONE);
        if (comment.user.getIs_featured()) {
            holder.userTypeIcon.setVisibility(View.VISIBLE);
            holder.userTypeIcon.setBackgroundResource(R.drawable.badge_small_featured);
        }

        // The small square variant is used only when user, image and variations are all non-null;
        // otherwise the placeholder branch runs.
        Uri userUrl = null;
        if (comment.user != null && comment.user.image != null && comment.user.image.variations != null) {
            userUrl = comment.user.image.variations.small_square;
        }
        if (userUrl != null) {
            // The placeholder shows while loading; the image is fitted to the view,
            // center-cropped, then passed through the shared profile transformation.
            final RequestCreator request = Picasso.get().load(userUrl);
            request.placeholder(PicassoHelper.getUserPlaceholderImage());
            request.fit();
            request.centerCrop();
            final Transformation profileImageTransformation = PicassoHelper.profileImageTransformation;
            request.transform(profileImageTransformation);

            request.into(holder.userImage, null);


        } else {
            // A pending load for this recycled view is cancelled first, so it cannot later replace
            // the placeholder with another user's picture.
            Picasso.get().cancelRequest(holder.userImage);
            holder.userImage.setImageDrawable(PicassoHelper.getUserPlaceholderImage());
        }

        // All four action listeners are attached on every bind, and the visibility reset below
        // decides which of them can actually be reached.
        holder.replyView.setOnClickListener(new com.stripe.android.view.s_2(this, comment, 13));

        holder.copyTextView.setOnClickListener(new DispatchingClickListener(this, holder, 15));

        holder.reportView.setOnClickListener(new com.stripe.android.stripe3ds2.views.OpenPageClickListener(this, comment, 14));

        holder.deleteView.setOnClickListener(new ActionClickListener(this, comment, 12));

        // Everything is reset to hidden and swipe is disabled here, and the last block re-enables
        // only what fits this comment; removing the reset would leak actions between rows.
        holder.commentSection.setOnLongClickListener(null);

        holder.replyView.setVisibility(View.GONE);
        holder.copyTextView.setVisibility(View.GONE);
        holder.reportView.setVisibility(View.GONE);
        holder.deleteView.setVisibility(View.GONE);
        holder.swipeLayout.setSwipeEnabled(false);

        // Only one callback records an analytics event with the comment id, and the rest do
        // nothing. The listener from the previous bind is removed before the new one is added.
        final SwipeLayout.SwipeListener previousSwipeListener =
                (SwipeLayout.SwipeListener) holder.swipeLayout.getTag(R.id.swipe_reveal_layout);
        if (previousSwipeListener != null) {
            holder.swipeLayout.removeSwipeListener(previousSwipeListener);
        }
        final SwipeLayout.SwipeListener swipeListener = new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {
            }

            @Override
            public void onStartClose(SwipeLayout layout) {
            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
            }

            @Override
            public void onOpen(SwipeLayout layout) {
                // Track the swipe on a comment for content reporting
                Analytics.getInstance().track(Analytics.AnalyticsEvent.APP_CONTENT_REPORT,
                        "Action", "Swipe",
                        "Entity", UGCReportObjectType.COMMENT.getEntityNameForTracking(),
                        "ID", comment.id);
            }

            @Override
            public void onClose(SwipeLayout layout) {
            }
        };
        // Stored before it is added, so the next bind of this holder can find and remove exactly
        // this listener.
        holder.swipeLayout.setTag(R.id.swipe_reveal_layout, swipeListener);
        holder.swipeLayout.addSwipeListener(swipeListener);

        // The popup repeats the visible actions, using item ids and orders 1 reply, 2 copy, 3
        // delete, 4 report.
        if (!isCurrentUserAuthor) {
            holder.replyView.setVisibility(View.VISIBLE);
            holder.copyTextView.setVisibility(View.VISIBLE);
            holder.swipeLayout.setSwipeEnabled(true);
            final PopupMenu popupMenu = new PopupMenu(context, holder.itemView, Gravity.CENTER);
            popupMenu.getMenu().add(0, 1, 1, context.getString(R.string.reply));
            popupMenu.getMenu().add(0, 2, 2, context.getString(R.string.copy_text));

            // Delete wins when the current user owns the activity; report is offered only
            // otherwise, so a row never shows both.
            if (activityItem.subject_id == CoreApplication.getCurrentUserId()) {
                holder.deleteView.setVisibility(View.VISIBLE);
                popupMenu.getMenu().add(0, 3, 3, context.getString(R.string.delete));
            } else if (ugcReportingFlag == 1) { //Only if Report Countent is enabled
                holder.reportView.setVisibility(View.VISIBLE);
                popupMenu.getMenu().add(0, 4, 4, context.getString(R.string.report));
            }

            // The long-press handler receives the comment, the prepared popup menu and the holder;
            // for own comments no long-press handler is set.
            holder.commentSection.setOnLongClickListener(new CommentLongClickListener(this, comment, popupMenu, holder));
        }
    }

    @Override
    public CommentViewHolder onCreateItemViewHolder(ViewGroup viewGroup) {
        // Inflated with attachToRoot false so the RecyclerView can attach the row itself.
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.feed_item_comment, viewGroup, false);
        return new CommentViewHolder(view);
    }

    @Override
    public SectionViewHolder createViewHolderForView(ViewGroup parent, View inflatedView) {
        return null;
    }

    /**
     * Looks up every row view once at creation, so each bind reuses these references.
     */
    public static class CommentViewHolder extends SectionViewHolder {

        public final ImageView userImage;

        public final ImageView userTypeIcon;

        public final SpannableTextView userNameView;

        public final TextView commentText;

        public final TextView dateText;

        public final TextView editCommentText;

        public final View commentSection;

        public final SwipeLayout swipeLayout;

        public final View replyView;

        public final View copyTextView;

        public final View reportView;

        public final View deleteView;

        public CommentViewHolder(final View itemView) {
            super(itemView);

            this.userImage = itemView.findViewById(R.id.userImg);
            this.userTypeIcon = itemView.findViewById(R.id.userType_icon_img);
            this.userNameView = itemView.findViewById(R.id.userNameAndRatings);
            this.commentText = itemView.findViewById(R.id.comment_txt);
            this.dateText = itemView.findViewById(R.id.datetime_txt);
            this.editCommentText = itemView.findViewById(R.id.edit_comment_txt);
            this.commentSection = itemView.findViewById(R.id.comment_section);
            this.swipeLayout = itemView.findViewById(R.id.swipe_reveal_layout);
            this.replyView = itemView.findViewById(R.id.reply);
            this.copyTextView = itemView.findViewById(R.id.copy_text);
            this.reportView = itemView.findViewById(R.id.report);
            this.deleteView = itemView.findViewById(R.id.delete);
        }
    }
}
