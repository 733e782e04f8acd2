package bands;

/** Asks the home screen to show its search, on the given tab. */
public class ShowSearchEvent {
    public final int tab;

    public ShowSearchEvent(int tab) {
        this.tab = tab;
    }
}
