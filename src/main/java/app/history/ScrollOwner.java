package app.history;

/** A list's owner that wants to know which rows are on screen once scrolling settles. */
public interface ScrollOwner {
    void onVisibleRangeChanged(int firstPosition, int lastPosition);
}
