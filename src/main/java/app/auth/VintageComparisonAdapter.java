package app.auth;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The vintages compared on a wine page; a tap on one offers to add it to the user's collection. */
public class VintageComparisonAdapter {
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
