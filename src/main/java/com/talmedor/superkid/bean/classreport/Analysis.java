/*
 * Carries one skill line of a class report so it can travel between screens as a Parcelable.
 * writeToParcel writes englishName, star and content in that order, and the Parcel constructor,
 * reached through CREATOR, reads them back in the same order. The two must change together or the
 * fields will arrive swapped.
 */
package com.talmedor.superkid.bean.classreport;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One skill of a class report: its English name, its stars (as text) and the comment. Parcelable,
 * so a list of them can be handed to AssessDetailActivity.
 */
public class Analysis implements Parcelable {

    private String englishName;
    /**
     * Kept as text, not a number, so callers parse it themselves before drawing stars.
     */
    private String star;
    private String content;

    public Analysis() {
    }

    protected Analysis(Parcel in) {
        englishName = in.readString();
        star = in.readString();
        content = in.readString();
    }

    public static final Creator<Analysis> CREATOR = new Creator<Analysis>() {
        @Override
        public Analysis createFromParcel(Parcel in) {
            return new Analysis(in);
        }

        @Override
        public Analysis[] newArray(int size) {
            return new Analysis[size];
        }
    };

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are allowed; Parcel.writeString records the null and readString returns
        // null on the other side.
        dest.writeString(englishName);
        dest.writeString(star);
        dest.writeString(content);
    }
}
