/*
 * Builds the wine club screen's sections in a fixed order: basics, then rate, then control. Each
 * section is given this adapter and, where needed, the wine club or a click listener.
 * getSectionTitle maps the section at a position to its heading by the section's type.
 */
package app.history;

import android.view.View;

import androidx.annotation.Nullable;

import com.soltator.jsonModels.WineClub;

import market.cards.TasteProfileAdapter;
import market.cards.WineClubBasicsSection;
import market.cards.WineClubControlSection;
import market.cards.WineClubRateSection;

import sections.BandSection;
import ui.BaseSubscriptionAdapter;

public class WineClubSectionsAdapter extends BaseSubscriptionAdapter {

    public WineClubSectionsAdapter(WineClub wineClub, View.OnClickListener basicsClickListener, View.OnClickListener controlClickListener) {
        WineClubBasicsSection section = new WineClubBasicsSection(this, wineClub, basicsClickListener);
        this.items.add(section);

        WineClubRateSection rate = new WineClubRateSection(this);
        this.items.add(rate);

        WineClubControlSection control = new WineClubControlSection(this, controlClickListener);
        this.items.add(control);
    }

    @Nullable
    public String getSectionTitle(int position) {
        // An out-of-range position throws inside the try and, like a section of no listed type,
        // yields null.
        try {
            BandSection section = items.get(position);

            // A TasteProfileAdapter section in items also gets a title here, though the
            // constructor adds none.
            if (section instanceof TasteProfileAdapter) {
                return "Works for you";
            }

            if (section instanceof WineClubBasicsSection) {
                return "Get to know the basics";
            }

            if (section instanceof WineClubRateSection) {
                return "Sip. Rate. Love.";
            }

            if (section instanceof WineClubControlSection) {
                return "You’re in control";
            }
        } catch (Exception ignored) {
        }
        return null;
    }

}
