/*
 * Callback for progress given as a percentage and for item changes given as a position within a
 * count.
 */
package app.listeners2;

public interface ProgressListener {
    void onProgress(int percentComplete);
    void onItemChanged(int position, int count);
}
