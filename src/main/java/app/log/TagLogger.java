/*
 * Android logging wrapper for one tag: every message gets a bracketed prefix built from the
 * context strings. Debug output is gated on a level read once at construction, while warn and
 * error always log. Every method formats its message through format.
 */
package app.log;

import android.util.Log;

import java.util.Locale;

import app.logging.TagHandle;
import app.util.StringBuilders;

public class TagLogger {

    public final int level;
    public final String prefix;
    public final String tag;

    /**
     * The prefix joins the given strings with commas inside brackets plus a space, so a and b give
     * "[a,b] "; no strings gives an empty prefix.
     */
    public TagLogger(String tag, String... objArr) {
        int length = objArr.length;
        String str = "";
        if (length != 0) {
            StringBuilder builder = StringBuilders.startingWith('[');
            for (int i = 0; i < length; i++) {
                String str2 = objArr[i];
                // A comma is written only once the builder holds more than its opening bracket. So
                // an empty first string adds no comma: an empty string and b give "[b] ".
                if (builder.length() > 1) {
                    builder.append(",");
                }
                builder.append(str2);
            }
            builder.append("] ");
            str = builder.toString();
        }
        this.prefix = str;
        this.tag = tag;
        new TagHandle(tag, null);
        // Lowest log priority enabled for this tag (8 if none)
        int priority = 2;
        // Checks each Android priority from VERBOSE (2) to ASSERT (7) and stops at the first one
        // that is loggable. Log.isLoggable runs only here, so a later change to the tag's log
        // level does not affect this instance.
        while (true) {
            if (priority > 7) {
                break;
            } else if (Log.isLoggable(tag, priority)) {
                break;
            } else {
                priority++;
            }
        }
        this.level = priority;
    }

    public void debug(String str, Object... objArr) {
        // Debug messages need a level of DEBUG (3) or lower. With Android's default INFO threshold
        // the level is 4, so debug calls log nothing.
        if (this.level <= 3) {
            Log.d(this.tag, format(str, objArr));
        }
    }

    public void error(String str, Object... objArr) {
        Log.e(this.tag, format(str, objArr));
    }

    public String format(String str, Object... objArr) {
        String text;
        // Without arguments the text is used as given, so a % in it is never read as a format
        // code. With arguments the text is formatted in Locale.US, so numbers come out the same on
        // every device locale.
        if (objArr == null || objArr.length <= 0) {
            text = str;
        } else {
            text = String.format(Locale.US, str, objArr);
        }
        return this.prefix.concat(text);
    }

    public void warn(String str, Object... objArr) {
        Log.w(this.tag, format(str, objArr));
    }
}
