/*
 * Robolectric tests that put wine-page sections into an AdapterHost and then create and bind view
 * holders through the host, as a RecyclerView would, before checking the bound views. The host's
 * positions run across all of its sections, so a one-row NoWinerySection placed first moves the
 * next section's first row to position 1. card() and bind() share the one RecyclerView field and
 * set a LinearLayoutManager on it before each holder is created. The tests cover the description
 * card's expansion and translate button, position lookup inside a section, log entry rows and
 * their removal, and the sponsored winery card's expansion.
 */
package app.vintage.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.AdapterHost;

import com.soltator.activities.BaseActivity;
import com.soltator.activities.TranslationActivity;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.restmanager.jsonModels.WinerySponsorshipBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import soltator.web.app.R;

/** The wine page's cards as sections of one list: description, log entries, sponsored winery. */
@RunWith(RobolectricTestRunner.class)
public class WinePageSectionsTest {
    /**
     * Built through its whole lifecycle by setup(). It is the context for every section, and it is
     * also the activity whose started intents the translate test reads back.
     */
    private final BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    /**
     * Used only as the parent passed to onCreateViewHolder; the list is never attached to a
     * window.
     */
    private final RecyclerView list = new RecyclerView(activity);

    /**
     * Puts the description section second, so its row is host position 1. The count of 2 confirms
     * that each of the two sections adds one row. translatable decides whether the translate
     * button is offered.
     */
    private RecyclerView.ViewHolder card(boolean translatable) {
        list.setLayoutManager(new LinearLayoutManager(activity));
        AdapterHost host = new AdapterHost();
        host.addSection(new NoWinerySection(host, activity, 1, null));
        host.addSection(new WineDescriptionSection(host, activity, "Dark cherry and tar.", translatable));
        assertEquals(2, host.getItemCount());
        // The view type is asked of the host for position 1, so the holder is made with the
        // description section's layout and not the first section's.
        RecyclerView.ViewHolder holder = host.onCreateViewHolder(list, host.getItemViewType(1));
        host.onBindViewHolder(holder, 1);
        return holder;
    }

