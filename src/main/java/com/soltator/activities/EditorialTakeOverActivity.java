package com.soltator.activities;

import android.os.Bundle;

import com.soltator.restmanager.vivinomodels.ContentWidget;
import com.soltator.views.EditorialShowCaseView;

/** An editorial campaign that takes over the screen: the "content_widget" extra's image, texts and link. */
public class EditorialTakeOverActivity extends BaseActivity {
    public ContentWidget contentWidget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentWidget = (ContentWidget) getIntent().getSerializableExtra("content_widget");
        EditorialShowCaseView showCase = new EditorialShowCaseView(this);
        if (contentWidget != null) {
            showCase.applyContent(contentWidget.items);
        }
        setContentView(showCase);
    }
}
