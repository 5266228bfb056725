/*
 * Lets the pages of a RecyclerView be dragged in any direction to reorder them, with swiping
 * turned off. Each drag step goes to the adapter through the contract below: onRowSelected when a
 * drag starts, onRowMoved for each change of place, and onRowClear once the dropped row settles.
 */
package com.tordeza.scandoc.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.tordeza.scandoc.adapters.ImagesAdapter;

//this lets the pages be dragged to a new place in the list
public class ItemMoveCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperContract adapter;

    public ItemMoveCallback(ItemTouchHelperContract adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // All four directions let a page move sideways as well as up and down, and swipe flags of
        // 0 disable swiping.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // Returning true makes ItemTouchHelper treat the move as done, so the adapter must move
        // its item in onRowMoved.
        adapter.onRowMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            // The cast assumes each row is an ImagesAdapter.MyViewHolder.
            adapter.onRowSelected((ImagesAdapter.MyViewHolder) viewHolder);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        adapter.onRowClear((ImagesAdapter.MyViewHolder) viewHolder);
    }

    public interface ItemTouchHelperContract {
        void onRowMoved(int fromPosition, int toPosition);

        void onRowSelected(ImagesAdapter.MyViewHolder myViewHolder);

        void onRowClear(ImagesAdapter.MyViewHolder myViewHolder);
    }
}
