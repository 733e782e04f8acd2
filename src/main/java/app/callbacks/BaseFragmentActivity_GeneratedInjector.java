package app.callbacks;

import com.soltator.activities.BaseFragmentActivity;

/** Injection entry point for BaseFragmentActivity, called once from InjectingActivity.inject. */
public interface BaseFragmentActivity_GeneratedInjector {
    void injectBaseFragmentActivity(BaseFragmentActivity baseFragmentActivity);
}
