package o3;

/** Stand-in for the SQLite query of Room's query logging: b() is its SQL (Room is not in the build). */
public interface e_2 {
    String b();
}
