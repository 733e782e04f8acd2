package com.twitter.sdk.android.tweetcomposer.internal.util;

import android.content.Context;
import android.widget.ScrollView;

/** Stand-in for Twitter Kit's composer scroll view (Twitter Kit is not served); a_2 marks what hears it. */
public class ObservableScrollView extends ScrollView {
    public interface a_2 {
    }

    public ObservableScrollView(Context context) {
        super(context);
    }
}
