/*
 * Wraps a vehicle-control response by turning its whole body into a hex string once, in the
 * constructor, and exposing it through getBody.
 */
package com.zendenor.mall.model.bdonline.mina.bean;

import com.zendenor.mall.model.bdonline.mina.utils.StringUtils;

import java.io.Serializable;

/**
 * 车辆控制响应
 */
public class MessageBeanCarControl extends MessageBean  implements Serializable{
	
	private static final long serialVersionUID = 5432538178138800532L;
	
	/**
	 * As an inner class, each instance keeps a reference to the message that created it.
	 */
	public class MessageBodyControlResponse {
		String hexBody;

		public MessageBodyControlResponse(byte[] messageBody) {
			hexBody = StringUtils.getHexString(messageBody);	
		}

		public String getHexBody() {
			return hexBody;
		}
	}
	
	MessageBodyControlResponse messageBodyControlResponse;
	
	public MessageBodyControlResponse getBody() {
		return messageBodyControlResponse;
	}
	
	public MessageBeanCarControl(short messageId, String terminalId,
			byte[] messageBody, short bodyAtt, int item) {
		super(messageId, terminalId, messageBody, bodyAtt, item);
		messageBodyControlResponse = new MessageBodyControlResponse( messageBody);
	}

}
