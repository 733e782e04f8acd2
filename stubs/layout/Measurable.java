package layout;

/** Stand-in for Jetpack Compose's measurable child of a layout (Compose is not served): what its modifiers left for the parent. */
public interface Measurable {
    Object getParentData();
}
