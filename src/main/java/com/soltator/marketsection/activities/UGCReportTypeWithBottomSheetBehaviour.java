package com.soltator.marketsection.activities;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.othermodels.UGCReportObjectType;
import com.soltator.jsonModels.UGCReportType;

import java.util.List;

import app.history.ReportReasonSection;
import app.network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import soltator.web.app.R;

/**
 * The sheet where the user picks why a piece of content is reported: what is reported, its id,
 * and the progress view shown while the report is sent (app.ui2.UgcReportCallback hides it).
 * Opened with "report_entity" and "reported_object_id"; it lists the backend's report reasons.
 */
public class UGCReportTypeWithBottomSheetBehaviour extends BaseActivity {
    public UGCReportObjectType reportEntity;
    public long reportedObjectId;
    public View progressView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The reason sheet's layout (a list over a progress view).
        setContentView(R.layout.activity_reason_with_bottom_sheet_behaviour);
        reportEntity = (UGCReportObjectType) getIntent().getSerializableExtra("report_entity");
        reportedObjectId = getIntent().getLongExtra("reported_object_id", 0);
        progressView = findViewById(R.id.progress_bar);
        RecyclerView list = findViewById(R.id.recycler_view);
        ApiClient.getInstance().getService().getReportTypes().enqueue(new Callback<List<UGCReportType>>() {
            @Override
            public void onResponse(Call<List<UGCReportType>> call, Response<List<UGCReportType>> response) {
                progressView.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null) {
                    list.setAdapter(new ReportReasonSection(UGCReportTypeWithBottomSheetBehaviour.this, response.body(), null));
                }
            }

            @Override
            public void onFailure(Call<List<UGCReportType>> call, Throwable error) {
                progressView.setVisibility(View.GONE);
            }
        });
    }
}
