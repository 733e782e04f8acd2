/*
 * Long-press handler that starts an activity in the app's own package by its class-name string,
 * passing a boolean extra set to true.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import java.util.Objects;

public final class LogoLongClickListener implements View.OnLongClickListener {
    public final LogoActivity activity;

    public LogoLongClickListener(LogoActivity logoActivity) {
        this.activity = logoActivity;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        LogoActivity logoActivity = this.activity;
        Objects.requireNonNull(logoActivity);
        Intent intent = new Intent();
        intent.setClassName(logoActivity.getPackageName(), "com.soltator.activities.ActivityProjectOrange");
        intent.putExtra("soltator_logo_texture_view", true);
        logoActivity.startActivity(intent);
        // Returning false leaves the long click unconsumed by this listener.
        return false;
    }
}
