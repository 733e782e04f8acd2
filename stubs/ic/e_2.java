package ic;

/** Stand-in for Firebase Performance's transport (performance monitoring is not rebuilt): metrics are dropped. */
public class e_2 {
    public static final cc.a_2 S1 = new cc.a_2();

    public void d(kc.i_2.b_2 metric, kc.d_2 appState) {
    }
}
