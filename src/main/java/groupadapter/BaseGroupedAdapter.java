package groupadapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of groups laid out flat: an optional header row (shown once headerValue is set), then per
 * group a title row followed by one row per child.
 */
public abstract class BaseGroupedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_GROUP = 2;
    public static final int TYPE_CHILD = 3;

    public final List<Object> groups = new ArrayList<>();
    public Object headerValue;

    public BaseGroupedAdapter(List<?> groups) {
        if (groups != null) {
            this.groups.addAll(groups);
        }
    }

    public abstract int getChildCount(Object group);

    public abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, Object headerValue);

    public abstract void onBindGroupViewHolder(RecyclerView.ViewHolder holder, int groupIndex);

    public abstract void onBindChildViewHolder(RecyclerView.ViewHolder holder, int groupIndex, int childIndex);

    public final boolean hasHeader() {
        return headerValue != null;
    }

    public final void setData(List<?> groups) {
        this.groups.clear();
        if (groups != null) {
            this.groups.addAll(groups);
        }
    }

    public final Object getGroup(int index) {
        return groups.get(index);
    }

    public final int getGroupCount() {
        return groups.size();
    }

    @Override
    public final int getItemCount() {
        int count = hasHeader() ? 1 : 0;
        for (Object group : groups) {
            count += 1 + getChildCount(group);
        }
        return count;
    }

    @Override
    public final int getItemViewType(int position) {
        return getPositionType(position);
    }

    /** The row type at a flat position: TYPE_HEADER, TYPE_GROUP or TYPE_CHILD. */
    public final int getPositionType(int position) {
        return locate(position)[0];
    }

    // {type, group index, child index} of a flat position.
    private int[] locate(int position) {
        int pos = position;
        if (hasHeader()) {
            if (pos == 0) {
                return new int[]{TYPE_HEADER, -1, -1};
            }
            pos--;
        }
        for (int i = 0; i < groups.size(); i++) {
            if (pos == 0) {
                return new int[]{TYPE_GROUP, i, -1};
            }
            pos--;
            int childCount = getChildCount(groups.get(i));
            if (pos < childCount) {
                return new int[]{TYPE_CHILD, i, pos};
            }
            pos -= childCount;
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return onCreateHeaderViewHolder(parent);
        }
        return viewType == TYPE_GROUP ? onCreateGroupViewHolder(parent) : onCreateChildViewHolder(parent);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] location = locate(position);
        if (location[0] == TYPE_HEADER) {
            onBindHeaderViewHolder(holder, headerValue);
        } else if (location[0] == TYPE_GROUP) {
            onBindGroupViewHolder(holder, location[1]);
        } else {
            onBindChildViewHolder(holder, location[1], location[2]);
        }
    }
}
