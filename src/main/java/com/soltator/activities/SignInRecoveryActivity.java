package com.soltator.activities;

import android.os.Bundle;

import com.soltator.views.TextInputLayoutWithEditText;

import app.listeners.ClickHandler;
import soltator.web.app.R;

/** Sign-in help: the e-mail ("email" extra) that a new password is asked for (ClickHandler kind 7). */
public class SignInRecoveryActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public TextInputLayoutWithEditText emailInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in_recovery);
        emailInput = findViewById(R.id.email_input);
        emailInput.setText(getIntent().getStringExtra("email"));
        findViewById(R.id.reset_password).setOnClickListener(new ClickHandler(this, 7));
    }
}
