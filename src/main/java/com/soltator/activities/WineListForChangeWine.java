/*
 * Loads every stored vintage in id order and keeps only those with a local wine, showing each as
 * its wine name plus year. The kept vintages and the shown names share one index, so a tapped row
 * maps straight back to its vintage. pick then writes that vintage's id into whichever records the
 * intent names, before the screen returns.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;

import java.util.ArrayList;
import java.util.List;

import database.DaoProvider;
import soltator.web.app.R;

/**
 * Identifies a scanned wine by hand: the stored wines, by name, of which the one picked becomes the
 * wine of the user's wine (LOCAL_USER_VINTAGE_ID) and of the label scan (local_label_id); the
 * screen then closes with RESULT_OK and the picked VINTAGE_ID.
 */
public class WineListForChangeWine extends BaseActivity {
    public ListView listView;
    /**
     * Kept in step with the adapter's names: index i here is row i of the list, which is why a
     * vintage is added to both lists or to neither.
     */
    public final List<Vintage> vintages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wine_list_for_change_wine);
        listView = findViewById(R.id.list_view);
        List<String> names = new ArrayList<>();
        for (Vintage vintage : DaoProvider.getVintageDao().queryBuilder().orderAsc(VintageDao.Properties.Id).list()) {
            if (vintage.getLocal_wine() != null) {
                vintages.add(vintage);
                // A null year shows the bare name. For example, wine "Rioja" with year 2015 reads
                // "Rioja 2015", and with no year just "Rioja".
                names.add(vintage.getLocal_wine().getName() + (vintage.getYear() != null ? " " + vintage.getYear() : ""));
            }
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> pick(vintages.get(position)));
    }

    public void pick(Vintage vintage) {
        // Each extra is checked on its own, so a missing extra skips that record. An id whose row
        // is gone (load gives null) is skipped too, and the result is still sent either way.
        if (getIntent().hasExtra("LOCAL_USER_VINTAGE_ID")) {
            UserVintage userVintage = DaoProvider.getUserVintageDao().load(getIntent().getLongExtra("LOCAL_USER_VINTAGE_ID", 0));
            if (userVintage != null) {
                userVintage.setVintage_id(vintage.getId());
                DaoProvider.getUserVintageDao().update(userVintage);
            }
        }
        if (getIntent().hasExtra("local_label_id")) {
            LabelScan labelScan = DaoProvider.getLabelScanDao().load(getIntent().getLongExtra("local_label_id", 0));
            if (labelScan != null) {
                labelScan.setVintage_id(vintage.getId());
                DaoProvider.getLabelScanDao().update(labelScan);
            }
        }
        // The caller's own intent goes back with VINTAGE_ID added, so any extras it passed in
        // return alongside the pick.
        setResult(RESULT_OK, getIntent().putExtra("VINTAGE_ID", vintage.getId()));
        finish();
    }
}
