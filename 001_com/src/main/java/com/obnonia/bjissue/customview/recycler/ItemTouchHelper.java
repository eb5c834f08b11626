/*
 * Lets drag and swipe callbacks be written against the app's RecyclerView and ViewHolder. The
 * support helper calls the final support-typed overrides. These cast their arguments and forward
 * them to same-named methods that take the app's types, and subclasses implement or override only
 * those. Every view and holder reaching the helper must therefore be one of the app's classes, or
 * the cast throws ClassCastException.
 */
package com.obnonia.bjissue.customview.recycler;

/**
 * The app's ItemTouchHelper. Its Callback hands subclasses the {@link RecyclerView} and view
 * holders typed with the app's classes.
 */
public class ItemTouchHelper extends android.support.v7.widget.helper.ItemTouchHelper {
    public ItemTouchHelper(Callback callback) {
        super(callback);
    }

    public abstract static class Callback extends android.support.v7.widget.helper.ItemTouchHelper.Callback {

        public abstract int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

        public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);

        /**
         * The super call resolves to the support class's own implementation, not the final
         * override below, so it does not loop back here; a null holder passes through the cast
         * unchanged.
         */
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
        }

        /**
         * As with onSelectedChanged, super reaches the support class's default rather than the
         * final override.
         */
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
        }

        /**
         * Final so that subclasses cannot skip the cast by overriding the support-typed signature.
         */
        @Override
        public final int getMovementFlags(android.support.v7.widget.RecyclerView recyclerView, android.support.v7.widget.RecyclerView.ViewHolder viewHolder) {
            return getMovementFlags((RecyclerView) recyclerView, (RecyclerView.ViewHolder) viewHolder);
        }

        @Override
        public final boolean onMove(android.support.v7.widget.RecyclerView recyclerView, android.support.v7.widget.RecyclerView.ViewHolder viewHolder, android.support.v7.widget.RecyclerView.ViewHolder target) {
            return onMove((RecyclerView) recyclerView, (RecyclerView.ViewHolder) viewHolder, (RecyclerView.ViewHolder) target);
        }

        @Override
        public final void onSwiped(android.support.v7.widget.RecyclerView.ViewHolder viewHolder, int direction) {
            onSwiped((RecyclerView.ViewHolder) viewHolder, direction);
        }

        @Override
        public final void onSelectedChanged(android.support.v7.widget.RecyclerView.ViewHolder viewHolder, int actionState) {
            onSelectedChanged((RecyclerView.ViewHolder) viewHolder, actionState);
        }

        @Override
        public final void clearView(android.support.v7.widget.RecyclerView recyclerView, android.support.v7.widget.RecyclerView.ViewHolder viewHolder) {
            clearView((RecyclerView) recyclerView, (RecyclerView.ViewHolder) viewHolder);
        }
    }
}
