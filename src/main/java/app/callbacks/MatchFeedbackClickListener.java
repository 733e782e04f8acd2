/*
 * Click handler for positive match-for-you feedback on a wine. It queues a positive signal for the
 * wine id through SendSignalWorker, closes the feedback UI through finishFeedback, and then
 * records an analytics event that carries the match percentage.
 */
package app.callbacks;

import android.view.View;

import com.soltator.activities.ExplainMatchForYouActivity;
import com.soltator.databasemanager.vivinomodels.MatchPercentage;
import com.soltator.jsonModels.SignalInput;
import com.soltator.jsonModels.SignalType;
import com.soltator.workers.SendSignalWorker;

import java.util.Map;
import java.util.Objects;

import analytics.Analytics;

public final class MatchFeedbackClickListener implements View.OnClickListener {
    public final ExplainMatchForYouActivity activity;
    /**
     * Wine id sent as the signal target; properties travel with the signal unchanged.
     */
    public final long id;
    public final Map properties;
    public final MatchPercentage matchPercentage;

    public MatchFeedbackClickListener(ExplainMatchForYouActivity explainMatchForYouActivity, long id, Map properties, MatchPercentage matchPercentage) {
        this.activity = explainMatchForYouActivity;
        this.id = id;
        this.properties = properties;
        this.matchPercentage = matchPercentage;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ExplainMatchForYouActivity explainMatchForYouActivity = this.activity;
        long id = this.id;
        Map properties = this.properties;
        MatchPercentage matchPercentage = this.matchPercentage;
        Objects.requireNonNull(explainMatchForYouActivity);
        SendSignalWorker.enqueue(new SignalInput(SignalType.Name.MFY_WINE_POS, Long.valueOf(id), properties));
        explainMatchForYouActivity.finishFeedback();
        // matchPercentage must be non-null here, because its field is read only after the signal
        // is already queued and the feedback finished.
        explainMatchForYouActivity.analytics.track(Analytics.AnalyticsEvent.WINE_SCREEN_ACTION, "Type", "Positive Match feedback", "Match percentage", matchPercentage.matchPercentage);
    }
}
