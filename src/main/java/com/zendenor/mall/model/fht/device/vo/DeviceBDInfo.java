/*
 * Carries a flat record of thirty-one fields that Device nests as deviceBDInfo, with a setter and
 * a getter for each and a parcel round trip. Device writes it with writeParcelable, which calls
 * writeToParcel here, and reads it back through CREATOR, which runs the Parcel constructor. A
 * parcel holds no field names, so writeToParcel and the constructor must handle the fields in one
 * identical order. That order is alphabetical by field name, which makes a mismatch easier to
 * spot. No value is checked or converted anywhere in the class, so what a setter receives is
 * exactly what the getter and the parcel return.
 */
package com.zendenor.mall.model.fht.device.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.mall.base.vo.BaseVO;

public class DeviceBDInfo extends BaseVO {
    private String actualValue;
    private String address;
    private boolean autogeneration;
    private String brandId;
    private String brandName;
    private String carOwner;
    private boolean chgOwnerFlag;
    private String createTime;
    private String engineNo;
    private String exhaustScale;
    private String frameNo;
    private boolean hasTerminal;
    /**
     * A local int id, separate from terminalId below.
     */
    private int id;
    private String insuranceFromEnterpriseId;
    private String insuranceNo;
    private String licenseNo;
    private String modelCode;
    private String modelName;
    private boolean newVehicle;
    private String ownerDate;
    private String ownerEnterpriseId;
    private String ownerEnterpriseName;
    private int ownerLevel;
    private String passWord;
    private String phone;
    /**
     * Prices, actualValue, seatCount and tonCount are held as strings rather than numbers, so any
     * parsing, arithmetic or formatting is left to callers.
     */
    private String purchasePrice;
    private String purchasePriceNotTax;
    private String seatCount;
    /**
     * A long here, while Device keeps its terminalId as a String, so matching the two needs an
     * explicit conversion. It is parcelled with writeLong and readLong.
     */
    private long terminalId;
    private String tonCount;
    private boolean usable;

    /**
     * Each setter stores its argument unchanged, with no null, range or format check.
     */
    public void setActualValue( String actualValue ) {
        this.actualValue = actualValue;
    }

    public void setAddress( String address ) {
        this.address = address;
    }

    public void setAutogeneration( boolean autogeneration ) {
        this.autogeneration = autogeneration;
    }

    public void setBrandId( String brandId ) {
        this.brandId = brandId;
    }

    public void setBrandName( String brandName ) {
        this.brandName = brandName;
    }

    public void setCarOwner( String carOwner ) {
        this.carOwner = carOwner;
    }

    public void setChgOwnerFlag( boolean chgOwnerFlag ) {
        this.chgOwnerFlag = chgOwnerFlag;
    }

    public void setCreateTime( String createTime ) {
        this.createTime = createTime;
    }

    public void setEngineNo( String engineNo ) {
        this.engineNo = engineNo;
    }

    public void setExhaustScale( String exhaustScale ) {
        this.exhaustScale = exhaustScale;
    }

    public void setFrameNo( String frameNo ) {
        this.frameNo = frameNo;
    }

    public void setHasTerminal( boolean hasTerminal ) {
        this.hasTerminal = hasTerminal;
    }

    public void setId( int id ) {
        this.id = id;
    }

    public void setInsuranceFromEnterpriseId( String insuranceFromEnterpriseId ) {
        this.insuranceFromEnterpriseId = insuranceFromEnterpriseId;
    }

    public void setInsuranceNo( String insuranceNo ) {
        this.insuranceNo = insuranceNo;
    }

    public void setLicenseNo( String licenseNo ) {
        this.licenseNo = licenseNo;
    }

    public void setModelCode( String modelCode ) {
        this.modelCode = modelCode;
    }

    public void setModelName( String modelName ) {
        this.modelName = modelName;
    }

    public void setNewVehicle( boolean newVehicle ) {
        this.newVehicle = newVehicle;
    }

