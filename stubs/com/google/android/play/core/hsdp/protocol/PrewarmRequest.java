// Stand-in for Play's prewarm request parcel: id, target URI and options.
package com.google.android.play.core.hsdp.protocol;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class PrewarmRequest implements Parcelable {
    public final String id;
    public final String uri;
    public final Bundle options;

    public PrewarmRequest(String id, String uri, Bundle options) {
        this.id = id;
        this.uri = uri;
        this.options = options;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(uri);
        out.writeBundle(options);
    }

    public static final Creator<PrewarmRequest> CREATOR = new Creator<PrewarmRequest>() {
        @Override
        public PrewarmRequest createFromParcel(Parcel in) {
            return new PrewarmRequest(in.readString(), in.readString(), in.readBundle(PrewarmRequest.class.getClassLoader()));
        }

        @Override
        public PrewarmRequest[] newArray(int size) {
            return new PrewarmRequest[size];
        }
    };
}
