/*
 * Inflates a showcase layout into this FrameLayout and fills it from a list of content items,
 * sending each item to a setter by its name. Text items show or hide their view depending on
 * whether the value is null. The colors item sets the background and text colors. The cta_link
 * item makes both the whole view and the button open that link as an ACTION_VIEW intent. Before
 * the link opens, a button click also runs the block registered through listenActionButtonOnClick.
 */
package com.soltator.views

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.soltator.restmanager.vivinomodels.ContentWidget
import com.squareup.picasso.Picasso as ImageLoader
import textformatting.applyCTACopy
import viewutils.makeGone
import viewutils.makeVisible

/**
 * Renders an editorial showcase widget: a top image, a headline, a body and an action button
 * over a configurable background color.
 */
class EditorialShowCaseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val TAG = EditorialShowCaseView::class.java.simpleName

    /**
     * Starts as a color resource id, not a color. init replaces it with the resolved color once
     * the layout is inflated.
     */
    var textColor: Int = R.color.smoke_247
    private lateinit var container: ConstraintLayout // The container of the whole layout
    private lateinit var topImage: ImageView // The top central image of the layout
    private lateinit var headline: TextView // The headline of the layout
    private lateinit var body: TextView // The body of the layout
    private lateinit var actionButton: MaterialButton // The button

    private var actionButtonListenerBlock: ((View) -> Unit)? = null

    init {
        // Binds the lateinit views. Any setter that ran before this would throw
        // UninitializedPropertyAccessException.
        initControl(context)
        textColor = ContextCompat.getColor(context, R.color.smoke_247)
    }

    // Apply the colors for the background and the text, given as "background/text"
    private fun applyColors(colorText: String?) {
        // The defaults are reset on each call, so a missing or malformed colors value falls back
        // to them rather than keeping earlier colors.
        var backColor: Int =
            ContextCompat.getColor(context, R.color.glass_bright_247)
        textColor = ContextCompat.getColor(context, R.color.smoke_247)

        colorText?.let { colorsValue ->
            runCatching {
                // Expects "background/text". For example, "#000000/#FFFFFF" gives a black
                // background and white text. A missing second part or an unparsable color throws,
                // runCatching swallows it, and any color parsed before the failure is kept. So
                // "#000000" alone sets only the background.
                val texts = colorsValue.split("/")
                backColor = Color.parseColor(texts[0])
                textColor = Color.parseColor(texts[1])
            }.onFailure { exception ->
                exception.message
            }
        }

        headline.setTextColor(textColor)
        body.setTextColor(textColor)

        actionButton.setBackgroundColor(backColor)
        actionButton.setTextColor(textColor)
        // The button outline takes the text color, while the button fill matches the view
        // background.
        actionButton.strokeColor = ColorStateList.valueOf(textColor)
        setBackgroundColor(backColor)
    }

    // Click event for the whole container
    private fun applyLinkToNavigate(text: String?) {
        text?.let {
            // Replaces any earlier click listener on this view, so the last cta_link item wins.
            this.setOnClickListener {
                startRedirectActivity(text)
            }
        }
    }

    //  Click event for the button
    private fun applyOnclick(text: String?) {
        text?.let {
            // The block is read at click time, so listenActionButtonOnClick works whether it is
            // called before or after applyContent. The block runs before the link opens.
            actionButton.setOnClickListener { view ->
                actionButtonListenerBlock?.invoke(view)
                startRedirectActivity(text)
            }
            // The same link is also attached to the whole view.
            applyLinkToNavigate(text)
        }
    }

    // Initializes each view
    private fun initControl(context: Context) {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // With this view as root, the layout is attached here and the root is returned, so the
        // lookups below search the inflated children.
        val view = inflater.inflate(R.layout.editorial_show_case_layout, this)

        topImage = view.findViewById(R.id.top_image)
        headline = view.findViewById(R.id.headline)
        body = view.findViewById(R.id.body)
        actionButton = view.findViewById(R.id.action_button)
        container = view.findViewById(R.id.showcase_container)
    }

    fun applyContent(data: List<ContentWidget.Item>?) {
        // Items are handled in list order, so a name that appears twice takes its later value.
        // Names without a branch are ignored.
        data?.forEach {
            when (it.name) {
                ContentWidget.Item.Name.headline -> setHeadline(it.value)
                ContentWidget.Item.Name.image -> setImage(it.image.location)
                ContentWidget.Item.Name.cta_copy -> setActionButton(it.value)
                ContentWidget.Item.Name.colors -> applyColors(it.value)
                ContentWidget.Item.Name.cta_link -> applyOnclick(it.value)
                ContentWidget.Item.Name.body -> setBody(it.value)
                else -> it.name.toString()
            }
        }
        // A view whose item never appeared keeps its initial layout visibility. When none of the
        // three is visible, all container padding is set to zero, since 0 dp converts to 0 px.
        if (body.visibility != View.VISIBLE && actionButton.visibility != View.VISIBLE && headline.visibility != View.VISIBLE) {
            val bottomPaddingDp = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 0f, context.resources.displayMetrics
            )
            container.setPadding(
                0,
                0,
                0,
                bottomPaddingDp.toInt()
            )
        }
    }

    // Set the top image
    private fun setImage(imageContent: String?) {
        imageContent?.let { data ->
            topImage.makeVisible()
            val imageRequest = ImageLoader.get().load(data)
            // The image loads asynchronously. With a null callback, load failures are not reported
            // here.
            imageRequest.into(topImage, null)
        } ?: run {
            topImage.makeGone()
        }
    }

    // Set the header of the layout
    private fun setHeadline(headlineContent: String?) {
        headlineContent?.let {
            headline.makeVisible()
            headline.text = it
        } ?: run {
            headline.makeGone()
        }
    }

    // set the body of the layout
    private fun setBody(bodyText: String?) {
        bodyText?.let {
            body.makeVisible()
            body.applyCTACopy(it)
            // The text color is reapplied after formatting, using whatever textColor holds at this
            // point.
            body.setTextColor(textColor)
        } ?: run {
            body.makeGone()
        }
    }

    // Set text to the button
    private fun setActionButton(actionButtonText: String?) {
        actionButtonText?.let {
            actionButton.makeVisible()
            actionButton.text = actionButtonText
        } ?: run {
            actionButton.makeGone()
        }
    }

    /**
     * Only one block is kept, and a new call replaces the previous one. It runs only after a
     * cta_link item has attached the button listener.
     */
    fun listenActionButtonOnClick(listenerBlock: (View) -> Unit) {
        this.actionButtonListenerBlock = listenerBlock
    }

    private fun startRedirectActivity(text: String) {
        val urlIntent = Intent(
            Intent.ACTION_VIEW, Uri.parse(text)
        )
        // Any string is parsed into a URI. If no app can handle it, the exception is caught and
        // the click does nothing.
        try {
            context.startActivity(urlIntent)
        } catch (exception: ActivityNotFoundException) {
            exception.message
        }
    }

    /**
     * Lets code outside this class open a link through the view's private redirect method.
     */
    companion object {
        /** A click on the view opens its link (DispatchingClickListener's link case). */
        @JvmStatic
        fun onLinkNavigateClick(view: EditorialShowCaseView, link: String, clicked: View) = view.startRedirectActivity(link)
    }
}
