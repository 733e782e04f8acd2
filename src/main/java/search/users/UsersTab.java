package search.users;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.ArrayList;
import java.util.List;

import adapters.AdapterHost;

/** A titled list of users, shown while selected; a tap on a user opens their profile. */
public abstract class UsersTab extends FragmentAdapter {
    public List<UserBackend> users = new ArrayList<>();

    public UsersTab(AdapterHost parent, FragmentActivity activity, boolean selected) {
        super(parent, activity, selected);
    }

    /** The string of the list's title. */
    public abstract int getTitle();

    @Override
    public int getItemCount() {
        return selected && !users.isEmpty() ? users.size() + 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false)) { };
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView row = (TextView) holder.itemView;
        if (position == 0) {
            row.setText(getTitle());
            row.setOnClickListener(null);
            return;
        }
        UserBackend user = users.get(position - 1);
        row.setText(user.getAlias());
        row.setOnClickListener(v -> activity.startActivity(new Intent().setClassName(activity, "com.soltator.profile.UserProfileActivity").putExtra("arg_user_id", user.getId())));
    }
}
