package app.vintage.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.AdapterHost;

import com.soltator.activities.TranslationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import soltator.web.app.R;

/** The wine description card in a list of sections: read more, and translate. */
@RunWith(RobolectricTestRunner.class)
public class WineDescriptionSectionTest {
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    private final RecyclerView list = new RecyclerView(activity);

    private RecyclerView.ViewHolder card(boolean translatable) {
        list.setLayoutManager(new LinearLayoutManager(activity));
        AdapterHost host = new AdapterHost();
        host.addSection(new NoWinerySection(host, activity, 1, null));
        host.addSection(new WineDescriptionSection(host, activity, "Dark cherry and tar.", translatable));
        assertEquals(2, host.getItemCount());
        RecyclerView.ViewHolder holder = host.onCreateViewHolder(list, host.getItemViewType(1));
        host.onBindViewHolder(holder, 1);
        return holder;
    }

    @Test
    public void showsTheDescriptionAndExpandsItOnATap() {
        RecyclerView.ViewHolder holder = card(false);
        TextView text = holder.itemView.findViewById(R.id.wine_description_text);
        assertEquals("Dark cherry and tar.", text.getText().toString());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.translate).getVisibility());
        text.setMaxLines(3);
        holder.itemView.performClick();
        assertEquals(Integer.MAX_VALUE, text.getMaxLines());
        assertFalse(holder.itemView.hasOnClickListeners());
    }

    @Test
    public void translateOpensTheTranslationScreenWithTheText() {
        View translate = card(true).itemView.findViewById(R.id.translate);
        assertEquals(View.VISIBLE, translate.getVisibility());
        translate.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TranslationActivity.class.getName(), intent.getComponent().getClassName());
        TranslationActivity screen = Robolectric.buildActivity(TranslationActivity.class, intent).setup().get();
        assertEquals("Dark cherry and tar.", ((TextView) screen.findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void aRowIsFoundWithinItsOwnSection() {
        AdapterHost host = new AdapterHost();
        host.addSection(new NoWinerySection(host, activity, 1, null));
        host.addSection(new NoWinerySection(host, activity, 2, null));
        assertEquals(1, host.getItemViewType(1));
        assertEquals(0, host.getSectionPosition(1));
        assertTrue(host.getSectionPosition(2) == RecyclerView.NO_POSITION);
    }
}
