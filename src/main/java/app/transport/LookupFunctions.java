/*
 * Bundles three small stateless functions in one class: reading a long from a cursor, reading the
 * minimum SDK level from a Context, and reading a JSON value. The four shared instances are
 * identical, so which method is called, not which constant is used, decides the behaviour.
 */
package app.transport;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.util.JsonReader;

import format.PayloadEncoding;

import parsing.JsonParser;

import store.EventStore;

import versions.VersionComponent;

public final class LookupFunctions implements EventStore.CursorFunction, VersionComponent.Extractor, JsonParser.ValueReader {
    public static final LookupFunctions CURSOR_TO_LONG = new LookupFunctions();
    public static final LookupFunctions CONTEXT_TO_SDK = new LookupFunctions();
    public static final LookupFunctions JSON_TO_OBJECT = new LookupFunctions();
    public static final LookupFunctions SECONDARY = new LookupFunctions();

    @Override
    public Object apply(final Object obj) {
        final Cursor cursor = (Cursor) obj;
        final PayloadEncoding encoding = EventStore.DEFAULT_ENCODING;
        // Reads the first column of the next row, or 0 when no row remains; for example, a count
        // query returning 12 gives 12.
        return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
    }

    @Override
    public String minSdkOf(Object context) {
        final ApplicationInfo applicationInfo = ((Context) context).getApplicationInfo();
        // Missing application info yields an empty string instead of a number.
        return (applicationInfo != null) ? String.valueOf(applicationInfo.minSdkVersion) : "";
    }

    @Override
    public Object readJson(final JsonReader reader) {
        return JsonParser.readValue(reader);
    }
}
