/*
 * Stateless converters and callbacks, exposed as five shared instances that behave identically
 * because the class has no fields. Enums convert to their SerializedName value, a lock wait
 * failure becomes a DatabaseTimeoutException, the installer package name is read from the context,
 * fetched configs map to an already completed task, and JSON enums are read through JsonParsers.
 */
package app.soltator.events;

import android.content.Context;
import android.util.JsonReader;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;

import configcache.FetchedConfig;
import constants.ConfigConstants;
import converters.Converter;
import deferred.DeferredProvider;
import deferred.DeferredRegistrar;
import locking.DatabaseTimeoutException;
import parsers.JsonParsers;
import tasks.AccountHolder;
import tasks.ResultContinuation;
import tasks.TaskFactory;
import transport.Encoding;
import versions.VersionComponent;

public final class EnumNameResolver implements EventsDatabase.RowProcessor, VersionComponent.ValueFunction, DeferredRegistrar.Registrant, JsonParsers.Reader, ResultContinuation, Converter {
    public static final EnumNameResolver NAME_RESOLVER = new EnumNameResolver();
    public static final EnumNameResolver TIMEOUT_MAPPER = new EnumNameResolver();
    public static final EnumNameResolver INSTALLER_RESOLVER = new EnumNameResolver();
    public static final EnumNameResolver CONFIG_MAPPER = new EnumNameResolver();
    public static final EnumNameResolver LOG_MAPPER = new EnumNameResolver();

    /**
     * A constant without SerializedName makes getAnnotation return null, so value() throws
     * NullPointerException and toString is used instead. For example, a constant annotated "x"
     * gives "x". A null input fails in name() and again in toString, which yields null.
     */
    @Override
    public Object convert(Object obj) {
        var f = (java.lang.Enum) obj;
        String val;
        try {
            val = f.getClass().getField(f.name()).getAnnotation(SerializedName.class).value();
        } catch (NoSuchFieldException | NullPointerException ignored) {
            try {
                val = f.toString();
            } catch(NullPointerException ignored2) {
                val = null;
            }
        }
        return val;
    }

    /**
     * Wraps any throwable in a DatabaseTimeoutException about acquiring the lock; it never returns
     * normally.
     */
    @Override
    public Object apply(Object obj) {
        final var e = (Throwable) obj;
        Encoding encoding = EventsDatabase.ENCODING;
        throw new DatabaseTimeoutException("Timed out while trying to acquire the lock.", e);
    }

    @Override
    public String extract(Object obj) {
        var ctx = (Context) obj;
        String installerPackageName;
        installerPackageName = ctx.getPackageManager().getInstallerPackageName(ctx.getPackageName());
        // Gives the empty string when no installer package is reported; otherwise the name goes
        // through FirebaseCommonRegistrar.a.
        return (installerPackageName != null) ? FirebaseCommonRegistrar.a(installerPackageName) : "";
    }

    @Override
    public AccountHolder then(Object obj) {
        var config = (FetchedConfig) obj;
        return TaskFactory.completed(null);
    }

    @Override
    public void register(DeferredProvider provider) {
        int i = ConfigConstants.VERSION;
    }

    @Override
    public Object read(JsonReader jsonReader) throws IOException {
        return JsonParsers.readEnum(jsonReader);
    }
}
