// Small working replacement for com.scanlibrary.TransparentProgressDialog (not served here):
// a dialog on a transparent window that shows the given drawable while work goes on.
package com.scanlibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

public class TransparentProgressDialog extends Dialog {
    public TransparentProgressDialog(Context context, int resourceIdOfImage) {
        super(context);
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(resourceIdOfImage);
        setContentView(imageView);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }
}
