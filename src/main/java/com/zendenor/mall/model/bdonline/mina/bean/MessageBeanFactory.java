/*
 * Builds outgoing terminal command frames as MessageBean objects, one public factory method per
 * command. Each method encodes a body into a ByteBuffer, in big-endian order by ByteBuffer's
 * default, with strings as raw GBK bytes, and passes the body, its length and a message ID to
 * getMessageBean. Every call reuses one static MessageBean and one static body-attribute object,
 * so each call overwrites what the previous call returned. A caller must finish with a returned
 * bean before asking for the next one. A static serial number goes up on every build and is
 * written as a short, so it wraps every 65536 messages.
 */
package com.zendenor.mall.model.bdonline.mina.bean;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.model.bdonline.mina.fhtutil.SocketConnect;
import com.zendenor.mall.model.bdonline.mina.utils.ByteUtils;
import com.zendenor.mall.model.bdonline.mina.utils.StringUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Date;

public class MessageBeanFactory {
    /**
     * Counter behind each frame's serial number; getMessageBean stores its low 16 bits, so after
     * 32767 the stored value becomes -32768.
     */
    private static int messageSerialNo;
    private static byte logoStart = (byte) 126;

    /**
     * The single bean that every factory method fills in and returns; it is created on the first
     * call and mutated afterwards.
     */
    private static MessageBean cachedMessageBean;
    /**
     * Shared body-attribute object that getMessageBodyAttInstance resets for each message,
     * including the assignment in one getDevicePhone overload.
     */
    private static MessageBean.MessageBodyAtt attr;

