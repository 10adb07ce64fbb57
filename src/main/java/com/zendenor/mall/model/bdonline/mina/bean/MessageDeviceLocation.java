/*
 * Decodes a location report body into a base fix, alarm flags, status flags and optional tagged
 * extra items, and builds display strings from them. The constructor hands the body to
 * setLocationMessageBody, which runs parseBase and then, when the static isGB is true,
 * pareseAdditionalBody on the same ByteBuffer, so the extra items are read from where the fixed
 * fields end. checkAlarm and getAlarmString combine the alarm flags with the extended signal state
 * when one was parsed. The nested classes each hold one decoded part.
 */
package com.zendenor.mall.model.bdonline.mina.bean;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.model.bdonline.mina.fhtutil.DateUtils;
import com.zendenor.mall.model.bdonline.mina.fhtutil.LocalMapMETool;
import com.zendenor.mall.model.bdonline.mina.fhtutil.NumFormatUtils;
import com.zendenor.mall.model.bdonline.mina.utils.BCD6;
import com.zendenor.mall.model.bdonline.mina.utils.ByteUtils;
import com.zendenor.mall.model.bdonline.mina.utils.IntUtils;
import com.zendenor.mall.model.bdonline.mina.utils.MapUtils;
import com.zendenor.mall.model.bdonline.mina.utils.StringUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

//0x0200
public class MessageDeviceLocation extends MessageBean implements Serializable {
    // 为 true 时解析附加信息
    public static boolean isGB = true;
    private static final long serialVersionUID = 4605099059920417056L;
    /**
     * Set by parseBase during construction; the map-info and isValid methods dereference it
     * without a null check.
     */
    MessageBeanBaseLocation baseLocation;
    MessageBeanCarLocationAlarm mbca;
    MessageBeanCarLocationState mbcs;
    /**
     * Stays null unless an item with id 0x25 is found, so every reader checks it for null first.
     */
    private ExtendedVehicleSignalState extendedVehicleSignalState;
    /**
     * Replaced by a new instance at the start of each pareseAdditionalBody call; stays null when
     * isGB is false.
     */
    ExtendedAdditional extendsAdd;

    public ExtendedAdditional getExtendsAdd() {
        return extendsAdd;
    }

    public void setExtendsAdd(ExtendedAdditional extendsAdd) {
        this.extendsAdd = extendsAdd;
    }

    /**
     * The body is parsed inside the constructor; a body shorter than the fixed fields makes
     * parseBase throw a BufferUnderflowException out of the constructor, since parseBase catches
     * only ParseException.
     */
    public MessageDeviceLocation(short messageID, String phouNumber, byte[] bodyBytes, short serialNumber, int totalPacket) {
        super(messageID, phouNumber, bodyBytes, serialNumber, totalPacket);
        setLocationMessageBody(bodyBytes, messageID);
    }

    /**
     * True when any of the seven alarm flags is set, or when the extended signal state exists and
     * its isShaChe bit is set.
     */
    public boolean checkAlarm() {
        boolean isAlarm = false;
        if (mbca != null && mbca.checkAlarm()) {
            isAlarm = true;
        }
        if (extendedVehicleSignalState != null) {
            //刹车
            if (isAlarm || extendedVehicleSignalState.isShaChe()){
                isAlarm = true;
            }
        }
        return isAlarm;
    }

    /**
     * Starts from the comma-joined alarm list and appends "刹车报警" when the extended state's bit is
     * set. The separator is added only when the list is longer than 2 characters: an empty list
     * gives "刹车报警", and "超速报警" gives "超速报警,刹车报警".
     */
    public String getAlarmString(){
        String alarm = "";
        if (mbca != null) {
            alarm =  mbca.getAlarmString();
        }
        if (extendedVehicleSignalState != null) {
            if(extendedVehicleSignalState.isShaChe()){
                if (alarm.length()>2) {
                    alarm += ",刹车报警";
                }else{
                    alarm += "刹车报警";
                }
            }
        }
        return alarm;
    }

