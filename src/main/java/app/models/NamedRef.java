/*
 * Carries a raw Retrofit Response together with a name and a title, all in final fields.
 */
package app.models;

import retrofit2.Response;

public class NamedRef {
  public final Response entity;
  public final String name;
  public final String title;

  public NamedRef(Response entity, String name, String title) {
    this.entity = entity;
    this.name = name;
    this.title = title;
  }
}
