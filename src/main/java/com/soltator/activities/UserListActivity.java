package com.soltator.activities;

import android.os.Bundle;
import android.widget.ListView;

import com.soltator.CoreApplication;

import app.dispatch2.SwitchRunnable;
import soltator.web.app.R;
import ui.UserListAdapter;
import ui.UserListLoader;

/**
 * The users who like a feed activity ("activity_id"), each with a follow button. The likes line's
 * "others" opens it under the name LikesActivity (an alias in the manifest). The list is loaded off
 * the main thread (SwitchRunnable case 8).
 */
public class UserListActivity extends BaseActivity {
    public long listId;
    public final UserListLoader userList = new UserListLoader();
    public ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_list);
        listView = findViewById(R.id.user_list);
        listId = getIntent().getLongExtra("activity_id", 0);
        new Thread(new SwitchRunnable(this, 8)).start();
    }

    public void showUserList(UserListLoader list) {
        runOnUiThread(() -> listView.setAdapter(new UserListAdapter(this, list.items, CoreApplication.getCurrentUserId())));
    }
}
