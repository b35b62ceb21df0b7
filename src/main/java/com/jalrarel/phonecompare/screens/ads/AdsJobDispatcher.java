/*
 * Keeps the session's ad network in step with the server until an expiry time carried in the job's
 * extras, using the Firebase JobDispatcher JobService contract. onStartJob reads the expiry text
 * and a profile id from the extras. While the expiry is still ahead, it fetches a visibility list
 * with Retrofit and lets the asynchronous callback update the mode and finish the job. Once the
 * expiry has passed or cannot be read, it cancels the jobs tagged AdControl and finishes without
 * rescheduling. The static isExpired check is shared by onStartJob and onStopJob, so both make the
 * same keep-running decision.
 */
package com.jalrarel.phonecompare.screens.ads;

import android.os.Bundle;

import com.jalrarel.phonecompare.Application.AppComponent;
import com.jalrarel.phonecompare.Application.MainApplication;
import com.jalrarel.phonecompare.Application.network.ApiService;
import com.jalrarel.phonecompare.Application.network.response.AdsVisibilityControl;
import com.jalrarel.phonecompare.screens.events.AdStatusEvent;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * This Job is created for handling the Ads Controll
 * It will find the Active Ads (among google,fb,server side publisher ads)
 * Once this job starts it will make an API call to check if the Ads are enabled or disabled
 * It will check on each job execution. If the same ad is active this updates will be omitted
 * If the expiry date is passed it will cancel all scheduled AdControl jobs
 */
public class AdsJobDispatcher extends JobService {

