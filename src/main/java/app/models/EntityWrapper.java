package app.models;

import app.network.ApiResponse;

public class EntityWrapper {
  public final ApiResponse entity;

  /**
   * Holds one final reference, stored as passed, with no null check.
   */
  public EntityWrapper(ApiResponse entity) {
    this.entity = entity;
  }
}
