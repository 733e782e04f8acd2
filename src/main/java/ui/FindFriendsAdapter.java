/*
 * Lists users in a RecyclerView as cards, inflating layoutResId for each row and binding each user
 * through UserCardHelper with the user's bio. The adapter creates its user list empty, and
 * getItemCount reads its size.
 */
package ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.User;

import java.util.ArrayList;
import java.util.List;

import app.listeners.DispatchListener;
import usercards.UserCardHelper;
import soltator.web.app.R;

public class FindFriendsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public FragmentActivity activity;
	public final List<User> users;
	/**
	 * Read each time a holder is created, so changing it affects only rows inflated after the
	 * change.
	 */
	public int layoutResId;

	public FindFriendsAdapter(FragmentActivity fragmentActivity) {
		this.layoutResId = R.layout.find_friend_user_item;
		this.users = new ArrayList();
		this.activity = fragmentActivity;
	}

	@Override // androidx.recyclerview.widget.RecyclerView.Adapter
	public int getItemCount() {
		List<User> list = this.users;
		// A null list counts as zero rows.
		if (list != null) {
			return list.size();
		}
		return 0;
	}

	@Override // androidx.recyclerview.widget.RecyclerView.Adapter
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
		// The cast holds because onCreateViewHolder only ever returns UserCardHelper instances.
		UserCardHelper userCardHelper = (UserCardHelper) holder;
		User user = this.users.get(i);
		// Every bind passes a new DispatchListener(this, 4) as the handler. The user's bio is passed
		// as its own argument.
		userCardHelper.bind(this.activity, new DispatchListener(this, 4), user, user.getBio());
	}

	@Override // androidx.recyclerview.widget.RecyclerView.Adapter
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(this.layoutResId, viewGroup, false);
		return new UserCardHelper(view);
	}
}
