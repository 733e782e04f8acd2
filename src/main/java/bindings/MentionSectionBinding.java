package bindings;

import android.widget.AbsListView;

/** The review editor's mention suggestions: their list. */
public class MentionSectionBinding {
    public final AbsListView mentionsView;

    public MentionSectionBinding(AbsListView mentionsView) {
        this.mentionsView = mentionsView;
    }
}
