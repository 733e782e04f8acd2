package app.vintage.cards;

import android.view.View;

/** One row of a wine's log: its kind, icon and text, a tap, and an optional action button (icon, text, tap). */
public class LogEntryItem {
    public final int type;
    public final int icon;
    public final String text;
    public final View.OnClickListener clickListener;
    public final Integer actionIcon;
    public final Integer actionText;
    public final View.OnClickListener actionClickListener;

    public LogEntryItem(int type, int icon, String text, View.OnClickListener clickListener, Integer actionIcon, Integer actionText, View.OnClickListener actionClickListener) {
        this.type = type;
        this.icon = icon;
        this.text = text;
        this.clickListener = clickListener;
        this.actionIcon = actionIcon;
        this.actionText = actionText;
        this.actionClickListener = actionClickListener;
    }
}
