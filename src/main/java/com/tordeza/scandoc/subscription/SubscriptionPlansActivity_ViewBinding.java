/*
 * Binds SubscriptionPlansActivity's annotated view fields, its string resource and its subscribe
 * click handler from a view tree, and unbind undoes the view and listener bindings. The
 * one-argument constructor uses the activity window's decor view as that tree. A missing or
 * wrongly typed view fails at construction through the ButterKnife helpers, with the field named
 * in the message.
 */
package com.tordeza.scandoc.subscription;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordeza.scandoc.R;

public class SubscriptionPlansActivity_ViewBinding implements Unbinder {
  private SubscriptionPlansActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View subscribeRef;

  @UiThread
  public SubscriptionPlansActivity_ViewBinding(SubscriptionPlansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscriptionPlansActivity_ViewBinding(final SubscriptionPlansActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.subscribe, "field 'subscribe' and method 'onViewClicked'");
    target.subscribe = Utils.castView(view, R.id.subscribe, "field 'subscribe'", Button.class);
    subscribeRef = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // The string is read once here, and unbind does not clear it.
    target.premiumSubscription = res.getString(R.string.premiumSubscription);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscriptionPlansActivity target = this.target;
    // A second unbind throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.subscribe = null;

    subscribeRef.setOnClickListener(null);
    subscribeRef = null;
  }
}
