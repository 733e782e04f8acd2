/*
 * Click handler that opens the grape detail screen for the grape shown by the owning page
 * activity.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import app.vintage.query.ClickListenerBase;

import com.soltator.marketsection.activities.GrapeDetailActivity;
import com.soltator.marketsection.activities.GrapePageDetailActivity;

public class GrapeDetailClickListener extends ClickListenerBase {
    public final GrapePageDetailActivity activity;

    public GrapeDetailClickListener(GrapePageDetailActivity grapePageDetailActivity) {
        super();
        this.activity = grapePageDetailActivity;
    }

    @Override
    public void onClicked(View view) {
        Intent intent = new Intent(this.activity, GrapeDetailActivity.class);
        // The grape id is read when the click happens, not when the listener is built, so the
        // current value of grapeId is sent.
        intent.putExtra("object_id", this.activity.grapeId);
        this.activity.startActivity(intent);
    }
}
