/*
 * Sends one analytics event each time a wine is opened from an adventure chapter, tagging it with
 * the adventure and chapter ids fixed when the tracker is built.
 */
package app.adventure;

import app.merchandising.ChapterActionListener;
import analytics.Analytics;

/**
 * Chapter action listener that tracks wines opened from an adventure chapter.
 */
public final class AdventureChapterTracker implements ChapterActionListener
{
    public final long adventureId;
    public final long chapterId;

    public AdventureChapterTracker(long adventureId, long chapterId) {
        this.adventureId = adventureId;
        this.chapterId = chapterId;
    }
    @Override
    public final void onWineOpened(long wineId) {
        Analytics.getInstance().track(Analytics.AnalyticsEvent.ADVENTURE_CHAPTER_ACTION,
                "action", "open wine",
                "adventure_id", adventureId,
                "chapter_id", chapterId);
    }
}
