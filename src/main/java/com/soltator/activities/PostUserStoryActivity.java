package com.soltator.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import soltator.web.app.R;

/**
 * The screen where a story is written: its toolbar, and the body text, whose sheet opens once the
 * text wraps past two lines (app.dispatch.TaskRunnable kind 4).
 */
public class PostUserStoryActivity extends BaseActivity {

    /** The screen's views. */
    public static final class Binding {
        public final Toolbar toolbar;
        public final TextView bodyText;

        Binding(PostUserStoryActivity activity) {
            toolbar = activity.findViewById(R.id.toolbar);
            bodyText = activity.findViewById(R.id.body_text);
        }
    }

    private Binding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_user_story);
        binding = new Binding(this);
        setSupportActionBar(binding.toolbar);
    }

    public Binding getBinding() {
        return binding;
    }
}
