package app.models;

import com.soltator.databasemanager.vivinomodels.LabelScan;

import java.util.List;

/** Posted on the bus when label scans changed (an upload went on), with those scans. */
public class LabelScanEvent {
    public final List<LabelScan> labelScans;

    public LabelScanEvent(List<LabelScan> labelScans) {
        this.labelScans = labelScans;
    }
}
