/*
 * Shared instances keyed by an id serve as small functions and callbacks. Only apply looks at the
 * id; every other method ignores it. The instances ONE to TEN carry ids 1 to 10, so the id 0
 * branch runs only for an instance constructed with 0.
 */
package app.soltator.events;

import android.content.Context;
import android.database.Cursor;
import android.util.JsonReader;

import com.soltator.activities.BaseGooglePayActivity;
import com.soltator.activities.WinerySponsorshipActivity;

import analytics.Analytics;
import background.BackgroundState;
import background.WriterHolder;
import fetching.ConfigFetcher;
import jsonencoding.JsonEncoder;
import locking.DatabaseTimeoutException;
import merchandising.CampaignCallback;
import messages.Message;
import parsers.JsonParsers;
import reports.EventPayload;
import tasks.AccountHolder;
import tasks.ResultContinuation;
import tasks.TaskContinuation;
import tasks.TaskFactory;
import transport.Encoding;
import transport.TickListener;
import versions.VersionComponent;
import writers.MessageWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Objects;

public final class SwitchFunctions implements EventsDatabase.RowProcessor, VersionComponent.ValueFunction, JsonParsers.Reader, TickListener, TaskContinuation, ResultContinuation, ConfigFetcher.Listener, CampaignCallback {
    public static final SwitchFunctions ONE = new SwitchFunctions(1);
    public static final SwitchFunctions TWO = new SwitchFunctions(2);
    public static final SwitchFunctions THREE = new SwitchFunctions(3);
    public static final SwitchFunctions FOUR = new SwitchFunctions(4);
    public static final SwitchFunctions FIVE = new SwitchFunctions(5);
    public static final SwitchFunctions SIX = new SwitchFunctions(6);
    public static final SwitchFunctions SEVEN = new SwitchFunctions(7);
    public static final SwitchFunctions EIGHT = new SwitchFunctions(8);
    public static final SwitchFunctions NINE = new SwitchFunctions(9);
    public static final SwitchFunctions TEN = new SwitchFunctions(10);
    /**
     * Chooses the apply branch: 0 wraps a throwable in a timeout error, 1 advances a cursor, 4
     * encodes an event payload as JSON bytes, and any other id serialises a message.
     */
    public final int id;

    public SwitchFunctions(int id) {
        this.id = id;
    }

    @Override
    public void onTick(long l) {
        int i = WinerySponsorshipActivity.REQUEST_CODE;
        // Each tick records a market action band analytics event for a winery sponsorship that
        // opens a vintage.
        Analytics.getInstance().track(Analytics.AnalyticsEvent.MARKET_ACTION_BAND, "Band type", "Winery-Sponsorship", "Action", "Open vintage");
    }

    @Override
    public Object apply(Object obj) {
        switch (this.id) {
            case 0 -> {
                final var e = (Throwable) obj;
                Encoding encoding = EventsDatabase.ENCODING;
                throw new DatabaseTimeoutException("Timed out while trying to open db.", e);
            }
            case 1 -> {
                Cursor cursor = (Cursor) obj;
                // Returns whether the cursor moved to another row, so an empty or exhausted cursor
                // gives false.
                return cursor.moveToNext();
            }
            case 4 -> {
                var eventPayload = (EventPayload) obj;
                // Gives the UTF-8 bytes of the payload's JSON encoding.
                return JsonEncoder.ENCODER.encode(eventPayload).getBytes(Charset.forName("UTF-8"));
            }
            default -> {
                // Writes the message with the default writer into an in-memory buffer. An
                // IOException is swallowed, and whatever was written up to that point is returned.
                var message = (Message) obj;
                Objects.requireNonNull(message);
                MessageWriter messageWriter = WriterHolder.DEFAULT_WRITER;
                Objects.requireNonNull(messageWriter);
                var outputStream = new ByteArrayOutputStream();
                try {
                    messageWriter.write(message, outputStream);
                } catch (IOException ignored) {
                }
                return outputStream.toByteArray();
            }
        }
    }

    @Override
    public String extract(Object obj) {
        var context = (Context) obj;
        var applicationInfo = context.getApplicationInfo();
        // Returns the app's target SDK level as a decimal string, or an empty string when no
        // application info is available.
        return (applicationInfo != null) ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    /**
     * Ignores the task and yields the Integer 403.
     */
    @Override
    public Object then(AccountHolder task) {
        Object backgroundState = BackgroundState.INSTANCE;
        return 403;
    }

    /**
     * Yields an already completed task with a null result, whatever the fetch response is.
     */
    @Override
    public AccountHolder then(Object obj) {
        var response = (com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse) obj;
        // Do nothing.
        return TaskFactory.completed(null);
    }

    @Override
    public void onFetchComplete(ConfigFetcher configFetcher, boolean success) {
        int i = BaseGooglePayActivity.REQUEST_CODE;
    }

    @Override
    public Object read(JsonReader jsonReader) {
        return JsonParsers.readValue(jsonReader);
    }
}
