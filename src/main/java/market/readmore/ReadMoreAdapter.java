package market.readmore;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Rows of text cut to a few lines, each with a button that shows the rest. */
public class ReadMoreAdapter {
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;
        public final View readMoreButton;

        public ViewHolder(View itemView, TextView textView, View readMoreButton) {
            super(itemView);
            this.textView = textView;
            this.readMoreButton = readMoreButton;
        }
    }
}
