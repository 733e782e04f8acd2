/*
 * Lists reasons as one-line rows and turns a tap into either a nested sheet or this activity's
 * result. A reason with non-empty sub_reasons, unless dismissOnAction is set, starts a new sheet
 * that carries its sub-reasons and the reason itself. FLAG_ACTIVITY_FORWARD_RESULT sends that
 * nested sheet's result to whoever awaited this one. Any other tap sets the tapped reason as the
 * result, paired with the parent reason when this sheet was itself opened for sub-reasons.
 */
package reasons;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.WineClubReason;
import com.soltator.marketsection.activities.ReasonActivityWithBottomSheetBehaviour;

import java.util.List;

import adapters.CompositeAdapter;
import app.history.WineClubReasonList;

/**
 * The reasons of a reason sheet, one row each. A tapped reason becomes the sheet's result
 * ("WINE_CLUB_REASON"); one with finer reasons opens their sheet, which hands its result on to the
 * same caller, with the finer reason as "WINE_CLUB_SUB_REASON".
 */
public class ReasonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final CompositeAdapter parent;
    public final AppCompatActivity activity;
    public final List<WineClubReason> reasons;
    public final WineClubReasonList.ReasonCallback callback;
    public final boolean dismissAfterSubmit;
    public final boolean dismissOnAction;

    public ReasonAdapter(CompositeAdapter parent, AppCompatActivity activity, List<WineClubReason> reasons, WineClubReasonList.ReasonCallback callback, boolean dismissAfterSubmit, boolean dismissOnAction) {
        this.parent = parent;
        this.activity = activity;
        this.reasons = reasons;
        this.callback = callback;
        this.dismissAfterSubmit = dismissAfterSubmit;
        this.dismissOnAction = dismissOnAction;
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(group.getContext()).inflate(android.R.layout.simple_list_item_1, group, false)) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WineClubReason reason = reasons.get(position);
        ((TextView) holder.itemView).setText(reason.name);
        holder.itemView.setOnClickListener(v -> {
            // dismissOnAction forces the leaf path: even a reason with sub-reasons is returned
            // directly, and the sheet then closes.
            if (reason.sub_reasons != null && !reason.sub_reasons.isEmpty() && !dismissOnAction) {
                activity.startActivity(new Intent(activity, ReasonActivityWithBottomSheetBehaviour.class)
                        .putExtra("WINE_CLUB_REASON_TYPE", ReasonActivityWithBottomSheetBehaviour.ReasonType.SUB_REASONS)
                        .putExtra("WINE_CLUB_SUB_REASONS", reason.sub_reasons)
                        .putExtra("WINE_CLUB_REASON", reason)
                        .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
            } else {
                // This is non-null only in a sheet started from the branch above, which put the
                // parent reason under this key. For example, tapping B in a sheet opened for A
                // returns A as WINE_CLUB_REASON and B as WINE_CLUB_SUB_REASON.
                WineClubReason parentReason = (WineClubReason) activity.getIntent().getSerializableExtra("WINE_CLUB_REASON");
                activity.setResult(Activity.RESULT_OK, parentReason == null ? new Intent().putExtra("WINE_CLUB_REASON", reason)
                        : new Intent().putExtra("WINE_CLUB_REASON", parentReason).putExtra("WINE_CLUB_SUB_REASON", reason));
            }
            // This runs after either branch. With dismissAfterSubmit set, the sheet also closes
            // after launching a nested sheet, whose forwarded result still goes to the original
            // caller.
            if (dismissAfterSubmit || dismissOnAction) activity.supportFinishAfterTransition();
        });
    }
}
