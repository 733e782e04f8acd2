/*
 * Exercises TasteProfileQuestionnaireActivity by clicking through its steps and then reading the
 * answers held in its fields. tap() idles the main looper before and after each click, so the next
 * step's views exist when they are looked up and the click's effects have run. One test walks the
 * whole flow, one recreates the screen after the first answer, and one uses the menu's done item.
 */
package com.soltator.marketsection.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.soltator.CoreApplication;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import questionnaire.AlternativeStyle;
import questionnaire.FrequencyLevel;
import soltator.web.app.R;
import tasteprofile.StyleOption;

/** The questionnaire, opened as the wine club's taste profile card opens it: its steps one after another. */
@RunWith(RobolectricTestRunner.class)
public class TasteProfileQuestionnaireTest {
    /**
     * If the step holding this id is not shown, findViewById returns null and performClick throws,
     * which fails the test.
     */
    private static void tap(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theAnswersGoFromTheStyleToTheOtherStylesThePriceAndTheEnd() {
        // The extra marks the questionnaire as opened from the wine club card rather than from the
        // taste profile.
        Intent intent = new Intent(CoreApplication.getAppContext(), TasteProfileQuestionnaireActivity.class).putExtra("taste profile", false);
        TasteProfileQuestionnaireActivity activity = Robolectric.buildActivity(TasteProfileQuestionnaireActivity.class, intent).setup().get();

        tap(activity, R.id.red);
        // With red chosen, the frequency questions cover the other styles: "often" is stored for
        // white and "never" for sparkling.
        tap(activity, R.id.often);
        tap(activity, R.id.never);
        // Confirming accepts the price step without moving it; the test then requires the upper
        // price limit to exceed the lower one.
        tap(activity, R.id.confirm);
        tap(activity, R.id.search_soltator);

        assertEquals(StyleOption.RED, activity.preferredStyle);
        assertEquals(Map.of(AlternativeStyle.WHITE, FrequencyLevel.OFTEN, AlternativeStyle.SPARKLING, FrequencyLevel.NEVER), activity.frequencies);
        assertTrue(activity.upperPriceLimit > activity.lowerPriceLimit);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theAnswersOutliveTheScreenBeingRecreatedMidway() {
        org.robolectric.android.controller.ActivityController<TasteProfileQuestionnaireActivity> controller =
                Robolectric.buildActivity(TasteProfileQuestionnaireActivity.class).setup();
        tap(controller.get(), R.id.red);
        // recreate() destroys and rebuilds the activity, so the red answer must come back from the
        // saved state.
        TasteProfileQuestionnaireActivity activity = controller.recreate().get();

        tap(activity, R.id.often);
        tap(activity, R.id.never);

        assertEquals(StyleOption.RED, activity.preferredStyle);
        assertEquals(Map.of(AlternativeStyle.WHITE, FrequencyLevel.OFTEN, AlternativeStyle.SPARKLING, FrequencyLevel.NEVER), activity.frequencies);
    }

    @Test
    public void theDoneItemLeavesTheQuestionnaire() {
        TasteProfileQuestionnaireActivity activity = Robolectric.buildActivity(TasteProfileQuestionnaireActivity.class).setup().get();
        android.view.Menu menu = new androidx.appcompat.view.menu.MenuBuilder(activity);
        // A MenuBuilder is filled through the activity's own onCreateOptionsMenu so the done item
        // can be triggered directly.
        activity.onCreateOptionsMenu(menu);
        menu.performIdentifierAction(R.id.action_done, 0);
        assertTrue(activity.isFinishing());
    }
}
