package l3;

/**
 * Holds the s_2.d_2 that task 0 of l_2, m_2 and n_2 calls through a.
 */
public final class QueryInterceptorDatabase implements o3.b_2 {
   public s_2.d_2 a;

   public QueryInterceptorDatabase() {
      super();
   }
}
