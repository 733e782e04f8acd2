package reports;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.UGCReportType;

import java.util.List;

import ui.ActionClickListener2;

/** The reasons a user can report content for, one row each; a tap sends the report for the host screen's content. */
public class ReportTypeAdapter extends RecyclerView.Adapter<ReportTypeAdapter.ReportViewHolder> {
    /** Turns list positions into report type indexes, past the rows shown above the types. */
    public static class Positions {
        public final int offset;

        public Positions(int offset) {
            this.offset = offset;
        }

        public int toItemIndex(int position) {
            return position - offset;
        }
    }

    public final Object host;
    public final List<UGCReportType> reportTypes;
    public final Positions positions = new Positions(0);

    public ReportTypeAdapter(Object host, List<UGCReportType> reportTypes) {
        this.host = host;
        this.reportTypes = reportTypes;
    }

    @Override
    public int getItemCount() {
        return reportTypes.size();
    }

    @Override
    public ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ReportViewHolder holder = new ReportViewHolder(new TextView(parent.getContext()));
        holder.itemView.setOnClickListener(new ActionClickListener2(this, holder, 18));
        return holder;
    }

    @Override
    public void onBindViewHolder(ReportViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(reportTypes.get(positions.toItemIndex(position)).description);
    }

    public static class ReportViewHolder extends RecyclerView.ViewHolder {
        public ReportViewHolder(TextView view) {
            super(view);
        }
    }
}
