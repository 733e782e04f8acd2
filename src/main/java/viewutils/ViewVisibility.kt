package viewutils

import android.view.View

/** Shows the view. */
fun View.makeVisible() {
    visibility = View.VISIBLE
}

/** Hides the view, and frees its space. */
fun View.makeGone() {
    visibility = View.GONE
}
