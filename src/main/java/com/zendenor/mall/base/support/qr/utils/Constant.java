package com.zendenor.mall.base.support.qr.utils;

public interface Constant {

    /**
     * Request type extra key and its values
     */
    final static String REQUEST_SCAN_TYPE = "type";
    public static final int REQUEST_SCAN_TYPE_COMMON = 0;
    public static final int REQUEST_SCAN_TYPE_REGIST = 1;

    /**
     * Scan mode extra key and its values
     */
    final static String REQUEST_SCAN_MODE = "ScanMode";
    /**
     * Mode values are distinct bits, and the all mode is the barcode bit plus the QR bit.
     */
    public final static int REQUEST_SCAN_MODE_BARCODE_MODE = 0x100;
    public final static int REQUEST_SCAN_MODE_QRCODE_MODE = 0x200;
    public final static int REQUEST_SCAN_MODE_ALL_MODE = 0x300;

}
