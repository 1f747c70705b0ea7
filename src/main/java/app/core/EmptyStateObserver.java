package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows the empty view instead of the list while the adapter has no items.
 */
public final class EmptyStateObserver extends RecyclerView.g_2 {
    public final RecyclerView recyclerView;
    public final View emptyView;

    public EmptyStateObserver(RecyclerView recyclerView, View emptyView) {
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        updateEmptyState();
    }

    @Override
    public void a() {
        updateEmptyState();
    }

    @Override
    public void c(int positionStart, int itemCount) {
        this.recyclerView.e0(0);
        updateEmptyState();
    }

    @Override
    public void e(int positionStart, int itemCount) {
        updateEmptyState();
    }

    /**
     * A missing adapter counts as not empty, so the list stays visible and the empty view hidden.
     */
    public final void updateEmptyState() {
        RecyclerView.e_2 adapter = this.recyclerView.getAdapter();
        boolean isEmpty = adapter != null && adapter.b() == 0;
        // 0 is VISIBLE and 8 is GONE; exactly one of the two views is shown.
        this.emptyView.setVisibility(isEmpty ? 0 : 8);
        this.recyclerView.setVisibility(isEmpty ^ true ? 0 : 8);
    }
}
