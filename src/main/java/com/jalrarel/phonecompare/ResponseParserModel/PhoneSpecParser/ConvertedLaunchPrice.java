/*
 * Holds one launch price converted into a given currency, along with that currency's id and a
 * visibility flag, and can be written to and rebuilt from an Android Parcel. writeToParcel and
 * readFromParcel must handle the four fields in the same order (currency, currency id, visibility,
 * then price), because a Parcel is read back in sequence.
 */
package com.jalrarel.phonecompare.ResponseParserModel.PhoneSpecParser;

import android.os.Parcel;
import android.os.Parcelable;

public class ConvertedLaunchPrice implements Parcelable {
    private String currency;

    private int currency_id;

    private String is_visible;

    private double launch_price;

    public String getCurrency ()
    {
        return currency;
    }

    public void setCurrency (String currency)
    {
        this.currency = currency;
    }

    public int getCurrencyId ()
    {
        return currency_id;
    }

    public void setCurrencyId (int currency_id)
    {
        this.currency_id = currency_id;
    }

    public String getIsVisible ()
    {
        return is_visible;
    }

    public void setIsVisible (String is_visible)
    {
        this.is_visible = is_visible;
    }

    public double getLaunchPrice ()
    {
        return launch_price;
    }

    public void setLaunchPrice (double launch_price)
    {
        this.launch_price = launch_price;
    }



    /**
     * Used by the Android framework to rebuild single instances and arrays of this class when it
     * is passed through a Parcel.
     */
    public static final Creator<ConvertedLaunchPrice> CREATOR = new Creator<ConvertedLaunchPrice>() {
        @Override
        public ConvertedLaunchPrice createFromParcel(Parcel in) {
            return new ConvertedLaunchPrice(in);

        }

        @Override
        public ConvertedLaunchPrice[] newArray(int size) {
            return new ConvertedLaunchPrice[size];
        }
    };

    /**
     * This is the only constructor declared, so Java code that builds an instance directly needs a
     * Parcel.
     */
    public ConvertedLaunchPrice(Parcel in){
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in){

        currency = in.readString();
        currency_id = in.readInt();
        is_visible = in.readString();
        launch_price = in.readDouble();

    }
    @Override
    public int describeContents() {
        // Zero signals that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(currency);
        dest.writeInt(currency_id);
        dest.writeString(is_visible);
        dest.writeDouble(launch_price);
    }
}
