package paging;

import java.util.List;

/** One loaded page: its items, and how many come before, after and in all. */
public class PageResult<T> {
    public final List<T> items;
    public final int before;
    public final int after;
    public final int total;

    public PageResult(List<T> items, int before, int after, int total) {
        this.items = items;
        this.before = before;
        this.after = after;
        this.total = total;
    }
}
