/*
 * Every stored grape is loaded once, sorted by name, and shown in a list whose rows ask
 * isGrapeSelected to draw their state. A row tap toggles that grape in an insertion-ordered set,
 * and showSelection then redraws the rows and fades a bar naming the chosen grapes in or out.
 * onGrapeRemoved drops a grape through the adapter's callback. handleClick packs the chosen ids,
 * in the order they were picked, into the result and closes the screen.
 */
package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.GrapeDao;
import com.soltator.fragments.GrapeFragment;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.callbacks.GrapesAnimationListener;
import app.callbacks.GrapesClickListener;
import database.DaoProvider;
import soltator.web.app.R;
import ui.GrapeAdapter;

/** Picks a wine's grapes from every grape, by name; Done hands back their ids ("grape_ids"). */
public class SelectGrapesActivity extends BaseActivity implements GrapeAdapter.GrapeListener {
    /**
     * One interpolator, shared by every instance, eases both the fade-in and the fade-out.
     */
    public static final Interpolator INTERPOLATOR = new DecelerateInterpolator();
    /**
     * Insertion order is kept, so the bar's names and the returned ids follow the order of the
     * taps, and a grape is held only once, as Grape's equals and hashCode decide.
     */
    public final Set<Grape> selected = new LinkedHashSet<>();
    /**
     * Row positions index this list, since the adapter was built from it.
     */
    public List<Grape> grapes;
    public GrapeAdapter adapter;
    public TextView selectionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_grapes_activity);
        // An empty grape table gives an empty list, and the screen then has no rows.
        grapes = DaoProvider.getGrapeDao().queryBuilder().orderAsc(GrapeDao.Properties.Name).list();
        adapter = new GrapeAdapter(this, grapes, this);
        ListView list = findViewById(R.id.grapes);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            Grape grape = grapes.get(position);
            // remove returns false when the grape was not chosen, and only then is it added;
            // tapping Merlot twice adds it and then takes it out again.
            if (!selected.remove(grape)) selected.add(grape);
            showSelection();
        });
        selectionBar = findViewById(R.id.selected_grapes);
        selectionBar.setOnClickListener(new GrapesClickListener(this));
        // The bar starts hidden; the first grape picked makes it visible.
        selectionBar.setVisibility(View.GONE);
    }

    /** The bar with the chosen grapes slides in while there are some, and out when none is left. */
    public void showSelection() {
        // The rows are redrawn on every path, the empty one included, so their selected state
        // always follows the set.
        adapter.notifyDataSetChanged();
        if (selected.isEmpty()) {
            // With nothing chosen, only the alpha goes to 0 and the bar's text stays as it was;
            // the listener passed gets the animation's events.
            ViewCompat.animate(selectionBar).alpha(0f).setInterpolator(INTERPOLATOR).setListener(new GrapesAnimationListener(this));
            return;
        }
        List<String> names = new ArrayList<>();
        for (Grape grape : selected) names.add(grape.getName());
        // With Merlot and then Syrah picked, the names are joined as "Merlot, Syrah" and put into
        // the string resource.
        selectionBar.setText(getString(R.string.done_with_grapes, android.text.TextUtils.join(", ", names)));
        selectionBar.setVisibility(View.VISIBLE);
        // Passing null drops a listener that an earlier fade-out left on the view's animator, so
        // it is not told about this fade-in.
        ViewCompat.animate(selectionBar).alpha(1f).setInterpolator(INTERPOLATOR).setListener(null);
    }

    /** Done: the chosen grapes' ids go back to the caller. */
    public void handleClick() {
        // The array has as many slots as the set has grapes; an empty selection hands back an
        // empty array.
        long[] ids = new long[selected.size()];
        int i = 0;
        for (Grape grape : selected) ids[i++] = grape.getId();
        setResult(RESULT_OK, new Intent().putExtra("grape_ids", ids));
        finish();
    }

    @Override
    public boolean isGrapeSelected(Grape grape) {
        return selected.contains(grape);
    }

    @Override
    public void onGrapeRemoved(Grape grape) {
        // Unlike a row tap, this only removes and never adds.
        selected.remove(grape);
        showSelection();
    }

    @Override
    public ArrayList<Grape> getFilteredGrapes(GrapeFragment.GrapeFilter filter) {
        // Whatever the filter, a fresh copy of the whole list comes back, so the caller may change
        // it without moving the rows.
        return new ArrayList<>(grapes);
    }
}
