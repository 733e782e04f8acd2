/*
 * Lists the other stored vintages of the same wine, newest year first. A pick starts the
 * confirmation screen with the user's wine, the chosen vintage and a from-search flag. The
 * vintages list and the adapter's labels are filled in the same loop, so a row's position indexes
 * its Vintage. A wine with a backend id is fetched again under a progress dialog, with this
 * activity handed to VintageSearchCallback. The static failure method shows a notice whose
 * dismissal runs SettingsDialogDismissListener.
 */
package com.soltator.usercorrections.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.usercorrections.R;

import java.util.ArrayList;
import java.util.List;

import app.settings.listeners.SettingsDialogDismissListener;
import app.network.ApiClient;
import database.DaoProvider;
import wine.correction.VintageSearchCallback;

/**
 * Picks the vintage that a wine of the user ("LOCAL_USER_VINTAGE_ID") really is, among the stored
 * vintages of its wine; a pick opens the confirmation (ChangeWineConfirmationActivity).
 */
public class EditWineSearchActivity extends BaseActivity {
    public Long userVintageId;
    public UserVintage userVintage;
    public ProgressDialog progressDialog;
    /**
     * Kept parallel to the adapter's labels: index i in both is the same vintage, so neither may
     * be reordered alone.
     */
    public final List<Vintage> vintages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_wine_search);
        userVintageId = getIntent().getLongExtra("LOCAL_USER_VINTAGE_ID", -1);
        userVintage = DaoProvider.getUserVintageDao().load(userVintageId);
        // Without a current vintage there is no wine to look up siblings of, so the screen closes.
        if (userVintage == null || userVintage.getLocal_vintage() == null) {
            finish();
            return;
        }
        Vintage current = userVintage.getLocal_vintage();
        List<String> years = new ArrayList<>();
        // Selects vintages with the same wine id, excluding the current one, by year descending.
        // The current vintage is never offered, and no siblings gives an empty list.
        for (Vintage vintage : DaoProvider.getVintageDao().queryBuilder().where(VintageDao.Properties.Wine_id.eq(current.getWine_id()),
                VintageDao.Properties.Id.notEq(current.getId())).orderDesc(VintageDao.Properties.Year).list()) {
            vintages.add(vintage);
            // Labels come from the confirmation screen's describe, so both screens show a vintage
            // alike, e.g. "Name 2018", or just the name when the year is null.
            years.add(ChangeWineConfirmationActivity.describe(vintage));
        }
        ListView list = findViewById(R.id.vintage_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, years));
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, ChangeWineConfirmationActivity.class);
            // The id read from the intent, which loaded the row above, is passed on unchanged.
            intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintageId.longValue());
            intent.putExtra("VINTAGE_ID", vintages.get(position).getId().longValue());
            // Tells the confirmation screen it was opened from this list.
            intent.putExtra("FROM_SEARCH", true);
            startActivity(intent);
        });
        // The wine is fetched again first; the search can't go on without it.
        if (userVintage.getId() != null) {
            // Only a wine with a backend id is fetched and gets the dialog; a wine stored only
            // locally skips both.
            progressDialog = ProgressDialog.show(this, null, getString(R.string.loading_wine));
            ApiClient.getInstance().getApi().getUserVintage(userVintage.getId(), true).enqueue(new VintageSearchCallback(this));
        }
    }

    /** The wine could not be had from the backend: says so, and goes back once the notice is dismissed. */
    public static void onUserVintageUpdateFailed(EditWineSearchActivity activity) {
        // Keeps a late answer from showing a dialog on a screen that is already closing.
        if (activity.isFinishing()) return;
        // Dismissing the notice, by OK or by back, runs SettingsDialogDismissListener with this
        // activity and 1.
        new AlertDialog.Builder(activity).setTitle(R.string.oops_error).setMessage(R.string.could_not_load_wine)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(new SettingsDialogDismissListener(activity, 1)).show();
    }
}
