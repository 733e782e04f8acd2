package transport;

/** Told of each tick of a countdown, with the time left. */
public interface TickListener {
    void onTick(long millisLeft);
}
