package com.soltator.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.BasicUser;

import java.util.List;

import ui.MentionsAdapter;
import ui.RecentPeopleAdapter;

import soltator.web.app.R;

/**
 * The review editor's list of people to mention, for what follows the '@' typed (query); the
 * found users fill its adapter, and a tap on one goes to listener.
 */
public class MentionsFragment extends Fragment {
    public RecentPeopleAdapter.OnPersonClickListener listener;
    /** The text typed after the '@', or null. */
    public String query;
    public MentionsAdapter adapter;
    public Binding binding;

    /** The list's views. */
    public static class Binding {
        public final RecyclerView mentionsRecyclerView;
        public final View noUsersFound;
        public final View progress;

        Binding(View root) {
            mentionsRecyclerView = root.findViewById(R.id.mentions_recycler_view);
            noUsersFound = root.findViewById(R.id.no_users_found);
            progress = root.findViewById(R.id.progress_bar);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_mentions, container, false);
        binding = new Binding(root);
        adapter = new MentionsAdapter(listener);
        binding.mentionsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.mentionsRecyclerView.setAdapter(adapter);
        return root;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    /** Hides or shows the list in the editor. */
    public void setHidden(boolean hidden) {
        if (!isAdded()) return;
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        (hidden ? transaction.hide(this) : transaction.show(this)).commit();
    }

    /** While active (the mention chip checked) the found users show. */
    public void setActive(boolean active) {
        if (adapter == null) return;
        adapter.visible = active;
        adapter.notifyDataSetChanged();
    }

    /** The users found; none (null) empties the list. */
    public void setUsers(List<BasicUser> users) {
        if (adapter != null) adapter.setUsers(users);
    }

    /** Shows or hides "no users found". */
    public void setEmptyViewVisible(boolean visible) {
        if (binding != null) binding.noUsersFound.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showLoading(boolean loading) {
        if (binding != null) binding.progress.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
