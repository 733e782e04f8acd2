package quiz;

import com.soltator.databasemanager.othermodels.Question;

/** The options of a quiz question; choosing one tells the listener (the quiz screen). */
public class QuizAdapter {
    public final Question question;
    public final OnOptionSelectedListener listener;

    public QuizAdapter(Question question, OnOptionSelectedListener listener) {
        this.question = question;
        this.listener = listener;
    }

    public interface OnOptionSelectedListener {
    }
}
