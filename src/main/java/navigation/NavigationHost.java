package navigation;

/** A screen that other screens are opened from for a result (a BaseNavigationActivity). */
public interface NavigationHost {
}
