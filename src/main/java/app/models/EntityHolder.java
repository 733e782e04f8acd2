/*
 * Wraps a raw Retrofit Response in a final field.
 */
package app.models;

import retrofit2.Response;

public class EntityHolder {
  public final Response entity;

  public EntityHolder(Response entity) {
    this.entity = entity;
  }
}
