/*
 * Holds a terminal version reply: the whole body is decoded as GBK text into Version. If the
 * charset is unsupported the error is printed and Version stays null.
 */
package com.zendenor.mall.model.bdonline.mina.bean;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

public class MessageBeanTerminalVersion extends MessageBean implements Serializable{
	private static final long serialVersionUID = -6621015419178029421L;
	String Version;
	public MessageBeanTerminalVersion(short headerId, String simCode,
			byte[] body, short seqNo, int optUserId) {
		super(headerId, simCode, body, seqNo, optUserId);
		try {
			Version = new String(body, "GBK");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	
	public String getVersion() {
		return Version;
	}


	@Override
	public String toString() {
		return super.toString()+Version.toString();
	}
	
	
}
