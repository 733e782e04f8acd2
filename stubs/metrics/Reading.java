package metrics;

/** Stand-in for Firebase Performance's CPU reading (performance monitoring is not rebuilt). */
public class Reading {
}
