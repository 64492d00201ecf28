package com.quameto.bean.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Answer of the versioned "version" call: the newest app release. code is its version code
 * (an update is offered when it is greater than the installed one), url the APK to download,
 * description is html. Parcelable so it can travel in a Message bundle (SetActivity).
 */
public class ApiAppVersion implements Parcelable {
    public String title;
    public String image;
    public String description;
    public int code;
    public String url;

    public ApiAppVersion() {
    }

    protected ApiAppVersion(Parcel in) {
        this.title = in.readString();
        this.image = in.readString();
        this.description = in.readString();
        this.code = in.readInt();
        this.url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.image);
        dest.writeString(this.description);
        dest.writeInt(this.code);
        dest.writeString(this.url);
    }

    public static final Parcelable.Creator<ApiAppVersion> CREATOR = new Parcelable.Creator<ApiAppVersion>() {
        @Override
        public ApiAppVersion createFromParcel(Parcel source) {
            return new ApiAppVersion(source);
        }

        @Override
        public ApiAppVersion[] newArray(int size) {
            return new ApiAppVersion[size];
        }
    };
}
