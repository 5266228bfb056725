/*
 * Feeds a RecyclerView with one row per scanned document, inflating one of two row layouts picked
 * by the layoutManager value given to the constructor. Each bind fills the title from the folder
 * path, the page count and the creation time, loads the first page as a thumbnail, and wires the
 * open, share, PDF and delete actions. Open, share and PDF go to the ServiceCallBack with the item
 * serialized to JSON by Gson. Delete goes straight to MainActivity, so the context must be that
 * activity. One shared ViewBinderHelper coordinates the swipe state of all rows.
 */
package com.tordeza.scandoc.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.google.gson.Gson;
import com.tordeza.scandoc.R;
import com.tordeza.scandoc.activity.MainActivity;
import com.tordeza.scandoc.listeners.ServiceCallBack;
import com.tordeza.scandoc.model.ImagesInfo;

import java.io.File;
import java.util.List;

public class DocumentsAdapter extends RecyclerView.Adapter<DocumentsAdapter.MyViewHolder> {

    private Context context;
    /**
     * The caller's list is kept by reference, so getItemCount and binding always read its current
     * contents.
     */
    private List<ImagesInfo.Data> imagesDataList;
    private ServiceCallBack serviceCallBack;
    private int layoutManager;
    private final ViewBinderHelper viewBinderHelper = new ViewBinderHelper();
    /**
     * Last accepted tap time, shared by the open, share and PDF buttons of every row: a tap within
     * 1000 ms of the previous accepted one, on any row, is ignored.
     */
    private long mLastClickTime = 0;
    public DocumentsAdapter(Context context, List<ImagesInfo.Data> imagesDataList, ServiceCallBack serviceCallBack, int layoutManager) {
        this.context = context;
        this.imagesDataList = imagesDataList;
        this.serviceCallBack = serviceCallBack;
        this.layoutManager = layoutManager;
        // With this set, opening one row's swipe menu closes whichever row was open before.
        viewBinderHelper.setOpenOnlyOne(true);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Value 7 inflates raw_document and 8 inflates raw_document_grid.
        View itemView = null;
        if (this.layoutManager == 7) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_document, parent, false);
        }else if (this.layoutManager == 8) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_document_grid, parent, false);
        }
        return new MyViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        try {

            final ImagesInfo.Data data = imagesDataList.get(position);
            // The title is the text after the first "doc/" (and before any later one):
            // ".../doc/invoice" gives "invoice", shown below as "Invoice". If there is no "doc/"
            // or the name is empty, indexing throws, the catch absorbs it, and the row keeps
            // whatever was already set.
            String[] strSplit = imagesDataList.get(position).getFolderPath().split("doc/");
            // Keyed by folder path, so the open or closed swipe state stays with the document
            // rather than with the recycled holder.
            viewBinderHelper.bind(holder.swipeRevealLayout, data.getFolderPath());

            holder.txtDocument.setText(strSplit[1].substring(0,1).toUpperCase()+ strSplit[1].substring(1));
            holder.txtDocumentPages.setText(String.valueOf(data.getImagePath().size()));
            holder.txtDocumentTime.setText(data.getDocumentCreateTime());

            // The cache signature is the path joined with the file's last-modified time, so Glide
            // reloads the thumbnail after the first page file is rewritten. get(0) requires at
            // least one page.
            Glide.with(context).load(data.getImagePath().get(0)).signature(new ObjectKey(new File(data.getImagePath().get(0)).getPath() + new File(data.getImagePath().get(0)).lastModified())).into(holder.imgDocument);
            holder.viewForeground.setOnClickListener(v -> {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // Codes 5 and 31 plus the JSON copy of the item are all the receiver gets; share
                // and PDF below differ only in the second code (33 and 32).
                serviceCallBack.onGeneralCallBack(5,31, new Gson().toJson(data));

            });

            // Delete has no tap throttle and skips the callback, asking MainActivity to confirm
            // removal of this item.
            holder.bottomWrapper.setOnClickListener(v -> {
                ((MainActivity)context).removeConfirmationDialog(data);
            });

            holder.imgDocumentShare.setOnClickListener(v -> {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                serviceCallBack.onGeneralCallBack(5,33, new Gson().toJson(data));

            });

            holder.imgDocumentPDF.setOnClickListener(v -> {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                serviceCallBack.onGeneralCallBack(5,32, new Gson().toJson(data));
            });

            // In mode 7 only the last row gets a 180-pixel bottom margin and every other row gets
            // none; in mode 8 margins stay at zero.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            if(layoutManager == 7) {
                if (position == imagesDataList.size() - 1) {
                    layoutParams.setMargins(0, 0, 0, 180);
                } else {
                    layoutParams.setMargins(0, 0, 0, 0);
                }
            }
            holder.itemView.setLayoutParams(layoutParams);


        }catch (Exception e){
            // Any failure while binding is only printed, so one bad item does not stop the list
            // from showing.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return imagesDataList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.delete_icon)
        ImageView deleteIcon;
        @BindView(R.id.viewBackground)
        RelativeLayout viewBackground;
        @BindView(R.id.bottom_wrapper)
        LinearLayout bottomWrapper;
        @BindView(R.id.imgDocument)
        ImageView imgDocument;
        @BindView(R.id.txtDocument)
        TextView txtDocument;
        @BindView(R.id.txtDocumentTime)
        TextView txtDocumentTime;
        @BindView(R.id.txtDocumentPages)
        TextView txtDocumentPages;
        @BindView(R.id.imgDocumentPDF)
        ImageView imgDocumentPDF;
        @BindView(R.id.imgDocumentShare)
        ImageView imgDocumentShare;
        @BindView(R.id.viewForeground)
        public LinearLayout viewForeground;
        @BindView(R.id.swipeRevealLayout)
        SwipeRevealLayout swipeRevealLayout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
