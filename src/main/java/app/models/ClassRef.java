/*
 * Wraps a raw Class reference in a final field.
 */
package app.models;

public class ClassRef {
  public final Class targetClass;

  public ClassRef(Class targetClass) {
    this.targetClass = targetClass;
  }
}
