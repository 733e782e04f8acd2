/*
 * Pairs a string value with a signal type name. Both fields are public and mutable.
 */
package app.models;

import com.soltator.jsonModels.SignalType;

public class SignalEntry {
  public String value;
  public SignalType.Name signalName;

  public SignalEntry(String value, SignalType.Name signalName) {
    this.value = value;
    this.signalName = signalName;
  }
}
