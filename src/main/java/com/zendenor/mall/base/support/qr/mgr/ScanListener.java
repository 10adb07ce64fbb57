/*
 * Callback for one scan: a failure, or a decoded ZXing result with a Bundle.
 */
package com.zendenor.mall.base.support.qr.mgr;

import android.os.Bundle;

import com.google.zxing.Result;

public interface ScanListener {
    void scanError(Exception e);

    void scanResult(Result rawResult, Bundle bundle);
}
