/*
 * Decodes a cell-station location report from its raw message body into three parts: a base
 * position, a set of alarm flags and a set of vehicle-state flags. The constructor hands the body
 * to the superclass and then parses it at once, so all three parts are filled before any getter
 * runs. A body too short for its fields throws out of the constructor. The base position converts
 * the raw micro-degree coordinates through LocalMapMETool.transform, and isValid and the map text
 * helpers use that corrected pair. The alarm and state parts each turn one 32-bit word into named
 * booleans.
 */
package com.zendenor.mall.model.bdonline.mina.bean;

import com.zendenor.mall.model.bdonline.mina.fhtutil.DateUtils;
import com.zendenor.mall.model.bdonline.mina.fhtutil.LocalMapMETool;
import com.zendenor.mall.model.bdonline.mina.fhtutil.NumFormatUtils;
import com.zendenor.mall.model.bdonline.mina.utils.BCD6;
import com.zendenor.mall.model.bdonline.mina.utils.ByteUtils;
import com.zendenor.mall.model.bdonline.mina.utils.IntUtils;
import com.zendenor.mall.model.bdonline.mina.utils.MapUtils;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 基站定位数据
 */
public class MessageBeanCarLocationCellTrack extends MessageBean implements Serializable {

    private static final long serialVersionUID = 4605099059920417056L;

    /**
     * Filled by parseBase from the third 4-byte word of the body. setMbca can replace it, and
     * checkAlarm and getAlarmString treat null as no alarm.
     */
    MessageBeanCarLocationAlarm mbca;
    /**
     * State flags from the fourth 4-byte word of the body. Only getMbcs and toString read it here.
     */
    MessageBeanCarLocationState mbcs;
    /**
     * Assigned at the end of parseBase and never reassigned, so it is non-null on any constructed
     * instance. The map text methods and isValid dereference it without a null check.
     */
    MessageBeanBaseLocation baseLocation;

    public MessageBeanCarLocationAlarm getMbca() {
        return mbca;
    }

    public void setMbca(MessageBeanCarLocationAlarm mbca) {
        this.mbca = mbca;
    }

    public MessageBeanCarLocationState getMbcs() {
        return mbcs;
    }

    public void setMbcs(MessageBeanCarLocationState mbcs) {
        this.mbcs = mbcs;
    }

    /**
     * True only if an alarm part exists and at least one of its seven decoded flags is set.
     */
    public boolean checkAlarm() {
        return mbca != null && mbca.checkAlarm();
    }

    /**
     * Returns an empty string rather than null when there is no alarm part, so callers can append
     * the result directly.
     */
    public String getAlarmString() {
        return mbca != null ? mbca.getAlarmString() : "";
    }

    /**
     * The superclass receives the body first. Parsing then reads that same array from offset zero,
     * because ByteBuffer.wrap shares the array.
     */
    public MessageBeanCarLocationCellTrack(short commdId, String terminalID, byte[] content, short countId, int result) {
        super(commdId, terminalID, content, countId, result);
        setLocationMessageBody(content, commdId);
    }

    /**
     * Uses the corrected coordinates, not the raw ones: latitude labelled 北纬, then a space, then
     * longitude labelled 东经, each passed through NumFormatUtils.getDecimal6. If transform returned
     * null, both values are the default 0.0.
     */
    public String getMapInfoSpinnet() {
        String Line1 = "北纬:" + NumFormatUtils.getDecimal6(baseLocation.getRDLat()) + " ";
        String Line2 = "东经:" + NumFormatUtils.getDecimal6(baseLocation.getRDLon());
        return Line1 + Line2;
    }

    /**
     * Builds two lines split by a newline: the reformatted GPS time, then the accuracy in metres
     * as an integer. getShort is signed, so wire values of 0x8000 and above show as negative.
     */
    public String getMapInfoTitle() {
        String line1 = "卫星时间:" + baseLocation.getGpsTime() + "\n";
        String line2 = "精确度:" + (int) getBase().getAccuracy() + "米";
        return line1 + line2;
    }

    public MessageBeanBaseLocation getBase() {
        return baseLocation;
    }

    /**
     * ByteBuffer.wrap starts at position 0 in big-endian order, so every multi-byte field is read
     * most significant byte first.
     */
    private void setLocationMessageBody(byte[] body, short commdID) {
        ByteBuffer buffer = ByteBuffer.wrap(body);
        parseBase(buffer, commdID);
    }

    @Override
    public boolean isValid() {
        // Judged on the corrected coordinates. When transform returned null, those are still 0.0,
        // so the check runs on (0, 0).
        MessageBeanBaseLocation location = getBase();
        if (MapUtils.isInChina(location.getRDLat(), location.getRDLon())) {
            return true;
        }
        return false;
    }

