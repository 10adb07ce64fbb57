/*
 * Bundles four Program lists (recommended, preferred, optional and the full program list) into one
 * Parcelable that writes and reads them in a fixed order.
 */
package com.zendenor.mall.model.insurance.program.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.mall.base.vo.BaseVO;

import java.util.List;

public class ProgramAll extends BaseVO {
    // 推荐组合
    private List<Program> recommendList;
    private List<Program> preferredList;
    // 可选组合
    private List<Program> optionalList;
    // 全部方案列表
    private List<Program> allProgramList;

    public List<Program> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<Program> recommendList) {
        this.recommendList = recommendList;
    }

    public List<Program> getPreferredList() {
        return preferredList;
    }

    public void setPreferredList(List<Program> preferredList) {
        this.preferredList = preferredList;
    }

    public List<Program> getOptionalList() {
        return optionalList;
    }

    public void setOptionalList(List<Program> optionalList) {
        this.optionalList = optionalList;
    }

    public List<Program> getAllProgramList() {
        return allProgramList;
    }

    public void setAllProgramList(List<Program> allProgramList) {
        this.allProgramList = allProgramList;
    }

    /**
     * The lists are written in field order and read back in the same order. All four share one
     * element type, so swapping two writes would silently swap the lists on the receiving side
     * with no error.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each element is flattened by Program.writeToParcel. A Program held in two lists is
        // therefore written twice and comes back as two separate objects, and a null list comes
        // back as null.
        dest.writeTypedList(this.recommendList);
        dest.writeTypedList(this.preferredList);
        dest.writeTypedList(this.optionalList);
        dest.writeTypedList(this.allProgramList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ProgramAll() {
    }

    /**
     * Rebuilds each list through Program.CREATOR in exactly the order writeToParcel used.
     */
    protected ProgramAll(Parcel in) {
        this.recommendList = in.createTypedArrayList(Program.CREATOR);
        this.preferredList = in.createTypedArrayList(Program.CREATOR);
        this.optionalList = in.createTypedArrayList(Program.CREATOR);
        this.allProgramList = in.createTypedArrayList(Program.CREATOR);
    }

    public static final Parcelable.Creator<ProgramAll> CREATOR = new Parcelable.Creator<ProgramAll>() {
        @Override
        public ProgramAll createFromParcel(Parcel source) {
            return new ProgramAll(source);
        }

        @Override
        public ProgramAll[] newArray(int size) {
            return new ProgramAll[size];
        }
    };
}
