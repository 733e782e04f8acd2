package androidx.activity;

import android.view.View;

import api.SocialLoginApi;

import com.soltator.activities.CreateNewAccountActivity;

/**
 * Runs one step of a, the kind: 4 signs up with the sign-up screen's e-mail and password (on the
 * caller's worker thread), 5 takes the sign-up screen's progress away once its e-mail check has
 * answered, 16 hides a loading view.
 */
public final class d_2 implements Runnable {
    public final Object b;
    public final int a;

    public d_2(Object target, int kind) {
        b = target;
        a = kind;
    }

    @Override
    public void run() {
        switch (a) {
            case 4:
                CreateNewAccountActivity activity = (CreateNewAccountActivity) b;
                SocialLoginApi.signUpWithEmail(activity.email, activity.password);
                return;
            case 5:
                ((CreateNewAccountActivity) b).signinProgress.setVisibility(View.GONE);
                return;
            default:
                ((View) b).setVisibility(View.GONE);
        }
    }
}
