/*
 * Holds the affiliate lookup result: a list of Affiliates and a Status, each with public fields
 * and matching getters and setters. All three classes are marked @Parcel. Their $$Parcelable
 * wrappers read and write these public fields directly and create instances through the
 * no-argument constructors, so those fields and constructors must stay accessible.
 */
package com.jalrarel.phonecompare.Application.network.response;

import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class PriceAffiliateResponse {

    /**
     * May be null; the parcel form writes a null list as count -1 and restores it as null.
     */
    public ArrayList<Affiliates> data;
    public Status status;

    public PriceAffiliateResponse(){

    }
    public ArrayList<Affiliates> getData() {
        return data;
    }

    public void setData(ArrayList<Affiliates> data) {
        this.data = data;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    @Parcel
    public static class Status {
        /**
         * An int, copied as one int by its wrapper; nothing here limits it to particular values.
         */
        public int affiliate_mapped_data_is_available;

        public Status(){

        }
        /**
         * An extra constructor; the parcel reader uses the no-argument one and sets the field
         * afterwards.
         */
        public Status(int affiliate_mapped_data_is_available) {
            this.affiliate_mapped_data_is_available = affiliate_mapped_data_is_available;
        }

        public int getAffiliateMappedDataIsAvailable() {
            return affiliate_mapped_data_is_available;
        }

        public void setAffiliateMappedDataIsAvailable(int affiliate_mapped_data_is_available) {
            this.affiliate_mapped_data_is_available = affiliate_mapped_data_is_available;
        }
    }
    @Parcel
    public static class Affiliates {
        public String affiliate_deals_url;
        public int affiliate_id;
        public String affiliate_name;
        public String affiliate_search_url;
        public String separator_for_affiliate_search_url;

        /**
         * transient, and its wrapper writes only the other five fields, so a selection made on an
         * Affiliates is lost in a Parcel round trip and comes back as false.
         */
        public transient boolean isChecked;

        public Affiliates(){

        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public String getAffiliateDealsUrl() {
            return affiliate_deals_url;
        }

        public void setAffiliateDealsUrl(String affiliate_deals_url) {
            this.affiliate_deals_url = affiliate_deals_url;
        }

        public int getAffiliateId() {
            return affiliate_id;
        }

        public void setAffiliateId(int affiliate_id) {
            this.affiliate_id = affiliate_id;
        }

        public String getAffiliateName() {
            return affiliate_name;
        }

        public void setAffiliateName(String affiliate_name) {
            this.affiliate_name = affiliate_name;
        }

        public String getAffiliateSearchUrl() {
            return affiliate_search_url;
        }

        public void setAffiliateSearchUrl(String affiliate_search_url) {
            this.affiliate_search_url = affiliate_search_url;
        }

        public String getSeparatorForAffiliateSearchUrl() {
            return separator_for_affiliate_search_url;
        }

        public void setSeparatorForAffiliateSearchUrl(String separator_for_affiliate_search_url) {
            this.separator_for_affiliate_search_url = separator_for_affiliate_search_url;
        }
    }
}
