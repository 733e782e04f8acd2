package reports;

import java.io.File;

/** A crash report written to a file, for the session it belongs to. */
public class CrashReport {
    private final String sessionId;
    private final File file;

    public CrashReport(String sessionId, File file) {
        this.sessionId = sessionId;
        this.file = file;
    }

    public String getSessionId() {
        return sessionId;
    }

    public File getFile() {
        return file;
    }
}
