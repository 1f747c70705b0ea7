/*
 * Keeps a list and its placeholder view in step with the adapter's item count. It updates on
 * creation and on each change, insert or remove notice it receives.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows the empty view instead of the list while the adapter has no items.
 */
public final class EmptyStateObserver extends RecyclerView.AdapterDataObserver {
    public final RecyclerView recyclerView;
    public final View emptyView;

    public EmptyStateObserver(RecyclerView recyclerView, View emptyView) {
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        updateEmptyState();
    }

    @Override
    public void onChanged() {
        updateEmptyState();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        // Any insertion, wherever it lands, scrolls the list back to the top.
        this.recyclerView.scrollToPosition(0);
        updateEmptyState();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        updateEmptyState();
    }

    public final void updateEmptyState() {
        RecyclerView.Adapter adapter = this.recyclerView.getAdapter();
        // A null adapter counts as not empty, so the list stays visible. Visibility 0 is VISIBLE
        // and 8 is GONE, so exactly one of the two views shows.
        boolean isEmpty = adapter != null && adapter.getItemCount() == 0;
        this.emptyView.setVisibility(isEmpty ? 0 : 8);
        this.recyclerView.setVisibility(isEmpty ^ true ? 0 : 8);
    }
}
