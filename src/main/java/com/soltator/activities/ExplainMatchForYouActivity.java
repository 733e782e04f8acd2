package com.soltator.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.soltator.databasemanager.vivinomodels.MatchPercentage;

import java.util.Collections;

import analytics.Analytics;
import app.callbacks.MatchFeedbackClickListener;
import database.DaoProvider;
import soltator.web.app.R;

/** Why a wine (wine_id) fits the user's taste: its match (by VINTAGE_ID), and a button to say it does. */
public class ExplainMatchForYouActivity extends BaseActivity {
    public final Analytics analytics = Analytics.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.explain_match_activity);
        long vintageId = getIntent().getLongExtra("VINTAGE_ID", 0);
        MatchPercentage match = DaoProvider.getDaoSession().getMatchPercentageDao().load(vintageId);
        if (match == null || match.matchPercentage == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.match)).setText(getString(R.string.match_for_you, match.matchPercentage));
        findViewById(R.id.positive_feedback).setOnClickListener(new MatchFeedbackClickListener(this,
                getIntent().getLongExtra("wine_id", 0), Collections.singletonMap("vintage_id", vintageId), match));
    }

    /** The feedback is in: the button gives way to a thank-you. */
    public void finishFeedback() {
        findViewById(R.id.positive_feedback).setVisibility(View.GONE);
        findViewById(R.id.feedback_thanks).setVisibility(View.VISIBLE);
    }
}