    /**
     * Body is the 8-byte fence header plus three 4-byte ints, 20 bytes in all; both doubles are
     * scaled by 1e6 and truncated, e.g. 116.5 becomes 116500000.
     */
    public static MessageBean getFenceCircle(String terminalID, double segs, double segs2, int segs3) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(1024);
        fenceCommon(byteBuffer);
        byteBuffer.putInt((int) (1000000.0d * segs));
        byteBuffer.putInt((int) (1000000.0d * segs2));
        byteBuffer.putInt(segs3);
        int position = byteBuffer.position();
        MessageBean.MessageBodyAtt attr = getMessageBodyAttInstance(false, (short) position);
        return getMessageBean((short) -31232, terminalID, ByteUtils.copyOfRange(byteBuffer.array(), 0, position), attr, 0);
    }

    public static MessageBean getLocationTempTrace(String terminalID, short interval, int seconds) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(1024);
        byteBuffer.putShort(interval);
        // The value written is sixty times the argument, e.g. 5 becomes 300; the body is 2 + 4 = 6
        // bytes.
        byteBuffer.putInt(60 * seconds);
        int position = byteBuffer.position();
        MessageBean.MessageBodyAtt attr = getMessageBodyAttInstance(false, (short) position);
        return getMessageBean(TcpConstants.ID_Location_Temp_Trace, terminalID, ByteUtils.copyOfRange(byteBuffer.array(), 0, position), attr, 0);
    }

    private static int getTime() {
        // Current time in whole seconds since the epoch, truncated to an int.
        return (int) (new Date().getTime() / 1000);
    }

    /**
     * Same 8-byte header as the circle fence, followed by four scaled ints, giving a 24-byte body.
     */
    public static MessageBean getFenceRect(String terminalID, double segs, double segs2, double segs3, double segs4) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(1024);
        fenceCommon(byteBuffer);
        byteBuffer.putInt((int) (1000000.0d * segs));
        byteBuffer.putInt((int) (1000000.0d * segs2));
        byteBuffer.putInt((int) (1000000.0d * segs3));
        byteBuffer.putInt((int) (1000000.0d * segs4));
        int position = byteBuffer.position();
        MessageBean.MessageBodyAtt attr = getMessageBodyAttInstance(false, (short) position);
        return getMessageBean((short) -31230, terminalID, ByteUtils.copyOfRange(byteBuffer.array(), 0, position), attr, 0);
    }

    /**
     * Shared 8-byte prefix for both fence bodies: two constant bytes, the current time as an int
     * and a constant short 60.
     */
    private static void fenceCommon(ByteBuffer byteBuffer) {
        byteBuffer.put((byte) 2);
        byteBuffer.put((byte) 1);
        byteBuffer.putInt(getTime());
        byteBuffer.putShort((short) 60);
    }

    /**
     * Body layout is the flag byte, one length byte, the GBK question, then the numbered answer
     * items; the length is cast to a byte, so only its low 8 bits are kept.
     */
    public static MessageBean getAskRequest(String terminalID, boolean emergency, boolean terminalDisplay, boolean advertisingScreen, boolean ttsBroadcast, String question, String[] answers) {
        printLog(question + " " + Arrays.toString(answers));
        ByteBuffer byteBuffer = ByteBuffer.allocate(1024);
        byteBuffer.put(BodyUtils.getTextAskRequestType(emergency, terminalDisplay, advertisingScreen, ttsBroadcast));
        byteBuffer.put((byte) ByteUtils.getArrayByGBKString(question).length);
        putBuffer(question, byteBuffer);
        byteBuffer.put(BodyUtils.getQuestionItems(answers));
        int position = byteBuffer.position();
        MessageBean.MessageBodyAtt attr = getMessageBodyAttInstance(false, (short) position);
        return getMessageBean((short) -31998, terminalID, ByteUtils.copyOfRange(byteBuffer.array(), 0, position), attr, 0);
    }

    public static MessageBean getCamera(String terminalID, int channelID, byte shotCommand, int resolution) {
        // The declared length 12 matches the 12-byte buffer from BodyUtils.getCamera, whose whole
        // backing array is sent.
        MessageBean.MessageBodyAtt attr = getMessageBodyAttInstance(false, (short) 12);
        return getMessageBean((short) -30719, terminalID, BodyUtils.getCamera(channelID, shotCommand, resolution).array(), attr, 0);
    }

    public static MessageBean getCameraComopensationPackageBean(String terminalID, short nums, short nums2) {
        MessageBean.MessageBodyAtt attr = getMessageBodyAttInstance(false, (short) 4);
        return getMessageBean((short) -28697, terminalID, BodyUtils.getComopensationPackage(nums, nums2).array(), attr, 0);
    }

    public static MessageBean getCarAlarmBind(String terminalID, String bindCode, int lifeTime) {
        // The 62 matches the fixed buffer size in getAlarmBindBody; lifeTime is narrowed to one
        // byte.
        MessageBean.MessageBodyAtt attr = getMessageBodyAttInstance(false, (short) 62);
        return getMessageBean((short) -28699, terminalID, BodyUtils.getAlarmBindBody((byte) 0, bindCode, (byte) lifeTime).array(), attr, 0);
    }

    public static MessageBean getCarControl(String terminalID, byte controlCmd, int code) {
        // Produces a 4-byte body with controlCmd at index code and zeros elsewhere; a code outside
        // 0 to 3 leaves all four bytes zero.
        ByteBuffer byteBuffer = BodyUtils.getControlBody(controlCmd, code);
        MessageBean.MessageBodyAtt attr = getMessageBodyAttInstance(false, (short) 4);
        return getMessageBean((short) -28927, terminalID, byteBuffer.array(), attr, 0);
    }

    public static MessageBean getCarTypeSet(String terminalID, short carType) {
        // Setting and reading the car type share one message ID; the first byte is 0x55 here and
        // 0xAA in getCarType.
        ByteBuffer byteBuffer = ByteBuffer.allocate(3);
        byte byteVal = (byte) 0x55;
        byteBuffer.put(byteVal);
        byteBuffer.putShort(carType);
        MessageBean.MessageBodyAtt attr = getMessageBodyAttInstance(false, (short) 3);
        return getMessageBean((short) -28914, terminalID, byteBuffer.array(), attr, 0);
    }

    public static MessageBean getCarType(String terminalID) {
        byte byteVal = (byte) 0xAA;
        byte zero = (byte) 0;
        MessageBean.MessageBodyAtt attr = getMessageBodyAttInstance(false, (short) 3);
        // Query form: the 0xAA marker followed by two zero bytes, so it keeps the same 3-byte
        // length as the set form.
        return getMessageBean((short) -28914, terminalID, new byte[]{byteVal, zero, zero}, attr, 0);
    }

    public static MessageBean getCarControlGB(String terminalID, byte controlCmd) {
        MessageBean.MessageBodyAtt attr = getMessageBodyAttInstance(false, (short) 1);
        return getMessageBean((short) -31488, terminalID, new byte[]{controlCmd}, attr, 0);
    }

    public static MessageBean getDeviceIsOnLine(String terminalID) {
        MessageBean.MessageBodyAtt attr = getMessageBodyAttInstance(false, (short) 0);
        // Commands without parameters pass a null body with a declared length of 0.
        return getMessageBean((short) -28717, terminalID, null, attr, 0);
    }

    /**
     * Body is the event byte followed by the GBK phone number with no length prefix; a null or
     * empty number leaves a 1-byte body.
     */
    public static MessageBean getDevicePhone(String terminalID, byte eventType, int phoneBookCount, String phoneNo) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(1024);
        byteBuffer.put(eventType);
        putBuffer(phoneNo, byteBuffer);
        int position = byteBuffer.position();
        MessageBean.MessageBodyAtt attr = getMessageBodyAttInstance(false, (short) position);
        return getMessageBean((short) -31744, terminalID, ByteUtils.copyOfRange(byteBuffer.array(), 0, position), attr, 0);
    }

    public static MessageBean getDevicePhone(String terminalID, byte eventType, String phoneNo) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(1024);
        byteBuffer.put(eventType);
        putBuffer(phoneNo, byteBuffer);
        int position = byteBuffer.position();
        attr = getMessageBodyAttInstance(false, (short) position);
        return getMessageBean((short) -31744, terminalID, ByteUtils.copyOfRange(byteBuffer.array(), 0, position), attr, 0);
    }

    public static MessageBean getDeviceReset(String terminalID) {
        MessageBean.MessageBodyAtt attr = getMessageBodyAttInstance(false, (short) 1);
        // Shares its message ID with getDeviceUpdate; the first body byte (4 here, 1 there) tells
        // them apart.
        return getMessageBean((short) -32507, terminalID, new byte[]{(byte) 4}, attr, 0);
    }

    public static MessageBean getDeviceUpdate(String terminalID, String hostname, String dialUserName, String dialPassword, String upgradeDir, int ftpPort, int ftpTimeout, String fileName, String filePath, String fileSize, String version, String checksum) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(1024);
        // Fields follow in a fixed order, separated by byte 59, with no separator after the
        // checksum. An empty string adds no bytes, so its separators end up next to each other.
        // Port and timeout go out as 2-byte binary values, not text. If all the fields exceed the
        // 1024-byte buffer, ByteBuffer throws BufferOverflowException.
        byteBuffer.put((byte) 1);
        //版本号
        putBuffer(version, byteBuffer).put((byte) 59);
        //主机名;
        putBuffer(hostname, byteBuffer).put((byte) 59);
        //拨号用户名;
        putBuffer(dialUserName, byteBuffer).put((byte) 59);
        //拨号密码，明文发送
        putBuffer(dialPassword, byteBuffer).put((byte) 59);
        //升级文件目录
        putBuffer(upgradeDir, byteBuffer).put((byte) 59);
        //备份ftp端口
        putBufferShort(ftpPort, byteBuffer).put((byte) 59);
        //连接ftp超时时间
        putBufferShort(ftpTimeout, byteBuffer).put((byte) 59);
        //升级文件名称
        putBuffer(fileName, byteBuffer).put((byte) 59);
        //升级文件路径
        putBuffer(filePath, byteBuffer).put((byte) 59);
        //升级文件大小
        putBuffer(fileSize, byteBuffer).put((byte) 59);
        //升级文件校验和
        putBufferShort(checksum, byteBuffer);

        // Body length is the number of bytes written, which copyOfRange then trims from the
        // 1024-byte buffer.
        int position = byteBuffer.position();
        MessageBean.MessageBodyAtt attr = getMessageBodyAttInstance(false, (short) position);
        return getMessageBean((short) -32507, terminalID, ByteUtils.copyOfRange(byteBuffer.array(), 0, position), attr, 0);
    }

    public static MessageBean getFindFireWare(String terminalID) {
        MessageBean.MessageBodyAtt attr = getMessageBodyAttInstance(false, (short) 0);
        return getMessageBean((short) -28918, terminalID, null, attr, 0);
    }

    public static MessageBean getFindTerminalAllParam(String terminalID) {
        MessageBean.MessageBodyAtt attr = getMessageBodyAttInstance(false, (short) 0);
        return getMessageBean((short) -32508, terminalID, null, attr, 0);
    }

    public static MessageBean getFindTerminalParm(String terminalID, int[] ints) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(1024);
        // One count byte and four bytes per parameter ID, e.g. three IDs give 13 bytes; up to 255
        // IDs fit the 1024-byte buffer.
        byteBuffer.put((byte) ints.length);
        for (int putInt : ints) {
            byteBuffer.putInt(putInt);
        }
        int position = byteBuffer.position();
        MessageBean.MessageBodyAtt attr = getMessageBodyAttInstance(false, (short) position);
        return getMessageBean((short) -32506, terminalID, ByteUtils.copyOfRange(byteBuffer.array(), 0, position), attr, 0);
    }

    public static MessageBean getHeart(SocketConnect socket) {
        MessageBean.MessageBodyAtt attr = getMessageBodyAttInstance(false, (short) 0);
        // The return value is the shared cached bean, so returning the field gives the same object
        // getMessageBean just filled.
        getMessageBean((short) -28701, socket.terminalID, null, attr, 0);
        return cachedMessageBean;
    }

    public static MessageBean getLoad(SocketConnect socket) {
        MessageBean.MessageBodyAtt attr = getMessageBodyAttInstance(false, (short) 0);
        return getMessageBean((short) -28702, socket.terminalID, null, attr, 0);
    }

    public static MessageBean getLocation(String terminalID) {
        MessageBean.MessageBodyAtt attr = getMessageBodyAttInstance(false, (short) 0);
        return getMessageBean((short) -32255, terminalID, null, attr, 0);
    }

    /**
     * The first call builds the bean from the attribute's packed short; later calls overwrite the
     * ID, body, attribute, package item and terminal ID on the same object. The serial number is
     * read and then incremented, so the first message carries 0.
     */
    private static MessageBean getMessageBean(short messid, String terminalID, byte[] body, MessageBean.MessageBodyAtt attr, int packageItem) {
        if (cachedMessageBean == null) {
            cachedMessageBean = new MessageBean(messid, terminalID, body, attr.getMessage_body_att(), (short) packageItem);
        } else {
            cachedMessageBean.setMessageId(messid);
            cachedMessageBean.setMessageBody(body);
            cachedMessageBean.setMessageBodyAtt(attr);
            cachedMessageBean.setMessagePackageItem(new MessageBean.MessagePackageItem(packageItem));
            cachedMessageBean.setTerminalId(terminalID);
        }
        int length = messageSerialNo;
        messageSerialNo = length + 1;
        cachedMessageBean.setMessageBeanNo((short) length);
        return cachedMessageBean;
    }

    /**
     * Reuses the static attribute object when one exists, so the value returned is the same
     * instance every time.
     */
    private static MessageBean.MessageBodyAtt getMessageBodyAttInstance(boolean longMessage, short bodyLength) {
        if (attr != null) {
            attr.setLongMessage(longMessage);
            attr.setMessageBodyLength(bodyLength);
        } else {
            attr = new MessageBean.MessageBodyAtt(longMessage, bodyLength);
        }
        return attr;
    }

    public static MessageBean getSetTerminalParamLocationGetRate(String terminalID, int locationRate) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(1024);
        // One parameter entry: count 1, parameter ID 41, value length 4, then the 4-byte rate, 10
        // bytes in all.
        byteBuffer.put((byte) 1);
        byteBuffer.putInt(41);
        byteBuffer.put((byte) 4);
        byteBuffer.putInt(locationRate);
        int position = byteBuffer.position();
        MessageBean.MessageBodyAtt attr = getMessageBodyAttInstance(false, (short) position);
        return getMessageBean((short) -32509, terminalID, ByteUtils.copyOfRange(byteBuffer.array(), 0, position), attr, 0);
    }

    public static MessageBean getTextRequest(String terminalID, boolean emergency, boolean terminalDisplay, boolean advertisingScreen, boolean ttsBroadcast, String text) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(1024);
        // Body is the flag byte followed by the GBK text with no length prefix, e.g. 10 text bytes
        // give an 11-byte body.
        byteBuffer.put(BodyUtils.getTextAskRequestType(emergency, terminalDisplay, advertisingScreen, ttsBroadcast));
        putBuffer(text, byteBuffer);
        int position = byteBuffer.position();
        MessageBean.MessageBodyAtt attr = getMessageBodyAttInstance(false, (short) position);
        return getMessageBean((short) -32000, terminalID, ByteUtils.copyOfRange(byteBuffer.array(), 0, position), attr, 0);
    }

    private static void printLog(String message) {
        System.out.println("MessageBeanFactory:" + message);
    }

    /**
     * Null or empty text writes nothing. Otherwise the GBK bytes are logged as hex and appended.
     * The buffer is returned so calls can be chained with a separator put.
     */
    private static ByteBuffer putBuffer(String text, ByteBuffer byteBuffer) {
        if (text == null || text.length() < 1) {
            return byteBuffer;
        }

        byte[] gbkBytes = ByteUtils.getArrayByGBKString(text);
        printLog("gbkBytes:" + StringUtils.getHexString(gbkBytes));
        return byteBuffer.put(gbkBytes);
    }

    private static ByteBuffer putBufferShort(int i, ByteBuffer byteBuffer) {
        // The cast keeps only the low 16 bits, e.g. 70000 is written as 4464.
        byteBuffer.putShort((short) i);
        return byteBuffer;
    }

    /**
     * Text that does not parse as a short is reported to Bugly and rejected with an
     * IllegalArgumentException, so no shortened body is built.
     */
    private static ByteBuffer putBufferShort(String text, ByteBuffer byteBuffer) {

        try {
            byteBuffer.putShort(Short.parseShort(text));
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            throw new IllegalArgumentException("checksum is not a valid short: " + text, e);
        }
        return byteBuffer;
    }

    public static MessageBean getFindWatch(String terminalID, byte type) {
        String encodedTerminalID = null;
        try {
            // The terminal ID is URL-encoded as GBK here, unlike in sendWatchInstructions, which
            // sends it unchanged under the same message ID.
            encodedTerminalID = URLEncoder.encode(terminalID, "GBK");
        } catch (Exception e) {
            // encoding failure leaves the terminal id null
        }
        // Fixed 1-byte body whose length matches the declared 1.
        return getMessageBean((short) -28735, encodedTerminalID, new byte[]{15}, getMessageBodyAttInstance(false, (short) 1), 0);
    }

    public static MessageBean sendWatchInstructions(String terminalID, String instructions, byte type) {
        // Null or empty instructions become a single space, so the body always holds the type byte
        // plus at least one text byte.
        if (instructions == null || TextUtils.isEmpty(instructions)) {
            instructions = " ";
        }
        LogUtils.i("\u53d1\u9001\u624b\u8868\u6307\u4ee4: terminalId-" + terminalID + " instructions-" + instructions + " type-" + (int) type);
        ByteBuffer byteBuffer = ByteBuffer.allocate(1024);
        byteBuffer.put(type);
        putBuffer(instructions, byteBuffer);
        int position = byteBuffer.position();
        MessageBean.MessageBodyAtt attr = getMessageBodyAttInstance(false, (short) position);
        return getMessageBean((short) -28735, terminalID, ByteUtils.copyOfRange(byteBuffer.array(), 0, position), attr, 0);
    }


    /**
     * Fixed-layout body encoders used by the factory methods above; each returns a buffer or byte
     * array sized to the bytes it writes.
     */
    private static class BodyUtils {

        /**
         * Layout is the state byte, the max-element byte, then up to 60 bytes of the GBK code.
         */
        private static ByteBuffer getAlarmBindBody(byte state, String limitCode, byte maxElement) {
            ByteBuffer byteBuffer = ByteBuffer.allocate(62);
            byteBuffer.put(state);
            byteBuffer.put(maxElement);
            // Copies the GBK-encoded bytes, cut at the space left in the 62-byte buffer. The rest
            // of the 62 bytes stays zero.
            byte[] codeBytes = ByteUtils.getArrayByGBKString(limitCode);
            byteBuffer.put(codeBytes, 0, Math.min(codeBytes.length, byteBuffer.remaining()));
            return byteBuffer;
        }

        private static ByteBuffer getCamera(int channelID, byte shotCommand, int resolution) {
            // Twelve bytes: the channel byte, two shorts, three single bytes and a constant int, 1
            // + 4 + 3 + 4.
            ByteBuffer byteBuffer = ByteBuffer.allocate(12);
            byteBuffer.put((byte) channelID);
            byteBuffer.putShort((short) 1);
            byteBuffer.putShort((short) 0);
            byteBuffer.put((byte) 0);
            byteBuffer.put((byte) resolution);
            byteBuffer.put(shotCommand);
            byteBuffer.putInt(-2009588360);
            return byteBuffer;
        }

        private static ByteBuffer getComopensationPackage(short nums, short nums2) {
            ByteBuffer byteBuffer = ByteBuffer.allocate(4);
            // The second argument is written first, so the byte order is the reverse of the
            // parameter order.
            byteBuffer.putShort(nums2);
            byteBuffer.putShort(nums);
            return byteBuffer;
        }

        private static ByteBuffer getControlBody(byte controlCmd, int code) {
            ByteBuffer byteBuffer = ByteBuffer.allocate(4);
            for (int i = 0; i < 4; i++) {
                if (code == i) {
                    byteBuffer.put(controlCmd);
                } else {
                    byteBuffer.put((byte) 0);
                }
            }
            return byteBuffer;
        }

        /**
         * Each item is a 1-based number byte (index 0 becomes 1), a 2-byte length, then the GBK
         * text; an item of n bytes takes 3 + n bytes.
         */
        private static void getQuestionItem(String item, int jsonLength, ByteBuffer byteBuffer) {
            byteBuffer.put((byte) (jsonLength + 1));
            byte[] jsonBytes = ByteUtils.getArrayByGBKString(item);
            byteBuffer.putShort((short) jsonBytes.length);
            byteBuffer.put(jsonBytes);
        }

        private static byte[] getQuestionItems(String[] items) {
            ByteBuffer byteBuffer = ByteBuffer.allocate(1024);
            for (int i = 0; i < items.length; i++) {
                getQuestionItem(items[i], i, byteBuffer);
            }
            int length = byteBuffer.position();
            return ByteUtils.copyOfRange(byteBuffer.array(), 0, length);
        }

        /**
         * Flag bits: emergency sets 1, terminal display 4, TTS 8, advertising screen 16; e.g.
         * emergency plus TTS gives 9.
         */
        private static byte getTextAskRequestType(boolean emergency, boolean terminalDisplay, boolean advertisingScreen, boolean ttsBroadcast) {
            byte flags;
            if (emergency) {
                flags = (byte) 1;
            } else {
                flags = (byte) 0;
            }
            if (terminalDisplay) {
                flags = (byte) (flags | 4);
            }
            if (advertisingScreen) {
                flags = (byte) (flags | 16);
            }
            if (ttsBroadcast) {
                return (byte) (flags | 8);
            }
            return flags;
        }
    }
}
