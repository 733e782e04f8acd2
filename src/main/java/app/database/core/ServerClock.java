/*
 * Supplies the current server time as a long.
 */
package app.database.core;

public interface ServerClock {

    long getServerTime();
}
