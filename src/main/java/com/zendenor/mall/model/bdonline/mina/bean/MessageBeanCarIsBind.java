/*
 * Reads a binding-status reply in which the first body byte is 1 when the vehicle is bound.
 */
package com.zendenor.mall.model.bdonline.mina.bean;

import java.io.Serializable;

/**
 * 车辆是否绑定响应
 */
public class MessageBeanCarIsBind extends MessageBean  implements Serializable{

	private static final long serialVersionUID = -4359611596673502062L;
			
	boolean isBind;
	
	public MessageBeanCarIsBind(short messageId, String terminalId,
			byte[] messageBody, short bodyAtt, int item) {
		super(messageId, terminalId, messageBody, bodyAtt, item);
		// Any other first byte, including 0, means not bound. An empty body throws
		// ArrayIndexOutOfBoundsException here.
		isBind = messageBody[0]==1;
	}

	
	/**
	 * 是否绑定
	 * @return true 车辆已经被绑定，
	 *		   false  车辆未被绑定
	 */
	public boolean isBind() {
		return isBind;
	}

	public void setBind(boolean isBind) {
		this.isBind = isBind;
	}

	@Override
	public String toString() {
		return super.toString()+"{\"isBind\":\""+isBind+"\"}";
	}
	
}
