package label;

import androidx.lifecycle.LiveData;

import com.soltator.databasemanager.vivinomodels.LabelScan;

import database.DaoProvider;

/** The stored label scans, as live data that rows observe. */
public class LabelViewModel {
    /** The label scan of that local id, read from the database when someone starts observing it. */
    public class LabelLiveData extends LiveData<LabelScan> {
        public final Long labelId;

        public LabelLiveData(Long labelId) {
            this.labelId = labelId;
        }

        @Override
        protected void onActive() {
            setValue(labelId != null ? DaoProvider.getLabelScanDao().load(labelId) : null);
        }
    }
}
