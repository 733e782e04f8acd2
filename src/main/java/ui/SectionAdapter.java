package ui;

import android.text.TextUtils;

import app.callbacks2.CallbackDispatcher;
import dm.ExpandItem;
import en.ItemListener;
import oq.CompositeAdapter;
import vl.HeaderItem;
import vl.SectionItem;
import vl.TextItem;

import java.util.List;

public class SectionAdapter extends CompositeAdapter {
	public final static int VIEW_TYPE_DEFAULT = 0;

	{
		// Set in the initializer so it runs before any observer registers, since RecyclerView
		// rejects the change afterwards.
		setHasStableIds(true);
	}

	// Stable id built from the item's key and the row's index within the item
	@Override
	public long getItemId(int position) {
		// The id follows the item's key, so it does not change when the item shifts position.
		int key = itemKeyAt(position);
		return ((long) key << 32) + position - items.get(key).getPosition();
	}
	
	/**
	 * Items are added as header, optional description, section, then optional expander;
	 * baseSubitems must be non-null, hiddenSubitems may be null.
	 */
	public final void buildItems(String header, String description, boolean grayed,
							List<Entry> baseSubitems, List<Entry> hiddenSubitems, boolean multiselectable, ItemListener listener, Integer icon) {

		HeaderItem headerItem = new HeaderItem(this, header);
		items.add(headerItem);

		SectionItem sectionItem = new SectionItem(this, baseSubitems, hiddenSubitems, multiselectable, listener, grayed);
		sectionItem.icon = icon;
		// Null and empty descriptions both add no text item.
		if (!TextUtils.isEmpty(description)) {
			TextItem textItem = new TextItem(this, description, grayed, new CallbackDispatcher(sectionItem, 9));
			items.add(textItem);
		}

		items.add(sectionItem);

		// More than three subitems in all get an expand item
		if (baseSubitems.size() + (hiddenSubitems != null ? hiddenSubitems.size() : 0) > 3) {
			ExpandItem expandItem = new ExpandItem(this);
			expandItem.clickListener = new ActionClickListener2(expandItem, sectionItem, 3);
			items.add(expandItem);
		}
	}

	public void addSection(String header, List<Entry> subitems, boolean multiselectable, ItemListener listener) {
		addSectionWithIcon(header, subitems, multiselectable, listener, null);
	}

	public void addSectionWithIcon(String header, List<Entry> subitems, boolean multiselectable, ItemListener listener, Integer icon) {
		buildItems(header, null, false, subitems, null, multiselectable, listener, icon);
	}

}
