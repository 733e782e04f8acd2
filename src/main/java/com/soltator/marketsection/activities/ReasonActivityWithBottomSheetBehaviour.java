/*
 * Shows a list of club reasons in a RecyclerView that acts as a bottom sheet, chosen by the
 * WINE_CLUB_REASON_TYPE extra. SKIP and CANCEL set a title and message and fetch their reasons
 * from the server, while SUB_REASONS takes a list handed in through the intent. The activity
 * passes itself to WineClubReasonList as the ReasonCallback. An unknown type, or a missing or
 * empty sub-reason list, closes the screen before any view is set up, and hiding the sheet also
 * closes it.
 */
package com.soltator.marketsection.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.soltator.activities.BaseActivity;
import com.soltator.jsonModels.WineClubReason;
import com.soltator.marketsection.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.ApiClient;

import app.history.WineClubReasonList;

public class ReasonActivityWithBottomSheetBehaviour extends BaseActivity implements WineClubReasonList.ReasonCallback {
    public View progressBar;
    /**
     * Set only for SKIP and CANCEL; SUB_REASONS never makes a request.
     */
    public Call<List<WineClubReason>> reasonCall = null;
    public RecyclerView recyclerView;
    public String title = null;
    public String message = null;
    public ReasonType reasonType;
    public List<WineClubReason> subReasons;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reason_with_bottom_sheet_behaviour);

        Intent intent = getIntent();
        // A missing extra yields null, which matches no branch below and falls through to the
        // closing else.
        reasonType = (ReasonType) intent.getSerializableExtra("WINE_CLUB_REASON_TYPE");

        if (ReasonType.SKIP.equals(reasonType)) {
            title = getString(R.string.skip_this_delivery);
            message = getString(R.string.is_there_a_specific_reason_you_want_to_skip_this_box);
            reasonCall = ApiClient.getInstance().getRestInterface().getSkipReasons();
        } else if (ReasonType.CANCEL.equals(reasonType)) {
            title = getString(R.string.we_are_sad_to_see_you_go);
            message = getString(R.string.help_us_improve_the_club_by_letting_us_know_why_you_are_leaving);
            reasonCall = ApiClient.getInstance().getRestInterface().getUnsubscribeReasons();
        } else if (ReasonType.SUB_REASONS.equals(reasonType)) {
            if (intent.hasExtra("WINE_CLUB_SUB_REASONS")) {
                // Sub-reasons arrive as a serializable ArrayList; title and message stay null on
                // this path.
                subReasons = (ArrayList<WineClubReason>) intent.getSerializableExtra("WINE_CLUB_SUB_REASONS");
            }
            if (subReasons == null || subReasons.isEmpty()) {
                supportFinishAfterTransition();
                return;
            }
        } else {
            supportFinishAfterTransition();
            return;
        }

        getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(getBaseContext(), android.R.color.transparent));
        progressBar = findViewById(R.id.progress_bar);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        // BottomSheetBehavior.from throws unless recycler_view sits in a CoordinatorLayout with a
        // bottom-sheet behaviour, so the layout must provide one.
        BottomSheetBehavior<RecyclerView> sheetBehavior = BottomSheetBehavior.from(recyclerView);
        BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Dragging or swiping the sheet fully away ends the activity instead of leaving an
                // empty screen.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    supportFinishAfterTransition();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        };
        sheetBehavior.addBottomSheetCallback(sheetCallback);

        // Hidden by default; only the network path below shows it while the request runs.
        progressBar.setVisibility(View.GONE);

        if (ReasonType.SUB_REASONS.equals(reasonType)) {
            // The list is built straight from the intent data; its last two flags are the reverse
            // of those used for server reasons.
            recyclerView.setAdapter(new WineClubReasonList(this, title, message, subReasons, this, false, true));
        } else {
            progressBar.setVisibility(View.VISIBLE);
            reasonCall.enqueue(new Callback<List<WineClubReason>>() {
                @Override
                public void onFailure(Call<List<WineClubReason>> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onResponse(Call<List<WineClubReason>> call, Response<List<WineClubReason>> response) {
                    progressBar.setVisibility(View.GONE);
                    if (response.isSuccessful()) {
                        final List<WineClubReason> reasons = response.body();

                        // A failed status, a null body or an empty list leaves the list without an
                        // adapter.
                        if (reasons != null && !reasons.isEmpty()) {
                            recyclerView.setAdapter(new WineClubReasonList(ReasonActivityWithBottomSheetBehaviour.this, title, message, reasons, ReasonActivityWithBottomSheetBehaviour.this, true, false));
                        }
                    }
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow closes the screen with the exit transition.
        if (id == android.R.id.home) {
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sent by callers as the WINE_CLUB_REASON_TYPE serializable extra to pick what onCreate loads.
     */
    public enum ReasonType {
        SKIP, CANCEL, SUB_REASONS;
    }
}
