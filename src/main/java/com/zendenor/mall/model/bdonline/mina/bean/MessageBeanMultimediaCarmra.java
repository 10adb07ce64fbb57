/*
 * Parses a device multimedia upload whose body holds a media header, a 28-byte location report and
 * the first data package, then gathers the later packages. The constructor fills content slot 0
 * and flags package 0 in the nested SimpleBean. Each addMultimediaContent call stores one package
 * and flags its index, so SimpleBean tracks which packages have arrived and the progress.
 */
package com.zendenor.mall.model.bdonline.mina.bean;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.Arrays;

import org.apache.mina.core.buffer.IoBuffer;

public class MessageBeanMultimediaCarmra extends MessageBean implements Serializable{
	private static final long serialVersionUID = 1229124817783225229L;
	
	private int  multimediaID;        
	private byte  multimediaType;      
	private byte  multimediaCode;      
	private byte  multimediaEventCode; 
	private byte  deviceCameraID;      
	
	MessageDeviceLocation mbl;
	
	private IoBuffer[] multimediaContent;
	
	private SimpleBean simpleBean;
	
	public MessageBeanMultimediaCarmra(short headerId, String simCode,
			byte[] body, short seqNo, int optUserId) {
		super(headerId, simCode, body, seqNo, optUserId);
		
		// Reads big-endian; the fixed part is 36 bytes (4-byte ID, four single bytes, 28 location
		// bytes), and a shorter body throws BufferUnderflowException.
		ByteBuffer bb = ByteBuffer.wrap(body);
		this.multimediaID         = bb.getInt();
		this.multimediaType       = bb.get();
		this.multimediaCode       = bb.get();
		this.multimediaEventCode  = bb.get();
		this.deviceCameraID       = bb.get();
		
		byte[] lationbyte = new byte[28];
		bb.get(lationbyte);
		// On failure the error is printed and mbl stays null; parsing goes on.
		try {
			mbl = new MessageDeviceLocation((short) 512,
					simCode ,lationbyte, seqNo, optUserId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The array always has at least one slot, so slot 0 can take the first package even when
		// the package count is zero.
		multimediaContent = new IoBuffer[Math.max(super.getMessagePackageItem().getpackageount(), 1)];
		byte[] contentbyte = new byte[bb.remaining()];
		bb.get(contentbyte);
		multimediaContent[0] = IoBuffer.wrap(contentbyte);
		// SimpleBean sizes its flags by the same count with no minimum, so for a count of 0
		// setReciver(0) does nothing.
		simpleBean= new SimpleBean(this.multimediaID, super.getMessagePackageItem().getpackageount());
		simpleBean.setReciver(0);
	}
	
	/**
	 * packageNo is a zero-based slot; out-of-range numbers are ignored, and a filled slot keeps
	 * its first buffer, so repeats are dropped.
	 */
	public void addMultimediaContent(int packageNo,IoBuffer buffer){
		if(packageNo < 0 || packageNo >= this.multimediaContent.length){
			return;
		}
		if(this.multimediaContent[packageNo] == null){
			multimediaContent[packageNo] = buffer;
			simpleBean.setReciver(packageNo);
		}
	}
	
	public byte getDeviceCameraID() {
		return deviceCameraID;
	}

	public MessageDeviceLocation getMbl() {
		return mbl;
	}

	public byte getMultimediaCode() {
		return multimediaCode;
	}

	public IoBuffer[] getMultimediaContent() {
		return multimediaContent;
	}

	public int getMultimediaID() {
		return multimediaID;
	}

	public byte getMultimediaType() {
		return multimediaType;
	}

	public SimpleBean getSimpleBean() {
		return simpleBean;
	}

	/**
	 * Lists each buffer's limit, or 0 for a missing one; e.g. three slots with 512 bytes in slot 0
	 * give "multimediaContent size:3 [512,0,0,]".
	 */
	public String multimediaContentToString(){
		StringBuilder sb = new StringBuilder();
		sb.append("multimediaContent size:"+this.multimediaContent.length+" [");
		for(int i = 0 ; i< this.multimediaContent.length;i++){
			if(this.multimediaContent[i] != null)
				sb.append(multimediaContent[i].limit()+",");
			else 
				sb.append(0+",");
		}
		sb.append("]");
		return sb.toString();
	}
	
	
	@Override
	public String toString() {
		return "MessageBodyCameraImageBean " +
				"[multimediaID=" + Integer.toHexString(multimediaID) + 
				", multimediaType=" + multimediaType 
				+ ", multimediaCode=" + multimediaCode 
				+ ", multimediaEventCode=" + multimediaEventCode 
				+ ", deviceCameraID=" + deviceCameraID
				+ ", mbl=" + mbl+","
				+ multimediaContentToString()+ "]MessageBean []"+ super.toString();
	}
	/**
	 * Per-package flags for one multimedia ID: a flag is 1 once its package is recorded, else 0.
	 */
	public static class SimpleBean implements Serializable{
		
		private static final long serialVersionUID = -7778133723785569476L;
		private int[] receiverMultimedia;
		
		private int multimediaID; 
		private short packageCount;
		
		public SimpleBean(int multimediaID,short packageCount){
			this.multimediaID = multimediaID;
			this.packageCount = packageCount;
			receiverMultimedia = new int[Math.max(packageCount, 0)];
		}
		/**
		 * Checks only the first packageCount flags, so a count of 0 returns true.
		 */
		public boolean checkOver(){
			for(int i  = 0 ;i< this.packageCount && i < receiverMultimedia.length;i++){
				if(receiverMultimedia[i]!=1){
					return false;
				}
			}
			return true;
		}
		public int getMultimediaID() {
			return multimediaID;
		}
		public short getPackageCount() {
			return packageCount;
		}
		/**
		 * Percentage received, rounded down: 2 of 3 gives 66, and a count of 0 throws
		 * ArithmeticException.
		 */
		public int getProgerss(){
			return getReceiverNum()*100/getPackageCount();
		}
		public String getProgress(){
			StringBuilder sBuilder = new StringBuilder();
			sBuilder.append(getReceiverNum()+"/"+getPackageCount()+" ");
			sBuilder.append(getReceiverNum()*100/getPackageCount()+"%");
			return sBuilder.toString();
		}
		
		
		public int[] getReceiverMultimedia() {
			return receiverMultimedia;
		}
		public int getReceiverNum(){
			int num = 0;
			for(int i  = 0 ; i< this.receiverMultimedia.length;i++){
				if(receiverMultimedia[i]==1){
					num++;
				}
			}
			
			return num;
		}
		/**
		 * Out-of-range indices are ignored, and marking an index twice changes nothing.
		 */
		public void setReciver(int index){
			if(index < 0 || index >= this.receiverMultimedia.length){
				return;
			}
			this.receiverMultimedia[index] = 1;
		}
		@Override
		public String toString() {
			return "MessageBodyMultimediaSimpleBean [receiverMultimedia="
					+ Arrays.toString(receiverMultimedia) + ", multimediaID="
					+ multimediaID + ", packageCount=" + packageCount + "]";
		}
		
	}

}
