package ea;

/**
 * Stand-in for crash reporting's breadcrumb source (crash reporting is not served): it hands each
 * breadcrumb handler registered with it the events it records.
 */
public interface b_2 {
    void a(a_2 handler);
}
