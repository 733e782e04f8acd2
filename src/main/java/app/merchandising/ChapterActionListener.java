package app.merchandising;

/** Told when a wine of an adventure's chapter is opened. */
public interface ChapterActionListener {
    void onWineOpened(long wineId);
}
