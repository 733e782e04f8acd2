package app.ui.dialogs;

import com.soltator.activities.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A screen whose dialog runs one pending action, whichever button is pressed (DialogClickHandler kind 0). */
public class ActionHost extends BaseActivity {
    public Function0<Unit> action;
}
