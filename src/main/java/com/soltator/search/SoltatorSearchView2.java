package com.soltator.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SearchView;

/** The app's search box on the browser screens (a framework SearchView). */
public class SoltatorSearchView2 extends SearchView {
    public SoltatorSearchView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
