package layout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ui.Modifier;

/** Stand-in for Jetpack Compose's layout id modifier (Compose is not served): tags a child with an id for its parent. */
public final class LayoutId implements Modifier, LayoutIdParentData {
    public final Object layoutId;
    public final Function1<androidx.compose.ui.platform.n0_2, Unit> inspectorInfo;

    public LayoutId(Object layoutId, Function1<androidx.compose.ui.platform.n0_2, Unit> inspectorInfo) {
        this.layoutId = layoutId;
        this.inspectorInfo = inspectorInfo;
    }

    @Override
    public Object getLayoutId() {
        return layoutId;
    }
}
