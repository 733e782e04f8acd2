/*
 * Lists people by alias for mentions: each bound row shows the alias taken from the shared list,
 * and a tap on the row is passed, with this adapter and the row holder, to ItemClickListener kind
 * 2.
 */
package ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.BasicUser;

import java.util.List;

import app.ui.ItemClickListener;
import soltator.web.app.R;

/** The people offered to mention while writing a review, by alias; a tap (ItemClickListener kind 2) mentions one. */
public class RecentPeopleAdapter extends RecyclerView.Adapter<RecentPeopleAdapter.ViewHolder> {
    /**
     * The list is stored by reference, so changing it needs an adapter notification, or
     * getItemCount and the bound rows disagree.
     */
    public final List<BasicUser> people;
    public final OnPersonClickListener clickListener;

    public RecentPeopleAdapter(List<BasicUser> people, OnPersonClickListener clickListener) {
        this.people = people;
        this.clickListener = clickListener;
    }

    /**
     * The interface declares no methods and is only carried in clickListener.
     */
    public interface OnPersonClickListener {
    }

    @Override
    public int getItemCount() {
        return people.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mention_user_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.alias)).setText(people.get(position).alias);
        // The listener gets the holder rather than a position, so no position is fixed into it at
        // bind time.
        holder.itemView.setOnClickListener(new ItemClickListener(this, holder, 2));
    }

    /**
     * No views are cached here, so the alias TextView is looked up on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
