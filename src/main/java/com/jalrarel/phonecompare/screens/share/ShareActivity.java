/*
 * Routes an incoming link from the intent's data URI either to an in-app screen or on to
 * IntentUtils.openUrl. Links whose text contains the app's domain are sorted by their first path
 * segment, tested in order: profile, review, tech article, a "-vs-" comparison, then a product
 * slug ending in a numeric id, with anything unmatched reopened as its own URL. Links to other
 * hosts get one store-specific query parameter for a few known shops before being opened. No data,
 * a failed decrypt or a failed article fetch fall back to the site's home page or to the link
 * itself.
 */
package com.jalrarel.phonecompare.screens.share;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.jalrarel.phonecompare.Application.AppComponent;
import com.jalrarel.phonecompare.Application.MainApplication;
import com.jalrarel.phonecompare.Application.network.ApiService;
import com.jalrarel.phonecompare.Application.network.response.ArticleListResponse;
import com.jalrarel.phonecompare.Application.network.response.ShareArticleResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.EventTracker;
import com.jalrarel.phonecompare.ext.utils.IntentUtils;
import com.jalrarel.phonecompare.ext.utils.RetrofitClient;
import com.jalrarel.phonecompare.ext.utils.UrlUtils;
import com.jalrarel.phonecompare.screens.article.ArticleActivity;
import com.jalrarel.phonecompare.screens.comparision.ComparisionActivity;
import com.jalrarel.phonecompare.screens.product.ProductActivity;
import com.jalrarel.phonecompare.screens.review.view.ViewReviewActivity;
import com.jalrarel.phonecompare.screens.userProfile.UserProfileActivity;

import org.parceler.Parcels;

