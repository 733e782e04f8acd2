package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;

import soltator.web.app.R;

/** Tells an unregistered user what an account gives them; the button below opens the sign-up. */
public class WhyNotRegisterActivity extends BaseActivity {
    public ScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_why_not_register);
        scrollView = findViewById(R.id.why_not_register_scroll);
        findViewById(R.id.register_button).setOnClickListener(v ->
                startActivity(new Intent().setClassName(this, "com.soltator.activities.CreateNewAccountActivity")));
    }
}
