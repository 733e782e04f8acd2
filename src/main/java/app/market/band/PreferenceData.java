package app.market.band;

import com.soltator.restmanager.vivinomodels.UserWinePreferenceBackend;

import java.util.List;
import java.util.Map;

/** The user's wine preferences as the preference lists show them. */
public class PreferenceData {

    /** Preferences split into groups, with the names of the objects they are about by id. */
    public static class PreferenceGroup {
        public List<List<UserWinePreferenceBackend>> groupLists;
        public Map<Long, String> backends;
    }
}
