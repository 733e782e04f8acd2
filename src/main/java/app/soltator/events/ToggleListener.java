package app.soltator.events;

import android.view.ViewGroup;

import com.google.android.material.chip.ChipGroup;

import market.cards.TasteProfileAdapter;

/**
 * The taste profile card's like/dislike chips: the checked chip picks which preferences the list
 * shows, and the stardust moves under it.
 */
public class ToggleListener implements ChipGroup.OnCheckedChangeListener {
    public final TasteProfileAdapter adapter;
    public final TasteProfileAdapter.TasteProfileViewHolder holder;
    public final ViewGroup parent;

    public ToggleListener(TasteProfileAdapter adapter, TasteProfileAdapter.TasteProfileViewHolder holder, ViewGroup parent) {
        this.adapter = adapter;
        this.holder = holder;
        this.parent = parent;
    }

    @Override
    public void onCheckedChanged(ChipGroup group, int checkedId) {
        boolean dislikes = checkedId == holder.dislikeChip.getId();
        holder.preferencesList.setAdapter(dislikes ? adapter.dislikeAdapter : adapter.likeAdapter);
        adapter.positionTextureAt(holder.chipGroupTexture, dislikes ? holder.dislikeChip : holder.likeChip);
    }
}
