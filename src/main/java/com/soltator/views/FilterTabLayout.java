package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import facets.FacetItem;

/** A row of facet tabs: a click chooses or drops the tab's facet and tells the helper. */
public class FilterTabLayout extends LinearLayout {
    public FilterTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void onTabClick(FilterTabLayout layout, FacetItem item, IHelper helper, View tab) {
        item.selected = !item.selected;
        tab.setSelected(item.selected);
        helper.onFacetChanged(item);
    }

    public interface IHelper {
        void onFacetChanged(FacetItem item);
    }
}
