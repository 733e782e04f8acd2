package com.soltator.usercorrections.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.TextView;

import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.retrofit.TopListInclude;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.usercorrections.R;

import app.network.ApiClient;
import database.DaoProvider;
import retrofit2.Call;
import wine.correction.ChangeWineCallback;
import wine.correction.VintageUpdateCallback;

/**
 * Confirms that a wine of the user ("LOCAL_USER_VINTAGE_ID") stands for another vintage
 * ("VINTAGE_ID"): it shows the wine as the backend has it (ChangeWineCallback); confirming fetches
 * the vintage, links it (VintageUpdateCallback) and goes back to the wine's edit screen.
 */
public class ChangeWineConfirmationActivity extends BaseActivity {
    public Long userVintageId;
    public UserVintage userVintage;
    public Vintage selectedVintage;
    public boolean fromSearch;
    public Call<VintageBackend> vintageCall;
    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_wine_confirmation);
        userVintageId = getIntent().getLongExtra("LOCAL_USER_VINTAGE_ID", -1);
        fromSearch = getIntent().getBooleanExtra("FROM_SEARCH", false);
        userVintage = DaoProvider.getUserVintageDao().load(userVintageId);
        selectedVintage = DaoProvider.getVintageDao().load(getIntent().getLongExtra("VINTAGE_ID", -1));
        if (userVintage == null || selectedVintage == null) {
            finish();
            return;
        }
        findViewById(R.id.confirm_change).setOnClickListener(v -> confirm());
        onUserVintageUpdated();
        // The wine is fetched again, so the confirmation shows it as the backend has it now.
        if (userVintage.getId() != null) {
            ApiClient.getInstance().getApi().getUserVintage(userVintage.getId(), true).enqueue(new ChangeWineCallback(this));
        }
    }

    /** Shows the wine as stored and the one it is to become. */
    public void onUserVintageUpdated() {
        ((TextView) findViewById(R.id.current_wine)).setText(describe(userVintage.getLocal_vintage()));
        ((TextView) findViewById(R.id.selected_wine)).setText(describe(selectedVintage));
    }

    public void confirm() {
        dismissProgressDialog();
        progressDialog = ProgressDialog.show(this, null, getString(R.string.sending));
        vintageCall = ApiClient.getInstance().getApi().getVintageDetails(String.valueOf(selectedVintage.getId()), false,
                TopListInclude.reference, true, null, null, null);
        vintageCall.enqueue(new VintageUpdateCallback(this));
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    static String describe(Vintage vintage) {
        if (vintage == null) return "";
        String name = vintage.getLocal_wine() != null ? vintage.getLocal_wine().getName() : "";
        return vintage.getYear() != null ? name + " " + vintage.getYear() : name;
    }
}
