/*
 * A composite adapter made of an optional question section and a list of reasons. It adds these
 * child adapters to the inherited adapters list only when the reasons list is non-null and
 * non-empty, so with no reasons the composite adds no sections.
 */
package app.history;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.jsonModels.WineClubReason;

import adapters.CompositeAdapter;

import questions.QuestionAdapter;

import reasons.ReasonAdapter;

import java.util.List;

public class WineClubReasonList extends CompositeAdapter {

    /**
     * Has no methods of its own and is only passed on to ReasonAdapter.
     */
    public interface ReasonCallback {
    }

    public WineClubReasonList(final AppCompatActivity activity, final String question, final String questionTip, final List<WineClubReason> reasons, final ReasonCallback callback, final boolean dismissAfterSubmit, final boolean dismissOnAction) {

        if (reasons != null && !reasons.isEmpty()) {
            // Add question.
            if (!TextUtils.isEmpty(question) && !TextUtils.isEmpty(question)) {
                final QuestionAdapter questionAdapter = new QuestionAdapter(this, question, questionTip);
                adapters.add(questionAdapter);
            }

            // The reason adapter is always added after any question adapter, and it receives both
            // dismiss flags unchanged.
            final ReasonAdapter reasonAdapter = new ReasonAdapter(this, activity, reasons, callback, dismissAfterSubmit, dismissOnAction);
            adapters.add(reasonAdapter);
        }
    }
}
