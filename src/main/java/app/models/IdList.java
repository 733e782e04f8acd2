/*
 * Wraps a list of boxed long ids, stored by reference as passed.
 */
package app.models;

import java.util.List;

public class IdList {
  public final List<Long> ids;

  public IdList(List<Long> ids) {
    this.ids = ids;
  }
}
