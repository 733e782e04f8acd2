/*
 * Lists referral code strings as numbered rows, with the number shown inside a circle image tinted
 * gold when each row view is created.
 */
package app.history;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.R;

import androidx.core.content.ContextCompat;

public class ReferralCodeAdapter extends RecyclerView.Adapter<ReferralCodeAdapter.ReferralCodeViewHolder> {

  public final String[] codes;
  public final Context context;

  public ReferralCodeAdapter(Context context, String[] codes) {
    this.codes = codes;
    this.context = context;
  }

  @Override public int getItemCount() {
    // The codes array must not be null, and the row count is exactly its length.
    return codes.length;
  }

  @Override public void onBindViewHolder(ReferralCodeViewHolder holder, int position) {
    // Numbers are shown 1-based: position 0 shows "1" and position 4 shows "5".
    holder.position.setText(String.valueOf(position + 1));
    holder.message.setText(codes[position]);
  }

  @Override public ReferralCodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    ReferralCodeViewHolder viewHolder = new ReferralCodeViewHolder(
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_referral_code, parent, false));
    final Drawable drawable = viewHolder.circle.getDrawable();
    // mutate() gives this holder's drawable its own state, so the tint does not spread to other
    // users of the same resource. It is applied once at creation because the colour does not
    // change from row to row.
    drawable.mutate().setTint(ContextCompat.getColor(context, R.color.golden_backdrop));
    return viewHolder;
  }

  public static class ReferralCodeViewHolder extends RecyclerView.ViewHolder {

    public final TextView position;
    public final TextView message;
    public final ImageView circle;

    public ReferralCodeViewHolder(View itemView) {
      super(itemView);
      this.position = itemView.findViewById(R.id.position);
      this.message = itemView.findViewById(R.id.message);
      this.circle = itemView.findViewById(R.id.circle);
    }
  }
}
