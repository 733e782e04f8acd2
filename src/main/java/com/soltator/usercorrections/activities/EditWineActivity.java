/*
 * Loads the user's wine by the local id in the intent and finishes at once if it isn't stored.
 * Otherwise it fills in the name and wires two actions. Sending to the experts is enabled only
 * with a label scan and goes through a confirmation dialog handled by RematchClickListener.
 * Changing the wine opens EditWineSearchActivity with the same local id.
 */
package com.soltator.usercorrections.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.usercorrections.R;

import database.DaoProvider;
import retrofit2.Call;
import wine.correction.RematchClickListener;

/** Corrections to a wine the user has: shows it, and sends its label scan to the experts to be matched again. */
public class EditWineActivity extends BaseActivity {
    public UserVintage userVintage;
    public ProgressDialog progressDialog;
    public Call<Void> rematchCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_wine_activity);
        // -1 is passed when the extra is absent; a null result finishes the activity before any
        // view is touched.
        userVintage = DaoProvider.getUserVintageDao().load(getIntent().getLongExtra("LOCAL_USER_VINTAGE_ID", -1));
        if (userVintage == null) {
            finish();
            return;
        }
        Vintage vintage = userVintage.getLocal_vintage();
        // The name line keeps its layout text when the vintage or its wine isn't stored. The year
        // is appended only when known, e.g. "Name 2015".
        if (vintage != null && vintage.getLocal_wine() != null) {
            ((TextView) findViewById(R.id.wine_name)).setText(vintage.getLocal_wine().getName() + (vintage.getYear() != null ? " " + vintage.getYear() : ""));
        }
        // Without a label scan the button is disabled, so the click listener below never fires.
        findViewById(R.id.send_to_experts).setEnabled(userVintage.getLabelScan() != null);
        findViewById(R.id.send_to_experts).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setTitle(R.string.send_to_our_experts).setMessage(R.string.send_to_experts_confirmation)
                .setPositiveButton(R.string.send_to_our_experts, new RematchClickListener(this)).show());
        // Passes the local id, not the backend id, so the search screen loads the same row.
        findViewById(R.id.change_wine).setOnClickListener(v -> startActivity(new android.content.Intent(this, EditWineSearchActivity.class)
                .putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id().longValue())));
    }
}
