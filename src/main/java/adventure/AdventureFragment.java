package adventure;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.soltator.databasemanager.vivinomodels.UserAdventure;

/** One of the user's wine adventures, with the vote asked for at its end. */
public class AdventureFragment extends Fragment {
    public UserAdventure userAdventure;
    public View voteView;
    public boolean votingVisible;

    public void setVotingVisible(boolean visible) {
        votingVisible = visible;
    }
}
