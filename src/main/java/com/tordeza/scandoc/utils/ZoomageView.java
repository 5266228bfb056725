package com.tordeza.scandoc.utils;

import android.content.Context;
import android.util.AttributeSet;

//the zoomable image view of a document page
public class ZoomageView extends com.jsibbold.zoomage.ZoomageView {
    public ZoomageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
