package label;

/** The shared view models of the stored data. */
public class Repositories {
    public static final LabelViewModel labelViewModel = new LabelViewModel();

    /** The keys the label data is kept under. */
    public static class LabelKeys {
        public static final int labelKey = 0;
    }
}
