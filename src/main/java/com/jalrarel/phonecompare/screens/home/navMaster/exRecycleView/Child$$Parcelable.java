/*
 * Flattens a Child into an Android Parcel and rebuilds it. write and read share one
 * IdentityCollection per parcel operation. The first time an instance is met, its key is written,
 * then its id and mName strings; any later occurrence writes only the key, so the reader returns
 * the object it already rebuilt. read must consume fields in exactly the order write produced
 * them.
 */
package com.jalrarel.phonecompare.screens.home.navMaster.exRecycleView;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Child$$Parcelable
    implements Parcelable, ParcelWrapper<Child> {

  private Child child;

  public static final Parcelable.Creator<Child$$Parcelable> CREATOR = new Parcelable.Creator<Child$$Parcelable>() {
    @Override
    public Child$$Parcelable[] newArray(int size) {
      return new Child$$Parcelable[size];
    }

    @Override
    public Child$$Parcelable createFromParcel(Parcel parcel) {
      // Each top-level unparcel starts a fresh identity map, so keys only mean something within
      // one parcel.
      return new Child$$Parcelable(Child$$Parcelable.read(parcel, new IdentityCollection()));
    }
  };

  public Child$$Parcelable(Child child) {
    this.child = child;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(child, parcel, flags, new IdentityCollection());
  }

  @SuppressWarnings("unchecked")
  public static void write(Child child, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey returns -1 for an unseen instance. For example, the second time one Child appears in
    // the same write, only its key is emitted and no strings follow.
    int identity = identityMap.getKey(child);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(child));
      // id is written before mName; changing this order on one side only would put the name into
      // id on read.
      parcel.writeString(child.id);
      parcel.writeString(child.mName);
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public Child getParcel() {
    return child;
  }

  @SuppressWarnings("unchecked")
  public static Child read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A reserved key means that object is still being built, so meeting it again is a cycle and
      // reading aborts.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.jalrarel.phonecompare.screens.home.navMaster.exRecycleView.Child) identityMap.get(identity);
    } else {
      // The new Child is registered under a reservation before its fields are read, so a reference
      // back to it during reading is detected instead of recursing.
      int reservation = identityMap.reserve();
      Child child = new Child();
      identityMap.put(reservation, child);
      child.id = parcel.readString();
      child.mName = parcel.readString();
      identityMap.put(identity, child);
      return child;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