    public void setOwnerDate( String ownerDate ) {
        this.ownerDate = ownerDate;
    }

    public void setOwnerEnterpriseId( String ownerEnterpriseId ) {
        this.ownerEnterpriseId = ownerEnterpriseId;
    }

    public void setOwnerEnterpriseName( String ownerEnterpriseName ) {
        this.ownerEnterpriseName = ownerEnterpriseName;
    }

    public void setOwnerLevel( int ownerLevel ) {
        this.ownerLevel = ownerLevel;
    }

    public void setPassWord( String passWord ) {
        this.passWord = passWord;
    }

    public void setPhone( String phone ) {
        this.phone = phone;
    }

    public void setPurchasePrice( String purchasePrice ) {
        this.purchasePrice = purchasePrice;
    }

    public void setPurchasePriceNotTax( String purchasePriceNotTax ) {
        this.purchasePriceNotTax = purchasePriceNotTax;
    }

    public void setSeatCount( String seatCount ) {
        this.seatCount = seatCount;
    }

    public void setTerminalId( long terminalId ) {
        this.terminalId = terminalId;
    }

    public void setTonCount( String tonCount ) {
        this.tonCount = tonCount;
    }

    public void setUsable( boolean usable ) {
        this.usable = usable;
    }

    public String getActualValue() {
        return this.actualValue;
    }

    public String getAddress() {
        return this.address;
    }

    /**
     * Boolean fields use get-prefixed getters such as getAutogeneration and getUsable, not the
     * is-prefix Device uses, so callers must use these exact names.
     */
    public boolean getAutogeneration() {
        return this.autogeneration;
    }

    public String getBrandId() {
        return this.brandId;
    }

    public String getBrandName() {
        return this.brandName;
    }

    public String getCarOwner() {
        return this.carOwner;
    }

