package data.provider;

import app.auth.ExperimentOverrides;

/**
 * Interface to be implemented on types capable of returning an instance of {@link ExperimentOverrides}.
 */
public interface ResultProvider {

  /**
   * Returns an instance of {@link ExperimentOverrides}.
   */
  ExperimentOverrides getResult();
}
