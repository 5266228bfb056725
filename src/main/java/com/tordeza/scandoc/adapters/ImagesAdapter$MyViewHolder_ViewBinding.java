/*
 * Binds the five views of an ImagesAdapter page holder, including the CardView used for
 * highlighting, to their layout ids and later releases them. The constructor casts each found view
 * into the holder's matching field. unbind() clears the stored target and then nulls each field,
 * throwing if called a second time.
 */
package com.tordeza.scandoc.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordeza.scandoc.R;

public class ImagesAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ImagesAdapter.MyViewHolder target;

  @UiThread
  public ImagesAdapter$MyViewHolder_ViewBinding(ImagesAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.imgDocument = Utils.findRequiredViewAsType(source, R.id.imgDocument, "field 'imgDocument'", ImageView.class);
    target.txtDocumentNumber = Utils.findRequiredViewAsType(source, R.id.txtDocumentNumber, "field 'txtDocumentNumber'", TextView.class);
    target.imgPopup = Utils.findRequiredViewAsType(source, R.id.imgPopup, "field 'imgPopup'", ImageView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    // rowView is a CardView; the adapter changes its background colour to mark a selected page.
    target.rowView = Utils.findRequiredViewAsType(source, R.id.rowView, "field 'rowView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagesAdapter.MyViewHolder target = this.target;
    // Detects a repeated unbind, which throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDocument = null;
    target.txtDocumentNumber = null;
    target.imgPopup = null;
    target.relativeLayout = null;
    target.rowView = null;
  }
}
