/*
 * Wraps a raw Retrofit Response in a final field.
 */
package app.models;

import retrofit2.Response;

public class EntityWrapper {
  public final Response entity;

  public EntityWrapper(Response entity) {
    this.entity = entity;
  }
}
