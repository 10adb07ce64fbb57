/*
 * Holds one protocol message: a message id, a terminal id, raw body bytes, a body attribute word
 * and a package item word. The constructor splits the short attribute into a long-message flag and
 * a body length through MessageBodyAtt. It also splits the int item into a package id and count
 * through MessagePackageItem. Subclasses call this constructor and then parse the body bytes
 * further. toHexString joins the id, attribute, encoded terminal id and body into one hex string,
 * and toString renders the fields as JSON-like text.
 */
package com.zendenor.mall.model.bdonline.mina.bean;

import com.zendenor.mall.model.bdonline.mina.utils.BCD6;
import com.zendenor.mall.model.bdonline.mina.utils.ShortUtils;
import com.zendenor.mall.model.bdonline.mina.utils.StringUtils;

import java.io.Serializable;
import java.util.Arrays;

import org.apache.mina.core.buffer.IoBuffer;

public class MessageBean implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Returns the static counter no, which is one value shared by every instance rather than the
	 * per-message messageBeanNo.
	 */
	public static short getNo() {
		return no;
	}
	/**
	 * Defaults to 0x7e. toString prints it, but toHexString leaves it out of the encoded bytes.
	 */
	private byte logo = 0x7e;
	private short messageId;
	private String terminalId;
	private MessageBodyAtt messageBodyAtt;
	private MessagePackageItem messagePackageItem;
	/**
	 * Per-message number, which stays 0 until setMessageBeanNo is called.
	 */
	private short messageBeanNo = 0;
	private static short no;

	private byte[] messageBody;
	public MessageBean(short messageId, String terminalId, byte[] messageBody,
			short bodyAtt, int item) {
		this.messageId = messageId;
		// A null terminal id is replaced with a fixed string of eleven zeros, so toHexString and
		// toString always have a value to encode.
		if (terminalId == null) 
			terminalId ="00000000000";
		this.terminalId = terminalId;
		// The array is stored by reference, so later changes the caller makes to it show through
		// here and in toHexString.
		this.messageBody = messageBody;
		this.messageBodyAtt = new MessageBodyAtt(bodyAtt);
		this.messagePackageItem = new MessagePackageItem(item);
	}
	public MessagePackageItem getMessagePackageItem() {
		return messagePackageItem;
	}

	public byte[] getMessageBody() {
		return messageBody;
	}

	public byte getLogo() {
		return logo;
	}

	public short getMessageId() {
		return messageId;
	}

	public void setMessageId(short messageId) {
		this.messageId = messageId;
	}
	public short getMessageBeanNo() {
		return messageBeanNo;
	}
	public MessageBodyAtt getMessageBodyAtt() {
		return messageBodyAtt;
	}

	public void setMessageBodyAtt(short bodyatt) {
		messageBodyAtt = new MessageBodyAtt(bodyatt);
	}

	public void setMessageBodyAtt(MessageBodyAtt messageBodyAtt) {
		this.messageBodyAtt = messageBodyAtt;
	}
	public String getTerminalId() {
		return terminalId;
	}

	public boolean isValid() {
		return true;
	}

	public void setLogo(byte logo) {
		this.logo = logo;
	}

	public void setMessageBody(byte[] messagebody) {
		this.messageBody = messagebody;
	}

	public void setMessageBeanNo(short messageBeanNo) {
		this.messageBeanNo = messageBeanNo;
	}

	public void setMessagePackageItem(MessagePackageItem messagePackageItem) {
		this.messagePackageItem = messagePackageItem;
	}

	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}



	public String toHexString() {
		// The buffer expands automatically, so bodies longer than the first 1024 bytes still fit.
		// shrink then trims the capacity that was not used.
		IoBuffer bf = IoBuffer.allocate(1024);
		bf.setAutoShrink(true).setAutoExpand(true);
		bf.putShort(messageId);
		// Writes the attribute as rebuilt by getMessageBodyAtt, so only the length bits and the
		// 0x2000 flag bit are kept.
		bf.putShort(messageBodyAtt.getMessageBodyAtt());
		bf.put(BCD6.getByteByString12(this.terminalId));
		if (messageBody!=null) {
			bf.put(messageBody);
		}
		bf.shrink();
		// position() equals the number of bytes written. flip resets the position to zero so that
		// get copies exactly those bytes.
		byte[] buf = new byte[bf.position()];  
		bf.flip();  
		bf.get(buf);  
		return StringUtils.getHexString3(buf) ; 

	}

	@Override
	public String toString() {
		return "{\"logo\":\""+StringUtils.getHexString(logo)+"\", \"messageId\":\""+ShortUtils.getHexString(messageId)+"\", \"terminalId\":\""+terminalId
				+ "\", \"messageBodyAtt\":\""+messageBodyAtt+"\", \"messagePackageItem\":\""+messagePackageItem+"\", \"messageBeanNo\":\""+messageBeanNo
				+ "\", \"messageBody\":\""+Arrays.toString(messageBody)+"\"}";
	}

	public static class MessagePackageItem implements java.io.Serializable {
		private static final long serialVersionUID = -6867956301652147783L;
		private short packageID;
		private short packageCount;

		/**
		 * The low 16 bits become the package id and the high 16 bits the count. For example,
		 * 0x00030001 gives id 1 and count 3.
		 */
		public MessagePackageItem(int packageItem) {
			packageID = (short) (packageItem & 0xFFFF);
			packageCount = (short) ((packageItem >> 16) & 0xFFFF);
		}

		public short getPackageID() {
			return packageID;
		}

		public int getPackageItem() {
			// Inverse of the constructor. Masking packageID with 0xFFFF stops a negative id from
			// sign-extending over the count bits, so id 1 with count 3 gives back 0x00030001.
			return (packageID & 0xFFFF) | packageCount << 16;
		}

		public short getpackageount() {
			return packageCount;
		}

		public void setPackageID(short packageID) {
			this.packageID = packageID;
		}

		public void setPackageCount(short packageCount) {
			this.packageCount = packageCount;
		}

		@Override
		public String toString() {
			return "MessagePackageItem [packageCount=" + packageCount
					+ ", packageID=" + packageID + "]";
		}		
	}

	public static class MessageBodyAtt implements java.io.Serializable {

		private static final long serialVersionUID = -3159961363163368051L;
		private boolean isLongMessage;
		private short messageBodyLength;
		MessageBodyAtt(boolean isLongMessage, short messageBodyLength) {
			this.isLongMessage = isLongMessage;
			this.messageBodyLength = messageBodyLength;
		}
		public MessageBodyAtt(short msgAtt) {
			// Bit 0x2000 (8192) sets the long-message flag, and the length comes from the low 10
			// bits. For example, 0x2105 gives the flag true and the length 0x105, which is 261.
			this.isLongMessage = (msgAtt & 0x2000) == 8192;
			messageBodyLength = (short) (msgAtt & 0x3ff);
		}

		/**
		 * ORs 0x2000 back in when the flag is set, so length 261 with the flag gives 0x2105.
		 */
		short getMessageBodyAtt() {
			short ret = messageBodyLength;
			if (isLongMessage)
				ret = (short) (ret | 0x2000);
			return ret;
		}

		public short getMessage_body_att() {
			short x = (short) (isLongMessage ? 8192 : 0);
			return (short) ((messageBodyLength) | x);

		}

		public short getMessageBodyLength() {
			return messageBodyLength;
		}

		public boolean isLongMessage() {
			return isLongMessage;
		}

		public void setLongMessage(boolean isLongMessage) {
			this.isLongMessage = isLongMessage;
		}
		public void setMessageBodyLength(short messageBodyLength) {
			this.messageBodyLength = messageBodyLength;
		}
		@Override
		public String toString() {
			return "MessageBodyAtt [isLongMessage=" + isLongMessage
					+ ", messageBodyLength=" + messageBodyLength + "]";
		}

	}


}