    public boolean getChgOwnerFlag() {
        return this.chgOwnerFlag;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getEngineNo() {
        return this.engineNo;
    }

    public String getExhaustScale() {
        return this.exhaustScale;
    }

    public String getFrameNo() {
        return this.frameNo;
    }

    public boolean getHasTerminal() {
        return this.hasTerminal;
    }

    public int getId() {
        return this.id;
    }

    public String getInsuranceFromEnterpriseId() {
        return this.insuranceFromEnterpriseId;
    }

    public String getInsuranceNo() {
        return this.insuranceNo;
    }

    public String getLicenseNo() {
        return this.licenseNo;
    }

    public String getModelCode() {
        return this.modelCode;
    }

    public String getModelName() {
        return this.modelName;
    }

    public boolean getNewVehicle() {
        return this.newVehicle;
    }

    public String getOwnerDate() {
        return this.ownerDate;
    }

    public String getOwnerEnterpriseId() {
        return this.ownerEnterpriseId;
    }

    public String getOwnerEnterpriseName() {
        return this.ownerEnterpriseName;
    }

    public int getOwnerLevel() {
        return this.ownerLevel;
    }

    public String getPassWord() {
        return this.passWord;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getPurchasePrice() {
        return this.purchasePrice;
    }

    public String getPurchasePriceNotTax() {
        return this.purchasePriceNotTax;
    }

    public String getSeatCount() {
        return this.seatCount;
    }

    public long getTerminalId() {
        return this.terminalId;
    }

    public String getTonCount() {
        return this.tonCount;
    }

    public boolean getUsable() {
        return this.usable;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        // Fields are written in alphabetical order of their names, and the Parcel constructor
        // below must read them in the same order. Inserting a field in one place but not the other
        // shifts every value after it.
        dest.writeString( this.actualValue );
        dest.writeString( this.address );
        // The five booleans (autogeneration, chgOwnerFlag, hasTerminal, newVehicle, usable) each
        // take one byte, 1 for true and 0 for false.
        dest.writeByte( this.autogeneration ? ( byte ) 1 : ( byte ) 0 );
        dest.writeString( this.brandId );
        dest.writeString( this.brandName );
        dest.writeString( this.carOwner );
        dest.writeByte( this.chgOwnerFlag ? ( byte ) 1 : ( byte ) 0 );
        dest.writeString( this.createTime );
        dest.writeString( this.engineNo );
        dest.writeString( this.exhaustScale );
        dest.writeString( this.frameNo );
        dest.writeByte( this.hasTerminal ? ( byte ) 1 : ( byte ) 0 );
        // id and ownerLevel are the only ints, so they are the only fields written with writeInt.
        dest.writeInt( this.id );
        dest.writeString( this.insuranceFromEnterpriseId );
        dest.writeString( this.insuranceNo );
        dest.writeString( this.licenseNo );
        dest.writeString( this.modelCode );
        dest.writeString( this.modelName );
        dest.writeByte( this.newVehicle ? ( byte ) 1 : ( byte ) 0 );
        dest.writeString( this.ownerDate );
        dest.writeString( this.ownerEnterpriseId );
        dest.writeString( this.ownerEnterpriseName );
        dest.writeInt( this.ownerLevel );
        dest.writeString( this.passWord );
        dest.writeString( this.phone );
        dest.writeString( this.purchasePrice );
        dest.writeString( this.purchasePriceNotTax );
        dest.writeString( this.seatCount );
        // terminalId is the only long and takes eight bytes. Reading it back with readInt would
        // misalign the two fields after it, tonCount and usable.
        dest.writeLong( this.terminalId );
        dest.writeString( this.tonCount );
        dest.writeByte( this.usable ? ( byte ) 1 : ( byte ) 0 );
    }

    /**
     * Leaves strings null, numbers 0 and flags false until the setters are used.
     */
    public DeviceBDInfo() {
    }

    /**
     * Rebuilds the object from a parcel written by writeToParcel, and CREATOR is its only caller
     * here. When Device unparcels it, readParcelable has already consumed the class name, so
     * reading starts exactly where writeToParcel began writing.
     */
    protected DeviceBDInfo( Parcel in ) {
        this.actualValue = in.readString();
        this.address = in.readString();
        // Any non-zero byte reads back as true, matching the 1 written for true.
        this.autogeneration = in.readByte() != 0;
        this.brandId = in.readString();
        this.brandName = in.readString();
        this.carOwner = in.readString();
        this.chgOwnerFlag = in.readByte() != 0;
        this.createTime = in.readString();
        this.engineNo = in.readString();
        this.exhaustScale = in.readString();
        this.frameNo = in.readString();
        this.hasTerminal = in.readByte() != 0;
        this.id = in.readInt();
        this.insuranceFromEnterpriseId = in.readString();
        this.insuranceNo = in.readString();
        this.licenseNo = in.readString();
        this.modelCode = in.readString();
        this.modelName = in.readString();
        this.newVehicle = in.readByte() != 0;
        this.ownerDate = in.readString();
        this.ownerEnterpriseId = in.readString();
        this.ownerEnterpriseName = in.readString();
        this.ownerLevel = in.readInt();
        this.passWord = in.readString();
        this.phone = in.readString();
        this.purchasePrice = in.readString();
        this.purchasePriceNotTax = in.readString();
        this.seatCount = in.readString();
        // Must stay readLong to match the writeLong above, or tonCount and usable are read from
        // the wrong bytes.
        this.terminalId = in.readLong();
        this.tonCount = in.readString();
        this.usable = in.readByte() != 0;
    }

    /**
     * Device passes this class's loader to readParcelable, which finds this CREATOR by name and
     * calls createFromParcel. newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator< DeviceBDInfo > CREATOR = new Parcelable.Creator< DeviceBDInfo >() {
        @Override
        public DeviceBDInfo createFromParcel( Parcel source ) {
            return new DeviceBDInfo( source );
        }

        @Override
        public DeviceBDInfo[] newArray( int size ) {
            return new DeviceBDInfo[ size ];
        }
    };
}
