package app.callbacks;

import com.soltator.activities.BaseActivity;

/** The screen that LogoLongClickListener is made for; nothing in the first commit opens it or says what else it shows. */
public class LogoActivity extends BaseActivity {
}
