package app.models;

import app.network.ApiResponse;

public class EntityRef {
  public final ApiResponse entity;

  /**
   * Holds one final reference, stored as passed, with no null check.
   */
  public EntityRef(ApiResponse entity) {
    this.entity = entity;
  }
}
