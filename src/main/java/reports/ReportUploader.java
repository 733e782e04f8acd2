package reports;

/** Hands crash reports on to the data transport; a report's file goes once it is enqueued. */
public class ReportUploader {
}
