/*
 * Shows a single user as one row, reusing the likes row layout and its holder. The count is 1 with
 * a user and 0 without. Binding writes the alias in big-name markup and sets a UserClickListener
 * built from this section, the user and a type number. UserListSectionAdapter reuses bindUser with
 * type 1 for each row.
 */
package app.activityfeed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.soltator.activityfeed.R;
import com.soltator.databasemanager.vivinomodels.User;

import adapters.AdapterHost;

/** A feed section of one user, by name; a tap on the name opens the user's profile. */
public class UserSectionAdapter extends FeedSectionAdapter<LikesAdapter.LikesViewHolder> {
    public final User user;

    public UserSectionAdapter(AdapterHost host, FragmentActivity activity, User user) {
        super(host, activity);
        this.user = user;
    }

    @Override
    public int getItemCount() {
        // A null user gives an empty section, so onBindViewHolder is never called and bindUser
        // never receives a null user from here.
        return user != null ? 1 : 0;
    }

    /** Shows the user's name; the listener's type names this section's kind (0 here). */
    public void bindUser(LikesAdapter.LikesViewHolder holder, User user, int type) {
        // The alias is simply concatenated, so a null alias would show as the text "null".
        holder.likesTextView.setText("<big-name>" + user.getAlias() + "</big-name>");
        holder.likesTextView.setOnTextClickedListener(new UserClickListener(this, user, type));
    }

    @Override
    public LikesAdapter.LikesViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new LikesAdapter.LikesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_item_comment_like_info, parent, false));
    }

    @Override
    public void onBindViewHolder(LikesAdapter.LikesViewHolder holder, int position) {
        bindUser(holder, user, 0);
    }

    @Override
    public SectionViewHolder createViewHolderForView(ViewGroup parent, View inflatedView) {
        return null;
    }
}