    /**
     * 解析基站定位信息
     */
    private void parseBase(ByteBuffer buffer, short commdID) {
        // 纬度，以度为单位的纬度值乘以 10 的 6 次方，精确到百万分之一度
        int lat = buffer.getInt();
        // 经度，以度为单位的经度值乘以 10 的 6 次方，精确到百万分之一度
        int lon = buffer.getInt();

        // 基本定位报警标志位
        mbca = new MessageBeanCarLocationAlarm(buffer.getInt());
        // 车的状态
        mbcs = new MessageBeanCarLocationState(buffer.getInt());

        // GPS 时间 6 日期时间 BCD
        byte[] tempTime = new byte[6];
        // The four ints before this field take 16 bytes, so the time starts at offset 16. Two
        // shorts follow, making 24 bytes in all, and a shorter body throws
        // BufferUnderflowException at the first field that runs past the end.
        buffer.get(tempTime, 0, 6);
        SimpleDateFormat sdf = DateUtils.getSDF_YMDHMS();
        // inputSDF reads the string that BCD6 builds from the six time bytes, and sdf writes the
        // stored text, so gpsTime follows the sdf layout rather than the wire layout.
        SimpleDateFormat inputSDF = DateUtils.getSdf_FHT_YMDHMS();
        Date d = null;
        try {
            d = (inputSDF.parse(BCD6.getStringByByte6(tempTime)));
        } catch (ParseException e) {
            // If the time fails to parse, the current clock time replaces it. The report still
            // builds, but gpsTime then shows when it was decoded rather than when it was measured.
            d = new Date();
        }
        String gpsTime = sdf.format(d);

        // 定位时的精度信息，单位为：米。
        short accuracy = buffer.getShort();
        // 方向角（表示车的头部正对的角度）
        short direct = buffer.getShort();

        // Built last, from the raw integer coordinates. The conversion to degrees and the
        // coordinate correction both happen inside this constructor.
        baseLocation = new MessageBeanBaseLocation(lat, lon, gpsTime, accuracy, direct);
    }

    @Override
    public String toString() {
        // Uses the label MessageBeanCarCellTrack and appends the superclass text after the closing
        // brace.
        return "MessageBeanCarCellTrack{" +
                "baseLocation=" + baseLocation +
                ", mbca=" + mbca +
                ", mbcs=" + mbcs +
                '}' + super.toString();
    }

    /**
     * Holds one position in two forms: the raw wire integers in millionths of a degree, and the
     * pair returned by LocalMapMETool.transform. Both forms are fixed after construction; only
     * accuracy and direction have setters.
     */
    public static class MessageBeanBaseLocation implements Serializable {

        /**
         * Raw signed micro-degrees as read from the body; getLat and getLon divide by 1,000,000.
         */
        private int lat; // 纬度
        private int lon; // 经度

        /**
         * These stay 0.0 when transform returns null, because setAmapLatlng is then never called.
         */
        private double Rdlat; // 纠正后的纬度
        private double RdLon; // 纠正后的经度
        /**
         * Holds text already formatted by parseBase, not a Date; getGpsTime returns it unchanged.
         */
        private String time;
        private short accuracy;

        private short direct;

        public MessageBeanBaseLocation(int lat, int lon, String time, short accuracy, short direct) {

            this.lat = lat;
            this.lon = lon;
            this.time = time;
            this.accuracy = accuracy;
            this.direct = direct;
            // transform takes latitude first. Example: lat 39916527 becomes 39.916527 and lon
            // 116397128 becomes 116.397128. The result is read as [0] latitude and [1] longitude.
            double[] locations = LocalMapMETool.transform(lat / 1000000.0, lon / 1000000.0);

            // A null result leaves the corrected pair at 0.0 rather than falling back to the raw
            // degrees.
            if (locations != null) {
                setAmapLatlng(locations[0], locations[1]);
            }

        }

        /**
         * Tests the corrected pair, as the outer isValid does, not the raw integers.
         */
        public boolean isInChina() {
            return MapUtils.isInChina(Rdlat, RdLon);
        }

        private void setAmapLatlng(double latitude, double longitude) {
            Rdlat = latitude;
            RdLon = longitude;
        }

        public short getAccuracy() {
            return accuracy;
        }

        public void setAccuracy(short accuracy) {
            this.accuracy = accuracy;
        }

        public String getGpsTime() {
            return time;
        }

        public double getRDLat() {
            return Rdlat;
        }

        public double getRDLon() {
            return RdLon;
        }

        /**
         * Example: a raw value of -33868820 gives -33.86882. This is the uncorrected value, unlike
         * getRDLat.
         */
        public double getLat() {
            return lat / 1000000.0;
        }

        public double getLon() {
            return lon / 1000000.0;
        }

        public short getDirect() {
            return direct;
        }

        public void setDirect(short dirct) {
            this.direct = dirct;
        }

        @Override
        public String toString() {
            // Prints the raw integers next to the corrected doubles.
            return "MessageBeanBaseLocation{" +
                    "lat=" + lat +
                    ", lon=" + lon +
                    ", Rdlat=" + Rdlat +
                    ", RdLon=" + RdLon +
                    ", time='" + time + '\'' +
                    ", direct='" + direct + '\'' +
                    ", accuracy=" + accuracy +
                    '}';
        }
    }

