/*
 * Represents a device's multimedia failure message; the constructor only passes the raw body on to
 * MessageBean and decodes no fields of its own.
 */
package com.zendenor.mall.model.bdonline.mina.bean;

import java.io.Serializable;

public class MessageBeanMultimediaCarmraFail extends MessageBean implements
		Serializable {

	private static final long serialVersionUID = 5188155483628232874L;

	public MessageBeanMultimediaCarmraFail(short headerId, String simCode,
			byte[] body, short seqNo, int optUserId) {
		super(headerId, simCode, body, seqNo, optUserId);
	}

}
