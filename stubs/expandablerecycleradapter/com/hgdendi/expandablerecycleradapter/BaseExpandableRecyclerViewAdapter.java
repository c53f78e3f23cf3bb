// Stand-in for ExpandableRecyclerViewAdapter (com.hgdendi.expandablerecycleradapter), written for this
// project from its callers: a RecyclerView adapter over groups and their children. Tapping an expandable
// group row shows or hides its children; groups start collapsed.
package com.hgdendi.expandablerecycleradapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public abstract class BaseExpandableRecyclerViewAdapter<GroupBean extends BaseExpandableRecyclerViewAdapter.BaseGroupBean<ChildBean>,
        ChildBean,
        GroupViewHolder extends BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder,
        ChildViewHolder extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_GROUP = 1;
    private static final int TYPE_CHILD = 2;
    private final Set<GroupBean> expanded = Collections.newSetFromMap(new IdentityHashMap<>());

    public abstract int getGroupCount();

    public abstract GroupBean getGroupItem(int groupIndex);

    public abstract GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int groupViewType);

    public abstract ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int childViewType);

    public abstract void onBindGroupViewHolder(GroupViewHolder holder, GroupBean groupBean, boolean isExpand);

    public abstract void onBindChildViewHolder(ChildViewHolder holder, GroupBean groupBean, ChildBean childBean);

    private boolean isExpanded(GroupBean group) {
        return group.isExpandable() && expanded.contains(group);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int g = 0; g < getGroupCount(); g++) {
            GroupBean group = getGroupItem(g);
            count += 1 + (isExpanded(group) ? group.getChildCount() : 0);
        }
        return count;
    }

    /** {group index, child index or -1 for the group row} of a flat position. */
    private int[] locate(int position) {
        for (int g = 0; g < getGroupCount(); g++) {
            if (position == 0) return new int[]{g, -1};
            position--;
            GroupBean group = getGroupItem(g);
            int children = isExpanded(group) ? group.getChildCount() : 0;
            if (position < children) return new int[]{g, position};
            position -= children;
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_GROUP ? onCreateGroupViewHolder(parent, 0) : onCreateChildViewHolder(parent, 0);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        final GroupBean group = getGroupItem(at[0]);
        if (at[1] >= 0) {
            onBindChildViewHolder((ChildViewHolder) holder, group, group.getChildAt(at[1]));
            return;
        }
        final GroupViewHolder groupHolder = (GroupViewHolder) holder;
        onBindGroupViewHolder(groupHolder, group, isExpanded(group));
        groupHolder.itemView.setOnClickListener(v -> {
            if (!group.isExpandable()) return;
            int groupPosition = groupHolder.getAdapterPosition();
            boolean expand = !expanded.contains(group);
            if (expand) {
                expanded.add(group);
            } else {
                expanded.remove(group);
            }
            groupHolder.onExpandStatusChanged(this, expand);
            if (groupPosition == RecyclerView.NO_POSITION) {
                notifyDataSetChanged();
            } else if (expand) {
                notifyItemRangeInserted(groupPosition + 1, group.getChildCount());
            } else {
                notifyItemRangeRemoved(groupPosition + 1, group.getChildCount());
            }
        });
    }

    public interface BaseGroupBean<ChildBean> {
        int getChildCount();

        ChildBean getChildAt(int childIndex);

        boolean isExpandable();
    }

    public abstract static class BaseGroupViewHolder extends RecyclerView.ViewHolder {
        public BaseGroupViewHolder(View itemView) {
            super(itemView);
        }

        /** Called when the user opens (isExpanding true) or closes the group shown by this row. */
        protected abstract void onExpandStatusChanged(RecyclerView.Adapter relatedAdapter, boolean isExpanding);
    }
}
