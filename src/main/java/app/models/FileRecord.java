/*
 * Pairs a long id with a File in final fields.
 */
package app.models;

import java.io.File;

public class FileRecord {
  public final long id;
  public final File file;

  public FileRecord(long id, File file) {
    this.id = id;
    this.file = file;
  }
}
