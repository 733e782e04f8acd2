/*
 * Lists vintage years for selection, one text row per Integer, and puts a checkmark on the row
 * whose text matches selectedVintage. A value of 0 is shown as the don't-know option. Rows are
 * recycled through a holder kept in the view tag. getItem returns the year as a string, the same
 * form compared with selectedVintage.
 */
package ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.databasemanager.othermodels.VintageType;

import java.util.List;

import soltator.web.app.R;

/**
 * The Adapter for select vintage year activity vintage year
 */
public class VintageListAdapter extends BaseAdapter {
    public final String                     logTag                 = VintageListAdapter.class.getSimpleName();
    public        List<Integer>             vintages;
    public AppCompatActivity activity;
    public        LayoutInflater            inflater;
    /**
     * Compared case-insensitively with each row's text; an empty or null value marks no row.
     * Example: "2015" checks the row for 2015, and "0" checks the don't-know row.
     */
    public        String                    selectedVintage;

    public static class VintageViewHolder {
        public TextView vintageText;
        public TextView extraInfo;
    }

    /**
     * Keeps the activity for strings and the system inflater, and uses the given list as it is,
     * not a copy.
     */
    public VintageListAdapter(AppCompatActivity act, List<Integer> vintages, String selectedVintage, VintageType vt) {
        this.activity = act;
        this.vintages = vintages;

        this.selectedVintage = act.getSharedPreferences("wine_list", 0).getString("vintage_year", activity.getString(R.string.optional));

        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.selectedVintage = selectedVintage;
    }

    @Override
    public int getCount() {
        return vintages.size();
    }

    @Override
    public Object getItem(int position) {
        return vintages.get(position).toString();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids match the same year only while the list order
        // stays unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;

        VintageViewHolder holder;

        // A recycled view without a holder tag is replaced by a fresh inflation.
        if (convertView == null || convertView.getTag() == null) {

            vi = inflater.inflate(R.layout.select_vintage_item, null);

            holder = new VintageViewHolder();

            holder.vintageText = (TextView) vi.findViewById(R.id.txtVintage);
            holder.extraInfo = (TextView) vi.findViewById(R.id.extra_info);

            vi.setTag(holder);

        } else {

            holder = (VintageViewHolder) vi.getTag();

        }

        // Any exception while binding is logged, and the row is returned showing whatever it held
        // before.
        try {
            // The extra info is not in use in the interface
            holder.extraInfo.setVisibility(View.GONE);

            String vintage = vintages.get(position).toString();

            // A value of 0 shows the don't-know text instead of the number.
            if (TextUtils.isEmpty(vintage) || "0".equalsIgnoreCase(vintage)) {
                holder.vintageText.setText(activity.getString(R.string.i_dont_know_the_vintage_year));
            } else {
                holder.vintageText.setText(vintage);
            }

            // Checkmark on the selected vintage
            if ((!TextUtils.isEmpty(selectedVintage)) && selectedVintage.equalsIgnoreCase(vintage)) {
                holder.vintageText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_checkmark, 0);
            } else {
                // Clears a checkmark a recycled row may still carry.
                holder.vintageText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        } catch (Exception e) {
            Log.e(logTag, "Exception: ", e);
        }
        return vi;
    }
}
