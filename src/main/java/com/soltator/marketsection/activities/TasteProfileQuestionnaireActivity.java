package com.soltator.marketsection.activities;

import com.soltator.activities.BaseActivity;

/**
 * The taste profile questionnaire's host, opened by the market's onboarding and the wine club's taste profile card.
 * Its steps (TasteProfileQuestionnaire*Fragment) come with it once they compile; app.ui2.MenuItemClickHandler (type 1)
 * closes it.
 */
public class TasteProfileQuestionnaireActivity extends BaseActivity {
}
