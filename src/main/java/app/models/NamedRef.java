package app.models;

import app.network.ApiResponse;

public class NamedRef {
  public final ApiResponse entity;
  public final String name;
  public final String title;

  /**
   * All three references are final and stored as passed. None is checked for null.
   */
  public NamedRef(ApiResponse entity, String name, String title) {
    this.entity = entity;
    this.name = name;
    this.title = title;
  }
}
