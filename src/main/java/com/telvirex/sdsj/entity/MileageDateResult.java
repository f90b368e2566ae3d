/*
 * Holds mileage and segment totals as strings together with a list of DateMilageList entries, and
 * moves them through a Parcel. The totals getters return "0" in place of null, so a value that was
 * never set reads as zero. The list getter returns the stored list, which is null on a bean made
 * with the no-arg constructor until it is set. writeToParcel and the private Parcel constructor
 * handle the seven strings first and then the list, in one shared order.
 */
package com.telvirex.sdsj.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * @类名称 MileageDateResult.java
 * @类描述 里程日期申请Bean
 */
public class MileageDateResult implements Parcelable {
    private String openingMiles;
    private String clubMiles;
    private String clubSegments;
    private String miles;
    private String segments;
    private String issuedMiles;
    private String closigMiles;
    private ArrayList<DateMilageList> dlist;

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller affect this bean.
     */
    public ArrayList<DateMilageList> getDlist() {
        return dlist;
    }

    public void setDlist(ArrayList<DateMilageList> dlist) {
        this.dlist = dlist;
    }

    /**
     * Null maps to "0" rather than "", but an empty string set here still comes back as "", not
     * "0".
     */
    public String getOpeningMiles() {
        return openingMiles == null ? "0" : openingMiles;
    }

    public void setOpeningMiles(String openingMiles) {
        this.openingMiles = openingMiles;
    }

    public String getClubMiles() {
        return clubMiles == null ? "0" : clubMiles;
    }

    public void setClubMiles(String clubMiles) {
        this.clubMiles = clubMiles;
    }

    public String getClubSegments() {
        return clubSegments == null ? "0" : clubSegments;
    }

    public void setClubSegments(String clubSegments) {
        this.clubSegments = clubSegments;
    }

    public String getMiles() {
        return miles == null ? "0" : miles;
    }

    public void setMiles(String miles) {
        this.miles = miles;
    }

    public String getSegments() {
        return segments == null ? "0" : segments;
    }

    public void setSegments(String segments) {
        this.segments = segments;
    }

    public String getIssuedMiles() {
        return issuedMiles == null ? "0" : issuedMiles;
    }

    public void setIssuedMiles(String issuedMiles) {
        this.issuedMiles = issuedMiles;
    }

    public String getClosigMiles() {
        return closigMiles == null ? "0" : closigMiles;
    }

    public void setClosigMiles(String closigMiles) {
        this.closigMiles = closigMiles;
    }

    /**
     * The strings are written with writeString, which keeps null, so the "0" fallback is applied
     * by the getters on the receiving side, not in the stream.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(openingMiles);
        out.writeString(clubMiles);
        out.writeString(clubSegments);
        out.writeString(miles);
        out.writeString(segments);
        out.writeString(issuedMiles);
        out.writeString(closigMiles);
        // The list goes last, written as a count followed by each element's own data; a null list
        // is written as a marker that reads back as an empty list.
        out.writeTypedList(dlist);
    }

    public MileageDateResult(){}

    private MileageDateResult(Parcel in){
        openingMiles = in.readString();
        clubMiles = in.readString();
        clubSegments = in.readString();
        miles = in.readString();
        segments = in.readString();
        issuedMiles = in.readString();
        closigMiles = in.readString();
        // readTypedList fills an existing list, so one is created first; after a round trip dlist
        // is therefore never null.
        dlist = new ArrayList<>();
        // DateMilageList.CREATOR rebuilds each element; this read must stay after the seven
        // strings to match the writer.
        in.readTypedList(dlist, DateMilageList.CREATOR);
    }

    public static final Creator<MileageDateResult> CREATOR = new Creator<MileageDateResult>() {
        public MileageDateResult createFromParcel(Parcel in) {
            return new MileageDateResult(in);
        }

        public MileageDateResult[] newArray(int size) {
            return new MileageDateResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
