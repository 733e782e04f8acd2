package s_2;

import java.util.List;

/** Stand-in for Room's query callback: a(sql, bind arguments) hears each query (Room is not in the build). */
public interface d_2 {
    void a(String sql, List<Object> bindArgs);
}
