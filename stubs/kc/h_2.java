package kc;

/** Stand-in for Firebase Performance's gauge reading (performance monitoring is not rebuilt). */
public class h_2 {
}
