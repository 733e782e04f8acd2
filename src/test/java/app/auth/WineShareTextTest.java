/*
 * Checks the sharing text WineShareText builds from a rating: matched wines are told as rated with
 * their name and winery, unmatched ones as tasted, and the wording closes with a phrase chosen by
 * the star rating. A missing winery turns the wine into "a wine", and a rating of 3.75 gives an
 * empty text. A tasting note, with trailing dots removed, leads the text followed by the region.
 */
package app.auth;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.soltator.databasemanager.othermodels.MatchStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WineShareTextTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final WineShareText text = new WineShareText();

    @Test
    public void aRatingIsToldByItsBandAndWhatIsKnownOfTheWine() {
        assertEquals("I rated Barolo from @Borgogno 4.5 stars. A great one!",
                text.buildRatingText(context, MatchStatus.Matched, "Barolo", "Borgogno", 4.5f, "Barolo", "Piemonte", " "));
        // An empty winery drops both the name and the winery, and 3 stars adds no closing phrase.
        assertEquals("I rated a wine 3 stars.", text.buildRatingText(context, MatchStatus.Matched, "Barolo", "", 3f, "Barolo", "", ""));
        // A wine not yet matched is "tasted" under the given label, and 1 star closes with "Not
        // for me.".
        assertEquals("I tasted Red. Not for me.", text.buildRatingText(context, MatchStatus.InProgress, null, null, 1f, "Red", null, ""));
        // 3.75 stars gives no text at all.
        assertEquals("", text.buildRatingText(context, MatchStatus.Matched, "Barolo", "Borgogno", 3.75f, "Barolo", null, ""));
    }

    @Test
    public void aTastingNoteLeadsAndLosesItsTrailingDots() {
        // The note "Dark cherries..." loses its dots and comes first, then "from Piemonte", then
        // the rating sentence.
        assertEquals("Dark cherries from Piemonte I rated a wine 4 stars. A great one!",
                text.buildRatingText(context, MatchStatus.Matched, "Barolo", "", 4f, "Barolo", "Piemonte", "Dark cherries..."));
    }
}
