package l3;

import java.util.List;

/**
 * Supplies the bind arguments that task 0 of m_2 passes next to the query.
 */
public final class QueryInterceptorProgram implements o3.d_2 {
   public List<Object> bindArgs;

   public QueryInterceptorProgram() {
      super();
   }
}
