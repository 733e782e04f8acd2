/*
 * Handles a deep link whose scheme equals "vivinocustomerservice". An "article" query parameter
 * opens a resource link after IdTextHelper.parseArticleId; failing that, a numeric "section" opens
 * ActivityLinks.openRangePicker; on every path the activity then finishes.
 */
package com.soltator.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.auth.ActivityLinks;

public class CustomerServiceRedirectActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Uri data = intent.getData();

        if (data != null && "vivinocustomerservice".equals(data.getScheme())) {
            // "article" takes precedence: when both parameters are present, "section" is ignored.
            if (!TextUtils.isEmpty(data.getQueryParameter("article"))) {
                try {
                    ActivityLinks.openResourceLink(this, androidx.viewpager2.adapter.IdTextHelper.parseArticleId(data.getQueryParameter("article")));
                } catch (Exception expected) { }
            } else if (!TextUtils.isEmpty(data.getQueryParameter("section"))) {
                String section = data.getQueryParameter("section");
                try {
                    // A non-numeric section such as "abc" makes parseInt throw; the exception is
                    // swallowed, so the screen just closes.
                    ActivityLinks.openRangePicker(this, Integer.parseInt(section), 1);
                } catch (Exception expected) { }
            }
        }

        supportFinishAfterTransition();
    }
}
