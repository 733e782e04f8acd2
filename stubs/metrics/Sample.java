package metrics;

/** Stand-in for Firebase Performance's memory sample (performance monitoring is not rebuilt). */
public class Sample {
}
