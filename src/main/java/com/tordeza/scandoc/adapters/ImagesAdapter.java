/*
 * Shows the pages of one document as thumbnails that can be opened, reordered by drag and acted on
 * from a popup menu. Binding loads each image, numbers the rows with two-digit labels and sets the
 * highlight colour from currentSelected. Drag callbacks from ItemMoveCallback reorder the list in
 * place, and when the drag ends the whole list goes to the SwapListener. Taps and the open action
 * go to the AdapterListener; delete and OCR call DocumentActivity directly, so the context must be
 * that activity.
 */
package com.tordeza.scandoc.adapters;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.tordeza.scandoc.R;
import com.tordeza.scandoc.activity.DocumentActivity;
import com.tordeza.scandoc.application.SharedPreferenceUtils;
import com.tordeza.scandoc.listeners.AdapterListener;
import com.tordeza.scandoc.listeners.SwapListener;
import com.tordeza.scandoc.utils.ItemMoveCallback;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.MyViewHolder> implements ItemMoveCallback.ItemTouchHelperContract {

    private Context context;
    private boolean isLongClickOccured = false;
    private List<String> imagesDataList;
    private AdapterListener adapterListener;
    private SwapListener swapListener;
    /**
     * Position to highlight in red, or -1 for none; every open and every move resets it to -1.
     */
    private int currentSelected = -1;
    /**
     * Shared tap throttle: a row tap within 1000 ms of the last accepted one is ignored.
     */
    private long mLastClickTime = 0;
    public ImagesAdapter(Context context, List<String> imagesDataList, SwapListener swapListener, AdapterListener adapterListener) {
        this.context = context;
        this.imagesDataList = imagesDataList;
        this.swapListener = swapListener;
        this.adapterListener = adapterListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_image, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        final String imagePath = imagesDataList.get(position);
        // The position is read at click time, so it reflects drags made since this row was bound;
        // the path, though, is the one captured at bind.
        holder.imgPopup.setOnClickListener(v -> showPopupMenu(imagePath, holder.imgPopup, holder.getAdapterPosition()));
        // Path plus last-modified time as signature makes Glide reload a page after its file
        // changes.
        Glide.with(context).load(imagePath).signature(new ObjectKey(new File(imagePath).getPath() + new File(imagePath).lastModified())).into(holder.imgDocument);

        holder.itemView.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            SharedPreferenceUtils.setIsCacheCleared(false);
            currentSelected = -1;
            adapterListener.onItemClickListener("IMAGEPATH", imagePath);
        });

        // A single page is never highlighted, whatever currentSelected holds.
        if(getItemCount()==1){
            holder.rowView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        }
        else if (currentSelected == position) {
            holder.rowView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.holo_red_light));
        }
        else {
            holder.rowView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        }

        // Labels are 1-based with at least two digits: position 0 shows "01", 8 shows "09", 9
        // shows "10".
        if(position<9) holder.txtDocumentNumber.setText("0"+(position+1));
        else holder.txtDocumentNumber.setText(String.valueOf(position+1));


    }

    @Override
    public int getItemCount() {
        return imagesDataList.size();
    }

    @Override
    public void onRowMoved(int fromPosition, int toPosition) {
        Log.e("test", "onRowMoved: " );
        isLongClickOccured = false;
        // Adjacent swaps carry the item step by step: moving from 1 to 4 swaps (1,2), (2,3),
        // (3,4), so the dragged item ends at 4 and items 2 to 4 shift up one.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(imagesDataList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(imagesDataList, i, i - 1);
            }
        }
        // Only the RecyclerView is told here; listeners hear of the new order when the drag ends
        // in onRowClear.
        notifyItemMoved(fromPosition, toPosition);
        currentSelected = -1;
    }

    @Override
    public void onRowSelected(MyViewHolder myViewHolder) {
        Log.e("test", "onRowSelected: " );
    }

    @Override
    public void onRowClear(MyViewHolder myViewHolder) {

        Log.e("test", "onRowClear: " );
        // Sends the full reordered list each time a drag ends, even if the row was not moved.
        swapListener.onSwap(imagesDataList);
        // While the flag is false the dragged row's background is reset to transparent.
        if(!isLongClickOccured) {
            myViewHolder.rowView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgDocument)
        ImageView imgDocument;
        @BindView(R.id.relativeLayout)
        RelativeLayout relativeLayout;
        @BindView(R.id.rowView)
        CardView rowView;
        @BindView(R.id.imgPopup)
        ImageView imgPopup;
        @BindView(R.id.txtDocumentNumber)
        TextView txtDocumentNumber;
        private MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    private void showPopupMenu(String imagePath, ImageView imgPopup, int position) {
        final PopupMenu popupMenu = new PopupMenu(context, imgPopup);
        popupMenu.getMenuInflater().inflate(R.menu.document_popup_menu, popupMenu.getMenu());
        // With one page the third menu item is hidden, and the delete branch below also checks the
        // count, so the last page cannot be deleted.
        if(getItemCount()==1){
            MenuItem deleteItem = popupMenu.getMenu().getItem(2);
            deleteItem.setVisible(false);
        }
        popupMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.action_open:
                    currentSelected= -1;
                    adapterListener.onItemClickListener("IMAGEPATH", imagePath);
                    break;
                case R.id.action_delete:

                    if (getItemCount() > 1) {
                        ((DocumentActivity) context).deleteDocumentPagePopUp(position,false);
                    }
                    break;
                case R.id.action_ocr:
                    ((DocumentActivity)context).showOCR(imagePath);
                    break;
            }

            // Returning true marks every menu click as handled, including ids that no case
            // matches.
            return true;
        });
        popupMenu.show();
    }
}
