package padding;

/** Stand-in for Jetpack Compose's padding values (Compose is not served). */
public interface PaddingValues {
}
