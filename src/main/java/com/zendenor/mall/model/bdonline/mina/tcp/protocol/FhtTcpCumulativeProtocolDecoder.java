/*
 * Turns the accumulated TCP byte stream into MessageBean objects. doDecode unescapes, in place,
 * only the bytes not unescaped on an earlier call. parseIoBuffer then keeps finding a 0x7e marker
 * and reading the message ID. For IDs listed in TcpConstants.IDS, parseMessage reads the header
 * and body and buildMessage picks the bean class. Incomplete frames are rolled back to their
 * marker and kept for the next read. Multimedia packets are gathered across calls into the shared
 * MessageBeanUtils.MultimediaUtils.multi bean.
 */
package com.zendenor.mall.model.bdonline.mina.tcp.protocol;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.model.bdonline.mina.bean.MessageBean;
import com.zendenor.mall.model.bdonline.mina.bean.MessageBeanAsk;
import com.zendenor.mall.model.bdonline.mina.bean.MessageBeanCarControl;
import com.zendenor.mall.model.bdonline.mina.bean.MessageBeanCarControlGB;
import com.zendenor.mall.model.bdonline.mina.bean.MessageBeanCarIsBind;
import com.zendenor.mall.model.bdonline.mina.bean.MessageBeanCarLocationCellTrack;
import com.zendenor.mall.model.bdonline.mina.bean.MessageBeanCarType;
import com.zendenor.mall.model.bdonline.mina.bean.MessageBeanDeviceIsOnLine;
import com.zendenor.mall.model.bdonline.mina.bean.MessageBeanDeviceWatchAnswer;
import com.zendenor.mall.model.bdonline.mina.bean.MessageBeanFenceAlarm;
import com.zendenor.mall.model.bdonline.mina.bean.MessageBeanMultimediaCarmra;
import com.zendenor.mall.model.bdonline.mina.bean.MessageBeanMultimediaCarmraFail;
import com.zendenor.mall.model.bdonline.mina.bean.MessageBeanTerminalParamGB;
import com.zendenor.mall.model.bdonline.mina.bean.MessageBeanTerminalVersion;
import com.zendenor.mall.model.bdonline.mina.bean.MessageBeanUniversal;
import com.zendenor.mall.model.bdonline.mina.bean.MessageBeanUtils;
import com.zendenor.mall.model.bdonline.mina.bean.MessageDeviceLocation;
import com.zendenor.mall.model.bdonline.mina.bean.TcpConstants;
import com.zendenor.mall.model.bdonline.mina.utils.BCD6;
import com.zendenor.mall.model.bdonline.mina.utils.ByteUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;

public class FhtTcpCumulativeProtocolDecoder extends CumulativeProtocolDecoder {

    /**
     * Session attribute holding how many bytes at the front of the kept buffer are already
     * unescaped, so they are not unescaped twice.
     */
    private static final String UNESCAPED_LENGTH = FhtTcpCumulativeProtocolDecoder.class.getName() + ".unescapedLength";

    /**
     * Reads every remaining byte and reverses the escaping through ByteUtils. It writes the result
     * back from index 0 of the same buffer and flips it, so position 0 to limit holds the
     * unescaped bytes. The result must fit within the buffer's capacity.
     */
    public static IoBuffer escapeReverse(IoBuffer buffer) {
        byte[] remaining = new byte[buffer.remaining()];
        buffer.get(remaining, 0, remaining.length);
        ArrayList<Byte> byte1 = ByteUtils.getListByArray(remaining);
        List<Byte> byte2 = ByteUtils.escapeReverseList(byte1);
        byte[] byte3 = ByteUtils.getArrayByList(byte2);
        buffer.clear();
        buffer.put(byte3);
        buffer.flip();
        return buffer;
    }