    public ExtendedVehicleSignalState getExtendedVehicleSignalState() {
        return extendedVehicleSignalState;
    }

    /**
     * Uses the converted coordinates, which stay 0.0 when LocalMapMETool.transform returned null.
     */
    public String getMapInfoSpinnet() {
        String latString = "北纬:" + NumFormatUtils.getDecimal6(baseLocation.getRDLat());
        latString += " ";
        String lonString = "东经:" + NumFormatUtils.getDecimal6(baseLocation.getRDLon());
        return latString + lonString;
    }

    /**
     * The satellite time goes on its own line, with speed and direction together on the second
     * line.
     */
    public String getMapInfoTitle() {

        String time = "卫星时间:" + baseLocation.getGpsTime() + "\n";
        String spped = "速度:" + baseLocation.getSpeed() + "公里/小时";
        spped += " ";
        String tstring = spped;
        String direct = " 方向:" + baseLocation.getDirect();
        tstring += direct;
        return time + tstring;
    }

    public MessageBeanCarLocationAlarm getMbca() {
        return mbca;
    }

    /**
     * Tests the converted coordinates, so a fix whose transform returned null is checked as 0.0,
     * 0.0.
     */
    @Override
    public boolean isValid() {
        MessageBeanBaseLocation base = getBase();
        if (MapUtils.isInChina(base.getRDLat(), base.getRDLon())) {
            return true;
        } else {
            return false;
        }
    }

    public MessageBeanCarLocationState getMbcs() {
        return mbcs;
    }

    public MessageBeanBaseLocation getBase() {
        return baseLocation;
    }

    /**
     * The base must be read first: the additional items start right after the fixed fields in the
     * same buffer.
     */
    private void setLocationMessageBody(byte[] Body, short messageID) {
        ByteBuffer buffer = ByteBuffer.wrap(Body);
        parseBase(buffer, messageID);
        // isGB is static, so changing it switches the extra-item parsing for every message built
        // afterwards.
        if(isGB){
            pareseAdditionalBody(buffer);
        }
    }

