package app.user;

import androidx.lifecycle.MutableLiveData;

import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.restmanager.vivinomodels.UserBackend;

/** Users as the screens observe them: the stored form of a user the backend sends. */
public final class UserRepository {
    public static User toUser(UserBackend backend) {
        User user = new User();
        user.setId(backend.id);
        user.setAlias(backend.alias);
        user.setBio(backend.bio);
        user.setWebsite(backend.website);
        user.setIs_featured(backend.is_featured);
        user.setVisibility(backend.visibility);
        return user;
    }

    /** One user, observed. */
    public static class UserLiveData extends MutableLiveData<User> {
        public static final int VERSION = 1;
    }
}
