/*
 * Decodes a terminal's answer to a vehicle-type setting. The constructor passes the body to the
 * superclass and then parses it into a MessageBeanCarTypeBody, which keeps the type code and the
 * answer result.
 */
package com.zendenor.mall.model.bdonline.mina.bean;

import java.io.Serializable;
import java.nio.ByteBuffer;

/**
 * 终端车类型设置
 */

public class MessageBeanCarType extends MessageBean implements Serializable {

    private static final long serialVersionUID = -9195412507586323424L;

    private MessageBeanCarTypeBody body;

    public MessageBeanCarTypeBody getBody() {
        return body;
    }


    public MessageBeanCarType(short commdId, String terminalID, byte[] content, short countId, int result) {
        super(commdId, terminalID, content, countId, result);
        ByteBuffer buffer = ByteBuffer.wrap(content);
        body = new MessageBeanCarTypeBody(buffer);
    }

    public class MessageBeanCarTypeBody implements Serializable {

        private static final long serialVersionUID = -7034038415222373996L;


        private byte result; // 应答结果
        short carType; //车辆类型代码

        public MessageBeanCarTypeBody(ByteBuffer buffer) {
            // The body layout is 7 bytes, big-endian: answer serial number and answer id (both
            // read and discarded), then the type code, then the result byte. A shorter body throws
            // BufferUnderflowException out of the outer constructor.
            buffer.getShort(); // 应答流水号
            buffer.getShort(); // 应答id
            carType = buffer.getShort();
            result = buffer.get();
        }

        public short getCarType() {
            return carType;
        }

        //    * 1 字节 0:成功；1: 失败; 2:消息有误
        public String getReulst() {
            // Example: a result of 2 gives 消息有误. Any value outside 0 to 2, including negatives
            // from the signed byte, gives 不支持.
            switch (result) {
                case 0: // 成功
                    return "成功";
                case 1: // 失败
                    return "失败";
                case 2: // 消息有误
                    return "消息有误";
                default: // 不支持
                    return "不支持";
            }
        }
    }

}
