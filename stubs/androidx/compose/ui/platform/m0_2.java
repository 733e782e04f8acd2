package androidx.compose.ui.platform;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Stand-in for Jetpack Compose's "no inspector info", under the code's short name (Compose is not served). */
public final class m0_2 {
    public static final Function1<n0_2, Unit> a_6 = info -> Unit.INSTANCE;

    private m0_2() {
    }
}
