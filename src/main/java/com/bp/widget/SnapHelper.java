/*
 * Attaches a scroll listener that reports drag start, the page under the snap point when scrolling
 * stops, and a pull past the last page. For each drag the listener records whether the list
 * started at its right end and how far it has moved since.
 */
package com.bp.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/** Pager snapping that reports drag start, the settled page, and a drag past the last page. */
public class SnapHelper extends PagerSnapHelper {
    private PageChangeListener listener;

    public interface PageChangeListener {
        void onPageSelect(int index);

        void onPageScroll();

        void onLastPage();
    }

    public void setListener(PageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        // A null RecyclerView detaches in super and gets no scroll listener.
        if (recyclerView != null) recyclerView.addOnScrollListener(new PageScrollListener());
    }

    private class PageScrollListener extends RecyclerView.OnScrollListener {
        private boolean atEnd;
        private int draggedDx;

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView rv, int state) {
            // With no listener set, states go untracked; atEnd and draggedDx are reset at the next
            // drag anyway.
            if (listener == null) return;
            if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
                // True when nothing lies further to the right, which means the last page is
                // showing.
                atEnd = !rv.canScrollHorizontally(1);
                // Settling after the finger lifts also adds to draggedDx, so a fling that moves
                // the list counts as movement.
                draggedDx = 0;
                listener.onPageScroll();
            } else if (state == RecyclerView.SCROLL_STATE_IDLE) {
                // findSnapView gives the view PagerSnapHelper would centre. With no layout manager
                // or no child, no page is reported.
                View snap = rv.getLayoutManager() == null ? null : findSnapView(rv.getLayoutManager());
                int pos = snap == null ? RecyclerView.NO_POSITION : rv.getChildAdapterPosition(snap);
                // Reported at every stop, even when the page did not change.
                if (pos != RecyclerView.NO_POSITION) listener.onPageSelect(pos);
                // A drag that started on the last page and moved nothing was pulling past the end.
                if (atEnd && draggedDx == 0 && !rv.canScrollHorizontally(1)) listener.onLastPage();
                // Cleared so that a later stop without a new drag cannot report the last page
                // again.
                atEnd = false;
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
            // Sums dx over the drag and the settle that follows.
            draggedDx += dx;
        }
    }
}
