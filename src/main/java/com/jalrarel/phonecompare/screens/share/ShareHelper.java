package com.jalrarel.phonecompare.screens.share;

import android.content.Context;
import android.widget.Toast;

import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.IntentUtils;
import com.scottyab.aescrypt.AESCrypt;

import java.security.GeneralSecurityException;

/**
 * Shares the app's web links. A review link carries its ids AES-encoded, each with its own name as
 * the password, joined by "_", and "/" written as "=ioi=" (ShareActivity reads them back).
 */
public final class ShareHelper {

    private ShareHelper() {
    }

    /** Offers the link to the apps that take plain text. */
    public static void share(Context context, String link) {
        IntentUtils.shareLink(context, link);
    }

    /** Shares the link of a review: APP_SHARE_URL + "review/" + the encoded ids. */
    public static void shareReview(Context context, String reviewId, String productName, String productId, String profileId) {
        try {
            String ids = AESCrypt.encrypt("review_id", reviewId)
                    + "_" + AESCrypt.encrypt("product_name", productName)
                    + "_" + AESCrypt.encrypt("product_id", productId)
                    + "_" + AESCrypt.encrypt("profile_id", profileId);
            share(context, context.getString(R.string.APP_SHARE_URL) + "review/" + ids.replaceAll("/", "=ioi="));
        } catch (GeneralSecurityException e) {
            Toast.makeText(context, "" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
