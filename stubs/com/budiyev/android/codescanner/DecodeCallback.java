// Small replacement for com.budiyev.android.codescanner.DecodeCallback (not served here), see CodeScanner.
package com.budiyev.android.codescanner;

import com.google.zxing.Result;

public interface DecodeCallback {
    void onDecoded(Result result);
}
