/*
 * Renders a leaderboard of Rank entries in a list view: rank rows for users, and a row inflated
 * from show_next_20_layout for every other entry. Each entry's item_view_type picks the row kind.
 * The current user's id decides both the row background and whether the row can be clicked, and
 * rank numbers are shown with grouping commas. Rank rows reuse recycled views through a tagged
 * ViewHolder, while other rows are inflated fresh on each call.
 */
package ui;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.auth.Constants;

import com.soltator.jsonModels.Rank;
import com.soltator.views.PicassoHelper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import soltator.web.app.R;

public class RankListAdapter extends ArrayAdapter<Rank> {
    public final String logTag = RankListAdapter.class.getSimpleName();
    public DecimalFormat rankFormat;
    public LayoutInflater inflater;
    public long currentUserId;

    public RankListAdapter(Context context, List<Rank> objects, long userId) {
        super(context, R.layout.rank_item, objects);
        // The grouping pattern uses English symbols, so separators are commas whatever the device
        // locale: 1234567 becomes 1,234,567.
        this.rankFormat = new DecimalFormat("###,###,###,###");
        this.rankFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.ENGLISH));
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.currentUserId = userId;
    }

    @Override
    public int getViewTypeCount() {
        // Matches getItemViewType, which keeps item_view_type 0 and 1 and maps every other value
        // to 2; getView only tells 0 apart from the rest.
        return 3;
    }

    @Override
    public int getItemViewType(final int position) {
        final int rankItemViewType = getItem(position).item_view_type;
        if (rankItemViewType == 0) {
            return 0;
        } else if (rankItemViewType == 1) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the list consult isEnabled per row, which disables the current
        // user's own row.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        final Rank item = getItem(position);
        return item.user.getId() != currentUserId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            ViewHolder holder;
            // A recycled view without a tag is not a rank row, so it is inflated anew; the
            // placeholder image shows until a photo load replaces it.
            if (convertView == null || convertView.getTag() == null) {
                convertView = inflater.inflate(R.layout.rank_item, parent, false);
                holder = new ViewHolder();
                holder.photo = (ImageView) convertView.findViewById(R.id.imgUserPhoto);
                holder.photo.setImageDrawable(PicassoHelper.getUserPlaceholderImage());
                holder.userTypeBadge = (ImageView) convertView.findViewById(R.id.userType_ImageView);
                holder.aliasText = (TextView) convertView.findViewById(R.id.txtUserName);
                holder.scansText = (TextView) convertView.findViewById(R.id.txtScans);
                holder.rankText = (TextView) convertView.findViewById(R.id.txtRank);
                holder.rankImage = (ImageView) convertView.findViewById(R.id.imgForRank_1);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final Rank rank = getItem(position);
            if (rank != null) {
                // The current user's row gets the plain white background and all others the
                // white-red one, matching the rows isEnabled leaves clickable.
                if (rank.user.getId() == currentUserId) {
                    convertView.setBackgroundResource(R.drawable.white_background);
                } else {
                    convertView.setBackgroundResource(R.drawable.white_red_background);
                }
                holder.userTypeBadge.setVisibility(View.GONE);
                // A photo is loaded only when the user, image and variations all exist, with
                // Picasso fitting, center-cropping and applying the shared profile transformation.
                // Otherwise the placeholder is set again, so a recycled row does not keep another
                // user's photo.
                if (rank.user != null && rank.user.image != null && rank.user.image.variations != null) {
                    Uri smallSquare = rank.user.image.variations.small_square;
                    com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(smallSquare);
                    request.fit();
                    request.centerCrop();
                    com.squareup.picasso.Transformation profileImageTransformation = PicassoHelper.profileImageTransformation;
                    request.transform(profileImageTransformation);
                    request.into(holder.photo, null);
                } else {
                    holder.photo.setImageDrawable(PicassoHelper.getUserPlaceholderImage());
                }
                holder.aliasText.setText(rank.user.getAlias());
                holder.scansText.setText(rank.description);
                // A null rank or a formatting failure leaves the rank text empty; failures are
                // also logged under the class name.
                try {
                    if (rank.rank != null) {
                        holder.rankText.setText(rankFormat.format(rank.rank));
                    } else {
                        holder.rankText.setText("");
                    }
                } catch (Exception e) {
                    holder.rankText.setText("");
                    Log.e(logTag, "Exception: ", e);
                }

                boolean isFeatured = rank.user.getIs_featured();
                // The badge is hidden again before the featured check, so a recycled row shows it
                // only for a featured user.
                holder.userTypeBadge.setVisibility(View.GONE);
                if (isFeatured) {
                    holder.userTypeBadge.setVisibility(View.VISIBLE);
                    holder.userTypeBadge.setBackgroundResource(com.soltator.views.R.drawable.badge_small_featured);
                }

                Constants.showRankChange(
                        holder.rankImage,
                        rank.rank,
                        rank.previous_rank
                );
            }
        } else {
            // Non-rank rows are inflated without a parent on every call and carry no tag, so they
            // are never reused as rank rows.
            convertView = inflater.inflate(R.layout.show_next_20_layout, null);
        }
        return convertView;
    }

    public static class ViewHolder {
        public ImageView photo;
        public TextView aliasText;
        public TextView scansText;
        public TextView rankText;
        public ImageView rankImage;
        public ImageView userTypeBadge;
    }
}
