package com.soltator.marketsection.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.soltator.activities.BaseActivity;
import com.soltator.marketsection.R;

import java.util.List;

import questionnaire.OnboardingMessage;

/**
 * One onboarding page. newInstance packs the message, the last-page flag and the image/text index
 * into the arguments. onAttach finds the listener by searching the child fragments of the host
 * activity's fragments for one in the onboarding messages container. onViewCreated fills the
 * image, the text and the buttons. The main button calls listener.next, and only the last page
 * shows the remind button, which calls listener.onSkip.
 */
public class OnboardingMessageFragment extends Fragment {

    /**
     * Stays null when the host isn't a BaseActivity or when no child fragment in the container
     * implements the interface.
     */
    public OnboardingActionListener listener;

    public interface OnboardingActionListener {
        void next();
        void onSkip();
    }

    /**
     * variant is stored as "drawable index" and chooses the entry of both imageIds and messageIds,
     * so it must be a valid index into each list.
     */
    public static OnboardingMessageFragment newInstance(@NonNull OnboardingMessage message, boolean isLastMessage, int variant) {
        final OnboardingMessageFragment fragment = new OnboardingMessageFragment();
        final Bundle bundle = new Bundle();
        bundle.putSerializable("onboarding message", message);
        bundle.putBoolean("last page", isLastMessage);
        bundle.putInt("drawable index", variant);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        if (context instanceof BaseActivity) {
            // The listener is the messages fragment hosted inside one of the activity's fragments.
            final List<Fragment> fragments = ((BaseActivity) context).getSupportFragmentManager().getFragments();

            // The first fragment whose container child implements the interface wins, and the loop
            // stops there.
            for (Fragment fragment : fragments) {
                final Fragment nestedFragment = fragment.getChildFragmentManager().findFragmentById(R.id.onboarding_messages_fragment_container_view);
                if (nestedFragment instanceof OnboardingActionListener) {
                    listener = (OnboardingActionListener) nestedFragment;
                    break;
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_onboarding_message, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final ImageView image = view.findViewById(R.id.image);
        final TextView message = view.findViewById(R.id.message);
        final Button button = view.findViewById(R.id.button);
        final Button remind = view.findViewById(R.id.remind);

        // Without arguments or a message, the inflated layout stays unfilled and neither button
        // gets a click handler.
        if (getArguments() == null) return;
        final OnboardingMessage onboardingMessage = (OnboardingMessage) getArguments().getSerializable("onboarding message");
        if (onboardingMessage == null) return;
        final boolean isLastMessage = getArguments().getBoolean("last page");
        final int drawableIndex = getArguments().getInt("drawable index");

        image.setImageResource(onboardingMessage.imageIds.get(drawableIndex));
        message.setText(onboardingMessage.messageIds.get(drawableIndex));
        button.setText(onboardingMessage.buttonText);
        button.setOnClickListener(v -> {
            listener.next();
        });

        // The remind button gets a handler only on the last page. On other pages it is gone and
        // has no handler.
        remind.setVisibility(isLastMessage ? View.VISIBLE : View.GONE);
        if (isLastMessage) {
            remind.setOnClickListener(v -> {
                listener.onSkip();
            });
        }
    }
}
