package kc;

/** Stand-in for Firebase Performance's metric and its builder (performance monitoring is not rebuilt). */
public class i_2 {
    public h_2 gauge;

    public static b_2 F() {
        return new b_2();
    }

    public static void C(i_2 metric, h_2 gauge) {
        metric.gauge = gauge;
    }

    public static class b_2 {
        public i_2 c = new i_2();

        public void p() {
        }
    }
}
