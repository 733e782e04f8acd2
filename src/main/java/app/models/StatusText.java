/*
 * Pairs a text string with a Status value, both final.
 */
package app.models;

import com.soltator.jsonModels.Status;

public class StatusText {
  public final String text;
  public final Status status;

  public StatusText(String text, Status status) {
    this.text = text;
    this.status = status;
  }
}
