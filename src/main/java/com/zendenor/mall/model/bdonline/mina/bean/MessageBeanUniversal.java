/*
 * Decodes a device general reply whose 5-byte body names the platform message it answers and a
 * result code, held in the inner MessageBeanUniversalBody.
 */
package com.zendenor.mall.model.bdonline.mina.bean;

import java.io.Serializable;
import java.nio.ByteBuffer;

public class MessageBeanUniversal extends MessageBean implements Serializable {

	private static final long serialVersionUID = -6338029973559056627L;
	MessageBeanUniversalBody body;
	/**
	 * Shared by all instances and starts at -1; only the setter changes it.
	 */
	private static short SendCameraNo = -1;

	public static short getSendCameraNo() {
		return SendCameraNo;
	}

	public static void setSendCameraNo(short sendCameraNo) {
		SendCameraNo = sendCameraNo;
	}

	public MessageBeanUniversal(short headerId, String simCode, byte[] body,
			short seqNo, int optUserId) {
		super(headerId, simCode, body, seqNo, optUserId);
		ByteBuffer bb = ByteBuffer.wrap(body);
		this.body = new MessageBeanUniversalBody(bb);

	}

	public MessageBeanUniversalBody getBody() {
		return body;
	}

	@Override
	public String toString() {
		return super.toString() + this.body.toString();
	}

	/**
	 * Non-static, so each body keeps a reference to its enclosing message.
	 */
	public class MessageBeanUniversalBody implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * 应答流水号：对应的平台消息的流水号
		 */
		private short send_no;
		/**
		 * 应答id：对应的平台消息的id
		 */
		private short send_id;
		/**
		 * 结果：结果类型
		 */
		private byte result;

		/**
		 * Reads a big-endian 2-byte serial, a 2-byte id and a 1-byte result; a body under 5 bytes
		 * throws BufferUnderflowException.
		 */
		public MessageBeanUniversalBody(ByteBuffer bb) {
			send_no = bb.getShort();
			send_id = bb.getShort();
			result = bb.get();
		}

		public byte getResult() {
			return result;
		}

		public short getsend_id() {
			return this.send_id;
		}

		public short getSend_no() {
			return send_no;
		}

		@Override
		public String toString() {
			// The shorts widen with their sign before hex formatting, so 0x8001 prints as
			// ffff8001.
			return "MessageBodyUniversal [reply_no="
					+ Integer.toHexString(send_no) + ", replay_id="
					+ Integer.toHexString(send_id) + ", result=" + result + "]";
		}

	}

}
