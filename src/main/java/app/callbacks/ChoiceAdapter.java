package app.callbacks;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** Holds a list of choices; its list binding shows them. */
public class ChoiceAdapter {
    public List<String> choices = new ArrayList<>();

    /** The shown list of choices. */
    public abstract static class ListBinding extends BaseAdapter {
        public List<String> choices = new ArrayList<>();

        @Override
        public int getCount() {
            return choices.size();
        }

        @Override
        public Object getItem(int position) {
            return choices.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }
}
