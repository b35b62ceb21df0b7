/*
 * Handles Firebase token refreshes. onTokenRefresh reads the new token and the device's
 * ANDROID_ID, subscribes to the "all" topic, sends both values to the backend, and passes the
 * token to MixPanel. The server call is asynchronous, so MixPanel gets the token before the server
 * replies.
 */
package com.jalrarel.phonecompare;

import android.provider.Settings;

import com.jalrarel.phonecompare.Analytics.MixPanel;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.utils.CommonMethods;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class INstanceIDListenerService extends FirebaseInstanceIdService {

    String LOG_TKT="INstanceIDListenerService";


    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Constants.logger("i", LOG_TKT, "refreshedToken = " + refreshedToken);

        String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        Constants.logger("i", LOG_TKT, "android_id = " + android_id);

        CommonMethods.subscribeToFCMTopic("all");

        sendRegistrationToServer(refreshedToken,android_id);

        //send tokenId to mixpanel
        MixPanel.initiatePush(refreshedToken);
    }

    /**
     * Sends the token and android_id as a map through the save_token Retrofit call built on
     * LOGIN_URL. enqueue returns at once, and the callbacks only log the outcome.
     */
    public void sendRegistrationToServer(String token,String android_id)
    {
        Constants.logger("i", LOG_TKT, "Inside sendRegistrationToServer method");

        Map<String, String> hm = new HashMap<String, String>();

        hm.put("token",token);
        hm.put("android_id",android_id);

        MrPhoneServices mrphoneservice = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL,false);

        Call<ResponseBody> call=mrphoneservice.save_token(hm);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                String result="";

                try
                {
                    // A null body or a read error is caught and leaves result empty, which is
                    // logged as not saved. Only the exact body "Success" counts as saved.
                    result=response.body().string();
                }
                catch (Exception e)
                {
                    Constants.logger("e", LOG_TKT, "Exception = " +e.getMessage());
                }

                Constants.logger("i", LOG_TKT, "result = " +result);

                if(result.equals("Success"))
                {
                    Constants.logger("i", LOG_TKT, "token successfully saved in server");
                } else
                {
                    Constants.logger("i", LOG_TKT, "token NOT saved in server");
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Constants.logger("i", LOG_TKT, "onFailure = " + t.getMessage());
            }
        });

    }
}
