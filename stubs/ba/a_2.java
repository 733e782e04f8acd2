package ba;

import java.util.ArrayList;
import java.util.List;

import ea.b_2;
import ea.c_2;

/**
 * Stand-in for crash reporting's deferred analytics link (crash reporting is not served): its
 * breadcrumb source c starts as the silent one; the handlers registered meanwhile are kept in d,
 * so that they can be handed on once analytics arrives.
 */
public class a_2 {
    public b_2 c = new c_2();
    public final List<ea.a_2> d = new ArrayList<>();
}
