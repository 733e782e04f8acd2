package app.ui2;

import com.soltator.activities.BaseActivity;

/** A screen that shows a dialog and nothing else: cancelling or dismissing the dialog is a back press. */
public class DialogHostActivity extends BaseActivity {
}