    @Test
    public void showsTheDescriptionAndExpandsItOnATap() {
        RecyclerView.ViewHolder holder = card(false);
        TextView text = holder.itemView.findViewById(R.id.wine_description_text);
        assertEquals("Dark cherry and tar.", text.getText().toString());
        // A description built with translatable false hides the translate button entirely (GONE).
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.translate).getVisibility());
        // The text is capped at 3 lines first, so that the tap's effect is visible: the click
        // lifts the limit to Integer.MAX_VALUE.
        text.setMaxLines(3);
        holder.itemView.performClick();
        assertEquals(Integer.MAX_VALUE, text.getMaxLines());
        // Once expanded, the card drops its click listener, so a second tap does nothing more.
        assertFalse(holder.itemView.hasOnClickListeners());
    }

    @Test
    public void translateOpensTheTranslationScreenWithTheText() {
        View translate = card(true).itemView.findViewById(R.id.translate);
        assertEquals(View.VISIBLE, translate.getVisibility());
        translate.performClick();
        // Robolectric records the intent that the translate click started on the shared activity
        // instead of launching it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TranslationActivity.class.getName(), intent.getComponent().getClassName());
        // The recorded intent is used to build the translation screen, which checks that the
        // description reaches that screen's text view through the intent.
        TranslationActivity screen = Robolectric.buildActivity(TranslationActivity.class, intent).setup().get();
        assertEquals("Dark cherry and tar.", ((TextView) screen.findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void aRowIsFoundWithinItsOwnSection() {
        AdapterHost host = new AdapterHost();
        host.addSection(new NoWinerySection(host, activity, 1, null));
        host.addSection(new NoWinerySection(host, activity, 2, null));
        // Position 1 is the first row of the second section. Its view type is 1 and its position
        // inside its own section is 0.
        assertEquals(1, host.getItemViewType(1));
        assertEquals(0, host.getSectionPosition(1));
        // Position 2 is past both one-row sections, so no section claims it and the lookup gives
        // NO_POSITION.
        assertTrue(host.getSectionPosition(2) == RecyclerView.NO_POSITION);
    }

    /**
     * Creates and binds the holder for any host position, in the same way card() does. The layout
     * manager is set again on each call.
     */
    private RecyclerView.ViewHolder bind(AdapterHost host, int position) {
        list.setLayoutManager(new LinearLayoutManager(activity));
        RecyclerView.ViewHolder holder = host.onCreateViewHolder(list, host.getItemViewType(position));
        host.onBindViewHolder(holder, position);
        return holder;
    }

    private static String text(RecyclerView.ViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    private static int visibility(RecyclerView.ViewHolder holder, int id) {
        return holder.itemView.findViewById(id).getVisibility();
    }

    @Test
    public void logRowsShowTheirTextByKindAndTheFirstOfAKindCanGo() {
        AdapterHost host = new AdapterHost();
        // The log section is added after a one-row NoWinerySection, so its three entries sit at
        // host positions 1, 2 and 3.
        LogEntryAdapter log = new LogEntryAdapter(host, activity);
        host.addSection(new NoWinerySection(host, activity, 1, null));
        host.addSection(log);
        View.OnClickListener edit = v -> { };
        // The first argument is the kind that removeFirstOfType matches. This note entry has an
        // action label and a listener, and its text is expected in the multiline view.
        log.items.add(new LogEntryItem(4, R.drawable.ic_paperclip_16dp, "Great with lamb", null, R.drawable.ic_edit, R.string.edit, edit));
        // The markup in the text is rendered rather than shown, so the row reads "3 bottles".
        log.items.add(new LogEntryItem(6, R.drawable.ic_cellar_front_16dp, "<b>3</b> bottles", null, null, null, null));
        // The price entry is given an action label and a listener, yet the assertions below expect
        // its text in the message view and both the multiline view and the action hidden.
        log.items.add(new LogEntryItem(2, R.drawable.ic_price_16dp, "12 EUR", null, null, R.string.edit, edit));
        RecyclerView.ViewHolder note = bind(host, 1);
        assertEquals("Great with lamb", text(note, R.id.multiline));
        // The note row keeps its message view in the layout as INVISIBLE; it is not GONE.
        assertEquals(View.INVISIBLE, visibility(note, R.id.message));
        assertEquals("Edit", text(note, R.id.action));
        assertEquals("3 bottles", text(bind(host, 2), R.id.multiline));
        RecyclerView.ViewHolder price = bind(host, 3);
        assertEquals("12 EUR", text(price, R.id.message));
        assertEquals(View.GONE, visibility(price, R.id.multiline));
        assertEquals(View.GONE, visibility(price, R.id.action));
        // Removes the first entry of kind 6, the bottles row. The item count drops from 4 to 3 (1
        // + 2), and the price row moves up to position 2.
        log.removeFirstOfType(6);
        assertEquals(3, host.getItemCount());
        assertEquals("12 EUR", text(bind(host, 2), R.id.message));
    }

    @Test
    public void theSponsoredWineryCardShowsItsWholeTextOnATap() {
        AdapterHost host = new AdapterHost();
        WinerySponsorshipAdapter card = new WinerySponsorshipAdapter(host, activity);
        host.addSection(card);
        // The winery and sponsorship are set straight on the card's fields before binding, and
        // binding reads them from there.
        card.winery = new Winery(1L, "Vietti", null, null, null);
        card.sponsorship = new WinerySponsorshipBackend();
        card.sponsorship.extract = "A family estate.";
        // The full content is markup. After the tap, the extract view shows it rendered, and trim
        // drops any whitespace the paragraph conversion leaves behind.
        card.sponsorship.content = "<p>A family estate since 1873.</p>";
        RecyclerView.ViewHolder holder = bind(host, 0);
        assertEquals("A family estate.", text(holder, R.id.extract));
        holder.itemView.performClick();
        assertEquals("A family estate since 1873.", text(holder, R.id.extract).trim());
        // Once the whole text is shown, the read-more link is hidden.
        assertEquals(View.GONE, visibility(holder, R.id.read_more));
    }
}
