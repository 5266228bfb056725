/*
 * Binds the two views of a FeatureAdapter row holder to their layout ids and later releases them.
 * The constructor looks each id up in the source view and stores it in the holder, and unbind()
 * nulls both fields and the stored target.
 */
package com.tordeza.scandoc.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordeza.scandoc.R;

public class FeatureAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FeatureAdapter.MyViewHolder target;

  @UiThread
  public FeatureAdapter$MyViewHolder_ViewBinding(FeatureAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.imgFeatureAvailability = Utils.findRequiredViewAsType(source, R.id.imgFeatureAvailability, "field 'imgFeatureAvailability'", ImageView.class);
    // Fails if the row layout has no txtFeature view or it is not a TextView.
    target.txtFeature = Utils.findRequiredViewAsType(source, R.id.txtFeature, "field 'txtFeature'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeatureAdapter.MyViewHolder target = this.target;
    // Each binding can be unbound only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFeatureAvailability = null;
    target.txtFeature = null;
  }
}