    /**
     * Each item is a one-byte id, a one-byte length and a value of that length. Known ids read
     * their value by its own width; the next item always starts after the given length, so an
     * unknown id is skipped whole.
     */
    private  void pareseAdditionalBody(ByteBuffer buffer){
        extendsAdd = new ExtendedAdditional();
        try {
            while (buffer.remaining() > 0) {

                // buffer.get() sign-extends, so an id of 0xEB arrives as -21; the comparisons
                // below cast their constants to byte so both sides match.
                int itemID = buffer.get();
                // The length byte is masked to 0..255, and itemEnd is the absolute position just
                // after the value: id at 28 and length 4 leaves the position at 30, giving an
                // itemEnd of 34.
                int itemEnd = (buffer.get() & 0xFF) + buffer.position();
                System.out.println("MessageDeviceLocation itemId:"+StringUtils.getHexString((byte)itemID));
                if (itemID == (byte) 0x25) {
                    // Reads four bytes whatever the declared length says; the jump to itemEnd
                    // below realigns the buffer either way.
                    int state = buffer.getInt();
                    extendedVehicleSignalState = new ExtendedVehicleSignalState(state);
                } else if (itemID == (byte) 0x02) {
                    // The raw short is stored in the float field with no scaling.
                    short rate = buffer.getShort();
                    extendsAdd.oilRate = rate;
                }else if(itemID == (byte) 0xEB){
                    System.out.println("oxEb");
                    // The first four bytes of this item are skipped. The rate is then an integer
                    // part (short) and an unsigned fraction part (byte) joined as text: 12 and 5
                    // give "12.05", and 12 and 50 give "12.50", which is also 12.5.
                    byte [] bytes = new byte[4];
                    buffer.get(bytes);
                    int integar = (int)buffer.getShort();
                    int fraction = buffer.get() & 0xFF;
                    String oilrate = integar+"."+(fraction < 10 ? "0" : "")+fraction;
                    System.out.println(oilrate);
                    // A NumberFormatException here is caught below and stops the loop.
                    extendsAdd.oilRate = Float.parseFloat(oilrate);
                }else if(itemID == (byte) 0xE5){
                    // The signed byte is only logged, not stored on this object.
                    int power = (int)buffer.get();
                    LogUtils.i("0xE5 手表电量:"+power);
                }else{
                    System.out.println("else");
                }
                // If itemEnd lies past the buffer limit, position() throws, the loop ends, and the
                // items already decoded are kept.
                buffer.position(itemEnd);
            }
        }catch (Exception e){
            // Any failure ends item parsing without rethrowing; the exception is reported through
            // CrashReport.
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Fixed layout after the optional 2-byte prefix: alarm int, status int, latitude int,
     * longitude int, height short, speed short, direction short and 6 BCD time bytes, 28 bytes in
     * all.
     */
    private void parseBase(ByteBuffer buff, short messageID) {
        short re = 0;
        // Only a 0x0201 body starts with the extra short; for other ids re stays 0.
        if (messageID == 0x0201) {
            re = buff.getShort();
        }
        // 报警标志
        mbca = new MessageBeanCarLocationAlarm(buff.getInt());
        // 状态
        mbcs = new MessageBeanCarLocationState(buff.getInt());
        // 纬度
        int rade_lat = buff.getInt();
        // 经度
        int rade_lon = buff.getInt();
        short height_Meter = buff.getShort();
        // Integer division truncates the raw value: 1234 becomes 123, and 9 becomes 0.
        short speed_decimetermeter_Hour = (short) (buff.getShort() / 10);
        short direction = buff.getShort();
        byte[] temp6 = new byte[6];
        // The 6 BCD bytes become text via BCD6 and are then parsed with the FHT pattern.
        buff.get(temp6, 0, 6);
        SimpleDateFormat sdf = DateUtils.getSDF_YMDHMS();
        SimpleDateFormat sdf_FHT_YMDHMS = DateUtils.getSdf_FHT_YMDHMS();
        String time ;
        Date date ;
        try{
            date = sdf_FHT_YMDHMS.parse(BCD6.getStringByByte6(temp6));
        } catch (ParseException e) {
            // An unparsable time is replaced by the current clock time, so the stored time is
            // never empty.
            date = new Date();
        }
        // Stored in the getSDF_YMDHMS pattern; getFileTime parses this same pattern back.
        time = sdf.format(date);
        baseLocation = new MessageBeanBaseLocation(direction, height_Meter, rade_lat, rade_lon,
                speed_decimetermeter_Hour, time, re);
    }


    /**
     * Keeps the raw latitude and longitude in millionths of a degree, plus a pair converted once,
     * in the constructor, by LocalMapMETool.transform.
     */
    public static class MessageBeanBaseLocation implements Serializable {

        private short direct;
        private short height;
        private int lat;
        private int lon;
        private short speed;
        private String time;
        private short reMessageSerialNo;
        /**
         * Rdlat and RdLon stay 0.0 when the transform returns null.
         */
        private double Rdlat;
        private double RdLon;

        public short getDirect() {
            return direct;
        }

        public MessageBeanBaseLocation(short direct, short height, int lat, int lon, short speed,
                                       String time, short reMessageSerialNo) {
            super();
            this.direct = direct;
            this.height = height;
            this.lat = lat;
            this.lon = lon;
            this.speed = speed;
            this.time = time;
            this.reMessageSerialNo = reMessageSerialNo;

            double outLat;
            double outLon;
            {
                // Raw millionths become degrees: 39908823 gives 39.908823.
                double latString = ((double) lat / 1000000);
                double lonString = ((double) lon / 1000000);
                // Index 0 is taken as latitude and index 1 as longitude.
                double[] doubles = LocalMapMETool.transform(latString, lonString);


                if (doubles != null) {

                    outLat = doubles[0];
                    outLon = doubles[1];

                    setAmapLatlng(outLat, outLon);
                }
            }

        }

        public void setAmapLatlng(double rdlat, double rdLon) {
            this.Rdlat = rdlat;
            this.RdLon = rdLon;
        }

        /**
         * Changes only the raw value; RdLon is not recomputed.
         */
        public void setLon(int lon) {
            this.lon = lon;
        }

        /**
         * Changes only the raw value; Rdlat is not recomputed.
         */
        public void setLat(int lat) {
            this.lat = lat;
        }

        /**
         * Reformats the stored time into the file-name pattern; returns an empty string when the
         * stored text does not parse.
         */
        public String getFileTime() {
            String timeString = null;
            SimpleDateFormat simpleDateFormat = DateUtils.getSDF_YMDHMS();
            SimpleDateFormat Fsdf = DateUtils.getSDF_File_YMDHMS();
            try {
                Date date = simpleDateFormat.parse(time);
                timeString = Fsdf.format(date);
            } catch (ParseException e) {
                timeString = "";
                e.printStackTrace();
            }
            return timeString;
        }

        public String getGpsTime() {
            return time;

        }

        public short getHeight() {
            return height;
        }

        public double getRDLat() {
            return Rdlat;
        }

        public double getRDLon() {
            return RdLon;
        }

        public short getReMessageSerialNo() {
            return reMessageSerialNo;
        }

        public short getSpeed() {
            return speed;
        }

        /**
         * Returns the raw value scaled to degrees, not the converted latitude from getRDLat.
         */
        public double getLat() {
            return (double) lat / 1000000;
        }

        public double getLon() {
            return (double) lon / 1000000;
        }

    }

    /**
     * Splits the status int into four bytes with IntUtils.getByteByInt and each byte into a bit
     * array with ByteUtils.getBitArrayByByte; the flags are then read by byte and bit index, so
     * their meaning depends on the byte order and bit numbering of those helpers.
     */
    public static class MessageBeanCarLocationState implements Serializable {

        private static final long serialVersionUID = 3991789001086678129L;
        private boolean car_acc;//acc
        private boolean car_dingwei;
        private boolean car_door_front;//门
        private boolean car_door_lock;//锁
        private boolean car_elec;//车电
        private boolean car_oid;//油电

        private boolean car_shache;//刹车
        private boolean car_shefangstate;
        private boolean car_zhongdongstate;

        public MessageBeanCarLocationState(int statusInt) {

            car_acc = false;
            car_dingwei = false;
            car_door_front = false;
            car_door_lock = false;
            car_elec = false;
            car_oid = false;
            car_shache = false;
            car_shefangstate = false;
            car_zhongdongstate = false;

            byte[] b = IntUtils.getByteByInt(statusInt);
            byte[] a0 = ByteUtils.getBitArrayByByte(b[0]);
            byte[] a1 = ByteUtils.getBitArrayByByte(b[1]);
            byte[] a2 = ByteUtils.getBitArrayByByte(b[2]);
            byte[] a3 = ByteUtils.getBitArrayByByte(b[3]);

            // Set when either index 0 or index 2 of the first byte is 1.
            setCar_shefangstate((a0[2] == 1) || (a0[0] == 1) ? true : false);
            setCar_zhongdongstate(a1[1] == 1 ? true : false);
            setCar_shache(a1[6] == 1 ? true : false);
            setCar_door_front(a2[2] == 1 ? true : false);
            setCar_door_lock(a2[3] == 1 ? true : false);
            setCar_elec(a2[4] == 1 ? true : false);
            setCar_oid(a2[5] == 1 ? true : false);
            setCar_dingwei(a3[6] == 1 ? true : false);
            setCar_acc(a3[7] == 1 ? true : false);
        }

        public boolean isCar_acc() {
            return car_acc;
        }

        public boolean isCar_dingwei() {
            return car_dingwei;
        }

        public boolean isCar_door_front() {
            return car_door_front;
        }

        public boolean isCar_door_lock() {
            return car_door_lock;
        }

        public boolean isCar_elec() {
            return car_elec;
        }

        public boolean isCar_oid() {
            return car_oid;
        }

        public boolean isCar_shache() {
            return car_shache;
        }

        public boolean isCar_shefangstate() {
            return car_shefangstate;
        }

        public boolean isCar_zhongdongstate() {
            return car_zhongdongstate;
        }

        public void setCar_acc(boolean car_acc) {
            this.car_acc = car_acc;
        }

        public void setCar_dingwei(boolean car_dingwei) {
            this.car_dingwei = car_dingwei;
        }

        public void setCar_door_front(boolean car_door_front) {
            this.car_door_front = car_door_front;
        }

        public void setCar_door_lock(boolean car_door_lock) {
            this.car_door_lock = car_door_lock;
        }

        public void setCar_elec(boolean car_elec) {
            this.car_elec = car_elec;
        }

        public void setCar_oid(boolean car_oid) {
            this.car_oid = car_oid;
        }

        public void setCar_shache(boolean car_shache) {
            this.car_shache = car_shache;
        }

        public void setCar_shefangstate(boolean car_shefangstate) {
            this.car_shefangstate = car_shefangstate;
        }

        public void setCar_zhongdongstate(boolean car_zhongdongstate) {
            this.car_zhongdongstate = car_zhongdongstate;
        }

        /**
         * Builds JSON-like text with all nine flags, each value quoted as a string such as "true".
         */
        @Override
        public String toString() {
            return "{" + "\"car_acc\":" + "\"" + car_acc + "\"" + ", \"car_oid\":" + "\"" + car_oid + "\"" + ", \"car_elec\":" + "\"" + car_elec + "\""
                    + ", \"car_shefangstate\":" + "\"" + car_shefangstate + "\"" + ", \"car_zhongdongstate\":" + "\"" + car_zhongdongstate + "\"" + ", \"car_door_lock\":"
                    + "\"" + car_door_lock + "\"" + ", \"car_door_front\":" + "\"" + car_door_front + "\"" + ", \"car_shache\":" + "\"" + car_shache + "\"" + ", \"car_dingwei\":" + "\"" + car_dingwei + "\"" + "} ";
        }

    }

    /**
     * An inner, non-static class, so it can only be created through an outer instance, as
     * pareseAdditionalBody does.
     */
    public class ExtendedVehicleSignalState implements Serializable {
        private static final long serialVersionUID = -329297757966196084L;
        int state = 0;
        boolean isShaChe = false;

        public ExtendedVehicleSignalState(int state) {
            this.state = state;
            // Tests one mask bit: 0x12 gives true and 0x0F gives false; the result is 0 or 16, so
            // a negative state does not break the test.
            this.isShaChe = (state & 0x10) > 0 ? true : false;
        }

        public boolean isShaChe() {
            return isShaChe;
        }
    }

    /**
     * Decodes the alarm int with the same byte and bit split as the status class, keeping seven
     * flags.
     */
    public class MessageBeanCarLocationAlarm implements Serializable {

        private static final long serialVersionUID = 713227200785772000L;
        private boolean chaoshu;
        private boolean dianyuan;
        private boolean feifadianhuo;
        private boolean feifaopendao;
        private boolean jingji;

        private boolean shache;
        private boolean zhengdong;

        /**
         * True when any one of the seven flags is set.
         */
        boolean checkAlarm() {
            if (isChaoshu() || isDianyuan() || isFeifadianhuo() || isFeifaopendao() || isJingji() || isShache() || isZhengdong()) {
                return true;
            } else {
                return false;
            }
        }
        /**
         * Appends a label with a trailing comma for each set flag in a fixed order, then drops the
         * last character: flags chaoshu and jingji give "超速报警,紧急报警". With no flags set the result
         * is empty.
         */
        String getAlarmString(){
            StringBuilder stringBuilder = new StringBuilder();
            if (isChaoshu()){
                stringBuilder.append("超速报警,");
            }
            if (isDianyuan()){
                stringBuilder.append("电源报警,");
            }
            if (isFeifaopendao()){
                stringBuilder.append("非法开门报警,");
            }
            if (isFeifadianhuo()){
                stringBuilder.append("非法点火报警,");
            }
            if (isJingji()){
                stringBuilder.append("紧急报警,");
            }if (isShache()){
                stringBuilder.append("刹车报警,");
            }if(isZhengdong()){
                stringBuilder.append("震动报警,");
            }
            if (stringBuilder.length()>1){
                stringBuilder.deleteCharAt(stringBuilder.length()-1);
            }
            return stringBuilder.toString();
        }
        public MessageBeanCarLocationAlarm(int alarmInt) {
            super();
            chaoshu = false;
            dianyuan = false;
            feifadianhuo = false;
            feifaopendao = false;
            jingji = false;
            shache = false;
            zhengdong = false;

            // Same helpers and index scheme as MessageBeanCarLocationState.
            byte[] b = IntUtils.getByteByInt(alarmInt);
            byte[] a0 = ByteUtils.getBitArrayByByte(b[0]);
            byte[] a1 = ByteUtils.getBitArrayByByte(b[1]);
            byte[] a2 = ByteUtils.getBitArrayByByte(b[2]);
            byte[] a3 = ByteUtils.getBitArrayByByte(b[3]);

            setFeifaopendao(a0[0] == 1 ? true : false);
            setFeifadianhuo(a0[4] == 1 ? true : false);

            setShache(a1[6] == 1 ? true : false);
            setZhengdong(a1[7] == 1 ? true : false);

            setDianyuan(a2[7] == 1 ? true : false);

            setChaoshu(a3[6] == 1 ? true : false);
            setJingji(a3[7] == 1 ? true : false);
        }

        public boolean isChaoshu() {
            return chaoshu;
        }

        public boolean isDianyuan() {
            return dianyuan;
        }

        public boolean isFeifadianhuo() {
            return feifadianhuo;
        }

        public boolean isFeifaopendao() {
            return feifaopendao;
        }

        public boolean isJingji() {
            return jingji;
        }

        public boolean isShache() {
            return shache;
        }

        public boolean isZhengdong() {
            return zhengdong;
        }

        public void setChaoshu(boolean chaoshu) {
            this.chaoshu = chaoshu;
        }

        public void setDianyuan(boolean dianyuan) {
            this.dianyuan = dianyuan;
        }

        public void setFeifadianhuo(boolean feifadianhuo) {
            this.feifadianhuo = feifadianhuo;
        }

        public void setFeifaopendao(boolean feifaopendao) {
            this.feifaopendao = feifaopendao;
        }

        public void setJingji(boolean jingji) {
            this.jingji = jingji;
        }

        public void setShache(boolean shache) {
            this.shache = shache;
        }

        public void setZhengdong(boolean zhengdong) {
            this.zhengdong = zhengdong;
        }

        @Override
        public String toString() {
            // Reuses the alarm label list, so an alarm with no flags prints as an empty string.
            return getAlarmString();
        }


    }

        /**
         * pareseAdditionalBody writes oilRate directly; that works because the class is nested in
         * MessageDeviceLocation.
         */
        public class ExtendedAdditional implements Serializable {
        private static final long serialVersionUID = 1L;

        public float getOilRate() {
            return oilRate;
        }

        /**
         * Stays 0 unless an item with id 0x02 or 0xEB is decoded.
         */
        private float oilRate = 0;

        @Override
        public String toString() {
            return "ExtendedAdditional [oilRate=" + oilRate + "]";
        }
    }

    @Override
    public String toString() {
        // extendedVehicleSignalState and extendsAdd may print as null when they were not parsed.
        return "MessageDeviceLocation [extendedVehicleSignalState="
                + extendedVehicleSignalState + ", extendsAdd=" + extendsAdd
                + ", mbca=" + mbca + ", mbcs=" + mbcs + ", baseLocation="
                + baseLocation + "]";
    }


}
