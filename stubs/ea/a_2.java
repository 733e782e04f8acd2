package ea;

/** Stand-in for crash reporting's breadcrumb handler (crash reporting is not served): it hears one breadcrumb. */
public interface a_2 {
    void a(String breadcrumb);
}
