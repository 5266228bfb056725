/*
 * Binds SignatureActivity's ink canvas and forward button, routes the button's clicks to
 * onViewClicked, and loads its two strings from resources. unbind clears the two view fields and
 * the listener once, and a second call throws.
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
import com.simplify.ink.InkView;

public class SignatureActivity_ViewBinding implements Unbinder {
  private SignatureActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was set on.
   */
  private View fabForwardRef;

  @UiThread
  public SignatureActivity_ViewBinding(SignatureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignatureActivity_ViewBinding(final SignatureActivity target, View source) {
    this.target = target;

    View view;
    target.signatureInkView = Utils.findRequiredViewAsType(source, R.id.ink, "field 'signatureInkView'", InkView.class);
    view = Utils.findRequiredView(source, R.id.fabForward, "field 'fabForward' and method 'onViewClicked'");
    target.fabForward = Utils.castView(view, R.id.fabForward, "field 'fabForward'", FloatingActionButton.class);
    fabForwardRef = view;
    // This debouncing sits in front of the activity's own 1-second threshold, so repeat taps are
    // filtered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    target.addSignature = res.getString(R.string.addSignature);
    target.pleaseDrawSignature = res.getString(R.string.pleaseDrawSignature);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignatureActivity target = this.target;
    // A repeat unbind fails here before touching the already-cleared reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The two string fields are left set; only the view fields are nulled.
    target.signatureInkView = null;
    target.fabForward = null;

    fabForwardRef.setOnClickListener(null);
    fabForwardRef = null;
  }
}
