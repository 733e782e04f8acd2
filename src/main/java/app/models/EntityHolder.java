package app.models;

import app.network.ApiResponse;

public class EntityHolder {
  public final ApiResponse entity;

  /**
   * Holds one final reference, stored as passed, with no null check.
   */
  public EntityHolder(ApiResponse entity) {
    this.entity = entity;
  }
}
