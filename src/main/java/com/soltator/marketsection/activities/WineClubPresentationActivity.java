package com.soltator.marketsection.activities;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.BaseActivity;
import com.soltator.jsonModels.WineClub;
import com.soltator.marketsection.R;
import com.soltator.views.KenBurnsButton;

import java.util.HashSet;
import java.util.Set;

import analytics.Analytics;
import app.history.WineClubSectionsAdapter;
import app.ui2.WineClubPresentationAdapter;
import app.ui2.WineClubScrollListener;

/** The wine club's presentation: the club's sections, one page each, each page reported once it is fully shown. */
public class WineClubPresentationActivity extends BaseActivity {
    public Binding binding;
    public WineClubSectionsAdapter pageAdapter;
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
        // The pages are the club's sections (first commit's WineClubSectionsAdapter): the basics, rating, and
        // "you're in control", whose button goes on to the club's preview; the next button scrolls a page on.
        WineClub club = new WineClub();
        club.id = clubId;
        adapter = pageAdapter = new WineClubSectionsAdapter(club, null, new app.ui2.ActionClickListener(this, 2));
        binding.recyclerView.setAdapter(adapter);
        binding.kenBurnsButton.setOnClickListener(new ui.ActionClickListener(this, layoutManager, new WineClubPresentationAdapter(this, this), 3));
        // Each section is a page of its own.
        binding.recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setMinimumHeight(binding.recyclerView.getHeight());
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        binding.recyclerView.addOnScrollListener(new WineClubScrollListener(this, layoutManager));
    }

    /** Whether the page at the position is laid out and wholly inside the list. */
    public boolean isItemVisible(int position) {
        RecyclerView.ViewHolder holder = binding.recyclerView.findViewHolderForAdapterPosition(position);
        Rect bounds = new Rect();
        return holder != null && holder.itemView.getGlobalVisibleRect(bounds) && bounds.height() == holder.itemView.getHeight();
    }

    /** A position the "next" button passes over: a section with nothing to show. */
    public boolean isSkippedPosition(int position) {
        return position < pageAdapter.items.size() && pageAdapter.items.get(position).getItemCount() == 0;
    }

    public void onItemShown(int position) {
        Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_CLUB_SIGNUP_ACTION, "Club ID", clubId, "Type", "Signup", "Page", pageAdapter.getSectionTitle(position), "Action", "Show");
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
}
