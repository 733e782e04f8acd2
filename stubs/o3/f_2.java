package o3;

/** Stand-in for the SQLite statement interface of Room's query logging (Room is not in the build). */
public interface f_2 {
}
