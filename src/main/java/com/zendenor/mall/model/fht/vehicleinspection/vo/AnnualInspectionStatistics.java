/*
 * Holds three counts of annual-inspection listings (trial, examined and a total) and carries them
 * through a Parcel. writeToParcel and the Parcel constructor must keep the same order, trial,
 * examined, then total, because the ints are read back by position. CREATOR rebuilds instances
 * through that constructor.
 */
package com.zendenor.mall.model.fht.vehicleinspection.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.mall.base.vo.BaseVO;

public class AnnualInspectionStatistics extends BaseVO {

	private int trialCount;
	private int examinedCount;
	/**
	 * Stored as received; nothing here checks that it equals trialCount plus examinedCount.
	 */
	private int total;

	public int getTrialCount() {
		return trialCount;
	}

	public void setTrialCount(int trialCount) {
		this.trialCount = trialCount;
	}

	public int getExaminedCount() {
		return examinedCount;
	}

	public void setExaminedCount(int examinedCount) {
		this.examinedCount = examinedCount;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.trialCount);
		dest.writeInt(this.examinedCount);
		dest.writeInt(this.total);
	}

	public AnnualInspectionStatistics() {
	}

	protected AnnualInspectionStatistics(Parcel in) {
		this.trialCount = in.readInt();
		this.examinedCount = in.readInt();
		this.total = in.readInt();
	}

	public static final Parcelable.Creator<AnnualInspectionStatistics> CREATOR = new Parcelable.Creator<AnnualInspectionStatistics>() {
		@Override
		public AnnualInspectionStatistics createFromParcel(Parcel source) {
			return new AnnualInspectionStatistics(source);
		}

		@Override
		public AnnualInspectionStatistics[] newArray(int size) {
			return new AnnualInspectionStatistics[size];
		}
	};
}
