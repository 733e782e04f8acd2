/*
 * Serves a list of FollowerItem rows that starts empty and is filled later through ArrayAdapter's
 * add methods. Each item supplies its own enabled flag, view type and view, built with the shared
 * inflater.
 */
package ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import follow.FollowerItem;
import app.perf.ViewTypes;

import java.util.ArrayList;

public class GenericItemAdapter extends ArrayAdapter<FollowerItem> {
    public LayoutInflater inflater;

    public GenericItemAdapter(@NonNull Context context) {
        // The stock layout id never renders anything, because getView is overridden and delegates
        // to the item.
        super(context, android.R.layout.simple_list_item_1, new ArrayList<>());

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public boolean isEnabled(int position) {
        return getItem(position).isEnabled();
    }

    @Override
    public int getViewTypeCount() {
        // The type count is the length of ViewTypes.all(), so every item's getViewType must be an
        // index below that length.
        return ViewTypes.all().length;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        return getItem(position).getView(inflater, convertView, parent);
    }
}
