/*
 * Dispatches a click by its kind code, and only kind 9 acts. It casts the target to the
 * alternative style questionnaire fragment and passes that fragment's style, together with the
 * argument cast to a frequency level, to the fragment's listener.
 */
package startup;

import android.view.View;

import com.soltator.marketsection.fragments.TasteProfileQuestionnaireAlternativeStyleFragment;

import questionnaire.FrequencyLevel;

/** A (target, argument, kind) click dispatcher; kind 9 reports the alternative style's answer to the host. */
public final class StyleClickListener implements View.OnClickListener {
    public final Object target;
    public final Object argument;
    public final int kind;

    public StyleClickListener(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 9) {
            TasteProfileQuestionnaireAlternativeStyleFragment fragment = (TasteProfileQuestionnaireAlternativeStyleFragment) target;
            // A fragment with no listener set ignores the click instead of failing.
            if (fragment.listener != null) {
                fragment.listener.onStyleSelected(fragment.style, (FrequencyLevel) argument);
            }
        }
    }
}
