package actions;

import com.soltator.restmanager.vivinomodels.UserWinePreferenceBackend;

/** Told when the user picks one of the listed wine preferences, with the text the list was built for. */
public interface ItemAction {
    void handle(UserWinePreferenceBackend preference, String inputText);
}
