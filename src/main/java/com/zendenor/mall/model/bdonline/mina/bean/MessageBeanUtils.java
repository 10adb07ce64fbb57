/*
 * Keeps process-wide state for camera multimedia transfers and control commands in static fields
 * that callers set and query, so every caller sees the same state.
 */
package com.zendenor.mall.model.bdonline.mina.bean;

public class MessageBeanUtils {

	/**
	 * 上传的信息一般拆分成多个包，因此需要不断的接受，而不需要给服务端回应，就需要一些控制
	 */
	public static class MultimediaUtils{

		public MultimediaUtils(){
		}
		/**
		 * The multimedia message being assembled, shared through this static field.
		 */
		public static MessageBeanMultimediaCarmra multi;
		/**
		 * Starts at CameraNull until a caller sets it.
		 */
		private static SocketMultimediaState state = SocketMultimediaState.CameraNull;

		/**
		 * True from the click until receiving ends: clicked, could-receive or receiving.
		 */
		public static boolean cameraISClicked(){
			return state==SocketMultimediaState.CameraClickED
					||state==SocketMultimediaState.CameraCouldReceive
					||state==SocketMultimediaState.CameraReceiveing;
		}
		public static boolean cameraISReceive(){
			return state==SocketMultimediaState.CameraCouldReceive
					||state==SocketMultimediaState.CameraReceiveing;
		}
		/**
		 * Like cameraISReceive, but also true after success.
		 */
		public static boolean cameraISReceiveOrSuccess(){
			return state==SocketMultimediaState.CameraCouldReceive
					||state==SocketMultimediaState.CameraReceiveing
					||state==SocketMultimediaState.CameraSuccess;
		}
		public static SocketMultimediaState getState() {
			return state;
		}
		public static void setState(SocketMultimediaState state) {
			MultimediaUtils.state = state;
		}
		public enum SocketMultimediaState{
			CameraClickED,CameraCouldReceive,CameraNull,CameraReceiveing,CameraSuccess
			
		}
	}
	
	public static class ControlUtils{
		/**
		 * Starts at ControlNull until a caller sets it.
		 */
		private static SocketControlState state = SocketControlState.ControlNull;
		public static SocketControlState getState() {
			return state;
		}

		public static void setState(SocketControlState state) {
			ControlUtils.state = state;
		}

		public enum SocketControlState{
			ControlClickED,ControlNull,ControlSuccess
		}
	}
	
}
