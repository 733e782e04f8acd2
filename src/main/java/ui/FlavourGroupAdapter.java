/*
 * Groups the keywords by their group in order of first appearance and lays them out as one flat
 * list. Each group's row comes first, followed by its flavours only while the group is in
 * expandedGroups. Each position lookup walks the groups from the start, so getGroup, getChild,
 * getItemViewType and getItemCount all follow the same layout. Every row uses one holder and
 * layout; binding decides whether the chevron shows.
 */
package ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.othermodels.FlavorGroup;
import com.soltator.restmanager.vivinomodels.FlavorKeywordAndGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.callbacks.DispatchingClickListener;
import soltator.web.app.R;

/**
 * The flavours a review can name, by group: a group's row opens or closes its flavours below it, and
 * a flavour's row hands its name to the review (DispatchingClickListener case 2).
 */
public class FlavourGroupAdapter extends RecyclerView.Adapter<FlavourGroupAdapter.GroupViewHolder> {
    /**
     * getItemViewType picks between these two by whether getChild finds a flavour at the position.
     */
    public static final int TYPE_FLAVOUR = 0;
    public static final int TYPE_GROUP = 1;

    /** The review that the picked flavours go to. */
    public interface FragmentHolder {
    }

    public final List<FlavorGroup> groups = new ArrayList<>();
    /**
     * Together with the groups list, this keeps groups in first-seen order; lookups rely on
     * FlavorGroup's equals and hashCode.
     */
    public final Map<FlavorGroup, List<FlavorKeywordAndGroup>> itemsByGroup = new LinkedHashMap<>();
    /**
     * Empty at first, so every group starts closed.
     */
    public final Set<FlavorGroup> expandedGroups = new HashSet<>();
    public final FragmentHolder listener;

    public FlavourGroupAdapter(List<FlavorKeywordAndGroup> keywords, FragmentHolder listener) {
        this.listener = listener;
        for (FlavorKeywordAndGroup keyword : keywords) {
            // A new FlavorGroup is made for each keyword, so two keywords share a group only when
            // the two objects are equal as map keys.
            FlavorGroup group = new FlavorGroup(keyword.group);
            if (!itemsByGroup.containsKey(group)) {
                groups.add(group);
                itemsByGroup.put(group, new ArrayList<>());
            }
            // Within a group, flavours keep the order they had in the input.
            itemsByGroup.get(group).add(keyword);
        }
    }

    /** The group whose row, or one of whose flavours' rows, is at the position. */
    public FlavorGroup getGroup(int position) {
        for (FlavorGroup group : groups) {
            // A group takes its own row plus its flavours when open. If group A is open with 3
            // flavours and B is closed, positions 0 to 3 are A, 4 is B, and 5 gives null.
            int rows = 1 + (expandedGroups.contains(group) ? itemsByGroup.get(group).size() : 0);
            if (position < rows) {
                return group;
            }
            position -= rows;
        }
        return null;
    }

    /** The flavour at the position; null for a group's row. */
    public FlavorKeywordAndGroup getChild(int position) {
        for (FlavorGroup group : groups) {
            int children = expandedGroups.contains(group) ? itemsByGroup.get(group).size() : 0;
            // Position 0 within a group is the group's own row, so null marks a group row.
            if (position == 0) {
                return null;
            }
            // Positions 1 to children are flavours, shifted by one for the group row: in the
            // example above, position 2 is A's second flavour. A closed group has no children, so
            // only its row matches.
            if (position <= children) {
                return itemsByGroup.get(group).get(position - 1);
            }
            position -= 1 + children;
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return getChild(position) == null ? TYPE_GROUP : TYPE_FLAVOUR;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (FlavorGroup group : groups) {
            count += 1 + (expandedGroups.contains(group) ? itemsByGroup.get(group).size() : 0);
        }
        return count;
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_flavour_group, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
        FlavorKeywordAndGroup child = getChild(position);
        // A recycled row may still be running another row's chevron animation; clearing it first
        // keeps that animation from overriding the rotation set below.
        holder.binding.chevron.clearAnimation();
        if (child == null) {
            FlavorGroup group = getGroup(position);
            holder.binding.name.setText(group.name);
            holder.binding.chevron.setVisibility(View.VISIBLE);
            // An open group's chevron is turned 180 degrees, and a closed group's is upright.
            holder.binding.chevron.setRotation(expandedGroups.contains(group) ? 180 : 0);
        } else {
            holder.binding.name.setText(child.flavorKeyword.name);
            holder.binding.chevron.setVisibility(View.GONE);
        }
        // A new listener is set on each bind, so it is tied to the holder's current row.
        holder.itemView.setOnClickListener(new DispatchingClickListener(this, holder, 2));
    }

    public static class GroupViewHolder extends RecyclerView.ViewHolder {
        public final Binding binding;

        public GroupViewHolder(View itemView) {
            super(itemView);
            binding = new Binding(itemView);
        }
    }

    /** A row's views. */
    public static class Binding {
        public final TextView name;
        public final ImageView chevron;

        Binding(View row) {
            name = row.findViewById(R.id.flavour_group_name);
            chevron = row.findViewById(R.id.flavour_group_chevron);
        }
    }
}
