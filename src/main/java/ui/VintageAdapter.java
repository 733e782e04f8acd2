/*
 * Backs a vintage picker. vintages holds the labels shown, and vintageValues holds the matching
 * values at the same indices, which are compared with highlightedVintage to place a checkmark.
 * Rows are recycled through a tag holder that also remembers the divider's inflated margins, so
 * the last row can zero them and a later reuse can restore them.
 */
package ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

import soltator.web.app.R;

public class VintageAdapter extends BaseAdapter {

    public final ArrayList<String> vintages;
    /**
     * Indexed in parallel with vintages; it must be at least as long, since getView reads the same
     * position from both lists.
     */
    public final ArrayList<String> vintageValues;
    public final LayoutInflater inflater;
    /**
     * Compared with vintageValues ignoring case; null or empty means no row is checked.
     */
    public String highlightedVintage;

    public VintageAdapter(Context context, String highlightedVintage,
                          ArrayList<String> vintages, ArrayList<String> vintageValues) {
        this.highlightedVintage = highlightedVintage;
        this.vintageValues = vintageValues;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.vintages = vintages;
    }

    @Override
    public int getCount() {
        return vintages.size();
    }

    @Override
    public Object getItem(int position) {
        return vintages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class VintageViewHolder {
        public TextView vintageText;
        public View divider;
        public int[] dividerMargins;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View v = view;
        final VintageViewHolder viewHolder;
        if(v != null && v.getTag() != null){
            viewHolder = (VintageViewHolder) v.getTag();
        }else{
            v = inflater.inflate(R.layout.select_vintage_item, parent, false);
            viewHolder = new VintageViewHolder();
            viewHolder.vintageText = (TextView)v.findViewById(R.id.txtVintage);
            viewHolder.divider = v.findViewById(R.id.divider2);
            ViewGroup.MarginLayoutParams inflated = (ViewGroup.MarginLayoutParams) viewHolder.divider.getLayoutParams();
            // Saved once at inflation because setMargins below changes these same layout params,
            // and a recycled last row would otherwise keep zero margins.
            viewHolder.dividerMargins = new int[]{inflated.leftMargin, inflated.topMargin, inflated.rightMargin, inflated.bottomMargin};
            v.setTag(viewHolder);
        }

        // Only the last row's divider gets its margins zeroed; other rows get their inflated margins.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) viewHolder.divider.getLayoutParams();
        if (position == vintages.size() -1) {
            params.setMargins(0, 0, 0, 0);
        } else {
            params.setMargins(viewHolder.dividerMargins[0], viewHolder.dividerMargins[1],
                    viewHolder.dividerMargins[2], viewHolder.dividerMargins[3]);
        }
        // Setting the params again makes the divider pick up the changed margins.
        viewHolder.divider.setLayoutParams(params);
        String text = vintages.get(position);

        viewHolder.vintageText.setText(text);

        // Matches on the value, not the label; for example, highlightedVintage "2015" checks the
        // row whose value is "2015" even if its label differs.
        if (TextUtils.isEmpty(highlightedVintage) || !vintageValues.get(position).equalsIgnoreCase(highlightedVintage))
            viewHolder.vintageText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        else
            viewHolder.vintageText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_checkmark, 0);

        return v;
    }
}
