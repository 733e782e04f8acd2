package l3;

/**
 * Holds the query callback (an s_2.d_2) that task 0 of l_2, m_2 and n_2 calls.
 */
public final class QueryInterceptorDatabase implements o3.b_2 {
   public s_2.d_2 queryCallback;

   public QueryInterceptorDatabase() {
      super();
   }
}
