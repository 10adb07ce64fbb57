/*
 * Decodes a fence-alarm body of at least 68 bytes in the constructor into readable fields. The
 * body holds a 51-byte GBK area name, a type byte, a 6-byte BCD timestamp, longitude and latitude
 * as ints in millionths of a degree, and a 2-byte speed. The timestamp is reformatted into a
 * string, and the coordinates pass through LocalMapMETool.transform to give the converted pair
 * returned by getRdlat and getRdLon. getAlarmString turns the type and name into a two-line alarm
 * message.
 */
package com.zendenor.mall.model.bdonline.mina.bean;

import com.zendenor.mall.model.bdonline.mina.fhtutil.DateUtils;
import com.zendenor.mall.model.bdonline.mina.fhtutil.LocalMapMETool;
import com.zendenor.mall.model.bdonline.mina.utils.BCD6;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageBeanFenceAlarm extends MessageBean implements Serializable {
    private static final long serialVersionUID = 4605099059920417056L;
    private String areaName;
    private int lat;
    private int lon;
    private double RdLon;
    private double Rdlat;
    private short speed;
    private String time;
    private byte type;

    public MessageBeanFenceAlarm(short messageId, String terminalId, byte[] body, short bodyAtt, int packageItem) {
        super(messageId, terminalId, body, bodyAtt, packageItem);
        // Parsing runs right after the superclass constructor, so every getter is filled once
        // construction finishes; a body shorter than 68 bytes makes ByteBuffer throw
        // BufferUnderflowException.
        parseBody(body, messageId);
    }

    private void parseBody(byte[] body, short messageId) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(body);
        // The name has a fixed width of 51 bytes and the whole field is decoded, padding included;
        // without GBK support the platform default charset is used.
        byte[] nameBuffer = new byte[51];
        byteBuffer.get(nameBuffer);
        try {
            this.areaName = new String(nameBuffer, "GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            this.areaName = new String(nameBuffer);
        }
        this.type = byteBuffer.get();
        byte[] timeArray = new byte[6];
        byteBuffer.get(timeArray);
        SimpleDateFormat formatter = DateUtils.getSDF_YMDHMS();
        SimpleDateFormat bcdFormatter = DateUtils.getSdf_FHT_YMDHMS();
        Date gpsDate = null;
        try {
            // An unparseable BCD time is replaced by the current time, so time is never left null.
            gpsDate = bcdFormatter.parse(BCD6.getStringByByte6(timeArray));
        } catch (ParseException e) {
            gpsDate = new Date();
        }
        this.time = formatter.format(gpsDate);
        // Longitude comes before latitude on the wire.
        this.lon = byteBuffer.getInt();
        this.lat = byteBuffer.getInt();
        this.speed = byteBuffer.getShort();

        // Degrees are the ints divided by 1e6, e.g. 39916527 becomes 39.916527, and are passed
        // latitude first. If transform returns null, the converted pair stays 0.0.
        double xy[] = LocalMapMETool.transform(this.lat / 1E6, this.lon / 1E6);
        if (xy != null) {
            setAmapLatlng(xy[0], xy[1]);
        }
    }

    public String getAreaName() {
        return this.areaName;
    }

    public byte getType() {
        return this.type;
    }

    public String getTime() {
        return this.time;
    }

    public int getLon() {
        return this.lon;
    }

    public int getLat() {
        return this.lat;
    }

    public short getSpeed() {
        return this.speed;
    }


    public double getRdlat() {
        return Rdlat;
    }

    public double getRdLon() {
        return RdLon;
    }

    /**
     * 设置转换后的经纬度
     */
    public void setAmapLatlng(double lat, double lon) {
        this.Rdlat = lat;
        this.RdLon = lon;
    }

    @Override
    public String toString() {
        return "MessageBeanFenceAlarm{" +
                "areaName='" + areaName + '\'' +
                ", type=" + type +
                ", time='" + time + '\'' +
                ", lon=" + lon +
                ", lat=" + lat +
                ", speed=" + speed +
                ", Rdlat=" + Rdlat +
                ", RdLon=" + RdLon +
                '}';
    }

    public String getAlarmString() {
        StringBuilder sb = new StringBuilder();
        // Type 0 yields the out-of-area alarm label and any other value the in-area label,
        // followed by a CRLF line with the fence name.
        if (type == 0x00) {
            sb.append("区域外报警");
        } else {
            sb.append("区域内报警");
        }

        sb.append("\r\n");
        sb.append("围栏名称：").append(areaName);
        return sb.toString();
    }
}
