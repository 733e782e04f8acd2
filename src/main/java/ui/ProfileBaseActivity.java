package ui;

import com.soltator.activities.BaseActivity;

/** The base of the profile's detail screens. */
public abstract class ProfileBaseActivity extends BaseActivity {
}
