/*
 * A BandSection whose view is a vertical RecyclerView listing the report reasons. The list and its
 * ReportTypeAdapter, made over the activity and the given reasons, are built once for each view
 * holder rather than inflated from a layout.
 */
package market.cards;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.UGCReportType;

import java.util.List;

import adapters.AdapterHost;
import app.history.ReportReasonSection;
import reports.ReportTypeAdapter;
import sections.BandSection;

/** The reasons a content can be reported for, in one row listing them; a reason sends the report for the screen's content. */
public class ReportTypesSection extends BandSection<RecyclerView.ViewHolder> {
    public final AppCompatActivity activity;
    public final List<UGCReportType> reportTypes;
    public final ReportReasonSection.ReportTypeListener listener;

    public ReportTypesSection(AdapterHost host, AppCompatActivity activity, List<UGCReportType> reportTypes, ReportReasonSection.ReportTypeListener listener) {
        super(host);
        this.activity = activity;
        this.reportTypes = reportTypes;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        RecyclerView list = new RecyclerView(parent.getContext());
        // LinearLayoutManager's default orientation is vertical, so the reasons stack one under
        // another.
        list.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        // The adapter is set when the holder is created, so every holder made by this section
        // lists the same reasons list it was given.
        list.setAdapter(new ReportTypeAdapter(activity, reportTypes));
        return new RecyclerView.ViewHolder(list) {
        };
    }
}
