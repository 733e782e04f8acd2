/*
 * Shows how many styles, regions and grapes the selection holds and closes with RESULT_OK when
 * done is tapped. onCreate binds the summary text and the progress view, hands the done button to
 * EditYourSelectionClickListener together with this screen, and draws the summary once from the
 * three lists. showSelection reads only the lists' sizes, so it has to be called again whenever
 * the lists change.
 */
package com.soltator.marketsection.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.restmanager.vivinomodels.RegionBackend;
import com.soltator.restmanager.vivinomodels.WineStyleBackend;

import java.util.ArrayList;
import java.util.List;

import app.ui2.EditYourSelectionClickListener;

import soltator.web.app.R;

/**
 * The styles, regions and grapes a selection is made of (the grapes of its wines are added once
 * they load, app.ui2.EditSelectionLoadCallback); done closes the screen with RESULT_OK.
 */
public class EditYourSelectionActivity extends BaseActivity {
    public final ArrayList<WineStyleBackend> selectedStyles = new ArrayList<>();
    public final ArrayList<RegionBackend> selectedRegions = new ArrayList<>();
    public final ArrayList<Grape> selectedGrapes = new ArrayList<>();
    public TextView selectionView;
    public View progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_your_selection);
        selectionView = findViewById(R.id.selection);
        progress = findViewById(R.id.progress_bar);
        findViewById(R.id.done).setOnClickListener(new EditYourSelectionClickListener(this));
        // The three lists start empty, so unless something filled them before this line the first
        // summary shows three zeros.
        showSelection(this, selectedStyles, selectedRegions, selectedGrapes);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden progress view takes up no space in the layout.
     */
    public void setLoading(boolean loading) {
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    public static void showSelection(EditYourSelectionActivity activity, List<?> styles, List<?> regions, List<?> grapes) {
        // The three sizes go to the format string in the order styles, regions, grapes; the
        // element types don't matter, which is why the lists are typed List<?>.
        activity.selectionView.setText(activity.getString(R.string.selection_summary, styles.size(), regions.size(), grapes.size()));
    }

    public void handleClick() {
        setResult(RESULT_OK);
        supportFinishAfterTransition();
    }
}
