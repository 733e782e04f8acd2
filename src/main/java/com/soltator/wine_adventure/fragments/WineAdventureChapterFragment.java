package com.soltator.wine_adventure.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.wine_adventure.models.Chapter;

import app.adventure.WineAdventurePresenter;
import soltator.web.app.R;

/**
 * One chapter of a wine adventure: its list, under an overlay while the chapter is locked. Its
 * bands are made ready in the background (SwitchRunnable kind 21), then the presenter's chapter
 * state is updated (UiTask kind 22).
 */
public class WineAdventureChapterFragment extends Fragment {
    public static final int REQUEST_CODE = 2201;

    public Adventure adventure;
    public Chapter chapter;
    public ChapterData chapterData = new ChapterData();
    public final WineAdventurePresenter presenter = new WineAdventurePresenter();
    public View container;
    public RecyclerView recyclerView;
    public View lockedOverlay;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        container = inflater.inflate(R.layout.fragment_wine_adventure_chapter, parent, false);
        recyclerView = container.findViewById(R.id.chapter_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        lockedOverlay = container.findViewById(R.id.chapter_locked_overlay);
        presenter.view = () -> recyclerView;
        return container;
    }

    /** What the user has of the chapter. */
    public static class ChapterData {
        public boolean unlocked;
    }
}
