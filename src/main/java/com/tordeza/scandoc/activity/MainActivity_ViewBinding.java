/*
 * Connects a MainActivity to its inflated layout through Butter Knife. The constructor looks up
 * eleven views by id and stores them in the activity's fields. It attaches click listeners to six
 * of those views, and each listener forwards to the activity's single onViewClicked handler. It
 * then fills twelve string fields from resources. Every lookup is required, so binding must happen
 * after the layout is set, or it fails on a missing or wrongly typed view. unbind undoes the view
 * and listener wiring exactly once.
 */
package com.tordeza.scandoc.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.budiyev.android.codescanner.CodeScannerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tordeza.scandoc.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The raw View behind each clicked field is kept separately so that unbind can detach its
   * listener without going through the activity's typed fields.
   */
  private View subscribeRef;

  private View shadowViewRef;

  private View fabGalleryRef;

  private View fabCameraRef;

  private View fabRef;

  private View scannerViewRef;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The window's decor view is used as the search root, so lookups cover the whole activity
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // This view both fills a field and receives a listener, so it is found once and then cast. The
    // error text names both uses so that a failure points at either one.
    view = Utils.findRequiredView(source, R.id.subscribe, "field 'subscribe' and method 'onViewClicked'");
    target.subscribe = Utils.castView(view, R.id.subscribe, "field 'subscribe'", Button.class);
    subscribeRef = view;
    // Every listener calls the same activity method, which must tell the views apart by the id of
    // the view it is passed. The debouncing wrapper filters rapid repeat taps before they reach
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgNoDoc = Utils.findRequiredViewAsType(source, R.id.imgNoDoc, "field 'imgNoDoc'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.shadowView, "field 'shadowView' and method 'onViewClicked'");
    // shadowView is declared as a plain View, so no cast is needed here.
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
    view = Utils.findRequiredView(source, R.id.scanner_view, "field 'scannerView' and method 'onViewClicked'");
    target.scannerView = Utils.castView(view, R.id.scanner_view, "field 'scannerView'", CodeScannerView.class);
    scannerViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
    // Strings are resolved once from the source view's context at bind time, so they reflect that
    // context's configuration and are not refreshed later.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.appName = res.getString(R.string.app_name);
    target.scannedResult = res.getString(R.string.scannedResult);
    target.documentName = res.getString(R.string.documentName);
    target.textCopied = res.getString(R.string.textCopied);
    target.areYouSureToDeleteDoc = res.getString(R.string.areYouSureToDeleteDoc);
    target.cancel = res.getString(R.string.cancel);
    target.default1 = res.getString(R.string.default1);
    target.delete = res.getString(R.string.delete);
    target.open = res.getString(R.string.open);
    target.ocrText = res.getString(R.string.ocrText);
    target.copy = res.getString(R.string.copy);
    target.ok = res.getString(R.string.ok);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // The guard makes a second unbind fail loudly instead of dereferencing the already-nulled
    // references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled; the string fields keep their values after unbinding.
    target.toolbar = null;
    target.appbar = null;
    target.recyclerView = null;
    target.subscribe = null;
    target.imgNoDoc = null;
    target.shadowView = null;
    target.fabGallery = null;
    target.fabCamera = null;
    target.fab = null;
    target.scannerView = null;
    target.rlMain = null;

    // Clearing each listener drops the anonymous class that captures the activity, so the views no
    // longer keep it reachable.
    subscribeRef.setOnClickListener(null);
    subscribeRef = null;
    shadowViewRef.setOnClickListener(null);
    shadowViewRef = null;
    fabGalleryRef.setOnClickListener(null);
    fabGalleryRef = null;
    fabCameraRef.setOnClickListener(null);
    fabCameraRef = null;
    fabRef.setOnClickListener(null);
    fabRef = null;
    scannerViewRef.setOnClickListener(null);
    scannerViewRef = null;
  }
}
