/*
 * Backs a ListView of follower rows in which each FollowerItem supplies its own view type, view
 * and enabled state, so the adapter only forwards to the item.
 */
package ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import follow.FollowerItem;
import soltator.web.app.R;

public class MixedViewTypeAdapter extends ArrayAdapter<FollowerItem> {
	public final LayoutInflater inflater;
	/**
	 * ListView requires every getViewType result to lie in 0 to viewTypeCount - 1, so with 2 items
	 * may return only 0 or 1.
	 */
	public int viewTypeCount;

	public MixedViewTypeAdapter(Context context, ArrayList<FollowerItem> arrayList) {
		super(context, R.layout.people_i_follow_item, arrayList);
		this.viewTypeCount = 2;
		this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
	}

	@Override // android.widget.BaseAdapter
	public int getItemViewType(int i) {
		return getItem(i).getViewType();
	}

	@Override // android.widget.BaseAdapter, android.widget.SpinnerAdapter
	public View getView(int i, View view, ViewGroup viewGroup) {
		// The recycled view is handed to the item, which decides whether to reuse or inflate.
		return getItem(i).getView(this.inflater, view, viewGroup);
	}

	@Override // android.widget.BaseAdapter
	public int getViewTypeCount() {
		return this.viewTypeCount;
	}

	@Override // android.widget.ArrayAdapter, android.widget.ListAdapter
	public boolean isEnabled(int i) {
		return getItem(i).isEnabled();
	}
}
