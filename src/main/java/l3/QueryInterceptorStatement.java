package l3;

import java.util.List;

/**
 * Public mutable holder for a query callback (an s_2.d_2), its SQL and its bind arguments, all
 * starting as null.
 */
public final class QueryInterceptorStatement implements o3.f_2 {
   public s_2.d_2 queryCallback;
   public String sql;
   public List<Object> bindArgs;

   public QueryInterceptorStatement() {
      super();
   }
}
