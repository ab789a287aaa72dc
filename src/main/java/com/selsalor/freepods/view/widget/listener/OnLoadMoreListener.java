package com.selsalor.freepods.view.widget.listener;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadMore when, scrolling down, the list's last item comes into view.
 */
public abstract class OnLoadMoreListener extends RecyclerView.OnScrollListener {
    private int lastVisibleItem = -1;

    public abstract void onLoadMore(int visibleItemCount, int totalItemCount);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int totalItemCount = layoutManager.getItemCount();
        int last = layoutManager.findLastVisibleItemPosition();
        // Only the scroll that brings the last item in calls it, not each step while it stays.
        if (dy > 0 && last == totalItemCount - 1 && lastVisibleItem < last) {
            onLoadMore(layoutManager.getChildCount(), totalItemCount);
        }
        lastVisibleItem = last;
    }
}
