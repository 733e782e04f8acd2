package tasks;

import app.profile.FindFriendsFragment2;

/** Posted after a page of the find friends search is shown; kind 11 turns its paging back on. */
public final class PostedTask implements Runnable {
    public final FindFriendsFragment2.ScrollListenerHolder holder;
    public final int kind;

    public PostedTask(FindFriendsFragment2.ScrollListenerHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void run() {
        holder.fragment.recyclerView.enableOnScrollListener();
    }
}