    // Called when JobExecution is Called
    @Override
    public boolean onStartJob(JobParameters job) {
        // The extras may be null. In that case both values stay null, and a null expiry counts as
        // expired, so the job shuts itself down.
        Bundle bun = job.getExtras();

        String expiryDate = null;
        String adsId = null;
        if (bun != null) {
            expiryDate = bun.getString("expiry_date");
            adsId = bun.getString("profileId");
        }

        // This is computed once and captured by the callback below. Every later jobFinished call
        // reschedules based on this start-time result, not on a fresh check when the response
        // arrives.
        boolean isExpired = isExpired(expiryDate);

        app.log.Logger.log("AdControl JOB Schedule Result :"+isExpired);

        //if it is not expired then this should check the status of each ads enablement
        //if expired will remove it self from job schedule
        if(!isExpired){
            // A new client and Retrofit instance are built on each run, so nothing is kept between
            // executions. At level NONE the interceptor writes no logs.
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.addInterceptor(loggingInterceptor);

            Retrofit.Builder builder = new Retrofit.Builder();
            Retrofit retrofit = builder
                    .baseUrl(com.jalrarel.phonecompare.ext.utils.NetworkUtils.rebase("https://api.service.example/phone/api/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient.build())
                    .build();

            ApiService api = retrofit.create(ApiService.class);

            // adsId is passed through as read and is null if the extras were absent.
            Call<ArrayList<AdsVisibilityControl>> responseCall = api.getAdsVisibility(adsId,1);

            // enqueue runs the call off the main thread and returns at once. onStartJob therefore
            // returns true in this branch, and the callback must end the job with jobFinished.
            responseCall.enqueue(new Callback<ArrayList<AdsVisibilityControl>>() {
                @Override
                public void onResponse(Call<ArrayList<AdsVisibilityControl>> call, Response<ArrayList<AdsVisibilityControl>> response) {

                    // A non-2xx response skips the list but still finishes the job.
                    // needsReschedule is true here because this branch only runs while not
                    // expired.
                    if (response.isSuccessful()) {
                        ArrayList<AdsVisibilityControl> activeAds = response.body();

                        //if still there is avaialable ads for some reason
                        if(activeAds.size() > 0){
                            // Entries are applied in list order, and each visible one overwrites
                            // the mode, so the last visible entry decides. Example: the current
                            // mode is google and the list is [google visible, facebook visible].
                            // Google matches and posts nothing; facebook then sets AD_MODE_FB and
                            // posts one event.
                            for (AdsVisibilityControl ad : activeAds){
                                // Names are compared in lower case. Any name other than facebook,
                                // google or publisher falls to the default branch and maps to
                                // AD_MODE_NULL.
                                switch (ad.getAd_name().toLowerCase()){
                                    case "facebook":
                                        AppComponent sessionFb = ((MainApplication)getApplication()).getSession();
                                        // Only is_visible == 1 can change the mode. Any other
                                        // value leaves the session untouched and just logs its
                                        // current mode.
                                        if(ad.getIs_visible() == 1){
                                            // The event is posted only on an actual change, so
                                            // repeated runs with the same server answer post
                                            // nothing.
                                            if(sessionFb.getAdMode() != AppComponent.AdMode.AD_MODE_FB.code){
                                                sessionFb.setAdMode(AppComponent.AdMode.AD_MODE_FB.code);
                                                AdStatusEvent adStatusEvent = new AdStatusEvent();
                                                adStatusEvent.enabled = true;
                                                EventBus.getDefault().post(adStatusEvent);
                                            }else{
                                                app.log.Logger.log("AdControl JOB Schedule Result : no need to update ");
                                            }
                                        }

                                        app.log.Logger.log("AdControl JOB Schedule Result :"+sessionFb.getAdMode());
                                        break;
                                    case "google":
                                        AppComponent sessionGoogle = ((MainApplication)getApplication()).getSession();
                                        if(ad.getIs_visible() == 1) {
                                            if (sessionGoogle.getAdMode() != AppComponent.AdMode.AD_MODE_GOOGLE.code) {
                                                sessionGoogle.setAdMode(AppComponent.AdMode.AD_MODE_GOOGLE.code);
                                                AdStatusEvent adStatusEvent = new AdStatusEvent();
                                                adStatusEvent.enabled = true;
                                                EventBus.getDefault().post(adStatusEvent);
                                            }else{
                                                app.log.Logger.log("AdControl JOB Schedule Result : no need to update ");
                                            }
                                        }
                                        app.log.Logger.log("AdControl JOB Schedule Result :"+sessionGoogle.getAdMode());
                                        break;
                                    case "publisher":
                                        AppComponent sessionServer = ((MainApplication)getApplication()).getSession();
                                        if(ad.getIs_visible() == 1) {
                                            if (sessionServer.getAdMode() != AppComponent.AdMode.AD_MODE_SERVER.code) {
                                                sessionServer.setAdMode(AppComponent.AdMode.AD_MODE_SERVER.code);
                                                AdStatusEvent adStatusEvent = new AdStatusEvent();
                                                adStatusEvent.enabled = true;
                                                EventBus.getDefault().post(adStatusEvent);
                                            }else{
                                                app.log.Logger.log("AdControl JOB Schedule Result : no need to update ");
                                            }
                                        }

                                        app.log.Logger.log("AdControl JOB Schedule Result :"+sessionServer.getAdMode());
                                        break;
                                        // Unknown network names still switch the mode (to
                                        // AD_MODE_NULL) when marked visible, and still post an
                                        // enabled event on change.
                                        default:
                                            AppComponent sessionNull = ((MainApplication)getApplication()).getSession();
                                            if(ad.getIs_visible() == 1) {
                                                if (sessionNull.getAdMode() != AppComponent.AdMode.AD_MODE_NULL.code) {
                                                    sessionNull.setAdMode(AppComponent.AdMode.AD_MODE_NULL.code);
                                                    AdStatusEvent adStatusEvent = new AdStatusEvent();
                                                    adStatusEvent.enabled = true;
                                                    EventBus.getDefault().post(adStatusEvent);
                                                }else{
                                                    app.log.Logger.log("AdControl JOB Schedule Result : no need to update ");
                                                }
                                            }

                                            app.log.Logger.log("AdControl JOB Schedule Result :"+sessionNull.getAdMode());
                                }
                            }
                        }

                        //not expired, so keep the JOB alive
                        jobFinished(job,!isExpired);

                    }else{
                        jobFinished(job,!isExpired);
                    }



                }

                @Override
                public void onFailure(Call<ArrayList<AdsVisibilityControl>> call, Throwable t) {
                    // A network or parse failure also finishes with needsReschedule true, because
                    // the expiry had not passed at start.
                    jobFinished(job,!isExpired);
                }
            });

        }else{
            //if expired remove all JOBS scheduled for Ads Visibilty
            FirebaseJobDispatcher dispatch = new  FirebaseJobDispatcher(new GooglePlayDriver(getApplicationContext()));
            // This cancels every scheduled job with the tag AdControl, including future runs of
            // this one, so no further checks happen after expiry.
            dispatch.cancel("AdControl");
            // isExpired is true in this branch, so this passes needsReschedule false. The job is
            // already finished before the method returns.
            jobFinished(job,!isExpired);

        }

        // This tells the dispatcher whether work is still pending. It is true while the enqueued
        // call runs, and false in the expired branch where jobFinished has already been called.
        return !isExpired;
    }

    //if expired the job will not be retried
    @Override
    public boolean onStopJob(JobParameters job) {
        // Called when the dispatcher stops the job before jobFinished. The returned boolean
        // decides whether the job is retried.
        Bundle bun = job.getExtras();

        String expiryDate = null;
        String adsId = null;
        if (bun != null) {
            expiryDate = bun.getString("expiry_date");
            // The "0" default applies only when the bundle exists but lacks the key. A null bundle
            // leaves adsId null, which leads to no retry below.
            adsId = bun.getString("profileId","0");
        }

        // Without a profile id the job is never retried, whatever the expiry.
        if(adsId == null || adsId.isEmpty()){
            return false;
        }

        boolean isExpired = isExpired(expiryDate);

        //If it is expired the job is not retried
        if(isExpired){
            return false;
        }else{ //if not expired the job will be retried
            return true;
        }

    }


    /**
     * Parse the Expiry Date and return the results on not expired
     * @param date expiry date String
     * @return boolean for expiry date is passed or not
     */
    private static boolean isExpired(String date){
        // A missing expiry is treated as already passed.
        if (date == null)
            return true;
        // The pattern is day-month-year with 24-hour time and minutes, parsed with the English
        // locale. A new formatter per call avoids sharing a SimpleDateFormat, which is not
        // thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.ENGLISH);
        try {

            Date expiry = format.parse(date);
            Date today = new Date();

            app.log.Logger.log("AdControl JOB Schedule Result :"+today +" -- " +expiry);

            // This is true only when the current time is strictly later than the parsed expiry.
            return today.after(expiry);

        } catch (ParseException e) {
            e.printStackTrace();

        }

        // Reached only after a ParseException. Unreadable expiry text counts as expired, so the
        // job stops and cancels the AdControl tag.
        return true;
    }
}
