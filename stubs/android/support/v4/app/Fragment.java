package android.support.v4.app;

/**
 * Stand-in for the old support library's Fragment, which no registry serves: facebook-login
 * 5.15.3's LoginManager names it in overloads of its log-in methods, so the compiler must load
 * it. Nothing in the app makes one; the app logs in from its activities.
 */
public class Fragment {
}
