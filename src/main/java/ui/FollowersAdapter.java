/*
 * Feeds a list of FollowerItem rows to an AdapterView by letting each item decide its own enabled
 * state, view type and row view. The adapter itself holds only the inflater that every item uses
 * to build or reuse its view.
 */
package ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import follow.FollowerItem;

import java.util.ArrayList;

import soltator.web.app.R;

public class FollowersAdapter extends ArrayAdapter<FollowerItem> {
    public final LayoutInflater inflater;

    public FollowersAdapter(Context context, ArrayList<FollowerItem> followerItemList) {
        super(context, R.layout.followers_item, followerItemList);

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public boolean isEnabled(int position) {
        return getItem(position).isEnabled();
    }

    @Override
    public int getViewTypeCount() {
        // Declares exactly two view types, so each item's getViewType must return 0 or 1.
        // AdapterView uses this count to keep separate recycle pools per type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItem(position).getView(inflater, convertView, parent);
    }
}
