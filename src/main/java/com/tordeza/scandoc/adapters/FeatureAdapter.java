/*
 * Shows a list of FeatureModel entries, one raw_feature_details row per entry, with each row's
 * text set from the entry's feature details. Holders get their views through ButterKnife when
 * created, and binding only reads the entry at the given position. The list passed to the
 * constructor is held by reference, so the count and contents follow the caller's list.
 */
package com.tordeza.scandoc.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tordeza.scandoc.R;
import com.tordeza.scandoc.model.FeatureModel;

import java.util.List;

public class FeatureAdapter extends RecyclerView.Adapter<FeatureAdapter.MyViewHolder> {

    List<FeatureModel> featureModelList;
    Context context;
    public FeatureAdapter(Context context, List<FeatureModel> featureModelList) {
        this.context = context;
        this.featureModelList = featureModelList;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_feature_details, parent, false);
        return new MyViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        try {

            // An index out of range or a failure in getFeatureDetails is caught below and only
            // printed, leaving the row with its previous text.
            final FeatureModel data = featureModelList.get(position);

          holder.txtFeature.setText(data.getFeatureDetails());


        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return featureModelList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtFeature)
        TextView txtFeature;
        @BindView(R.id.imgFeatureAvailability)
        ImageView imgFeatureAvailability;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
