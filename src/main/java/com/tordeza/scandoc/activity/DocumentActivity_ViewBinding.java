/*
 * Fills a DocumentActivity's view fields and string fields from its layout and resources, and
 * sends the clicks of four views to its single onViewClicked handler. The constructor does every
 * lookup at once, so it has to run after the activity's setContentView, or a required view will be
 * missing. The clicked views are also kept in this object's own fields, so unbind can detach their
 * listeners after it has cleared the activity's fields. unbind can run once per instance; a second
 * call throws.
 */
package com.tordeza.scandoc.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tordeza.scandoc.R;

public class DocumentActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks this binding as already used.
   */
  private DocumentActivity target;

  /**
   * This object's own references to each view that got a click listener, kept so unbind can still
   * remove the listeners after it nulls the activity's fields.
   */
  private View shadowViewRef;
  private View fabGalleryRef;
  private View fabCameraRef;
  private View fabRef;

  @UiThread
  public DocumentActivity_ViewBinding(DocumentActivity target) {
    // Searches from the window's decor view, which holds the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocumentActivity_ViewBinding(final DocumentActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the quoted field if the id is absent or the
    // view has the wrong type, instead of leaving a null field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The shadow view is stored as a plain View with no cast. Its clicks, like those of the three
    // buttons below, all go to the same onViewClicked, which has to tell them apart by id.
    view = Utils.findRequiredView(source, R.id.shadowView, "field 'shadowView' and method 'onViewClicked'");
    target.shadowView = view;
    shadowViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_gallery, "field 'fabGallery' and method 'onViewClicked'");
    target.fabGallery = Utils.castView(view, R.id.fab_gallery, "field 'fabGallery'", FloatingActionButton.class);
    fabGalleryRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_camera, "field 'fabCamera' and method 'onViewClicked'");
    target.fabCamera = Utils.castView(view, R.id.fab_camera, "field 'fabCamera'", FloatingActionButton.class);
    fabCameraRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relativeLayoutMain = Utils.findRequiredViewAsType(source, R.id.relativeLayoutMain, "field 'relativeLayoutMain'", RelativeLayout.class);
    // The strings come from the source view's context, so they follow that context's configuration
    // and locale.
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
    // The field is copied to a local and nulled first, so a repeat call fails at the check instead
    // of clearing the views twice.
    DocumentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.shadowView = null;
    target.fabGallery = null;
    target.fabCamera = null;
    target.fab = null;
    target.relativeLayoutMain = null;

    // Removing the listeners drops the anonymous objects that hold the activity, so the views no
    // longer reach it.
    shadowViewRef.setOnClickListener(null);
    shadowViewRef = null;
    fabGalleryRef.setOnClickListener(null);
    fabGalleryRef = null;
    fabCameraRef.setOnClickListener(null);
    fabCameraRef = null;
    fabRef.setOnClickListener(null);
    fabRef = null;
  }
}
