package com.fenrimex.team.beeshare.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Calls onHide once the first item (the list's top part) has scrolled out of view, and onShow
 * once it is visible again. Each is called only on a change.
 */
public abstract class HidingScrollListener extends RecyclerView.OnScrollListener {
    private boolean hidden;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        View first = recyclerView.getChildAt(0);
        boolean atTop = first == null || recyclerView.getChildAdapterPosition(first) == 0;
        if (!atTop && !hidden) {
            hidden = true;
            onHide();
        } else if (atTop && hidden) {
            hidden = false;
            onShow();
        }
    }

    public abstract void onHide();

    public abstract void onShow();
}