import com.scottyab.aescrypt.AESCrypt;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.URISyntaxException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareActivity extends AppCompatActivity {
   AppComponent appComponent;

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.appComponent = ((MainApplication)this.getApplication()).getSession();
      Uri data = this.getIntent().getData();
      // With no URI there is nothing to route; openUrl turns the empty string into the home page.
      if(data == null) {
         this.openUrl("");
         return;
      }

      // A substring test on the whole link, so the domain may appear anywhere in it; every other
      // link goes to the store branch below.
      if(data.toString().contains("compare-app.example")) {
         if(data != null) {
            String firstSegment;
            try {
               // get(0) throws when the path has no segments, as for the bare domain, and that
               // case reopens the link unchanged.
               firstSegment = data.getPathSegments().get(0);
            } catch (Exception e) {
               this.openUrl(data.toString());
               return;
            }

            if(!TextUtils.isEmpty(firstSegment)) {
               // The tests use contains, not equals, so order matters: any first segment with
               // "profile" inside is taken here before the later routes are tried.
               if(firstSegment.contains("profile")) {
                  try {
                     // The second segment is the encrypted profile target: each "=ioi=" is turned
                     // back into "/" before decrypting with the target string resource as
                     // password, and the same resource text names the extra.
                     String profileTarget = AESCrypt.decrypt(this.getString(R.string.target), this.getIntent().getData().getPathSegments().get(1).replaceAll("=ioi=", "/"));
                     Intent profileIntent = new Intent(this, UserProfileActivity.class);
                     profileIntent.putExtra(this.getString(R.string.target), profileTarget);
                     this.startActivity(profileIntent);
                     EventTracker.trackEvent("share_open", "profile", profileTarget);
                     return;
                  } catch (GeneralSecurityException | IndexOutOfBoundsException e) {
                     Toast.makeText(this, "" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                     this.openUrl(data.toString());
                     return;
                  }
               }

               // The second segment packs four encrypted values joined by "_": review id, product
               // name, product id and profile id, in that order, each decrypted with a fixed
               // password spelled like the extra it fills.
               if(firstSegment.contains("review") && data.getPathSegments().size() > 1) {
                  List parts = Arrays.asList(this.getIntent().getData().getPathSegments().get(1).replaceAll("=ioi=", "/").split("_"));

                  try {
                     String reviewId = AESCrypt.decrypt("review_id", (String)parts.get(0));
                     String productName = AESCrypt.decrypt("product_name", (String)parts.get(1));
                     String productId = AESCrypt.decrypt("product_id", (String)parts.get(2));
                     String profileId = AESCrypt.decrypt("profile_id", (String)parts.get(3));
                     Intent reviewIntent = new Intent(this, ViewReviewActivity.class);
                     reviewIntent.putExtra("product_id", productId);
                     reviewIntent.putExtra("profile_id", profileId);
                     reviewIntent.putExtra("product_name", productName);
                     reviewIntent.putExtra("review_id", reviewId);
                     reviewIntent.putExtra("review_type", "review_view");
                     this.startActivity(reviewIntent);
                     EventTracker.trackEvent("share_open", "review", productName);
                     return;
                  } catch (GeneralSecurityException e) {
                     Toast.makeText(this, "" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                     this.openUrl(data.toString());
                     return;
                  }
               }

               // A second segment of "page" or "tag", ignoring case, is not taken as an article
               // slug and falls through to the later tests.
               if(firstSegment.contains("tech") && data.getPathSegments().size() > 1 && !this.getIntent().getData().getPathSegments().get(1).equalsIgnoreCase("page") && !this.getIntent().getData().getPathSegments().get(1).equalsIgnoreCase("tag")) {
                  String articleSlug = this.getIntent().getData().getPathSegments().get(1);
                  // The article is fetched asynchronously and onCreate returns at once, so the
                  // screen is chosen only when the callback runs.
                  RetrofitClient.getClient("https://api.compare-app.example/phone/api/").create(ApiService.class).getSharedArticle("0", articleSlug).enqueue(new Callback<ShareArticleResponse>() {
                     public final void onResponse(Call<ShareArticleResponse> call, Response<ShareArticleResponse> response) {
                        if(response.isSuccessful() && response.body() != null) {
                           ShareArticleResponse sharedArticle = response.body();
                           // Only the fields set here are filled, with tags as an empty string;
                           // the object reaches ArticleActivity wrapped by Parceler under the key
                           // af_article.
                           ArticleListResponse article = new ArticleListResponse();
                           article.setImagePath(sharedArticle.getCover_image());
                           article.setTags("");
                           article.setTitle(sharedArticle.getTitle());
                           article.setStoryId(sharedArticle.getStory_id());
                           article.setId(sharedArticle.getId());
                           Intent articleIntent = new Intent(ShareActivity.this, ArticleActivity.class);
                           Bundle extras = new Bundle();
                           extras.putParcelable("af_article", Parcels.wrap(article));
                           articleIntent.putExtras(extras);
                           ShareActivity.this.startActivity(articleIntent);
                           EventTracker.trackEvent("share_open", "article", sharedArticle.getTitle());
                        } else {
                           // An error status or empty body opens the home page, not the shared
                           // link.
                           ShareActivity.this.openUrl("");
                        }

                     }

                     public final void onFailure(Call<ShareArticleResponse> call, Throwable error) {
                        Toast.makeText(ShareActivity.this, "Error" + error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        // A network failure also ends on the home page, after a toast with the
                        // error text.
                        ShareActivity.this.openUrl("");
                     }
                  });
                  return;
               }

               // Each side of "-vs-" is a product slug whose id follows its last hyphen, e.g.
               // "phone-a-12-vs-phone-b-34" splits into "phone-a-12" and "phone-b-34" and gives
               // the ids "12,34".
               if(firstSegment.contains("-vs-")) {
                  ArrayList products = new ArrayList(Arrays.asList(firstSegment.split("-vs-")));
                  if(products.size() == 2) {
                     this.openComparison(((String)products.get(0)).substring(((String)products.get(0)).lastIndexOf("-") + 1) + "," + ((String)products.get(1)).substring(((String)products.get(1)).lastIndexOf("-") + 1));
                     return;
                  }

                  // Three or more sides use only the first three ids. Fewer than two, as for a
                  // segment ending in "-vs-" whose trailing empty part split drops, reopen the
                  // link.
                  if(products.size() >= 3) {
                     this.openComparison(((String)products.get(0)).substring(((String)products.get(0)).lastIndexOf("-") + 1) + "," + ((String)products.get(1)).substring(((String)products.get(1)).lastIndexOf("-") + 1) + "," + ((String)products.get(2)).substring(((String)products.get(2)).lastIndexOf("-") + 1));
                     return;
                  }

                  this.openUrl(data.toString());
                  return;
               }

               // The text after the last hyphen must be digits; the isEmpty test is needed because
               // isDigitsOnly accepts an empty string, as for a slug ending in a hyphen. With no
               // hyphen at all, lastIndexOf gives -1 and the whole segment is tested.
               if(!TextUtils.isEmpty(firstSegment.substring(firstSegment.lastIndexOf("-") + 1)) && TextUtils.isDigitsOnly(firstSegment.substring(firstSegment.lastIndexOf("-") + 1))) {
                  String productId = firstSegment.substring(firstSegment.lastIndexOf("-") + 1);
                  // For "phone-a-12" the id is "12" and the name is "phone-a-", sent as "phone a "
                  // once hyphens become spaces; lastIndexOf finds the id at the end even if the
                  // same digits occur earlier.
                  String productName = firstSegment.substring(0, firstSegment.lastIndexOf(productId));
                  Intent productIntent = new Intent(this, ProductActivity.class);
                  productIntent.putExtra("product_id", productId);
                  productIntent.putExtra("product_name", productName.replace("-", " "));
                  this.startActivity(productIntent);
                  EventTracker.trackEvent("share_open", "phone", productName.replace("-", " "));
                  return;
               }

               // No route matched, so the link is opened as it came.
               this.openUrl(data.toString());
            }

            return;
         }

         this.openUrl("");
      } else {
         // Hosts are tested in order and only the first whose name appears in the link gets a
         // parameter, and only when that exact parameter text is not already present, so a link
         // opened twice is not tagged twice.
         String link = data.toString();
         // a failed rewrite leaves the link as it came in
         if(link.contains("amazon.in") && !link.contains("tag=AMAZON_IN_AFFILIATE_TAG")) {
            try {
               link = UrlUtils.appendQuery(link, "tag=AMAZON_IN_AFFILIATE_TAG").toString();
            } catch (URISyntaxException e) {
            }
         } else if(link.contains("flipkart.com") && !link.contains("affid=FLIPKART_AFFILIATE_ID")) {
            try {
               link = UrlUtils.appendQuery(link, "affid=FLIPKART_AFFILIATE_ID").toString();
            } catch (URISyntaxException e) {
            }
         } else if(link.contains("amazon.com") && !link.contains("tag=AMAZON_COM_AFFILIATE_TAG")) {
            try {
               link = UrlUtils.appendQuery(link, "tag=AMAZON_COM_AFFILIATE_TAG").toString();
            } catch (URISyntaxException e) {
            }
         } else if(link.contains("gearbest.com") && !link.contains("lkid=GEARBEST_AFFILIATE_ID")) {
            try {
               link = UrlUtils.appendQuery(link, "lkid=GEARBEST_AFFILIATE_ID").toString();
            } catch (URISyntaxException e) {
            }
         } else if(link.contains("banggood.com") && !link.contains("p=BANGGOOD_AFFILIATE_ID")) {
            try {
               link = UrlUtils.appendQuery(link, "p=BANGGOOD_AFFILIATE_ID").toString();
            } catch (URISyntaxException e) {
            }
         }

         // IntentUtils is called directly, so unlike openUrl an empty link is not replaced by the
         // home page.
         IntentUtils.openUrl(this, link);
      }
   }

   /**
    * TextUtils.isEmpty is true for null as well as "", so both open the site's home page.
    */
   protected final void openUrl(String url) {
      if(!TextUtils.isEmpty(url)) {
         IntentUtils.openUrl(this, url);
      } else {
         IntentUtils.openUrl(this, "http://www.compare-app.example");
      }
   }

   /**
    * productIds is a comma-separated list such as "12,34"; REORDER_TO_FRONT brings a running
    * comparison screen in this task forward instead of stacking a new one, and each opening is
    * logged as a share_open event.
    */
   private void openComparison(String productIds) {
      Intent intent = new Intent(this, ComparisionActivity.class);
      intent.putExtra("KEY_COMPARISION_PRODUCT_IDS", productIds);
      intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
      this.startActivity(intent);
      EventTracker.trackEvent("share_open", "comparision", productIds);
   }
}
