package questionnaire;

import java.io.Serializable;
import java.util.List;

/** One onboarding page: its picture and message for each variant, and its button's text. */
public class OnboardingMessage implements Serializable {
    public final List<Integer> imageIds;
    public final List<Integer> messageIds;
    public final int buttonText;

    public OnboardingMessage(List<Integer> imageIds, List<Integer> messageIds, int buttonText) {
        this.imageIds = imageIds;
        this.messageIds = messageIds;
        this.buttonText = buttonText;
    }
}
