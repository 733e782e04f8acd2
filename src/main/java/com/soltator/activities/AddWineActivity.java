package com.soltator.activities;

import android.os.Bundle;
import android.widget.EditText;

import com.soltator.databasemanager.vivinomodels.Corrections;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import database.DaoProvider;
import soltator.web.app.R;

/**
 * The screen where the user adds or edits a wine of their own (extra "local_wine_id", the user
 * vintage's local id; "ARG_IS_FROM_ACTION_SHEET" when the wine's action sheet opened it). The wine is
 * kept as the user vintage's corrections, which My Wines and the wine page show in place of the
 * matched wine.
 */
public class AddWineActivity extends BaseActivity {
    public static final int REQUEST_CODE = 2005;
    public UserVintage userVintage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_wine);
        userVintage = DaoProvider.getUserVintageDao().load(getIntent().getLongExtra("local_wine_id", -1));
        if (userVintage == null) {
            finish();
            return;
        }
        Corrections own = userVintage.getLocal_corrections();
        if (own != null) {
            field(R.id.add_wine_name).setText(own.getWine_name());
            field(R.id.add_wine_winery).setText(own.getWinery_name());
            field(R.id.add_wine_year).setText(own.getVintage_year());
            field(R.id.add_wine_region).setText(own.getRegion_name());
        }
        findViewById(R.id.add_wine_save).setOnClickListener(v -> save());
    }

    private EditText field(int id) {
        return findViewById(id);
    }

    private String text(int id) {
        String text = field(id).getText().toString().trim();
        return text.isEmpty() ? null : text;
    }

    /** Stores the wine as the user vintage's own and closes with RESULT_OK; a wine with no name is not stored. */
    public void save() {
        String name = text(R.id.add_wine_name);
        if (name == null) {
            field(R.id.add_wine_name).setError(getString(R.string.add_wine_name_required));
            return;
        }
        // A field left empty stays null, so that My Wines shows the matched wine's value for it.
        Corrections own = new Corrections(userVintage.getLocal_id(), text(R.id.add_wine_year), name, text(R.id.add_wine_winery), text(R.id.add_wine_region), null);
        DaoProvider.getDaoSession().getCorrectionsDao().insertOrReplace(own);
        userVintage.setLocal_corrections(own);
        setResult(RESULT_OK);
        finish();
    }
}
