/*
 * Acts on a click by kind: only kind 2 does anything, passing the clicked view with
 * FrequencyLevel.NEVER to the alternative-style questionnaire fragment's setupOptionClicks.
 */
package bands;

import android.view.View;

import com.soltator.marketsection.fragments.TasteProfileQuestionnaireAlternativeStyleFragment;

import questionnaire.FrequencyLevel;

/** A (target, kind) click dispatcher; kind 2 answers the alternative style's question with "never". */
public final class BandClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public BandClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any other kind leaves the click unhandled.
        if (kind == 2) {
            ((TasteProfileQuestionnaireAlternativeStyleFragment) target).setupOptionClicks(view, FrequencyLevel.NEVER);
        }
    }
}
