/*
 * A Parcelable value object for an annual-inspection request, carrying who posted it, the car, the
 * area, the chosen vehicle office, visibility and timestamps. Its plain getters and setters hold
 * the data, writeToParcel writes each field in a fixed order, the protected constructor reads them
 * back in that same order, and CREATOR lets Android rebuild an instance or an array from a Parcel.
 */
package com.zendenor.mall.model.fht.vehicleinspection.vo;

import android.os.Parcel;

import com.zendenor.mall.base.vo.BaseVO;

/**
 * 车辆年审 求审信息（我要年审）：发布者、车辆品牌和车型、所在地区、意向车管所、公开状态等。
 * Ids of area, brand, vehicle type and DMV are the colon-joined strings the server sends and expects.
 */
public class VehicleExamined extends BaseVO {
	private int id;//序号，0 表示新发布
	/**
	 * Carried with the object and parceled like the other fields.
	 */
	private String token;
	private int userId;//发布者ID
	private String userName;//姓氏
	private String sex;//称呼
	private String phone;//电话
	private String brandId;//品牌车系车型ID
	private String brandName;//品牌车系车型名称
	private String vehicleTypeId;//车辆类型ID
	private String vehicleTypeName;//车辆类型
	private String areaId;//所在地区ID
	private String areaName;//所在地区
	private String intentionDMV;//意向车管所
	private String intentionDMVID;//意向车管所ID
	private int state;//是否公开 0 公开 1 隐藏
	private int viewCount;//浏览量
	private String describe;//详细描述
	/**
	 * Has a setter and is parceled, but there is no getter, so outside code can write it and never
	 * read it.
	 */
	private boolean del;
	private String createTime;//发布时间
	private String updateTime;//更新时间

	public VehicleExamined() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getBrandId() {
		return brandId;
	}

	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getVehicleTypeId() {
		return vehicleTypeId;
	}

	public void setVehicleTypeId(String vehicleTypeId) {
		this.vehicleTypeId = vehicleTypeId;
	}

	public String getVehicleTypeName() {
		return vehicleTypeName;
	}

	public void setVehicleTypeName(String vehicleTypeName) {
		this.vehicleTypeName = vehicleTypeName;
	}

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getIntentionDMV() {
		return intentionDMV;
	}

	public void setIntentionDMV(String intentionDMV) {
		this.intentionDMV = intentionDMV;
	}

	public String getIntentionDMVID() {
		return intentionDMVID;
	}

	public void setIntentionDMVID(String intentionDMVID) {
		this.intentionDMVID = intentionDMVID;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getViewCount() {
		return viewCount;
	}

	public void setViewCount(int viewCount) {
		this.viewCount = viewCount;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	/**
	 * The value goes into the parcel as a single byte.
	 */
	public void setDel(boolean del) {
		this.del = del;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * Returns 0 because the object writes no file descriptors into the Parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order of the fields written here: the ints and strings in declaration order, then del as
		// a byte, then the two times; any new field must go in the same place here and in the
		// reading constructor.
		dest.writeInt(this.id);
		dest.writeString(this.token);
		dest.writeInt(this.userId);
		dest.writeString(this.userName);
		dest.writeString(this.sex);
		dest.writeString(this.phone);
		dest.writeString(this.brandId);
		dest.writeString(this.brandName);
		dest.writeString(this.vehicleTypeId);
		dest.writeString(this.vehicleTypeName);
		dest.writeString(this.areaId);
		dest.writeString(this.areaName);
		dest.writeString(this.intentionDMV);
		dest.writeString(this.intentionDMVID);
		dest.writeInt(this.state);
		dest.writeInt(this.viewCount);
		dest.writeString(this.describe);
		// Booleans are written as one byte, 1 for true and 0 for false.
		dest.writeByte(this.del ? (byte) 1 : (byte) 0);
		dest.writeString(this.createTime);
		dest.writeString(this.updateTime);
	}

	/**
	 * The read order must match writeToParcel field for field.
	 */
	protected VehicleExamined(Parcel in) {
		// Reads the three ints with readInt and the strings with readString, each at the position
		// writeToParcel wrote it.
		this.id = in.readInt();
		this.token = in.readString();
		this.userId = in.readInt();
		this.userName = in.readString();
		this.sex = in.readString();
		this.phone = in.readString();
		this.brandId = in.readString();
		this.brandName = in.readString();
		this.vehicleTypeId = in.readString();
		this.vehicleTypeName = in.readString();
		this.areaId = in.readString();
		this.areaName = in.readString();
		this.intentionDMV = in.readString();
		this.intentionDMVID = in.readString();
		this.state = in.readInt();
		this.viewCount = in.readInt();
		this.describe = in.readString();
		// Any nonzero byte reads as true, so the 1 written for true comes back as true.
		this.del = in.readByte() != 0;
		this.createTime = in.readString();
		this.updateTime = in.readString();
	}

	/**
	 * Used by Android to rebuild a VehicleExamined that was sent in an intent or bundle.
	 */
	public static final Creator<VehicleExamined> CREATOR = new Creator<VehicleExamined>() {
		@Override
		public VehicleExamined createFromParcel(Parcel source) {
			return new VehicleExamined(source);
		}

		@Override
		public VehicleExamined[] newArray(int size) {
			// Only makes an array of the requested size; its entries are null until filled.
			return new VehicleExamined[size];
		}
	};
}
