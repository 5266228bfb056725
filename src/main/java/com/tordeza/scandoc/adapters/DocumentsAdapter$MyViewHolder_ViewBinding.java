/*
 * Binds the eleven views of a DocumentsAdapter row holder to their layout ids and later releases
 * them. The constructor finds each id inside the source view and stores it, cast to its widget
 * class, in the matching holder field. unbind() reverses this by nulling every one of those
 * fields. Between the two calls the binding keeps the holder in target, and each binding can be
 * unbound only once.
 */
package com.tordeza.scandoc.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.tordeza.scandoc.R;

public class DocumentsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind() sets this to null so that a second unbind can be
   * detected.
   */
  private DocumentsAdapter.MyViewHolder target;

  @UiThread
  public DocumentsAdapter$MyViewHolder_ViewBinding(DocumentsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the row layout lacks this id or the view found is not of
    // the given class, and the quoted field name appears in that error; every lookup below follows
    // the same rule.
    target.deleteIcon = Utils.findRequiredViewAsType(source, R.id.delete_icon, "field 'deleteIcon'", ImageView.class);
    target.viewBackground = Utils.findRequiredViewAsType(source, R.id.viewBackground, "field 'viewBackground'", RelativeLayout.class);
    target.bottomWrapper = Utils.findRequiredViewAsType(source, R.id.bottom_wrapper, "field 'bottomWrapper'", LinearLayout.class);
    target.imgDocument = Utils.findRequiredViewAsType(source, R.id.imgDocument, "field 'imgDocument'", ImageView.class);
    target.txtDocument = Utils.findRequiredViewAsType(source, R.id.txtDocument, "field 'txtDocument'", TextView.class);
    target.txtDocumentTime = Utils.findRequiredViewAsType(source, R.id.txtDocumentTime, "field 'txtDocumentTime'", TextView.class);
    target.txtDocumentPages = Utils.findRequiredViewAsType(source, R.id.txtDocumentPages, "field 'txtDocumentPages'", TextView.class);
    target.imgDocumentPDF = Utils.findRequiredViewAsType(source, R.id.imgDocumentPDF, "field 'imgDocumentPDF'", ImageView.class);
    target.imgDocumentShare = Utils.findRequiredViewAsType(source, R.id.imgDocumentShare, "field 'imgDocumentShare'", ImageView.class);
    target.viewForeground = Utils.findRequiredViewAsType(source, R.id.viewForeground, "field 'viewForeground'", LinearLayout.class);
    target.swipeRevealLayout = Utils.findRequiredViewAsType(source, R.id.swipeRevealLayout, "field 'swipeRevealLayout'", SwipeRevealLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentsAdapter.MyViewHolder target = this.target;
    // A repeated unbind throws instead of quietly nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views, which makes them unusable
    // through this holder afterwards.
    target.deleteIcon = null;
    target.viewBackground = null;
    target.bottomWrapper = null;
    target.imgDocument = null;
    target.txtDocument = null;
    target.txtDocumentTime = null;
    target.txtDocumentPages = null;
    target.imgDocumentPDF = null;
    target.imgDocumentShare = null;
    target.viewForeground = null;
    target.swipeRevealLayout = null;
  }
}
