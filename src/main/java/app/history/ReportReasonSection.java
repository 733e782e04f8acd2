/*
 * Builds the report-reason list as two stacked sections: a title asking why the user is reporting,
 * then a ReportTypesSection that shows the given report types and receives the listener.
 */
package app.history;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.jsonModels.UGCReportType;
import com.soltator.marketsection.R;

import java.util.List;

import header.TitleSection;
import market.cards.ReportTypesSection;
import ui.BaseSubscriptionAdapter;

public class ReportReasonSection extends BaseSubscriptionAdapter {

    public interface ReportTypeListener {
    }

    public ReportReasonSection(AppCompatActivity activity, List<UGCReportType> reportTypes, ReportTypeListener listener) {
        TitleSection headerSection = new TitleSection(this, activity.getString(R.string.why_are_you_reporting_this), null);
        // Added first, so the title sits above the report types.
        items.add(headerSection);
        ReportTypesSection reportTypesSection = new ReportTypesSection(this, activity, reportTypes, listener);
        items.add(reportTypesSection);
    }

}
