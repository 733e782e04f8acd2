package challenges;

import androidx.fragment.app.Fragment;

import com.soltator.databasemanager.vivinomodels.Adventure;

/** An adventure's challenges; its list's items are handed to the item listener. */
public class ChallengeFragment extends Fragment {
    public ItemListener itemListener;

    public interface ItemListener {
        void onItemClick(Adventure.ItemType type);
    }
}
