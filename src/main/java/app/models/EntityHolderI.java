package app.models;

import retrofit2.Response;

/** The event of a refused Google sign-in or token refresh: the reply, or null after an I/O failure. */
public class EntityHolderI {
  public final Response entity;

  public EntityHolderI(Response entity) {
    this.entity = entity;
  }
}
