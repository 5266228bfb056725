// Small replacement for com.budiyev.android.codescanner.CodeScannerView (not served here): the frame the
// camera preview is shown in; the camera is the device's, so the view itself only holds the place.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CodeScannerView extends FrameLayout {
    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
