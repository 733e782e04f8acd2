/*
 * Wraps a raw Retrofit Response in a final field.
 */
package app.models;

import retrofit2.Response;

public class EntityRef {
  public final Response entity;

  public EntityRef(Response entity) {
    this.entity = entity;
  }
}
