/*
 * Encodes each MessageBean as one frame: the logo bytes, then the ID, attributes, 6-byte BCD
 * terminal ID, serial number and body. These are followed by a check byte from
 * ByteUtils.getArrayXor, all escaped, and then the logo bytes again. Objects that are not
 * MessageBeans produce no output.
 */
package com.zendenor.mall.model.bdonline.mina.tcp.protocol;

import com.zendenor.mall.model.bdonline.mina.bean.MessageBean;
import com.zendenor.mall.model.bdonline.mina.utils.BCD6;
import com.zendenor.mall.model.bdonline.mina.utils.ByteUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoder;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

public class FhtTcpProtocloEncoder implements ProtocolEncoder {

	@Override
	public void dispose(IoSession session) throws Exception {
		
	}

	@Override
	public void encode(IoSession session, Object obj, ProtocolEncoderOutput out) throws Exception {
		if( obj instanceof MessageBean) {
			MessageBean message = (MessageBean)obj;
			IoBuffer buffer=IoBuffer.allocate(100).setAutoExpand(true);
			buffer.put(message.getLogo());
			IoBuffer ad=IoBuffer.allocate(100).setAutoExpand(true);
			ad.putShort(message.getMessageId());
			ad.putShort(message.getMessageBodyAtt().getMessage_body_att());
			ad.put(BCD6.getByteByString12(message.getTerminalId()));

			ad.putShort(message.getMessageBeanNo());

			if(message.getMessageBody() != null )
				ad.put(message.getMessageBody());
			// ad.array() is the whole backing array, including unwritten capacity past the last
			// put, not just the header and body.
			Byte xor = ByteUtils.getArrayXor(ad.array());
			ad.put(xor);
			buffer.put(escape(ad));
			buffer.put(message.getLogo());
			buffer.shrink();
			buffer.flip();
			printLog("send:" + buffer.getHexDump());
			out.write(buffer);
		}
	}
	private byte[] escape(IoBuffer dst) {
		// Flipping sets the limit to the bytes written, so only those, check byte included, are
		// escaped. The logo bytes added outside this method stay unescaped.
		dst.flip();
		byte[] dst2 = new byte[dst.limit()];
		dst.get(dst2, 0, dst2.length);
		ArrayList<Byte> list = ByteUtils.getListByArray(dst2);
		list = ByteUtils.escapeList(list);
		byte[] data = ByteUtils.getArrayByList(list);
		return data;
	}
	private void printLog( Object  msg) {
		System.out.println("编码-->"+msg);
	}

}
