/*
 * Assigns DocumentImageActivity's image view, editor view, two signature buttons and string fields
 * from its layout and resources, and sends both buttons' clicks to onViewClicked. unbind clears
 * the view fields, then removes the two click listeners through references kept separately; a
 * second unbind throws.
 */
package com.tordeza.scandoc.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tordeza.scandoc.R;
import com.tordeza.scandoc.utils.ZoomageView;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

public class DocumentImageActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeat call is detected.
   */
  private DocumentImageActivity target;

  /**
   * Kept apart from the activity's fields so the listeners can be removed after those fields are
   * nulled.
   */
  private View fabSignatureDoneRef;
  private View fabSignatureRef;

  @UiThread
  public DocumentImageActivity_ViewBinding(DocumentImageActivity target) {
    // Searches from the decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocumentImageActivity_ViewBinding(final DocumentImageActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view fails with an error naming the quoted field, instead of
    // leaving a null that the activity would later dereference.
    target.imgDocumentPage = Utils.findRequiredViewAsType(source, R.id.imgDocumentPage, "field 'imgDocumentPage'", ZoomageView.class);
    target.photoEditorView = Utils.findRequiredViewAsType(source, R.id.photoEditorView, "field 'photoEditorView'", PhotoEditorView.class);
    view = Utils.findRequiredView(source, R.id.fabSignatureDone, "field 'fabSignatureDone' and method 'onViewClicked'");
    target.fabSignatureDone = Utils.castView(view, R.id.fabSignatureDone, "field 'fabSignatureDone'", FloatingActionButton.class);
    fabSignatureDoneRef = view;
    // Both buttons forward to the same handler, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabSignature, "field 'fabSignature' and method 'onViewClicked'");
    target.fabSignature = Utils.castView(view, R.id.fabSignature, "field 'fabSignature'", FloatingActionButton.class);
    fabSignatureRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Strings are read through the source view's context resources, so they match its current
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.share = res.getString(R.string.share);
    target.ocr = res.getString(R.string.ocr);
    target.noTextFound = res.getString(R.string.noTextFound);
    target.areYouSureToDeleteDoc = res.getString(R.string.areYouSureToDeleteDoc);
    target.cancel = res.getString(R.string.cancel);
    target.delete = res.getString(R.string.delete);
    target.premiumSubscription = res.getString(R.string.premiumSubscription);
    target.pleaseSubscribe = res.getString(R.string.pleaseSubscribe);
    target.subscribe = res.getString(R.string.subscribe);
    target.ok = res.getString(R.string.ok);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is nulled before anything is cleared, so a repeated unbind fails at the check.
    DocumentImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDocumentPage = null;
    target.photoEditorView = null;
    target.fabSignatureDone = null;
    target.fabSignature = null;

    // Detaching the listeners drops the anonymous objects that hold the activity.
    fabSignatureDoneRef.setOnClickListener(null);
    fabSignatureDoneRef = null;
    fabSignatureRef.setOnClickListener(null);
    fabSignatureRef = null;
  }
}
