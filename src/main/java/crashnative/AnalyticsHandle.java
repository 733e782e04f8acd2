package crashnative;

/** The analytics service as crash reporting holds it once available. */
public interface AnalyticsHandle {
}
