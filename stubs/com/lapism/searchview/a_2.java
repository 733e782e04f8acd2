package com.lapism.searchview;

import android.view.View;

/** Stand-in for the search view library's result list (not served): a tapped suggestion row goes to its listener. */
public class a_2 {
    public interface a_3 {
        void a(View view, int position);
    }
}
