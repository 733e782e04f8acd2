package l3;

import java.util.List;

/**
 * Public mutable holder for an s_2.d_2, a string and a list, all starting as null.
 */
public final class QueryInterceptorStatement implements o3.f_2 {
   public s_2.d_2 a;
   public String c;
   public List<Object> d;

   public QueryInterceptorStatement() {
      super();
   }
}
