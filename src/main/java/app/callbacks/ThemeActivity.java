package app.callbacks;

import com.soltator.activities.BaseActivity;
import com.soltator.viewModels.MainViewModel;

/** A screen whose dark mode dialog saves the chosen mode (its view model holds the current one). */
public class ThemeActivity extends BaseActivity {
    public MainViewModel viewModel;
}
