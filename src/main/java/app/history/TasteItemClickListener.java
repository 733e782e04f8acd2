/*
 * Turns a tap on a taste row into a TasteSelectionListener callback. It reads the tapped row's
 * table name, id and name from the adapter's cursor, maps the table name to a SearchType and
 * passes along the user's stored preference type, if any.
 */
package app.history;

import android.view.View;

import app.vintage.query.ClickListenerBase;
import com.soltator.databasemanager.vivinomodels.UserWinePreference;
import search.SearchType;

public class TasteItemClickListener extends ClickListenerBase {
    public final TasteSearchAdapter adapter;
    public final TasteSearchAdapter.TasteViewHolder holder;

    public TasteItemClickListener(TasteSearchAdapter adapter, TasteSearchAdapter.TasteViewHolder holder) {

        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void handleClick(View v) {
        final SearchType type;
        // The cursor is shared with the adapter's binding, so its position is saved and restored
        // around each read; column 1 holds the table name literal written by the query builders.
        int previousPosition = adapter.cursor.getPosition();
        adapter.cursor.moveToPosition(holder.getAdapterPosition());
        String typeName = adapter.cursor.getString(1);
        adapter.cursor.moveToPosition(previousPosition);
        switch (typeName) {
            case "REGION":
                type = SearchType.REGION;
                break;
            case "WINE_STYLE":
                type = SearchType.WINE_STYLE;
                break;
            case "GRAPE":
                type = SearchType.GRAPE;
                break;
            default:
                // Any unrecognised table name is treated as a wine style.
                type = SearchType.WINE_STYLE;
        }

        previousPosition = adapter.cursor.getPosition();
        adapter.cursor.moveToPosition(holder.getAdapterPosition());
        final long id = adapter.cursor.getLong(2);
        final String name = adapter.cursor.getString(3);
        adapter.cursor.moveToPosition(previousPosition);
        // Looked up by the row's tableid column; with no stored preference the callback receives a
        // null TypeOf.
        final UserWinePreference userWinePreference = adapter.preferencesById.get(id);
        adapter.listener.onTasteSelected(type, id, userWinePreference != null ? userWinePreference.getTypeOf() : null, name);
    }
}
