package callbacks;

import com.soltator.activities.BaseActivity;

/** A screen laid over the one below it; tapping it away ends it (ClickHandler kind 9). */
public class OverlayActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
}
