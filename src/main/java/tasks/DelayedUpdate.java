package tasks;

import market.cards.TasteProfileAdapter;

/** An update posted to run after the current layout pass; kind 10 puts the taste card's stardust under its checked chip. */
public class DelayedUpdate implements Runnable {
    public final Object target;
    public final Object argument;
    public final int kind;

    public DelayedUpdate(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 10) {
            TasteProfileAdapter adapter = (TasteProfileAdapter) target;
            TasteProfileAdapter.TasteProfileViewHolder holder = (TasteProfileAdapter.TasteProfileViewHolder) argument;
            adapter.positionTextureAt(holder.chipGroupTexture, holder.dislikeChip.isChecked() ? holder.dislikeChip : holder.likeChip);
        }
    }
}
