package com.soltator.wine_adventure.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.othermodels.Option;
import com.soltator.databasemanager.othermodels.Question;
import com.soltator.views.ExplorerProgress;

import java.util.HashMap;
import java.util.Map;

import quiz.QuizAdapter;

/** A chapter's quiz: its questions, the answers chosen so far, and the button to the next question or the results. */
public class QuizActivity extends BaseActivity implements QuizAdapter.OnOptionSelectedListener {
    public long adventureId;
    public long chapterId;
    public Question[] questions = new Question[0];
    public final Map<Question, Option> answers = new HashMap<>();
    public RecyclerView.Adapter<?> optionsAdapter;
    /** The question after the one answered last, -1 before an answer. */
    public int nextQuestionIndex = -1;
    public Button continueButton;
    public View contentView;
    /** The challenge that the quiz meets with enough right answers; completed once it is met. */
    public Challenge challenge;
    public boolean completed;
    public ExplorerProgress progressView;
    /** "2 of 5" over a question. */
    public TextView counterText;
    public View resultView;
    /** The question shown, null while the results show. */
    public Question shownQuestion;

    /** Shows the question at the index; one past the last shows none (the results). */
    public void showQuestion(int index) {
        shownQuestion = index < questions.length ? questions[index] : null;
        if (optionsAdapter != null) {
            optionsAdapter.notifyDataSetChanged();
        }
    }

    /** How many of the chosen answers are right. */
    public int countCorrectAnswers() {
        int count = 0;
        for (Option option : answers.values()) {
            if (option.correct) {
                count++;
            }
        }
        return count;
    }
}
