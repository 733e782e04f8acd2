package ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.BasicUser;

import java.util.List;

/** The people the user mentioned lately, offered while writing a review; a tap mentions one. */
public class RecentPeopleAdapter {
    public final List<BasicUser> people;
    public final OnPersonClickListener clickListener;

    public RecentPeopleAdapter(List<BasicUser> people, OnPersonClickListener clickListener) {
        this.people = people;
        this.clickListener = clickListener;
    }

    public interface OnPersonClickListener {
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
