package o3;

/** Stand-in for the SQLite database interface of Room's query logging (Room is not in the build). */
public interface b_2 {
}
