/*
 * Acts on a click by kind: kind 3 opens MyCellarActivity from the section's activity, naming the
 * wine by the user's wine's local id when there is one, else by the vintage's id.
 */
package callbacks;

import android.content.Intent;
import android.view.View;

import com.soltator.activities.MyCellarActivity;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;

import app.vintage.cards.LogEntryAdapter;

/** The wine log's clicks (section, user's wine, vintage, kind). Kind 3: the cellar history row opens the wine's cellar. */
public class CellarHistoryClickListener implements View.OnClickListener {
    public final LogEntryAdapter section;
    public final UserVintage userVintage;
    public final Vintage vintage;
    public final int kind;

    public CellarHistoryClickListener(LogEntryAdapter section, UserVintage userVintage, Vintage vintage, int kind) {
        this.section = section;
        this.userVintage = userVintage;
        this.vintage = vintage;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Other kinds do nothing on a click.
        if (kind == 3) {
            Intent intent = new Intent(section.activity, MyCellarActivity.class);
            // The user's wine comes before the vintage, so at most one extra is set; with neither
            // available, the cellar opens with no extra.
            if (userVintage != null && userVintage.getLocal_id() != null) {
                intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
            } else if (vintage != null) {
                intent.putExtra("VINTAGE_ID", vintage.getId());
            }
            section.activity.startActivity(intent);
        }
    }
}
