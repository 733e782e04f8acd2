/*
 * Carries search facets, or only a flag saying whether facets are present.
 */
package app.models;

import com.soltator.restmanager.vivinomodels.Facets;

public class FacetQuery {
  public final Facets facets;
  public final boolean hasFacets;

  /**
   * Passing facets always sets hasFacets to true, even when the facets argument itself is null.
   */
  public FacetQuery(Facets facets) {
    this.facets = facets;
    hasFacets = true;
  }

  /**
   * The boolean form leaves facets null whatever flag is given.
   */
  public FacetQuery(boolean hasFacets) {
    facets = null;
    this.hasFacets = hasFacets;
  }
}
