/*
 * Draws a floating region header over a RecyclerView whose adapter must be a RegionAdapter. The
 * header view is inflated on the first draw and reused after that. Each pass walks the visible
 * children in order. The first child whose view type passes the flag check sets the header text to
 * its parent region's name, and the header is drawn faded in above it when that child is near the
 * top.
 */
package app.history;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.R;

import flags.FeatureFlags;

public class StickyHeaderDecoration2 extends RecyclerView.ItemDecoration {
    public View headerView;
    public Paint paint = new Paint();
    public TextView headerText;

    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        if (this.headerView == null) {
            this.headerView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.header_region, recyclerView, false);
            this.headerText = (TextView) this.headerView.findViewById(android.R.id.text1);
        }
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View childAt = recyclerView.getChildAt(i);
            int childAdapterPosition = recyclerView.getChildAdapterPosition(childAt);
            // A child without an adapter position ends the pass, and no header is drawn.
            if (childAdapterPosition == -1) {
                return;
            }
            RegionAdapter.RegionItem itemAt = ((RegionAdapter) recyclerView.getAdapter()).getItemAt(childAdapterPosition);
            if (FeatureFlags.isEnabled(3, itemAt.viewType)) {
                this.headerText.setText(itemAt.parent.region.name);
                if (childAt.getTop() < 150) {
                    // Fade the header in while the row scrolls between 150 and 50 px from the top
                    float top = 1.0f;
                    if (childAt.getTop() > 50 && childAt.getTop() <= 150) {
                        // A row top of 100 px gives (150 - 100) / 100 = 0.5 alpha; at 50 px or
                        // less the alpha stays at 1.
                        top = (150 - childAt.getTop()) / 100.0f;
                    }
                    View view = this.headerView;
                    canvas.save();
                    // 1073741824 is MeasureSpec.EXACTLY at the list's width. A height spec of 0 is
                    // UNSPECIFIED, so the header takes its natural height.
                    view.measure(View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), 1073741824), 0);
                    int measuredHeight = view.getMeasuredHeight();
                    Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                    Canvas bitmapCanvas = new Canvas(bitmap);
                    view.layout(0, 0, recyclerView.getWidth(), measuredHeight);
                    // The header sits just above the row, and it is pinned at the top edge once
                    // the row is closer to the top than the header's height.
                    canvas.translate(0.0f, Math.max(0, childAt.getTop() - measuredHeight));
                    view.draw(bitmapCanvas);
                    this.paint.setAlpha((int) (255.0f * top));
                    canvas.drawBitmap(bitmap, 0.0f, 0.0f, this.paint);
                    canvas.restore();
                }
                // Only the first matching child counts, whether or not it was near enough to draw.
                return;
            }
        }
    }
}
