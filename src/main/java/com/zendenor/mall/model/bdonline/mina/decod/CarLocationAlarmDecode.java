/*
 * Decodes a 32-bit vehicle alarm status word into seven boolean alarm flags and lets them travel
 * between Android components as a Parcelable. The int constructor splits the word into four bytes,
 * expands each byte into a bit array and stores chosen bits through the setters. checkAlarm and
 * getAlarmString read the flags back through the getters. The Parcel constructor and writeToParcel
 * move the same seven flags one byte each, so their order must stay identical.
 */
package com.zendenor.mall.model.bdonline.mina.decod;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.mall.model.bdonline.mina.utils.ByteUtils;
import com.zendenor.mall.model.bdonline.mina.utils.IntUtils;

/**
 * 车辆报警状态解码
 */
public class CarLocationAlarmDecode implements Parcelable {

    /**
     * 超速报警标志
     */
    private boolean chaoSu = false;
    /**
     * 电源报警标志
     */
    private boolean dianYuan = false;
    /**
     * 非法点火报警标志
     */
    private boolean feiFadDianHuo = false;
    /**
     * 非法开门报警标志（0：正常；1：报警）
     */
    private boolean feiFaOpenDao = false;
    /**
     * 紧急报警标志（0：正常；1：报警）
     */
    private boolean jingJi = false;
    /**
     * 刹车报警标志（0：正常；1：报警）
     */
    private boolean shaChe = false;
    /**
     * 震动报警标志（0：正常；1：报警）
     */
    private boolean zhengDong = false;

    /**
     * @param alarm 4个byte的车辆报警状态，按字节拆成位数组后取对应位
     */
    public CarLocationAlarmDecode(int alarm) {
        // IntUtils.getByteByInt fixes which byte lands at which index, and
        // ByteUtils.getBitArrayByByte fixes which bit lands at which index, so the indices read
        // below depend on both layouts.
        byte[] byteLeds = IntUtils.getByteByInt(alarm);
        byte byte1 = byteLeds[0];
        byte byte2 = byteLeds[1];
        byte byte3 = byteLeds[2];
        byte byte4 = byteLeds[3];
        byte[] byteBits1 = ByteUtils.getBitArrayByByte(byte1);
        byte[] byteBits2 = ByteUtils.getBitArrayByByte(byte2);
        byte[] byteBits3 = ByteUtils.getBitArrayByByte(byte3);
        byte[] byteBits4 = ByteUtils.getBitArrayByByte(byte4);
        // Seven of the 32 bits are read: indices 0 and 4 of the first byte, 6 and 7 of the second,
        // 7 of the third, and 6 and 7 of the fourth. A flag is true only when its element equals
        // exactly 1.
        this.setFeiFaOpenDao(byteBits1[0] == 1);
        this.setFeiFadDianHuo(byteBits1[4] == 1);
        this.setShaChe(byteBits2[6] == 1);
        this.setZhengDong(byteBits2[7] == 1);
        this.setDianYuan(byteBits3[7] == 1);
        this.setChaoSu(byteBits4[6] == 1);
        this.setJingJi(byteBits4[7] == 1);
    }

    /**
     * Reads the flags in the order writeToParcel writes them, and any nonzero byte counts as true;
     * changing the order on only one side would shift each later flag into the wrong field.
     */
    protected CarLocationAlarmDecode(Parcel in) {
        chaoSu = in.readByte() != 0;
        dianYuan = in.readByte() != 0;
        feiFadDianHuo = in.readByte() != 0;
        feiFaOpenDao = in.readByte() != 0;
        jingJi = in.readByte() != 0;
        shaChe = in.readByte() != 0;
        zhengDong = in.readByte() != 0;
    }

    /**
     * 任意一个报警标志为 true 都视为有报警
     */
    boolean checkAlarm() {
        return this.isChaoSu()
                || this.isDianYuan()
                || this.isFeiFadDianHuo()
                || this.isFeiFaOpenDao()
                || this.isJingJi()
                || this.isShaChe()
                || this.isZhengDong();
    }

    /**
     * 将报警状态转换成字符串形式
     */
    public String getAlarmString() {
        // Each set flag appends its label and a comma. The label order differs from the field
        // order, because illegal door opening comes before illegal ignition. With only speeding
        // and emergency set, the builder holds "超速报警,紧急报警," at this point.
        StringBuilder sbAlarm = new StringBuilder();
        if (this.isChaoSu()) {
            sbAlarm.append("超速报警,");
        }
        if (this.isDianYuan()) {
            sbAlarm.append("电源报警,");
        }
        if (this.isFeiFaOpenDao()) {
            sbAlarm.append("非法开门报警,");
        }
        if (this.isFeiFadDianHuo()) {
            sbAlarm.append("非法点火报警,");
        }
        if (this.isJingJi()) {
            sbAlarm.append("紧急报警,");
        }
        if (this.isShaChe()) {
            sbAlarm.append("刹车报警,");
        }
        if (this.isZhengDong()) {
            sbAlarm.append("震动报警,");
        }
        // Drops the trailing comma, so the example becomes "超速报警,紧急报警"; with no flag set the
        // builder stays empty and an empty string is returned.
        if (sbAlarm.length() > 1) {
            sbAlarm.deleteCharAt(sbAlarm.length() - 1);
        }
        return sbAlarm.toString();
    }

    public boolean isChaoSu() {
        return chaoSu;
    }

    public void setChaoSu(boolean chaoSu) {
        this.chaoSu = chaoSu;
    }

    public boolean isDianYuan() {
        return dianYuan;
    }

    public void setDianYuan(boolean dianYuan) {
        this.dianYuan = dianYuan;
    }

    public boolean isFeiFadDianHuo() {
        return feiFadDianHuo;
    }

    public void setFeiFadDianHuo(boolean feiFadDianHuo) {
        this.feiFadDianHuo = feiFadDianHuo;
    }

    public boolean isFeiFaOpenDao() {
        return feiFaOpenDao;
    }

    public void setFeiFaOpenDao(boolean feiFaOpenDao) {
        this.feiFaOpenDao = feiFaOpenDao;
    }

    public boolean isJingJi() {
        return jingJi;
    }

    public void setJingJi(boolean jingJi) {
        this.jingJi = jingJi;
    }

    public boolean isShaChe() {
        return shaChe;
    }

    public void setShaChe(boolean shaChe) {
        this.shaChe = shaChe;
    }

    public boolean isZhengDong() {
        return zhengDong;
    }

    public void setZhengDong(boolean zhengDong) {
        this.zhengDong = zhengDong;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes each flag as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (chaoSu ? 1 : 0));
        dest.writeByte((byte) (dianYuan ? 1 : 0));
        dest.writeByte((byte) (feiFadDianHuo ? 1 : 0));
        dest.writeByte((byte) (feiFaOpenDao ? 1 : 0));
        dest.writeByte((byte) (jingJi ? 1 : 0));
        dest.writeByte((byte) (shaChe ? 1 : 0));
        dest.writeByte((byte) (zhengDong ? 1 : 0));
    }

    public static final Creator<CarLocationAlarmDecode> CREATOR = new Creator<CarLocationAlarmDecode>() {
        @Override
        public CarLocationAlarmDecode createFromParcel(Parcel in) {
            return new CarLocationAlarmDecode(in);
        }

        @Override
        public CarLocationAlarmDecode[] newArray(int size) {
            return new CarLocationAlarmDecode[size];
        }
    };
}
