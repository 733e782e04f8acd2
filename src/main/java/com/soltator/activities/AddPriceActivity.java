package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import com.soltator.databasemanager.vivinomodels.Price;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Volume;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import app.callbacks.ToggleCheckListener;
import app.network.ApiClient;
import database.DaoProvider;
import search.QueryWatcher;
import soltator.web.app.R;

/**
 * The screen where the user enters what a wine cost (extras "VINTAGE_ID", "LOCAL_USER_VINTAGE_ID",
 * "local_label_id" and "from"): its save item, on once an amount is typed or the toggle is used, and
 * the extra fields that the toggle shows (how many bottles, of which stored size). Save stores the
 * price, in the user's currency, as the price of the user's wine, and hands its id ("price_id")
 * back to the screen that asked (REQUEST_CODE).
 */
public class AddPriceActivity extends BaseActivity {
    public static final int REQUEST_CODE = 4104;
    public MenuItem saveMenuItem;
    public View extraFieldsView;
    public View extraFieldsLabel;
    public EditText amountInput;
    public EditText quantityInput;
    public Spinner bottleTypeInput;
    public List<Volume> bottleTypes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_price);
        amountInput = findViewById(R.id.add_price_amount);
        quantityInput = findViewById(R.id.add_price_quantity);
        bottleTypeInput = findViewById(R.id.add_price_bottle_type);
        extraFieldsView = findViewById(R.id.add_price_extra_fields);
        extraFieldsLabel = findViewById(R.id.add_price_extra_label);
        bottleTypes = DaoProvider.getVolumeDao().loadAll();
        List<String> names = new ArrayList<>();
        for (Volume bottleType : bottleTypes) {
            names.add(bottleType.getName());
        }
        bottleTypeInput.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names));
        ((CompoundButton) findViewById(R.id.add_price_more)).setOnCheckedChangeListener(new ToggleCheckListener(this, 0));
        Toolbar toolbar = findViewById(R.id.add_price_toolbar);
        toolbar.inflateMenu(R.menu.menu_done);
        saveMenuItem = toolbar.getMenu().findItem(R.id.action_done).setEnabled(false);
        toolbar.setOnMenuItemClickListener(item -> {
            save();
            return true;
        });
        amountInput.addTextChangedListener(new QueryWatcher(text -> saveMenuItem.setEnabled(!text.isEmpty())));
    }

    /** Nothing is stored while the amount is not a number; a missing count is one bottle. */
    void save() {
        Price price = new Price();
        try {
            price.setAmount(Float.parseFloat(amountInput.getText().toString()));
            price.setBottle_quantity(quantityInput.length() > 0 ? Integer.parseInt(quantityInput.getText().toString()) : 1);
        } catch (NumberFormatException e) {
            return;
        }
        price.setCurrency(Currency.getInstance(ApiClient.getCurrencyCode()));
        if (!bottleTypes.isEmpty()) {
            price.setBottle_type_id(bottleTypes.get(Math.max(bottleTypeInput.getSelectedItemPosition(), 0)).getId());
        }
        DaoProvider.getDaoSession().getPriceDao().insert(price);
        UserVintage wine = app.auth.PreferenceStore.userVintageFor(getIntent());
        if (wine != null) {
            wine.setPrice_id(price.getId());
            wine.update();
        }
        setResult(RESULT_OK, new Intent().putExtra("price_id", price.getId()));
        finish();
    }
}
