package com.zendenor.mall.base.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.apkfuns.logutils.LogUtils;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 描述: DES 加解密，用于本地保存的登录密码。
 * <p>
 * 加密结果为 Base64 字符串；mode 取值与 {@link Cipher#ENCRYPT_MODE}（1）/ {@link Cipher#DECRYPT_MODE}（2）相同。
 */
public class DesUtil {

    /**
     * 加密
     */
    private static final int ENCRYPT = Cipher.ENCRYPT_MODE;

    /**
     * 解密
     */
    private static final int DECRYPT = Cipher.DECRYPT_MODE;

    private static final String ALGORITHM = "DES";

    private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";

    /**
     * 本地存储用的密钥（8 字节）
     */
    private static final String KEY = "Fht#Mall";

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private DesUtil() {
    }

    /**
     * @param data 加密时为明文，解密时为 Base64 密文
     * @param mode 1 加密，2 解密
     * @return 加密得到的 Base64 字符串或解密得到的明文；data 为空、mode 无效或加解密失败时返回 null
     */
    public static String des(String data, int mode) {
        if (TextUtils.isEmpty(data) || (mode != ENCRYPT && mode != DECRYPT)) {
            return null;
        }
        try {
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(ALGORITHM);
            SecretKey secretKey = keyFactory.generateSecret(new DESKeySpec(KEY.getBytes(UTF_8)));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, secretKey);
            if (mode == ENCRYPT) {
                byte[] encrypted = cipher.doFinal(data.getBytes(UTF_8));
                return Base64.encodeToString(encrypted, Base64.NO_WRAP);
            }
            byte[] decrypted = cipher.doFinal(Base64.decode(data, Base64.NO_WRAP));
            return new String(decrypted, UTF_8);
        } catch (Exception e) {
            // A stored value that can't be decrypted (for example written with another key) reads
            // as no password.
            LogUtils.e("DES " + (mode == ENCRYPT ? "加密" : "解密") + "失败: " + e.toString());
            return null;
        }
    }
}
