package views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import lists.CartController;

/** The list of a cart's rows, with its adapter at hand. */
public class CartView extends RecyclerView {
    public CartController adapter;

    public CartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
