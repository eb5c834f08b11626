/*
 * Lets adapters and scroll listeners receive the app's RecyclerView type. The support view calls
 * the final support-typed overrides. Each one checks that the view is this class and only then
 * calls the typed overload, whose default does nothing. When attached to a plain support
 * RecyclerView, the typed hooks are simply not called, and no exception is thrown.
 */
package com.obnonia.bjissue.customview.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The app's RecyclerView on top of the support one. Its nested Adapter, ViewHolder and
 * OnScrollListener give subclasses callbacks typed with this class; the support callbacks are
 * routed to them.
 */
public class RecyclerView extends android.support.v7.widget.RecyclerView {
    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Abstract with only a constructor, so each holder type is a subclass; the Adapter's VH bound
     * requires it.
     */
    public abstract static class ViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> extends android.support.v7.widget.RecyclerView.Adapter<VH> {
        @Override
        public final void onAttachedToRecyclerView(android.support.v7.widget.RecyclerView recyclerView) {
            // A view of another class is skipped silently rather than cast.
            if (recyclerView instanceof RecyclerView) {
                onAttachedToRecyclerView((RecyclerView) recyclerView);
            }
        }

        /**
         * Empty by default; override it to act when this adapter is set on an app RecyclerView.
         */
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        @Override
        public final void onDetachedFromRecyclerView(android.support.v7.widget.RecyclerView recyclerView) {
            if (recyclerView instanceof RecyclerView) {
                onDetachedFromRecyclerView((RecyclerView) recyclerView);
            }
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }
    }

    /**
     * The same instanceof routing as Adapter, applied to both scroll-state changes and scroll
     * deltas.
     */
    public abstract static class OnScrollListener extends android.support.v7.widget.RecyclerView.OnScrollListener {
        @Override
        public final void onScrollStateChanged(android.support.v7.widget.RecyclerView recyclerView, int newState) {
            if (recyclerView instanceof RecyclerView) {
                onScrollStateChanged((RecyclerView) recyclerView, newState);
            }
        }

        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        @Override
        public final void onScrolled(android.support.v7.widget.RecyclerView recyclerView, int dx, int dy) {
            if (recyclerView instanceof RecyclerView) {
                onScrolled((RecyclerView) recyclerView, dx, dy);
            }
        }

        /**
         * dx and dy are passed through as the support view reported them.
         */
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
