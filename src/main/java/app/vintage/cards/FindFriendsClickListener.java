/*
 * On click, sends the user either to the find-friends screen or to account creation, depending on
 * the stored profile_modified flag. It reaches the activity to start through the WineStyleAdapter
 * it was given.
 */
package app.vintage.cards;

import android.content.Intent;
import android.view.View;

import com.soltator.CoreApplication;
import com.soltator.activities.FindFriendsActivity;
import com.soltator.activities.CreateNewAccountActivity;

public class FindFriendsClickListener implements View.OnClickListener {
    public final WineStyleAdapter adapter;

    public FindFriendsClickListener(WineStyleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // A missing key counts as false, so a user who never wrote this preference is sent to
        // CreateNewAccountActivity, the sign-up screen.
        if (CoreApplication.instance.getPreferences().getBoolean("profile_modified", false)){
            Intent findFriendsIntent = new Intent(adapter.activity, FindFriendsActivity.class);
            // These extra keys and values are fixed here, so FindFriendsActivity must read the
            // same keys for them to take effect.
            findFriendsIntent.putExtra("screen", 1);
            findFriendsIntent.putExtra("from","AnalyzingActivity");
            findFriendsIntent.putExtra("with_animation", true);
            adapter.activity.startActivity(findFriendsIntent);
        } else{
            Intent incompletSignupIntent = new Intent(adapter.activity, CreateNewAccountActivity.class);
            adapter.activity.startActivity(incompletSignupIntent);

        }

    }
}
