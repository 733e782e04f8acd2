package com.soltator.marketsection.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.marketsection.R;

import java.util.ArrayList;
import java.util.List;

import app.dispatch2.RunnableDispatcher;
import app.history.TasteProfileAdapter;
import stats.RegionSummary;

/**
 * A page of the user's taste profile (UPP): a list of the user's styles, regions or grapes of the
 * "object_type_id" argument, loaded off the main thread each time the page shows, with an empty
 * state when there are none.
 */
public abstract class BaseUPPFragment extends Fragment {
    public RecyclerView recyclerView;
    public View emptyState;
    public TasteProfileAdapter adapter;
    public ObjectTypeId objectType;
    /** The items as last loaded, before buildSummaries. */
    public List<RegionSummary> sourceItems = new ArrayList<>();

    /** Sets the list's decorations for the items shown. */
    public abstract void updateDecoration();

    /** The page's items of the type; runs off the main thread. */
    public abstract List<RegionSummary> loadItems(ObjectTypeId objectTypeId);

    /** Whether the page reloads each time it shows. */
    public boolean isRefreshable() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upp_list, container, false);
        objectType = getArguments() != null ? (ObjectTypeId) getArguments().getSerializable("object_type_id") : null;
        recyclerView = view.findViewById(R.id.recycler_view);
        emptyState = view.findViewById(R.id.empty_state);
        adapter = new TasteProfileAdapter(getActivity(), new ArrayList<>(), CoreApplication.getCurrentUserId());
        adapter.objectType = objectType;
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isRefreshable()) {
            load();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isRefreshable()) {
            load();
        }
    }

    /** Loads the items on a new thread; RunnableDispatcher kind 18 hands them to the list. */
    public void load() {
        new Thread(() -> {
            sourceItems = objectType != null ? loadItems(objectType) : new ArrayList<>();
            new RunnableDispatcher(this, 18).run();
        }).start();
    }

    /** The summaries the list shows for the loaded items: the same items, in a list of their own. */
    public List<RegionSummary> buildSummaries(List<RegionSummary> items) {
        return new ArrayList<>(items);
    }

    /** After the list changed: the empty state shows when there is nothing, and the decorations follow the items. */
    public void refreshUi() {
        boolean empty = adapter.getItems().isEmpty();
        emptyState.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        updateDecoration();
    }

    /** A section header's text: the icon, then the title in the colour (none when null), then the ratings it takes. */
    public static SpannableString createSectionTitle(Context context, Integer colorRes, int iconRes, String title, int numberOfRatings) {
        SpannableString text = new SpannableString("  " + title + " \u00b7 " + numberOfRatings);
        Drawable icon = ContextCompat.getDrawable(context, iconRes);
        if (icon != null) {
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            text.setSpan(new ImageSpan(icon), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (colorRes != null) {
            text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), 2, 2 + title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
