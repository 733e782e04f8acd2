/*
 * Records a translate-button analytics event, then opens TranslationActivity with the section's
 * description text, an empty BUNDLE_KEY_FROM value, and anchor coordinates taken from the tapped
 * button's position and size in the window.
 */
package app.vintage.cards;

import android.content.Intent;
import android.view.View;

import analytics.Analytics;

import com.soltator.activities.TranslationActivity;

public class TranslateClickListener implements View.OnClickListener
{
	public final WineDescriptionSection parent;

	public TranslateClickListener(WineDescriptionSection mdSection)
	{
		this.parent = mdSection;
	}

	@Override
	public void onClick(View view) {
		Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_BUTTON_TRANSLATE, "Wine - Button - Translate");
		int[] location = new int[2];
		// Fills location with the button's window x and y; for example x 100, left padding 8 and
		// width 200 give an anchor left of 192.
		view.getLocationInWindow(location);
		Intent intent = new Intent(parent.activity, TranslationActivity.class);
		intent.putExtra("BUNDLE_KEY_TEXT_TO_TRANSLATE", parent.description);
		intent.putExtra("BUNDLE_KEY_FROM", "");
		// Anchor the translation popup at the horizontal center of the button
		intent.putExtra("BUNDLE_KEY_ANCHOR_LEFT", (location[0] - view.getPaddingLeft()) + (view.getWidth() / 2));
		intent.putExtra("BUNDLE_KEY_ANCHOR_TOP", location[1]);
		// The anchor height adds the top padding to the view's height, so a 48 pixel view with 4
		// padding reports 52.
		intent.putExtra("BUNDLE_KEY_ANCHOR_HEIGHT", view.getPaddingTop() + view.getHeight());
		parent.activity.startActivity(intent);
	}
}
