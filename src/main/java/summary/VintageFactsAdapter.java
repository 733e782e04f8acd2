package summary;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineFacts;

import java.util.ArrayList;
import java.util.List;

import adapters.CompositeAdapter;

/** The summary card's facts page: a line a fact of the vintage. */
public class VintageFactsAdapter extends SummarySection<VintageFactsAdapter.FactsItemAdapter> {
    public Vintage vintage;
    public UserVintage userVintage;
    public List<FactItem> facts = new ArrayList<>();
    public WineFacts wineFacts;

    public VintageFactsAdapter(FragmentActivity activity, CompositeAdapter composite) {
        super(activity, composite);
    }

    /** The stored facts of the vintage's wine, null without a vintage or facts. */
    public static WineFacts getWineFacts(Vintage vintage) {
        return vintage != null ? vintage.getWineFacts() : null;
    }

    /** Shows the facts again. */
    public void rebuild() {
        if (itemAdapter != null) {
            itemAdapter.items = facts;
            refreshList();
        }
    }

    @Override
    public FactsItemAdapter createItemAdapter() {
        FactsItemAdapter adapter = new FactsItemAdapter();
        adapter.items = facts;
        return adapter;
    }

    /** Gives the type code of a kind of fact (app.callbacks.TypeCodeProvider, TypeCodeProvider2). */
    public interface TypeCodeSupplier {
        int getTypeCode();
    }

    /** One fact: what it is and its value. */
    public static class FactItem {
        public final String label;
        public final String value;

        public FactItem(String label, String value) {
            this.label = label;
            this.value = value;
        }
    }

    /** The facts' lines, "label: value". */
    public static class FactsItemAdapter extends TextListAdapter<FactItem> {
        @Override
        public CharSequence textOf(TextView view, FactItem item) {
            return item.label + ": " + item.value;
        }
    }
}
