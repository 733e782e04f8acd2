package faq;

import soltator.web.app.R;

/** A wine club FAQ topic, with the question it answers. */
public enum FaqTopic {
    QUIZ(R.string.wine_club_faq_quiz);

    public final int title;

    FaqTopic(int title) {
        this.title = title;
    }
}
