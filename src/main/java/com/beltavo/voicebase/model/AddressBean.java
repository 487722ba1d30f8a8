/*
 * Parcelable contact address: id, contact name, number and address as strings, plus an int
 * isDefault. Writing and reading use the same fixed field order, so instances can travel in
 * Intents or Bundles and come back intact.
 */
package com.beltavo.voicebase.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AddressBean implements Parcelable {

    private String id;
    private String contactName;
    private String contactNumber;
    private String contactAddress;
    private int isDefault;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is id, contactName, contactNumber, contactAddress, isDefault; the Parcel
        // constructor must read in exactly this order, or values land in the wrong fields.
        dest.writeString(this.id);
        dest.writeString(this.contactName);
        dest.writeString(this.contactNumber);
        dest.writeString(this.contactAddress);
        dest.writeInt(this.isDefault);
    }

    public AddressBean() {
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; CREATOR calls it to rebuild an
     * instance.
     */
    protected AddressBean(Parcel in) {
        this.id = in.readString();
        this.contactName = in.readString();
        this.contactNumber = in.readString();
        this.contactAddress = in.readString();
        this.isDefault = in.readInt();
    }

    /**
     * Parcelable requires this static CREATOR field to rebuild single instances and arrays when
     * unparcelling.
     */
    public static final Parcelable.Creator<AddressBean> CREATOR = new Parcelable.Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel source) {
            return new AddressBean(source);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };
}
