package com.soltator.fragments.takeover;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.fragments.BaseFragment;
import com.soltator.jsonModels.Banner;
import com.soltator.models.Image;
import com.soltator.models.Survey;
import com.squareup.picasso.Picasso;

import app.auth.TakeoverHelper;
import app.auth.VintageStore;
import app.callbacks.DispatchingClickListener;
import app.transport.CallbackAdapter;
import soltator.web.app.R;
import ui.SurveyAdapter;

/**
 * A takeover page with a survey: its question and answers; an answer shows its message, and the
 * action button closes the takeover (DispatchingClickListener cases 3 and 11). The host sets the
 * banner and the survey before the page is shown.
 */
public class SurveyFragment extends BaseFragment {
    public Banner banner;
    public Survey survey;
    public TextView questionView;
    public TextView titleView;
    public TextView messageView;
    public ImageView topImage;
    public Button actionButton;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_survey, container, false);
        questionView = view.findViewById(R.id.survey_question);
        titleView = view.findViewById(R.id.survey_title);
        messageView = view.findViewById(R.id.survey_message);
        topImage = view.findViewById(R.id.survey_top_image);
        actionButton = view.findViewById(R.id.survey_action_button);
        questionView.setText(survey.question);
        RecyclerView options = view.findViewById(R.id.survey_options);
        options.setLayoutManager(new LinearLayoutManager(getContext()));
        options.setAdapter(new SurveyAdapter(survey.options, new CallbackAdapter(this, 0)));
        actionButton.setOnClickListener(new DispatchingClickListener(this, banner, 11));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A takeover that the user closed is not shown again.
        if (TakeoverHelper.closed.contains(banner)) getActivity().finish();
    }

    /** Shows the banner's question with the answer given. */
    public void updateBanner(Banner banner) {
        this.banner = banner;
        questionView.setText(banner.answer != null ? banner.question + "\n" + banner.answer : banner.question);
    }

    public void loadImage(ImageView view, Image image) {
        Picasso.get().load(VintageStore.toUri(image.location)).into(view);
    }
}
