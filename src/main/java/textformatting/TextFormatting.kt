package textformatting

import android.text.Html
import android.text.method.LinkMovementMethod
import android.widget.TextView

/** Shows a call-to-action copy, which may carry simple HTML and links. */
fun TextView.applyCTACopy(copy: String) {
    text = Html.fromHtml(copy, Html.FROM_HTML_MODE_COMPACT)
    movementMethod = LinkMovementMethod.getInstance()
}
