/*
 * Wraps a camera capture mode in a final field.
 */
package app.models;

import app.camera.CaptureMode;

public class SourceHolder {
  public final CaptureMode source;

  public SourceHolder(CaptureMode source) {
    this.source = source;
  }
}
