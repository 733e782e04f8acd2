/*
 * Backs a grape selection list and also serves as a fast-scroll section indexer. The constructor
 * groups grapes by the uppercased first letter of their names and records the first position for
 * each letter. It then sorts the letters into the sections array, and getPositionForSection maps a
 * section back through that map. Each row shows the grape name, a checkmark when the listener
 * reports the grape as selected, and dividers that depend on whether the row is the last one.
 */
package ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.fragments.GrapeFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import soltator.web.app.R;

public class GrapeAdapter extends BaseAdapter implements SectionIndexer {

    public List<Grape> grapes;
    public GrapeListener listener;
    public LayoutInflater inflater;
    /**
     * Only the first occurrence of each letter is stored; for example, Merlot, Malbec, Syrah give
     * M to 0 and S to 2.
     */
    public HashMap<String, Integer> sectionIndex;
    /**
     * Letters from sectionIndex in ascending String order; getPositionForSection receives an index
     * into this array.
     */
    public String[] sections;

    public interface GrapeListener{
        boolean isGrapeSelected(Grape grape);
        void onGrapeRemoved(Grape location);
        ArrayList<Grape> getFilteredGrapes(GrapeFragment.GrapeFilter filter);

    }

    public GrapeAdapter(Context context, List<Grape> grapes, GrapeListener listener) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.grapes = grapes;
        this.listener = listener;

        sectionIndex = new HashMap<>();

        // Create map of the indexes
        int size = this.grapes.size();
        for (int i = 0 ; i < size; i++) {
            // substring(0,1) throws on an empty name, so every grape must have a non-empty name
            // when the adapter is built.
            String section = this.grapes.get(i).getName().substring(0,1).toUpperCase();
            if(!sectionIndex.containsKey(section))
                sectionIndex.put(section, i);
        }

        // Sort the sectionIndex letters
        Set<String> sectionLetters = sectionIndex.keySet();
        ArrayList<String> sectionList = new ArrayList<String>(sectionLetters);
        // String ordering puts non-letter first characters such as digits before A.
        Collections.sort(sectionList);
        sections = new String[sectionList.size()];
        sections = sectionList.toArray(sections);
    }

    @Override
    public int getCount() {
        return grapes.size();
    }

    @Override
    public Object getItem(int position) {
        return grapes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class GrapeViewHolder {
        public TextView textView;
        public View topDivider;
        public View bottomDivider;
    }

    @Override
    public int getPositionForSection(int section) {
        // Looks up the letter at this section and then its first position; in the example above,
        // sections {M, S} and section 1 give 2.
        return sectionIndex.get(sections[section]);
    }

    @Override
    public int getSectionForPosition(int position) {
        // Reports section 0 for every position.
        return 0;
    }

    @Override
    public Object[] getSections() {
        return sections;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View v = view;
        final GrapeViewHolder viewHolder;
        // Reuses the recycled row's holder when it has one; otherwise inflates a new row and
        // caches its looked-up views in the tag.
        if(v != null && v.getTag() != null){
            viewHolder = (GrapeViewHolder) v.getTag();
        }else{
            v = inflater.inflate(R.layout.select_grapes_item, null);
            viewHolder = new GrapeViewHolder();
            viewHolder.textView = (TextView)v.findViewById(R.id.txtgrapetype);
            viewHolder.topDivider = v.findViewById(R.id.divider1);
            viewHolder.bottomDivider = v.findViewById(R.id.divider2);
            v.setTag(viewHolder);
        }

        final Grape grape = (Grape) getItem(position);
        String name = grape.getName();
        viewHolder.textView.setText(name);

        // The listener decides the checkmark on every bind, so a recycled row never keeps the icon
        // of the row it showed before.
        if(listener.isGrapeSelected(grape))
        {
            viewHolder.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_checkmark, 0);
        }else
            viewHolder.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        // The last row shows only its bottom divider, and every other row shows only its top
        // divider.
        if(position == grapes.size() -1){
            viewHolder.topDivider.setVisibility(View.GONE);
            viewHolder.bottomDivider.setVisibility(View.VISIBLE);
        }else {
            viewHolder.topDivider.setVisibility(View.VISIBLE);
            viewHolder.bottomDivider.setVisibility(View.GONE);
        }

        return v;
    }
}
