package app.tracking;

import com.soltator.jsonModels.AcquisitionSource;

/** Where the current user came from; a logout sets it back to organic. */
public class AcquisitionTracker {
  public static volatile AcquisitionSource source = AcquisitionSource.ORGANIC;
}
