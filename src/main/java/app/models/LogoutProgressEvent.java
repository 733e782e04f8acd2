package app.models;

/**
 * Posted on the event bus while a logout runs: step 1 when the local clean-up starts, step 2 when
 * it is done.
 */
public class LogoutProgressEvent {
  public final int step;

  public LogoutProgressEvent(int step) {
    this.step = step;
  }
}
