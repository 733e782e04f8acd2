package app.pages;

/** Paged steps; its listener hears which step was picked. */
public final class PageView {
    public interface Listener {
        void onStepSelected(int step);
    }
}
