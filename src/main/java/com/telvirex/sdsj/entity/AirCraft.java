/*
 * Holds one aircraft-type record as ten strings and makes it Parcelable so it can travel in
 * Intents or Bundles. The Parcel layout starts with updateType rather than the first declared
 * field. Both writeToParcel and the private Parcel constructor follow that explicit order, not
 * declaration order, and must be edited together. The picture and webview path getters turn null
 * into an empty string, while every other getter returns the stored value, null included.
 */
package com.telvirex.sdsj.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AirCraft implements Parcelable {

    private String id;

    private String typeName;

    private String typeCode;

    private String type;

    private String maxSeatCount;

    private String minSeatCOunt;

    private String picturePath;

    private String webviewPath;

    private String prompt;

    private String updateType;

    public String getWebviewPath() {
        // Returns "" rather than null, so callers can pass the result straight to string methods;
        // the field itself may still be null and is parceled as such.
        return webviewPath == null ? "" : webviewPath;
    }

    public void setWebviewPath(String webviewPath) {
        this.webviewPath = webviewPath;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getMaxSeatCount() {
        return maxSeatCount;
    }

    public void setMaxSeatCount(String maxSeatCount) {
        this.maxSeatCount = maxSeatCount;
    }

    /**
     * The spelling minSeatCOunt is part of the getter and setter names, so callers must use it
     * exactly as written.
     */
    public String getMinSeatCOunt() {
        return minSeatCOunt;
    }

    public void setMinSeatCOunt(String minSeatCOunt) {
        this.minSeatCOunt = minSeatCOunt;
    }

    public String getPicturePath() {
        return picturePath == null ? "" : picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUpdateType() {
        return updateType;
    }

    public void setUpdateType(String updateType) {
        this.updateType = updateType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public AirCraft() {
    }

    /**
     * Mirrors writeToParcel field for field, starting with updateType; reading in declaration
     * order instead would shift every value by one slot, with id receiving updateType's value.
     */
    private AirCraft(Parcel in) {
        this.updateType = in.readString();
        this.id = in.readString();
        this.typeName = in.readString();
        this.typeCode = in.readString();
        this.type = in.readString();
        this.maxSeatCount = in.readString();
        this.minSeatCOunt = in.readString();
        this.picturePath = in.readString();
        this.webviewPath = in.readString();
        this.prompt = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.updateType);
        out.writeString(this.id);
        out.writeString(this.typeName);
        out.writeString(this.typeCode);
        out.writeString(this.type);
        out.writeString(this.maxSeatCount);
        out.writeString(this.minSeatCOunt);
        out.writeString(this.picturePath);
        out.writeString(this.webviewPath);
        out.writeString(this.prompt);
    }

    /**
     * Lookup target for Parcel when rebuilding an AirCraft; newArray only sizes an array of nulls
     * for typed-array reads.
     */
    public static final Parcelable.Creator<AirCraft> CREATOR = new Parcelable.Creator<AirCraft>() {
        @Override
        public AirCraft createFromParcel(Parcel in) {
            return new AirCraft(in);
        }

        @Override
        public AirCraft[] newArray(int size) {
            return new AirCraft[size];
        }
    };
}
