/*
 * Groups cursor rows into the supplied map, keyed by the long in column 0, creating a HashSet on a
 * key's first row and adding an EventRecord built from columns 1 and 2.
 */
package app.soltator.events;

import android.database.Cursor;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class CursorSetCollector implements EventsDatabase.RowProcessor {
    public final Map map;

    public CursorSetCollector(Map map) {
        this.map = map;
    }

    @Override
    public Object apply(Object obj) {
        Map map = this.map;
        Cursor cursor = (Cursor) obj;
        while (cursor.moveToNext()) {
            long j = cursor.getLong(0);
            Set set = (Set) map.get(j);
            if (set == null) {
                set = new HashSet();
                map.put(j, set);
            }
            set.add(new EventsDatabase.EventRecord(cursor.getString(1), cursor.getString(2), null));
        }
        return null;
    }
}
