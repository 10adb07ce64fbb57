/*
 * Parses a control response whose body is a two-byte serial number followed by a location report.
 * The constructor splits off the serial number and passes the remaining bytes to
 * MessageDeviceLocation, together with the outer header values. The serial number and the location
 * are kept together in a MessageBodyGBControlResponse. sendType is a static field shared by all
 * instances.
 */
package com.zendenor.mall.model.bdonline.mina.bean;

import java.io.Serializable;
import java.nio.ByteBuffer;

/**
 * 构造函数对data 的处理方式而不相同，引用的地方需要小心。
 */
public class MessageBeanCarControlGB extends MessageBean  implements Serializable{

	private static final long serialVersionUID = 5432538178138800532L;
	
	class  MessageBodyGBControlResponse {
		short sendNo;
		MessageDeviceLocation location;

		public MessageBodyGBControlResponse(short sendNo, MessageDeviceLocation location2) {
			this.sendNo =sendNo;
			this.location = location2;
		}

		public MessageDeviceLocation getLocation() {
			return location;
		}

		public short getSendNo() {
			return sendNo;
		}
	}
	
	private static String sendType;
	public static String getSendType() {
		return sendType;
	}

	public static void setSendType(String sendType) {
		MessageBeanCarControlGB.sendType = sendType;
	}

	MessageBodyGBControlResponse messageBodyControlResponse;
	
	public MessageBodyGBControlResponse getMessageBodyControlResponse() {
		return messageBodyControlResponse;
	}
	
	/**
	 * 消息体前两字节为流水号，其余部分按位置信息解析
	 */
	public MessageBeanCarControlGB(short messageId, String terminalId,
			byte[] messageBody, short bodyAtt, int item) {
		super(messageId, terminalId, messageBody, bodyAtt, item);
		
		ByteBuffer content = ByteBuffer.wrap(messageBody);
		// Big-endian read of the first two bytes. The body must hold at least two bytes, or this
		// throws BufferUnderflowException.
		short sendNo = content.getShort();
		byte[] locationBody = new byte[content.remaining()];
		content.get(locationBody); 
		// The location gets the outer message id, terminal id, attribute and package item, with
		// only its body narrowed to the bytes after the serial number.
		MessageDeviceLocation location =  new MessageDeviceLocation(messageId,terminalId,locationBody,bodyAtt,item);
		messageBodyControlResponse = new MessageBodyGBControlResponse(sendNo,location);
	}

}
