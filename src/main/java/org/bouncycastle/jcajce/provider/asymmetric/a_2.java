package org.bouncycastle.jcajce.provider.asymmetric;

import android.widget.TextView;

/** The app's text helper: a field's text without its surrounding blanks. */
public class a_2 {
    public static String a(TextView view) {
        return view.getText().toString().trim();
    }
}
