/*
 * Parses a reply to a question prompt whose body is a two-byte serial number followed by a
 * one-byte result. The question text, answer options and expected serial number are static fields,
 * shared by all instances and set through setAskText and setSendNo. checkSendNo compares a parsed
 * reply with that stored number.
 */
package com.zendenor.mall.model.bdonline.mina.bean;

import java.io.Serializable;
import java.nio.ByteBuffer;

/**
 * 提问应答
 */
public class MessageBeanAsk extends MessageBean implements Serializable{
	private static final long serialVersionUID = -6338029973559056627L;
	private static String[] askText;
	private static String question;
	private static short SendNo;
	
	public static String getSendString(){
		return null;
	}
	public static String[] getAskText() {
		return askText;
	}

	public static String getQuestion() {
		return question;
	}

	public static short getSendNo() {
		return SendNo;
	}

	public static void setAskText(String question,String[] askText) {
		MessageBeanAsk.askText = askText;
		MessageBeanAsk.question = question;
	}

	public static void setSendNo(short sendNo) {
		MessageBeanAsk.SendNo = sendNo;
	}
	
	MessageBeanAskBody body;

	public MessageBeanAsk(short messageId, String terminalId, byte[] messageBody, short bodyAtt, int packageItem) {
		super(messageId, terminalId, messageBody, bodyAtt, packageItem);
		// ByteBuffer reads big-endian by default. A body shorter than three bytes makes the body
		// constructor throw BufferUnderflowException.
		ByteBuffer content = ByteBuffer.wrap(messageBody);
		this.body =new MessageBeanAskBody(content);
	}
	
	public MessageBeanAskBody getBody() {
		return body;
	}
	public class MessageBeanAskBody  implements java.io.Serializable{
		private static final long serialVersionUID = 1L;
		private short  send_no;
		private byte result;
		
		public MessageBeanAskBody(ByteBuffer content) {
			this.send_no = content.getShort();
			// The stored result is one less than the byte on the wire, so wire value 1 becomes 0
			// and wire value 0 becomes -1.
			this.result = (byte) (content.get() - 1);
		}
		public boolean checkSendNo(){
			return send_no == SendNo;
		}
		
		public byte getResult() {
			return result;
		}
		public short getSend_no() {
			return send_no;
		}
		@Override
		public String toString() {
			return "MessageBodyUniversal [send_no=" + send_no + ", result="
					+ result + "]";
		}
		
	}
	
	@Override
	public String toString() {
		return super.toString()+body.toString();
	}
}
