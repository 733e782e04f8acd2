/*
 * Opens FindFriendsActivity from the host adapter's activity when clicked, passing screen 1, an
 * origin of "AnalyzingActivity" and an animation flag as extras.
 */
package app.vintage.cards;

import android.content.Intent;
import android.view.View;

import com.soltator.activities.FindFriendsActivity;

public class FindFriendsClickListener2 implements View.OnClickListener {

    public final WineStyleAdapter host;

    public FindFriendsClickListener2(final WineStyleAdapter host) {
        this.host = host;
    }

    @Override
    public void onClick(final View v) {
        Intent intent = new Intent(host.activity, FindFriendsActivity.class);
        intent.putExtra("screen", 1);
        intent.putExtra("from", "AnalyzingActivity");
        intent.putExtra("with_animation", true);
        host.activity.startActivity(intent);
    }
}
