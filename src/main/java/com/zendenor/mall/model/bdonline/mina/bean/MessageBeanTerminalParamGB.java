/*
 * Decodes a terminal parameter reply: a 2-byte serial, a 1-byte parameter count, then items of a
 * 4-byte id, a 1-byte length and a value. Only the upload-interval item is kept; other items are
 * skipped by their length.
 */
package com.zendenor.mall.model.bdonline.mina.bean;

import java.io.Serializable;
import java.nio.ByteBuffer;

public class MessageBeanTerminalParamGB extends MessageBean implements Serializable{
	
	private static final long serialVersionUID = -4665623490322625948L;
	
	short sendNo;
	byte paramLength;
	
	private TerminalParamItemUploadInterVal itemUploadInterVal;

	public MessageBeanTerminalParamGB(short headerId, String simCode,
			byte[] body, short seqNo, int optUserId) {
		super(headerId, simCode, body, seqNo, optUserId);
		ByteBuffer bb = ByteBuffer.wrap(body);
		this.sendNo      = bb.getShort();
		this.paramLength = bb.get();
		// Runs until the body is used up, not by paramLength, so a truncated last item throws
		// BufferUnderflowException.
		while(bb.remaining() >0){
			int itemId = bb.getInt();
			if(itemId == TerminalParamItemIds.terminalUploadInterVal){
				byte itemLenth = bb.get();
				// Read as a 4-byte int whatever the length byte says; a repeated item overwrites
				// the earlier one.
				int uploadInterVal = bb.getInt();
				itemUploadInterVal = new TerminalParamItemUploadInterVal(itemId, itemLenth, uploadInterVal);
			}else{
				// skip items that are not parsed
				byte itemLenth = bb.get();
				// Masking keeps lengths 128 to 255 positive: a length byte of 0x90 skips 144
				// bytes.
				byte[] temp = new byte[itemLenth & 0xFF];
				bb.get(temp);
			}
		}
	}
	
	

	public TerminalParamItemUploadInterVal getItemUploadInterVal() {
		return itemUploadInterVal;
	}



	@Override
	public String toString() {
		// Prints "null" when the body had no upload-interval item.
		return super.toString()+String.valueOf(itemUploadInterVal);
	}



	/**
	 * 参数项
	 */
	public static class TerminalParamItemIds implements Serializable{
		private static final long serialVersionUID = 1L;
		public static final int terminalUploadInterVal           = 0X0029;
	
	}

	/**
	 * The upload-interval item as read: its id, its declared length byte and the interval value.
	 */
	public static class TerminalParamItemUploadInterVal implements Serializable{

		private static final long serialVersionUID = 8804647668515477451L;

		int id;
		
		byte paramLenght;
		int UploadInterVal;
		
		

		public TerminalParamItemUploadInterVal(int id, byte paramLenght,
				int uploadInterVal) {
			super();
			this.id = id;
			this.paramLenght = paramLenght;
			UploadInterVal = uploadInterVal;
		}
		
		

		public int getId() {
			return id;
		}



		public byte getParamLenght() {
			return paramLenght;
		}



		public int getUploadInterVal() {
			return UploadInterVal;
		}



		public void setUploadInterVal(int uploadInterVal) {
			UploadInterVal = uploadInterVal;
		}



		@Override
		public String toString() {
			return "TerminalParamItemFirmware [id=" + id + ", paramLenght="
					+ paramLenght + ", UploadInterVal=" + UploadInterVal + "]";
		}
		
		
	}


}
