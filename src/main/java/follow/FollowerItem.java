package follow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** One row of a followers or followings list, which draws itself. */
public interface FollowerItem {
    boolean isEnabled();

    int getViewType();

    View getView(LayoutInflater inflater, View convertView, ViewGroup parent);
}
