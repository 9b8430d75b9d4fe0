/*
 * Holds only a token and an account id, which are written to the parcel and read back by the
 * creator in that order.
 */
package com.facebook.accountkit;

import android.os.Parcel;
import android.os.Parcelable;

/** A stand-in for Account Kit's AccessToken (Account Kit is not served): proof of a login. */
public final class AccessToken implements Parcelable {
    private final String token;
    private final String accountId;

    AccessToken(String token, String accountId) {
        this.token = token;
        this.accountId = accountId;
    }

    public String getToken() {
        return token;
    }

    public String getAccountId() {
        return accountId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeString(accountId);
    }

    public static final Creator<AccessToken> CREATOR = new Creator<AccessToken>() {
        @Override
        public AccessToken createFromParcel(Parcel source) {
            return new AccessToken(source.readString(), source.readString());
        }

        @Override
        public AccessToken[] newArray(int size) {
            return new AccessToken[size];
        }
    };
}
