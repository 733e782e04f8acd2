/*
 * Reports server time as the base clock's time plus a fixed offset in the same units.
 */
package app.database.core;

public class OffsetClock implements ServerClock {
    public final ServerClock base;
    /**
     * Not final, so a later change applies to every following read. For example, a base time of
     * 1000 and an offset of -250 gives 750.
     */
    public long offset = 0;

    public OffsetClock(ServerClock base, long offset) {
        this.base = base;
        this.offset = offset;
    }

    @Override
    public long getServerTime() {
        return this.base.getServerTime() + this.offset;
    }
}
