/*
 * Keeps the insurance quote inputs in process memory: the owner, small or large car details, the
 * insurance record and the chosen program options. The two setInsuranceData overloads fill the
 * owner, one car slot and the insurance together, leaving the other car slot as it was. Getters
 * never return null. An unset slot yields a new empty object that is not stored, so changes to it
 * are lost unless passed back through a setter.
 */
package com.zendenor.mall.base.helper;

import com.zendenor.mall.model.insurance.program.vo.ProgramOptionSet;
import com.zendenor.mall.model.insurance.vo.CarLargeInfo;
import com.zendenor.mall.model.insurance.vo.CarSmallInfo;
import com.zendenor.mall.model.insurance.vo.Insurance;
import com.zendenor.mall.model.insurance.vo.OwnerInfo;

public enum FhtInsuranceHelper {

    INSTANCE;

    private CarSmallInfo carSmallInfo;

    private CarLargeInfo carLargeInfo;

    private OwnerInfo ownerInfo;

    private Insurance insurance;

    /**
     * Set only through setProgramOptionSet; the setInsuranceData overloads leave it unchanged.
     */
    private ProgramOptionSet programOptionSet;

    /**
     * Small-car variant. Any CarLargeInfo stored earlier remains and is still returned by
     * getCarLargeInfo.
     */
    public void setInsuranceData(OwnerInfo ownerInfo, CarSmallInfo carSmallInfo, Insurance insurance) {
        setOwnerInfo(ownerInfo);
        setCarSmallInfo(carSmallInfo);
        setInsurance(insurance);
    }

    public void setInsuranceData(OwnerInfo ownerInfo, CarLargeInfo carLargeInfo, Insurance insurance) {
        setOwnerInfo(ownerInfo);
        setCarLargeInfo(carLargeInfo);
        setInsurance(insurance);
    }

    public CarSmallInfo getCarSmallInfo() {
        if (carSmallInfo == null) {
            return new CarSmallInfo();
        }
        return carSmallInfo;
    }

    public void setCarSmallInfo(CarSmallInfo carSmallInfo) {
        this.carSmallInfo = carSmallInfo;
    }

    public CarLargeInfo getCarLargeInfo() {
        if (carLargeInfo == null) return new CarLargeInfo();
        return carLargeInfo;
    }

    public void setCarLargeInfo(CarLargeInfo carLargeInfo) {
        this.carLargeInfo = carLargeInfo;
    }

    public OwnerInfo getOwnerInfo() {
        if(ownerInfo == null){
            return new OwnerInfo();
        }
        return ownerInfo;
    }

    public void setOwnerInfo(OwnerInfo ownerInfo) {
        this.ownerInfo = ownerInfo;
    }

    public Insurance getInsurance() {
        if(insurance==null){
            return new Insurance();
        }
        return insurance;
    }

    public void setInsurance(Insurance insurance) {
        this.insurance = insurance;
    }

    public ProgramOptionSet getProgramOptionSet() {
        if (programOptionSet == null) return new ProgramOptionSet();
        return programOptionSet;
    }

    public void setProgramOptionSet(ProgramOptionSet programOptionSet) {
        this.programOptionSet = programOptionSet;
    }
}
