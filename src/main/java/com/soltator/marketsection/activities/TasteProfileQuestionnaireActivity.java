/*
 * Walks the user through the questionnaire one fragment step at a time, inside a single container.
 * Each step reports its answer back through one of the listener interfaces. The answer is stored
 * in this activity's fields, and the next step is chosen from what is stored so far. The
 * alternative-style steps are driven by two collections. alternatives is filled once the preferred
 * style is picked, and frequencies grows by one answer per step. The questionnaire moves on to the
 * price range when the two collections are the same size. The answers survive recreation through
 * the saved-state bundle.
 */
package com.soltator.marketsection.activities;

import android.os.Bundle;
import android.view.Menu;

import androidx.fragment.app.Fragment;

import com.soltator.activities.BaseActivity;
import com.soltator.marketsection.R;
import com.soltator.marketsection.fragments.TasteProfileQuestionnaireAlternativeStyleFragment;
import com.soltator.marketsection.fragments.TasteProfileQuestionnaireCompleteFragment;
import com.soltator.marketsection.fragments.TasteProfileQuestionnairePreferredStyleFragment;
import com.soltator.marketsection.fragments.TasteProfileQuestionnairePriceRangeFragment;

import java.util.ArrayList;
import java.util.Currency;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.ui2.MenuItemClickHandler;
import questionnaire.AlternativeStyle;
import questionnaire.FrequencyLevel;
import tasteprofile.StyleOption;

/**
 * The taste profile questionnaire's host, opened by the market's onboarding and the wine club's taste profile card.
 * Its steps come one after another: the preferred style, how often the user drinks each of the other styles, the
 * price range, then the end ("taste profile" is handed on to it). app.ui2.MenuItemClickHandler (type 1) closes it.
 */
public class TasteProfileQuestionnaireActivity extends BaseActivity implements
        TasteProfileQuestionnairePreferredStyleFragment.StyleSelectionListener,
        TasteProfileQuestionnaireAlternativeStyleFragment.AlternativeStyleListener,
        TasteProfileQuestionnairePriceRangeFragment.PriceRangeSelectionListener,
        TasteProfileQuestionnaireCompleteFragment.CompleteListener {
    /** The answers so far. */
    public StyleOption preferredStyle;
    /**
     * Every StyleOption except the preferred one, in declaration order. The alternative steps are
     * asked in this order.
     */
    public final List<AlternativeStyle> alternatives = new ArrayList<>();
    /**
     * Keyed by alternative style. Its size counts the steps answered, and it serves as the index
     * of the next one.
     */
    public final Map<AlternativeStyle, FrequencyLevel> frequencies = new LinkedHashMap<>();
    public int lowerPriceLimit;
    public int upperPriceLimit;
    public Currency currency;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taste_profile_questionnaire);
        // On a fresh start the first step is shown. On recreation the fragment manager restores
        // the visible step by itself, so only the answers need restoring.
        if (savedInstanceState == null) {
            show(new TasteProfileQuestionnairePreferredStyleFragment(), null);
        } else {
            restoreAnswers(savedInstanceState);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("preferred style", preferredStyle);
        // Copied into ArrayList and LinkedHashMap because Bundle needs Serializable values, and
        // the fields are declared as interfaces.
        outState.putSerializable("alternatives", new ArrayList<AlternativeStyle>(alternatives));
        outState.putSerializable("frequencies", new LinkedHashMap<AlternativeStyle, FrequencyLevel>(frequencies));
        outState.putInt("lower price limit", lowerPriceLimit);
        outState.putInt("upper price limit", upperPriceLimit);
        outState.putSerializable("currency", currency);
    }

    @SuppressWarnings("unchecked")
    private void restoreAnswers(Bundle state) {
        // The collection fields are final, so restoring adds into them instead of replacing them.
        // A missing key yields null and is skipped.
        preferredStyle = (StyleOption) state.getSerializable("preferred style");
        List<AlternativeStyle> savedAlternatives = (List<AlternativeStyle>) state.getSerializable("alternatives");
        if (savedAlternatives != null) alternatives.addAll(savedAlternatives);
        Map<AlternativeStyle, FrequencyLevel> savedFrequencies = (Map<AlternativeStyle, FrequencyLevel>) state.getSerializable("frequencies");
        if (savedFrequencies != null) frequencies.putAll(savedFrequencies);
        // An absent key reads as 0.
        lowerPriceLimit = state.getInt("lower price limit");
        upperPriceLimit = state.getInt("upper price limit");
        currency = (Currency) state.getSerializable("currency");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        menu.findItem(R.id.action_done).setOnMenuItemClickListener(new MenuItemClickHandler(this, 1));
        return true;
    }

    @Override
    public void onStyleSelected(StyleOption style) {
        preferredStyle = style;
        // Maps each other option to the AlternativeStyle constant of the same name. valueOf throws
        // IllegalArgumentException if no such constant exists. For example, with three options and
        // one picked, two alternatives are queued.
        for (StyleOption other : StyleOption.values()) {
            if (other != style) alternatives.add(AlternativeStyle.valueOf(other.name()));
        }
        showAlternative();
    }

    @Override
    public void onStyleSelected(AlternativeStyle style, FrequencyLevel frequencyLevel) {
        // Example with two alternatives: after the first answer the size is 1, which is less than
        // 2, so the next style is asked. After the second answer the size is 2, so the price range
        // follows. A repeated answer for the same style does not grow the map, so the same step
        // comes back.
        frequencies.put(style, frequencyLevel);
        if (frequencies.size() < alternatives.size()) {
            showAlternative();
        } else {
            show(new TasteProfileQuestionnairePriceRangeFragment(), null);
        }
    }

    @Override
    public void onPriceRangeSelected(int lowerPriceLimit, int upperPriceLimit, Currency currency) {
        this.lowerPriceLimit = lowerPriceLimit;
        this.upperPriceLimit = upperPriceLimit;
        this.currency = currency;
        Bundle arguments = new Bundle();
        // Passes on the caller's extra, defaulting to true when the intent lacks it.
        arguments.putBoolean("taste profile", getIntent().getBooleanExtra("taste profile", true));
        show(new TasteProfileQuestionnaireCompleteFragment(), arguments);
    }

    @Override
    public void onContinue() {
        // RESULT_OK tells the opener that the questionnaire was completed.
        setResult(RESULT_OK);
        supportFinishAfterTransition();
    }

    /** The next style not yet answered; its position (1, 2) picks the step's header. */
    private void showAlternative() {
        Bundle arguments = new Bundle();
        // The index equals the number answered, so this relies on answers arriving in the list's
        // order.
        arguments.putSerializable("alternative style", alternatives.get(frequencies.size()));
        arguments.putInt("position", frequencies.size() + 1);
        show(new TasteProfileQuestionnaireAlternativeStyleFragment(), arguments);
    }

    private void show(Fragment step, Bundle arguments) {
        // A null bundle leaves the step without arguments.
        step.setArguments(arguments);
        // replace keeps only one step in the container. Nothing is added to the back stack, so the
        // system back action leaves the activity rather than returning to the previous step.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, step).commit();
    }
}
