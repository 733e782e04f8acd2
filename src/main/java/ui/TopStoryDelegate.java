/*
 * Acts as an adapter delegate that claims every position of a top-story list and inflates one row
 * per story. It titles each row with the number of activity items the story holds, and a tap hands
 * this delegate and the story to ActionClickListener2 case 0.
 */
package ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.soltator.jsonModels.TopStory;

import java.util.List;

import soltator.web.app.R;

/**
 * The feed's top stories: a row per story saying how many activities it gathers; a tap opens them
 * (ActionClickListener2 case 0).
 */
public class TopStoryDelegate extends AdapterDelegate<List<TopStory>> {
    /** The feed that hears of a story being opened. */
    public interface Callback {
    }

    public final FragmentActivity activity;
    public final Callback callback;

    public TopStoryDelegate(FragmentActivity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    protected boolean isForViewType(@NonNull List<TopStory> items, int position) {
        // This accepts every item, so it claims every row of this list type, and another delegate
        // sharing the list gets rows only if it is checked first.
        return true;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_story, parent, false)) {
        };
    }

    @Override
    protected void onBindViewHolder(@NonNull List<TopStory> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        TopStory story = items.get(position);
        // A story without activity items shows 0 instead of failing, so null gives 0 and three
        // items give 3.
        int count = story.activityItems != null ? story.activityItems.size() : 0;
        ((TextView) holder.itemView.findViewById(R.id.top_story_title)).setText(activity.getString(R.string.top_story_title, count));
        // The listener captures the story itself rather than its position, so a tap acts on the
        // story bound to this row.
        holder.itemView.setOnClickListener(new ActionClickListener2(this, story, 0));
    }
}
