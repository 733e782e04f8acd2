package androidx.compose.ui.platform;

/** Stand-in for Jetpack Compose's inspector info, under the code's short name (Compose is not served; no inspector runs here). */
public final class n0_2 {
}
