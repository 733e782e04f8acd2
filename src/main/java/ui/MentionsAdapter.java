package ui;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.BasicUser;

import java.util.ArrayList;
import java.util.List;

/** The users the review editor offers to mention, by alias; the list shows only while visible. */
public class MentionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<BasicUser> users = new ArrayList<>();
    public boolean visible;

    public void setUsers(List<BasicUser> found) {
        users.clear();
        if (found != null) users.addAll(found);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return visible ? users.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(users.get(position).alias);
    }
}
