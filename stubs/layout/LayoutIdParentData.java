package layout;

/** Stand-in for Jetpack Compose's layout id parent data (Compose is not served): the id a child is tagged with. */
public interface LayoutIdParentData {
    Object getLayoutId();
}
