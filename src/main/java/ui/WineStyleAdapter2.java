/*
 * Shows wine styles by name in the shared wine style row. It hides the row's icon, star and
 * chevron, and always shows the untried-style label with empty progress.
 */
package ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.soltator.databasemanager.vivinomodels.WineStyle;

import java.util.List;

import soltator.web.app.R;

public class WineStyleAdapter2 extends BaseAdapter {

    public List<WineStyle> styles;
    public LayoutInflater inflater;

    public WineStyleAdapter2(Context context, List<WineStyle> styles) {
        this.styles = styles;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return styles.size();
    }

    @Override
    public Object getItem(int position) {
        return styles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View v = view;
        wine.WineStyleViewHolder viewHolder;
        if (v != null && v.getTag() != null) {
            viewHolder = (wine.WineStyleViewHolder) v.getTag();
        } else {
            v = inflater.inflate(R.layout.wine_style_item, null);
            viewHolder = new wine.WineStyleViewHolder(v);
            // These views are hidden only when a row is first inflated; reused rows keep that
            // state because nothing here shows them again.
            viewHolder.icon.setVisibility(View.GONE);
            viewHolder.ratingStar.setVisibility(View.GONE);
            viewHolder.chevron.setVisibility(View.GONE);
            v.setTag(viewHolder);
        }
        // Reset on every bind, so every row shows the untried state whatever the style.
        viewHolder.ratingLabel.setText(R.string.you_have_not_tried_this_style_yet);
        viewHolder.ratingsProgress.setProgress(0, false);
        WineStyle style = styles.get(position);
        // A null entry is skipped, which leaves the name text as the recycled row last had it.
        if (style != null) {
            viewHolder.name.setText(style.getName());
        }

        return v;
    }
}
