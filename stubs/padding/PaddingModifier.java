package padding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ui.Modifier;

/** Stand-in for Jetpack Compose's padding modifier (Compose is not served): start, top, end and bottom padding. */
public final class PaddingModifier implements Modifier {
    public final float start;
    public final float top;
    public final float end;
    public final float bottom;
    public final boolean rtlAware;
    public final Function1<androidx.compose.ui.platform.n0_2, Unit> inspectorInfo;

    /** The last argument is Kotlin's constructor marker, always null. */
    public PaddingModifier(float start, float top, float end, float bottom, boolean rtlAware,
            Function1<androidx.compose.ui.platform.n0_2, Unit> inspectorInfo, Object marker) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
        this.rtlAware = rtlAware;
        this.inspectorInfo = inspectorInfo;
    }
}
