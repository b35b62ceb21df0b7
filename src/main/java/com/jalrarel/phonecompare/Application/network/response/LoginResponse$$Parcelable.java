/*
 * Moves a LoginResponse into and out of an Android Parcel. write stores an identity key and then
 * fifteen string fields in a fixed order, and read takes them back in exactly that order. An
 * IdentityCollection maps each instance to a key, so an instance already handled in the same pass
 * is written or read as its key alone. isEditable is not written. CREATOR rebuilds the wrapper
 * with a fresh IdentityCollection.
 */
package com.jalrarel.phonecompare.Application.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;

public class LoginResponse$$Parcelable
        implements Parcelable, ParcelWrapper<LoginResponse>
{

    private LoginResponse loginResponse$$0;
    public static final Parcelable.Creator<LoginResponse$$Parcelable> CREATOR = new Parcelable.Creator<LoginResponse$$Parcelable>() {


        @Override
        public LoginResponse$$Parcelable createFromParcel(Parcel parcel$$2) {
            // Each top-level read starts an empty IdentityCollection, so keys are matched only
            // within this one parcel.
            return new LoginResponse$$Parcelable(LoginResponse$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public LoginResponse$$Parcelable[] newArray(int size) {
            return new LoginResponse$$Parcelable[size] ;
        }

    };

    public LoginResponse$$Parcelable(LoginResponse loginResponse$$2) {
        loginResponse$$0 = loginResponse$$2;
    }

    @Override
    public int describeContents() {
        // Zero because the parcel carries only ints and strings, with no file descriptors.
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A fresh IdentityCollection per write means repeats are detected only inside this single
        // call.
        write(loginResponse$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(LoginResponse loginResponse$$1, Parcel parcel$$1, int flags, IdentityCollection feature$$0) {
        // getKey returns -1 for an instance not yet recorded. Any other value means it was already
        // written in this pass, so only the key goes out and the fields are skipped.
        int identity$$0 = feature$$0.getKey(loginResponse$$1);
        if ( identity$$0  != -1 ) {
            parcel$$1. writeInt(identity$$0);
            return;            
        }
        // put records the instance and returns its new key. The key is written before the fields
        // so that read can tell a new instance from a repeat.
        parcel$$1. writeInt(feature$$0.put(loginResponse$$1));
        // This order must match read exactly. A Parcel holds no field names, so adding, removing
        // or reordering a field on one side shifts every later value.
        parcel$$1. writeString(loginResponse$$1.gender);
        parcel$$1. writeString(loginResponse$$1.login_type);
        parcel$$1. writeString(loginResponse$$1.firebase_id);
        parcel$$1. writeString(loginResponse$$1.mobile);
        parcel$$1. writeString(loginResponse$$1.last_name);
        parcel$$1. writeString(loginResponse$$1.profile_image_url);
        parcel$$1. writeString(loginResponse$$1.about_me);
        parcel$$1. writeString(loginResponse$$1.newly_inserted_row_id);
        parcel$$1. writeString(loginResponse$$1.DOB);
        parcel$$1. writeString(loginResponse$$1.profile_id);
        parcel$$1. writeString(loginResponse$$1.login_token);
        parcel$$1. writeString(loginResponse$$1.subscribed_to_newsletter);
        parcel$$1. writeString(loginResponse$$1.first_name);
        parcel$$1. writeString(loginResponse$$1.email);
        parcel$$1. writeString(loginResponse$$1.username);
    }

    /**
     * Hands back the wrapped instance itself, the same reference given to the constructor.
     */
    @Override
    public LoginResponse getParcel() {        return loginResponse$$0;
    }

    public static LoginResponse read(Parcel parcel$$3, IdentityCollection feature$$1) {
        int identity$$1 = parcel$$3.readInt();
        LoginResponse loginResponse$$3;
        // A known key means this instance was read earlier in the same pass. A reserved key means
        // its construction has not yet finished, which ends reading with ParcelerRuntimeException.
        if ( feature$$1.containsKey(identity$$1)) {
            if ( feature$$1.isReserved(identity$$1) ) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (LoginResponse) feature$$1.get(identity$$1);
        }
        // Reserving a key and storing the new object under it before reading fields lets a nested
        // repeat resolve to this object.
        int key$$0 = feature$$1.reserve();
        loginResponse$$3 = new LoginResponse();
        feature$$1.put(key$$0, loginResponse$$3);
        loginResponse$$3.gender = parcel$$3.readString();
        loginResponse$$3.login_type = parcel$$3.readString();
        loginResponse$$3.firebase_id = parcel$$3.readString();
        loginResponse$$3.mobile = parcel$$3.readString();
        loginResponse$$3.last_name = parcel$$3.readString();
        loginResponse$$3.profile_image_url = parcel$$3.readString();
        loginResponse$$3.about_me = parcel$$3.readString();
        loginResponse$$3.newly_inserted_row_id = parcel$$3.readString();
        loginResponse$$3.DOB = parcel$$3.readString();
        loginResponse$$3.profile_id = parcel$$3.readString();
        loginResponse$$3.login_token = parcel$$3.readString();
        loginResponse$$3.subscribed_to_newsletter = parcel$$3.readString();
        loginResponse$$3.first_name = parcel$$3.readString();
        loginResponse$$3.email = parcel$$3.readString();
        loginResponse$$3.username = parcel$$3.readString();
        // Stores the finished object under the identity read from the parcel, so a later key with
        // that value returns this same object.
        feature$$1.put(identity$$1, loginResponse$$3);
        return loginResponse$$3;
    }

}
