package traces;

/** A recorded performance sample: when it was taken, in microseconds. */
public class Trace {
    public final long timeMicros;

    public Trace(long timeMicros) {
        this.timeMicros = timeMicros;
    }
}
