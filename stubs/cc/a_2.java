package cc;

/** Stand-in for Firebase Performance's logger (performance monitoring is not rebuilt). */
public class a_2 {
}
