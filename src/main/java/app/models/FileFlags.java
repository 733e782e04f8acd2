/*
 * Holds a File with two independent boolean flags, all final. The meaning of each flag is set by
 * its callers.
 */
package app.models;

import java.io.File;

public class FileFlags {
  public final File file;
  public final boolean flagOne;
  public final boolean flagTwo;

  public FileFlags(File file, boolean flagOne, boolean flagTwo) {
    this.file = file;
    this.flagOne = flagOne;
    this.flagTwo = flagTwo;
  }
}