    /**
     * Turns the alarm word into seven booleans. It is an inner class, so each instance is tied to
     * an enclosing MessageBeanCarLocationCellTrack and is created here only by parseBase.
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

        public MessageBeanCarLocationAlarm(int content) {
            super();
            // IntUtils.getByteByInt splits the int into four bytes and ByteUtils.getBitArrayByByte
            // turns each byte into a bit array. Only seven of the 32 positions are read and the
            // rest are ignored, so a new alarm bit needs a field, a setter and a line here.
            byte[] bytes = IntUtils.getByteByInt(content);
            byte[] flag0 = ByteUtils.getBitArrayByByte(bytes[0]);
            byte[] flag1 = ByteUtils.getBitArrayByByte(bytes[1]);
            byte[] flag2 = ByteUtils.getBitArrayByByte(bytes[2]);
            byte[] flag3 = ByteUtils.getBitArrayByByte(bytes[3]);
            setFeifaopendao(flag0[0] == 1);
            setFeifadianhuo(flag0[4] == 1);
            setShache(flag1[6] == 1);
            setZhengdong(flag1[7] == 1);
            setDianyuan(flag2[7] == 1);
            setChaoshu(flag3[6] == 1);
            setJingji(flag3[7] == 1);
        }

        boolean checkAlarm() {
            // Checks the same seven flags that getAlarmString lists, so a new flag must be added
            // to both methods.
            return isChaoshu() || isDianyuan() || isFeifadianhuo() || isFeifaopendao() || isJingji() || isShache() || isZhengdong();
        }

        String getAlarmString() {
            // Labels are appended in a fixed order, each followed by a comma. Example: with
            // speeding and brake set, the result is 超速报警,刹车报警 once the trailing comma is dropped.
            StringBuilder builder = new StringBuilder();
            if (isChaoshu()) {
                builder.append("超速报警,");
            }
            if (isDianyuan()) {
                builder.append("电源报警,");
            }
            if (isFeifaopendao()) {
                builder.append("非法开门报警,");
            }
            if (isFeifadianhuo()) {
                builder.append("非法点火报警,");
            }
            if (isJingji()) {
                builder.append("紧急报警,");
            }
            if (isShache()) {
                builder.append("刹车报警,");
            }
            if (isZhengdong()) {
                builder.append("震动报警,");
            }
            // Removes the trailing comma. With no flags set, the builder stays empty and the
            // result is an empty string.
            if (builder.length() > 1) {
                builder.deleteCharAt(builder.length() - 1);
            }
            return builder.toString();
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
            // Gives the same text as getAlarmString, so an object with no flags set prints as
            // empty.
            return getAlarmString();
        }
    }

    /**
     * Turns the state word into nine booleans. Unlike the alarm class it is static, so it can be
     * built without an enclosing instance.
     */
    public static class MessageBeanCarLocationState implements Serializable {

        private static final long serialVersionUID = 3991789001086678129L;


        public MessageBeanCarLocationState(int state) {
            byte[] bytes = IntUtils.getByteByInt(state);
            byte[] flag0 = ByteUtils.getBitArrayByByte(bytes[0]);
            byte[] flag1 = ByteUtils.getBitArrayByByte(bytes[1]);
            byte[] flag2 = ByteUtils.getBitArrayByByte(bytes[2]);
            byte[] flag3 = ByteUtils.getBitArrayByByte(bytes[3]);
            // Ten bit positions are read for nine fields: two different bits of the first byte
            // both feed car_shefangstate, which is true if either bit is 1.
            setCar_shefangstate(flag0[2] == 1 || flag0[0] == 1);
            setCar_zhongdongstate(flag1[1] == 1);
            setCar_shache(flag1[6] == 1);
            setCar_door_front(flag2[2] == 1);
            setCar_door_lock(flag2[3] == 1);
            setCar_elec(flag2[4] == 1); //电门状态
            setCar_oid(flag2[5] == 1); //油路状态
            setCar_dingwei(flag3[6] == 1); //（定位或者轻微碰撞）
            setCar_acc(flag3[7] == 1);
        }

        //布防,撤防
        private boolean car_shefangstate;
        //中控开启
        private boolean car_zhongdongstate;
        //刹车锁车
        private boolean car_shache;
        //前门
        private boolean car_door_front;
        //车门锁
        private boolean car_door_lock;
        //电门
        private boolean car_elec;
        // 油路
        private boolean car_oid;
        //定位
        private boolean car_dingwei;
        //是否在发动机工作
        private boolean car_acc;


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

        @Override
        public String toString() {
            // Emits JSON-like text in which every value is quoted as a string, for example
            // "car_acc":"true", followed by a trailing space.
            return
                    "{"
                            + "\"car_acc\":\"" + car_acc + "\", "
                            + "\"car_oid\":\"" + car_oid + "\", "
                            + "\"car_elec\":\"" + car_elec + "\", "
                            + "\"car_shefangstate\":\"" + car_shefangstate + "\", "
                            + "\"car_zhongdongstate\":\"" + car_zhongdongstate + "\", "
                            + "\"car_door_lock\":\"" + car_door_lock + "\", "
                            + "\"car_door_front\":\"" + car_door_front + "\", "
                            + "\"car_shache\":\"" + car_shache + "\", "
                            + "\"car_dingwei\":\"" + car_dingwei + "\""
                            + "} ";
        }
    }

}
