package app.profile;

import androidx.fragment.app.Fragment;

import app.sync.SyncQueue;

/** A user's profile page, with the syncs it still has to run. */
public class UserProfileFragment extends Fragment {
    public SyncQueue syncQueue = new SyncQueue();
}
