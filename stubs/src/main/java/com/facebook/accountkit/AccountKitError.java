/*
 * Writes the type to the parcel by its enum name; LOGIN_INVALIDATED is the only value here, so any
 * other name makes valueOf throw.
 */
package com.facebook.accountkit;

import android.os.Parcel;
import android.os.Parcelable;

/** A stand-in for Account Kit's AccountKitError (Account Kit is not served). */
public final class AccountKitError implements Parcelable {
    private final Type errorType;

    AccountKitError(Type errorType) {
        this.errorType = errorType;
    }

    public Type getErrorType() {
        return errorType;
    }

    public enum Type {
        LOGIN_INVALIDATED("No account is signed in");

        private final String message;

        Type(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(errorType.name());
    }

    public static final Creator<AccountKitError> CREATOR = new Creator<AccountKitError>() {
        @Override
        public AccountKitError createFromParcel(Parcel source) {
            return new AccountKitError(Type.valueOf(source.readString()));
        }

        @Override
        public AccountKitError[] newArray(int size) {
            return new AccountKitError[size];
        }
    };
}
