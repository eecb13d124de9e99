package com.welvelix.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that shows an empty view in place of itself while its list has nothing to show.
 */
public class ThinkRecyclerView extends RecyclerView {

    /**
     * An adapter that tells by itself whether it has anything to show.
     */
    public interface b_2 {
        boolean isEmpty();
    }

    public View emptyView;
    public b_2 emptyChecker;
    public boolean interactive = true;

    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public ThinkRecyclerView(@NonNull Context context) {
        super(context);
    }

    public ThinkRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ThinkRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The empty view shows while the adapter has no items; null removes it.
     */
    public void setEmptyView(@Nullable View emptyView) {
        bindEmptyView(emptyView, null);
    }

    /**
     * Like setEmptyView, but asks emptyChecker, when given, whether the list is empty.
     */
    public void bindEmptyView(@Nullable View emptyView, @Nullable b_2 emptyChecker) {
        this.emptyView = emptyView;
        this.emptyChecker = emptyChecker;
        updateEmptyView();
    }

    /**
     * While not interactive, touches on the list are swallowed.
     */
    public void setIsInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return !interactive || super.dispatchTouchEvent(event);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        updateEmptyView();
    }

    public final void updateEmptyView() {
        if (emptyView == null) {
            setVisibility(VISIBLE);
            return;
        }
        Adapter adapter = getAdapter();
        if (adapter == null && emptyChecker == null) {
            return;
        }
        boolean empty = emptyChecker != null ? emptyChecker.isEmpty() : adapter.getItemCount() == 0;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }
}
