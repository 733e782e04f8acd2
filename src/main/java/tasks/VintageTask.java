package tasks;

import com.soltator.databasemanager.vivinomodels.Vintage;

/** Brings the given vintage up to date in the local database from the backend; execute blocks. */
public class VintageTask extends VintageIdTask {
    public VintageTask(Vintage vintage) {
        super(vintage.getId());
    }
}
