package com.soltator.activities;

import android.os.Bundle;

/** Changing the password: a new one is sent to the user's e-mail (the "user email" extra fills it in). */
public class ChangePasswordActivity extends NewPasswordActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("user email")) emailInput.setText(getIntent().getStringExtra("user email"));
    }

    public void submitPasswordChange() {
        sendNewPassword();
    }
}
