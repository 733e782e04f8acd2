package toplists;

import android.view.View;
import android.widget.TextView;

import soltator.web.app.R;

/** The views of a top list's header: its description, shown a few lines high until tapped. */
public final class TopListHeaderBinding {
    public final TextView description;

    public TopListHeaderBinding(View root) {
        description = root.findViewById(R.id.top_list_description);
    }
}
