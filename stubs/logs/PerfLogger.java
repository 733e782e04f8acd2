package logs;

/** Stand-in for Firebase Performance's logger (performance monitoring is not rebuilt). */
public class PerfLogger {
    private static final PerfLogger INSTANCE = new PerfLogger();

    public static PerfLogger getInstance() {
        return INSTANCE;
    }
}
