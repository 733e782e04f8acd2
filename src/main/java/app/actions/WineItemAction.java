package app.actions;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.soltator.databasemanager.vivinomodels.Vintage;

import app.items.SubmitController;

/**
 * A tapped wine of a list; kind picks the screen. 10: the wine search opens the wine page of the
 * row's vintage.
 */
public final class WineItemAction {
    public final Object target;
    public final int kind;

    public WineItemAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public void onItemClicked(SubmitController item) {
        switch (kind) {
            case 10: {
                Fragment fragment = (Fragment) target;
                Vintage vintage = item.getVintage();
                if (vintage != null && fragment.getActivity() != null) {
                    fragment.startActivity(new Intent().setClassName(fragment.getActivity(), "com.soltator.activities.WineDetailActivity")
                            .putExtra("VINTAGE_ID", vintage.getId()));
                }
                return;
            }
            default:
                return;
        }
    }
}
