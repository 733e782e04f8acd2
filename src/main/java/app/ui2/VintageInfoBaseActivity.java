/*
 * Base activity that registers a context-available listener in its constructor, so its
 * dependencies are injected once the context exists.
 */
package app.ui2;

import com.soltator.activities.BaseActivity;
import com.soltator.marketsection.activities.FetchVintageInfoActivity;

public abstract class VintageInfoBaseActivity extends BaseActivity {
    public boolean injected = false;

    public VintageInfoBaseActivity() {
        addOnContextAvailableListener(new ActivityContextListener(this));
    }

    @Override
    public void inject() {
        // The flag stops a second injection if inject is called again.
        if (!this.injected) {
            this.injected = true;
            ((VintageInfoCallback) generatedComponent()).onVintageInfoFetched((FetchVintageInfoActivity) this);
        }
    }
}
