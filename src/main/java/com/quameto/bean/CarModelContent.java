package com.quameto.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One page of the car-model (车模) gallery list: code 0 on success (else msg is the error), result
 * the entries of the page.
 */
public class CarModelContent {
    public int code;
    public String msg;
    public List<CarModeItemEntity> result;

    public int getCode() {
        return this.code;
    }

    public String getMsg() {
        return this.msg;
    }

    /**
     * One gallery entry in the list: cover picture, title and update time (ms), with the pictures
     * it opens (the Content it extends, handed as it is to the detail screen).
     */
    public static class CarModeItemEntity extends Content {
        public String titleimg;
        public String title;
        public long time;
    }

    /**
     * The pictures of one gallery: detail is its caption, each imgurls map holds one picture under
     * the key "imgurl". Parcelable: it is handed to CarModelDetailActivity in an Intent.
     */
    public static class Content implements Parcelable {
        public String detail;
        public Map<String, String>[] imgurls;

        public Content() {
        }

        @SuppressWarnings("unchecked")
        protected Content(Parcel in) {
            this.detail = in.readString();
            int count = in.readInt();
            if (count >= 0) {
                this.imgurls = new Map[count];
                for (int i = 0; i < count; i++) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    in.readMap(map, String.class.getClassLoader());
                    this.imgurls[i] = map;
                }
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.detail);
            if (this.imgurls == null) {
                dest.writeInt(-1);
            } else {
                dest.writeInt(this.imgurls.length);
                for (Map<String, String> map : this.imgurls) {
                    dest.writeMap(map);
                }
            }
        }

        public static final Parcelable.Creator<Content> CREATOR = new Parcelable.Creator<Content>() {
            @Override
            public Content createFromParcel(Parcel source) {
                return new Content(source);
            }

            @Override
            public Content[] newArray(int size) {
                return new Content[size];
            }
        };
    }
}
