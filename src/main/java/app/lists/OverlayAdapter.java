package app.lists;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A list whose rows can lie under an overlay; a tap on the overlay does the row's action once and drops the overlay. */
public class OverlayAdapter {
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final View actionView;
        public final View overlay;

        public ViewHolder(View itemView, View actionView, View overlay) {
            super(itemView);
            this.actionView = actionView;
            this.overlay = overlay;
        }
    }
}
