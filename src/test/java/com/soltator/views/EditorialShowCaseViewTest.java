/*
 * Checks the editorial showcase view under Robolectric by feeding it named content items built
 * with item(). With a headline, colours and a link, it shows the headline in the given colours,
 * hides the body it was not given, and opens the link as a view intent. A colours value with one
 * colour sets only the background, and a link that no activity resolves starts nothing.
 */
package com.soltator.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.soltator.restmanager.vivinomodels.ContentWidget;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The editorial showcase widget (Kotlin) shows the parts it is given and opens its link. */
@RunWith(RobolectricTestRunner.class)
public class EditorialShowCaseViewTest {
    /**
     * Builds one content item from a name and its string value.
     */
    private static ContentWidget.Item item(ContentWidget.Item.Name name, String value) {
        ContentWidget.Item item = new ContentWidget.Item();
        item.name = name;
        item.value = value;
        return item;
    }

    @Test
    public void showsItsPartsInItsColoursAndOpensItsLink() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The app theme is set before the view is made, so the view inflates under it.
        activity.setTheme(soltator.web.app.R.style.AppTheme);
        EditorialShowCaseView view = new EditorialShowCaseView(activity);
        // The colours value is background then text, split by a slash: #112233 becomes the
        // background 0xFF112233 and #FFFFFF the headline colour 0xFFFFFFFF.
        view.applyContent(Arrays.asList(
                item(ContentWidget.Item.Name.headline, "Autumn reds"),
                item(ContentWidget.Item.Name.colors, "#112233/#FFFFFF"),
                item(ContentWidget.Item.Name.cta_copy, "Explore"),
                item(ContentWidget.Item.Name.cta_link, "https://example.org/autumn")));
        TextView headline = view.findViewById(R.id.headline);
        assertEquals("Autumn reds", headline.getText().toString());
        assertEquals(0xFFFFFFFF, headline.getCurrentTextColor());
        assertEquals(0xFF112233, ((ColorDrawable) view.getBackground()).getColor());
        // No body item was given, so the body view is gone.
        assertEquals(View.GONE, view.findViewById(R.id.body).getVisibility());
        view.findViewById(R.id.action_button).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/autumn", opened.getDataString());
    }

    @Test
    public void aColourPairThatDoesNotParseKeepsTheDefaults() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(soltator.web.app.R.style.AppTheme);
        EditorialShowCaseView view = new EditorialShowCaseView(activity);
        // A single colour with no slash still sets the background, but the headline keeps its
        // default text colour.
        view.applyContent(Arrays.asList(item(ContentWidget.Item.Name.colors, "#334455"),
                item(ContentWidget.Item.Name.headline, "Whites")));
        assertEquals(0xFF334455, ((ColorDrawable) view.getBackground()).getColor());
        assertEquals(0xFF1F1F1F, ((TextView) view.findViewById(R.id.headline)).getCurrentTextColor());
    }

    @Test
    public void aLinkNoAppOpensLeavesTheScreenAsItIs() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(soltator.web.app.R.style.AppTheme);
        // With activity checking on, starting an intent that no activity resolves fails as it
        // would on a device. The click below must survive that and leave no started activity.
        shadowOf(activity.getApplication()).checkActivities(true);
        EditorialShowCaseView view = new EditorialShowCaseView(activity);
        // The link uses a scheme that no registered activity handles.
        view.applyContent(Arrays.asList(item(ContentWidget.Item.Name.cta_copy, "Explore"),
                item(ContentWidget.Item.Name.cta_link, "winelist:autumn")));
        view.findViewById(R.id.action_button).performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
