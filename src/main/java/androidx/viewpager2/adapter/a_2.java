package androidx.viewpager2.adapter;

/** The app's own helper under a library's package: the onboarding's tracked version of a variant. */
public class a_2 {
    public static String b(int variant) {
        return String.valueOf(variant);
    }
}
