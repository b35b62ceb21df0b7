package com.jalrarel.phonecompare.screens.product.price.fragments.priceSettings;

import android.content.SharedPreferences;

import com.jalrarel.phonecompare.Application.network.response.PriceAffiliateResponse;
import com.jalrarel.phonecompare.screens.base.BasePresenter;
import com.jalrarel.phonecompare.screens.product.price.PriceHost;
import com.jalrarel.phonecompare.screens.product.price.adapter.AffiliateAdapter;

import javax.inject.Inject;

/**
 * Presenter of the price settings page: which shops have a page on the price page. A shop is
 * shown until the user switches it off; the choice is kept in the app's preferences (the list
 * writes it) and the price page is told to show or hide the shop's page.
 */
public class SettingsPresenter<V extends PriceSettingsView> extends BasePresenter<V>
        implements AffiliateAdapter.OnAffiliateCheckedListener {

    private final SharedPreferences preferences;
    private PriceHost host;

    @Inject
    public SettingsPresenter(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** The preference that says whether the shop's page is shown. */
    public static String affiliateKey(String affiliateId) {
        return "price_affiliate_" + affiliateId;
    }

    /** Whether the shop's page is shown: a shop is shown until the user switches it off. */
    public static boolean isAffiliateSelected(SharedPreferences preferences, String affiliateId) {
        return preferences.getBoolean(affiliateKey(affiliateId), true);
    }

    public boolean isAffiliateSelected(String affiliateId, String affiliateName, String searchUrl) {
        return isAffiliateSelected(preferences, affiliateId);
    }

    public void setHost(PriceHost host) {
        this.host = host;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public AffiliateAdapter.OnAffiliateCheckedListener getListener() {
        return this;
    }

    @Override
    public void onAffiliateChecked(int position, boolean checked) {
        if (view == null || host == null) {
            return;
        }
        PriceAffiliateResponse.Affiliates affiliate = view.getAffiliate(position);
        if (affiliate == null) {
            return;
        }
        if (checked) {
            host.showAffiliate(affiliate);
        } else {
            host.hideAffiliate(affiliate);
        }
    }
}
