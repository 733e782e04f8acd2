package navigation;

/** Opens a wine's reviews from its host: the wine by its user vintage's local id, vintage id and label id, whichever are known. */
public class ActivityNavigator {
    public final NavigationHost host;
    public Long localUserVintageId;
    public Long vintageId;
    public Long labelId;

    public ActivityNavigator(NavigationHost host) {
        this.host = host;
    }
}
