package com.soltator.wine_adventure.activities;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.othermodels.Option;
import com.soltator.databasemanager.othermodels.Question;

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
}
