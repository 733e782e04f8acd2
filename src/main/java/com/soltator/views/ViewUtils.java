/*
 * Static view helpers: dp conversion, finding a flag drawable by resource name, and restyling an
 * action bar or toolbar title. The title gets a medium-weight span, using the typeface span from
 * SpannableTextView.
 */
package com.soltator.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.TypedValue;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import java.util.Locale;

import soltator.web.app.R;

/** View helpers: dp to pixels, country flags, the action bar's title font. */
public class ViewUtils {
    public static int dipToPixel(Context context, float dip) {
        // Truncates toward zero, so 3 dp at density 1.5 is 4.5 px and returns 4.
        return (int) dipToPixelNew(context, dip);
    }

    public static float dipToPixelNew(Context context, float dip) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    /** The flag drawable "flag_<code>" of the country, or the plain flag where it has none. */
    public static Drawable getCountryFlagDrawable(Context context, String countryCode) {
        // Looks the drawable up by name at run time, lowercased with a fixed locale so "FR" finds
        // flag_fr in any device locale. getIdentifier returns 0 when no such drawable exists.
        int id = countryCode == null ? 0 : context.getResources().getIdentifier("flag_" + countryCode.toLowerCase(Locale.US), "drawable", context.getPackageName());
        return ContextCompat.getDrawable(context, id != 0 ? id : R.drawable.flag_placeholder);
    }

    /** Shows the activity's title in the app's medium font. */
    public static void setActionBarTypeface(Activity activity) {
        if (!(activity instanceof AppCompatActivity)) return;
        ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
        // Uses the activity's title when the bar has none. With no action bar the title stays null
        // and nothing changes.
        CharSequence title = bar == null ? null : bar.getTitle() != null ? bar.getTitle() : activity.getTitle();
        if (title != null) bar.setTitle(medium(title));
    }

    public static void setActionBarTypeface(Activity activity, Toolbar toolbar) {
        // Same fallback as for the action bar, applied to the given toolbar.
        CharSequence title = toolbar.getTitle() != null ? toolbar.getTitle() : activity.getTitle();
        if (title != null) toolbar.setTitle(medium(title));
    }

    private static CharSequence medium(CharSequence title) {
        SpannableString text = new SpannableString(title);
        text.setSpan(new SpannableTextView.CustomTypefaceSpan(Typeface.create("sans-serif-medium", Typeface.NORMAL)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
