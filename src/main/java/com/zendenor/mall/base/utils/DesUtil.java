package com.zendenor.mall.base.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.apkfuns.logutils.LogUtils;

import java.nio.charset.Charset;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 描述: 本地保存的登录密码的加解密。加密用 AES-GCM（随机 IV，结果为 IV + 密文）；
 * 解密时先按 AES-GCM，不成时按此前保存所用的 DES 解密，已保存的密码仍可读出。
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

    private static final String AES_TRANSFORMATION = "AES/GCM/NoPadding";

    private static final int IV_LENGTH = 12;

    /**
     * 此前 DES 存储用的密钥（8 字节），只用于解密已保存的值
     */
    private static final String KEY = "Fht#Mall";

    /**
     * 本地存储用的 AES 密钥（32 字节，Base64）
     */
    private static final String AES_KEY = "vwTutWVpo++15+rDnaE4nH1VuAN65fdVbEqZeBbFXwk=";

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
            SecretKeySpec aesKey = new SecretKeySpec(Base64.decode(AES_KEY, Base64.NO_WRAP), "AES");
            Cipher aes = Cipher.getInstance(AES_TRANSFORMATION);
            if (mode == ENCRYPT) {
                byte[] iv = new byte[IV_LENGTH];
                new SecureRandom().nextBytes(iv);
                aes.init(mode, aesKey, new GCMParameterSpec(128, iv));
                byte[] encrypted = aes.doFinal(data.getBytes(UTF_8));
                byte[] stored = new byte[IV_LENGTH + encrypted.length];
                System.arraycopy(iv, 0, stored, 0, IV_LENGTH);
                System.arraycopy(encrypted, 0, stored, IV_LENGTH, encrypted.length);
                return Base64.encodeToString(stored, Base64.NO_WRAP);
            }
            byte[] stored = Base64.decode(data, Base64.NO_WRAP);
            try {
                aes.init(mode, aesKey, new GCMParameterSpec(128, stored, 0, IV_LENGTH));
                return new String(aes.doFinal(stored, IV_LENGTH, stored.length - IV_LENGTH), UTF_8);
            } catch (Exception notAes) {
                // a value saved with DES before
            }
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(ALGORITHM);
            SecretKey secretKey = keyFactory.generateSecret(new DESKeySpec(KEY.getBytes(UTF_8)));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, secretKey);
            byte[] decrypted = cipher.doFinal(stored);
            return new String(decrypted, UTF_8);
        } catch (Exception e) {
            // A stored value that can't be decrypted (for example written with another key) reads
            // as no password.
            LogUtils.e("密码" + (mode == ENCRYPT ? "加密" : "解密") + "失败: " + e.toString());
            return null;
        }
    }
}