    /**
     * Maps message IDs to bean classes. Any ID not listed gives null, and parseMessage drops that
     * frame. IDs above 0x7FFF arrive negative because getShort is signed.
     */
    private MessageBean buildMessage(short key, String uuid, short Attribute, int pageNum, byte[] mBody) {
        MessageBean result = null;
        // This check sits outside the else-if chain, but 4033 matches none of the branches below,
        // so its result stands.
        if (key == 4033) {
            LogUtils.i("buildMessage" + key);
            result = new MessageBeanDeviceWatchAnswer(key, uuid, mBody, Attribute, pageNum);
        }
        if (key == -28702 || key == -28703 || key == -28701) {
            result = new MessageBean(key, uuid, mBody, Attribute, pageNum);
        } else if (key == -28717) {
            result = new MessageBeanDeviceIsOnLine(key, uuid, mBody, Attribute, pageNum);
        } else if (key == -28699) {
            result = new MessageBeanCarIsBind(key, uuid, mBody, Attribute, pageNum);
        } else if (key == 512 || key == 513) {
            result = new MessageDeviceLocation(key, uuid, mBody, Attribute, pageNum);
        } else if (key == -28690) {
            result = new MessageBeanCarLocationCellTrack(key, uuid, mBody, Attribute, pageNum);
        } else if (key == 2049) {
            // Whenever the shared bean exists it is returned, so each packet of a transfer emits
            // the same bean again as it fills.
            buildMulti(key, uuid, Attribute, pageNum, mBody);
            LogUtils.i("multi:" + MessageBeanUtils.MultimediaUtils.multi);
            LogUtils.i("hashCode:" + this.hashCode());
            if (MessageBeanUtils.MultimediaUtils.multi != null) {
                result = MessageBeanUtils.MultimediaUtils.multi;
            }
        } else if (key == 1) {
            result = new MessageBeanUniversal(key, uuid, mBody, Attribute, pageNum);
        } else if (key == 3843) {
            result = new MessageBeanMultimediaCarmraFail(key, uuid, mBody, Attribute, pageNum);
        } else if (key == -28691) {
            result = new MessageBeanFenceAlarm(key, uuid, mBody, Attribute, pageNum);
        } else if (key == 770) {
            result = new MessageBeanAsk(key, uuid, mBody, Attribute, pageNum);
        } else if (key == 1280) {
            result = new MessageBeanCarControlGB(key, uuid, mBody, Attribute, pageNum);
        } else if (key == 3850) {
            result = new MessageBeanTerminalVersion(key, uuid, mBody, Attribute, pageNum);
        } else if (key == 260) {
            LogUtils.i("ID_Find_Device_Param_ResponseGB");
            result = new MessageBeanTerminalParamGB(key, uuid, mBody, Attribute, pageNum);
        } else if (key == 3854) {
            LogUtils.i("ID_Find_Device_Param_ResponseGB");
            result = new MessageBeanCarType(key, uuid, mBody, Attribute, pageNum);
        } else if (key == 3841) {
            // A missing body counts as zero length. For example, a 20-byte body gives
            // MessageBeanCarControl, while 28 bytes or more gives MessageBeanCarControlGB.
            if (mBody == null) {
                mBody = new byte[0];
            }
            int length = mBody.length;
            System.out.println("obd carcontrol lenght:" + length);
            if (length < 28) {
                result = new MessageBeanCarControl(key, uuid, mBody, Attribute, pageNum);
            } else
                result = new MessageBeanCarControlGB(key, uuid, mBody, Attribute, pageNum);
        }
        return result;
    }

    /**
     * Package ID 1 while the state is CameraCouldReceive starts a new shared bean. Other packets
     * are stored at index ID minus 1, so package 3 of 5 lands at index 2. That happens only when a
     * bean exists, the ID is between 1 and the package count, the bean's terminal ID ends with
     * this uuid, the counts match and cameraISReceive holds. Packets failing any check are
     * dropped.
     */
    private void buildMulti(short key, String uuid, short Attribute, int pageNum, byte[] buf) {
        MessageBean.MessagePackageItem pack = new MessageBean.MessagePackageItem(pageNum);
        LogUtils.i("state:" + MessageBeanUtils.MultimediaUtils.getState());
        if (pack.getPackageID() == 1
                && MessageBeanUtils.MultimediaUtils.getState() == MessageBeanUtils.MultimediaUtils.SocketMultimediaState.CameraCouldReceive) {
            MessageBeanUtils.MultimediaUtils.multi = new MessageBeanMultimediaCarmra(key, uuid, buf, Attribute, pageNum);
        } else if (MessageBeanUtils.MultimediaUtils.multi != null
                && pack.getPackageID() >= 1
                && pack.getPackageID() <= pack.getpackageount()
                && MessageBeanUtils.MultimediaUtils.multi.getTerminalId().endsWith(uuid)
                && MessageBeanUtils.MultimediaUtils.multi.getMessagePackageItem().getpackageount() == pack.getpackageount()
                && MessageBeanUtils.MultimediaUtils.cameraISReceive()) {

            LogUtils.i("item.getPackageID():" + pack.getPackageID());
            MessageBeanUtils.MultimediaUtils.multi.addMultimediaContent(pack.getPackageID() - 1, IoBuffer.wrap(buf));
        }
    }

    @Override
    protected boolean doDecode(IoSession session, IoBuffer in,
                               ProtocolDecoderOutput out) throws Exception {
        Integer done = (Integer) session.getAttribute(UNESCAPED_LENGTH);
        // Bytes kept from the last call are already unescaped. The count is clamped to what
        // remains in case the buffer holds fewer.
        int skip = done == null ? 0 : Math.min(done.intValue(), in.remaining());
        IoBuffer tail = in.duplicate();
        tail.position(tail.position() + skip);
        // A trailing 0x7d waits for the second byte of its escape pair, so it is not counted as
        // unescaped and the next read joins the pair.
        boolean openEscape = tail.hasRemaining() && tail.get(tail.limit() - 1) == 0x7d;
        // The slice shares storage with in, so the new bytes are unescaped in place right after
        // the skipped prefix.
        tail = FhtTcpCumulativeProtocolDecoder.escapeReverse(tail.slice());
        // Unescaping can shorten the data, so the limit is cut at the unescaped end, which keeps
        // leftover raw bytes out of parsing and out of what is kept. For example, 3 kept bytes
        // plus 10 new raw bytes holding one escape pair gives skip 3 and a 9-byte tail, so the
        // limit becomes position plus 12.
        in.limit(in.position() + skip + tail.remaining());
        boolean result = parseIoBuffer(in, out);// 调用解析工具类把协议按照规则解析成消息体
        // Whatever the parser left unread is already unescaped, so its length is the skip count
        // for the next call. An open 0x7d at the end is excluded, so it is unescaped again
        // together with its partner.
        session.setAttribute(UNESCAPED_LENGTH, in.remaining() - (openEscape && in.hasRemaining() ? 1 : 0));
        return result;
    }


