package com.soltator.marketsection.activities;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.BaseActivity;
import com.soltator.marketsection.R;
import com.soltator.views.KenBurnsButton;

import java.util.HashSet;
import java.util.Set;

import analytics.Analytics;
import app.ui2.WineClubScrollListener;

/** The wine club's presentation: its selling points, one page each, each page reported once it is fully shown. */
public class WineClubPresentationActivity extends BaseActivity {
    public Binding binding;
    public PageAdapter pageAdapter;
    public RecyclerView.Adapter<?> adapter;
    public long clubId;
    public final Set<Integer> shownPositions = new HashSet<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wine_club_presentation);
        binding = new Binding(this);
        clubId = getIntent().getLongExtra("wine_club_id", -1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = pageAdapter = new PageAdapter(getResources().getStringArray(R.array.wine_club_presentation_titles),
                getResources().getStringArray(R.array.wine_club_presentation_texts));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new WineClubScrollListener(this, layoutManager));
    }

    /** Whether the page at the position is laid out and wholly inside the list. */
    public boolean isItemVisible(int position) {
        RecyclerView.ViewHolder holder = binding.recyclerView.findViewHolderForAdapterPosition(position);
        Rect bounds = new Rect();
        return holder != null && holder.itemView.getGlobalVisibleRect(bounds) && bounds.height() == holder.itemView.getHeight();
    }

    /** A position the "next" button passes over: a page with no text to show. */
    public boolean isSkippedPosition(int position) {
        return position < pageAdapter.texts.length && android.text.TextUtils.isEmpty(pageAdapter.texts[position]);
    }

    public void onItemShown(int position) {
        Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_CLUB_SIGNUP_ACTION, "Club ID", clubId, "Type", "Signup", "Page", pageAdapter.getPageName(position), "Action", "Show");
    }

    /** The screen's views. */
    public static class Binding {
        public final RecyclerView recyclerView;
        public final KenBurnsButton kenBurnsButton;
        public final KenBurnsButton joinButton;

        Binding(BaseActivity activity) {
            recyclerView = activity.findViewById(R.id.recycler_view);
            kenBurnsButton = activity.findViewById(R.id.ken_burns_button);
            joinButton = activity.findViewById(R.id.join_button);
        }
    }

    /** The selling points, a title and a text each; the title names the page in tracking. */
    public static class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final String[] titles;
        public final String[] texts;

        public PageAdapter(String[] titles, String[] texts) {
            this.titles = titles;
            this.texts = texts;
        }

        public String getPageName(int position) {
            return titles[position];
        }

        @Override
        public int getItemCount() {
            return titles.length;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wine_club_presentation_page, parent, false)) {};
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(R.id.title)).setText(titles[position]);
            ((TextView) holder.itemView.findViewById(R.id.message)).setText(texts[position]);
        }
    }
}
