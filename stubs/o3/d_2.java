package o3;

/** Stand-in for the SQLite program interface of Room's query logging (Room is not in the build). */
public interface d_2 {
}