    /**
     * Returns 1 when the ID is known and a frame follows. Otherwise it scans on to the next 0x7e
     * and returns 2 if one is found, so the loop resumes there, or 3 if the data runs out.
     */
    private int initID(IoBuffer in, short key) {
        for (short k : TcpConstants.IDS) {
            if (key == k) {
                return 1;
            }
        }
        boolean hasStart = initStart(in);
        if (!hasStart) {
            return 3;
        } else {
            return 2;
        }
    }

    /**
     * Consumes bytes up to and including the first 0x7e and marks the position just after it,
     * discarding the bytes before it. If there is no marker it consumes everything and returns
     * false.
     */
    private boolean initStart(IoBuffer in) {
        boolean hasStart = false;
        while (in.hasRemaining()) {
            byte b = in.get();
            // 0x7e 标识位
            if (b == 126) {
                hasStart = true;
                in.mark();
                break;
            }
        }
        return hasStart;
    }

    /**
     * Returns true only when every byte was consumed. False tells CumulativeProtocolDecoder to
     * keep the rest and wait for more data.
     */
    private boolean parseIoBuffer(IoBuffer in, ProtocolDecoderOutput out) {
        Short key;
        while (in.hasRemaining()) {
            try {
                int size = in.remaining();
                // 15 bytes is the smallest frame: marker 1, ID 2, attributes 2, terminal ID 6,
                // serial 2, check byte 1 and end marker 1.
                if (size < 15) {
                    return false;
                }
                // 首先找标示：若无则等待下一个协议到来
                boolean hasStart = initStart(in);
                if (!hasStart) {
                    // markValue is -1 when nothing has been marked. Otherwise the buffer backs up
                    // to the last marked 0x7e so those bytes are kept.
                    if (in.markValue() != -1) {
                        resetBuffer(in);
                    }
                    return false;
                }
                // 读取指令代码
                key = in.getShort();
                LogUtils.i("parseIoBuffer messageId" + key);
                switch (initID(in, key.shortValue())) {
                    case 1:
                        parseMessage(in, out, key.shortValue());
                        break;
                    case 2:
                        continue;
                    case 3:
                        resetBuffer(in);
                        return false;
                }

            } catch (Exception e) {
                // A read past the limit, such as a body that has not fully arrived, lands here.
                // Rewinding to the marker keeps the frame for the next read; with no mark the loop
                // simply continues.
                e.printStackTrace();
                if (in.markValue() != -1) {
                    resetBuffer(in);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * After the ID a frame holds attributes (2 bytes), the BCD terminal ID (6) and a serial number
     * (2, skipped). A 4-byte package field follows only for long messages, then the body with the
     * length given by the attributes, then the check byte and end marker. For example, a 28-byte
     * body with no package field makes 1+2+2+6+2+28+1+1 = 43 bytes.
     */
    private void parseMessage(IoBuffer in, ProtocolDecoderOutput out, Short key) {
        short messageBodyAtt = in.getShort();
        MessageBean.MessageBodyAtt att = new MessageBean.MessageBodyAtt(messageBodyAtt);
        byte[] dst = new byte[6];
        in.get(dst, 0, dst.length);
        String uuid = BCD6.getStringByByte6(dst);
        // 消息流水号
        in.getShort();
        int pagenum = 0;
        if (att.isLongMessage()) {
            pagenum = in.getInt();
        }
        short size = att.getMessageBodyLength();
        byte[] mBody = null;
        // A zero length leaves mBody null. A short read throws and is rethrown, so parseIoBuffer
        // can rewind to the frame start.
        if (size > 0) {
            mBody = new byte[size];
            try {
                in.get(mBody, 0, mBody.length);
            } catch (Exception e) {
                LogUtils.v(e.toString());
                throw e;
            }
        }

        // Skips the check byte and the closing 0x7e.
        in.get();
        in.get();
        MessageBean message = buildMessage(key.shortValue(), uuid, messageBodyAtt, pagenum, mBody);
        if (message != null)
            out.write(message);
    }

    /**
     * reset returns to just after the marker that initStart found. Stepping back one makes the
     * kept bytes start with the 0x7e itself.
     */
    private void resetBuffer(IoBuffer in) {
        in.reset();
        in.position(in.position() - 1);
    }
}
