/*
 * Draws section headers over a RecyclerView: getItemOffsets reserves headerHeight plus a
 * per-position padding above each row that the callbacks mark as a header, and onDrawOver paints
 * one reused TextView into that gap for each header row on screen. With sticky set, the first row
 * on screen also gets its header pinned at the top. The second constructor draws nothing and only
 * reports the first row's adapter position on each draw.
 */
package decorations;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.models.ColorSet;

/**
 * Draws a header row (the given layout, a TextView) above each item that starts a section, and,
 * when sticky, keeps the current section's header at the top of the list.
 */
public class SectionHeaderDecoration extends RecyclerView.ItemDecoration {
    public final int headerHeight;
    public final boolean sticky;
    public final SectionHeaderCallbacks callbacks;
    public final int layoutRes;
    /**
     * Inflated on the first draw and reused for every header, measured and laid out again each
     * time; it is never attached to the list.
     */
    private TextView header;

    /** Tells, on each draw, the adapter position of the list's first row, or -1 while it shows none. */
    public final java.util.function.IntFunction<?> firstRowListener;

    public SectionHeaderDecoration(int headerHeight, boolean sticky, SectionHeaderCallbacks callbacks, int layoutRes) {
        this.headerHeight = headerHeight;
        this.sticky = sticky;
        this.callbacks = callbacks;
        this.layoutRes = layoutRes;
        this.firstRowListener = null;
    }

    /** A decoration that draws no header and only tells the listener where the list's first row is. */
    public SectionHeaderDecoration(int headerHeight, boolean sticky, java.util.function.IntFunction<?> firstRowListener) {
        this.headerHeight = headerHeight;
        this.sticky = sticky;
        this.callbacks = null;
        this.layoutRes = 0;
        this.firstRowListener = firstRowListener;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Example: headerHeight 40 and a padding of 8 at a header row reserve 48 pixels above it.
        // A row being removed can have position NO_POSITION (-1), which is passed to isHeader as
        // it is.
        outRect.top = callbacks != null && callbacks.isHeader(position) ? headerHeight + callbacks.getHeaderPadding(position) : 0;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (callbacks == null) {
            // firstRowListener must not be null here; only the second constructor leaves callbacks
            // null, and it sets the listener.
            firstRowListener.apply(parent.getChildCount() > 0 ? parent.getChildAdapterPosition(parent.getChildAt(0)) : -1);
            return;
        }
        if (header == null) {
            header = (TextView) LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        }
        // Set once a header is drawn, so the sticky header for child 0 is drawn at most once;
        // header rows further down are still drawn.
        boolean stuck = false;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            boolean isHeader = callbacks.isHeader(position);
            // Example with sticky: child 0 is a mid-section row, so top is 0 and its section's
            // header is pinned. If child 0 is a header at top -10 with headerHeight 40, top is -50
            // and is then clamped to 0.
            if (isHeader || (sticky && !stuck && i == 0)) {
                int top = isHeader ? child.getTop() - headerHeight : 0;
                if (sticky && i == 0) {
                    top = Math.max(0, top);
                }
                draw(canvas, parent, position, top);
                stuck = true;
            }
        }
    }

    private void draw(Canvas canvas, RecyclerView parent, int position, int top) {
        header.setText(callbacks.getHeaderText(position));
        ColorSet colors = callbacks.getHeaderColorSet(position);
        // With a null color set the colors are left as they were, so the header keeps the colors
        // of the previous draw.
        if (colors != null) {
            header.setBackgroundColor(colors.background);
            header.setTextColor(colors.text);
        }
        // The view has no parent to lay it out, so it is measured exactly to the list's width and
        // headerHeight; without this it would draw at zero size.
        header.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(headerHeight, View.MeasureSpec.EXACTLY));
        header.layout(0, 0, parent.getWidth(), headerHeight);
        // The translate moves the header down to top, and restore undoes it so that later drawing
        // is not offset.
        canvas.save();
        canvas.translate(0, top);
        header.draw(canvas);
        canvas.restore();
    }

    /** What the list tells the decoration about its sections. */
    public interface SectionHeaderCallbacks {
        boolean isHeader(int position);

        SpannableString getHeaderText(int position);

        int getHeaderPadding(int position);

        ColorSet getHeaderColorSet(int position);
    }
}
