package android.support.v4.app;

/**
 * Stand-in for the old support library's FragmentActivity, which no registry serves: facebook-common
 * 5.15.3's login (its LoginClient and login screen) names it where a device's build would rewrite it
 * to androidx. It is androidx's FragmentActivity.
 */
public class FragmentActivity extends androidx.fragment.app.FragmentActivity {
}
