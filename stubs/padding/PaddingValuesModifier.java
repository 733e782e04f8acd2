package padding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ui.Modifier;

/** Stand-in for Jetpack Compose's modifier that pads by padding values (Compose is not served). */
public final class PaddingValuesModifier implements Modifier {
    public final PaddingValues paddingValues;
    public final Function1<androidx.compose.ui.platform.n0_2, Unit> inspectorInfo;

    public PaddingValuesModifier(PaddingValues paddingValues, Function1<androidx.compose.ui.platform.n0_2, Unit> inspectorInfo) {
        this.paddingValues = paddingValues;
        this.inspectorInfo = inspectorInfo;
    }
}
