package ea;

/**
 * Stand-in for crash reporting's breadcrumb source while analytics is not yet there (crash
 * reporting is not served): it records nothing, so a handler registered with it hears nothing.
 */
public class c_2 implements b_2 {
    @Override
    public void a(a_2 handler) {
    }
}
