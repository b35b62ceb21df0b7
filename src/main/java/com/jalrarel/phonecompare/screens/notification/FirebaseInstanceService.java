/*
 * Handles a refreshed Firebase instance-ID token. When the token is non-empty, it subscribes the
 * device to the "all" topic and sends the token with the Android ID through registerToken. The
 * request runs on an IO thread and its result is observed on the main thread. onCreate must run
 * first, because it fetches the session AppComponent that the refresh callback uses.
 */
package com.jalrarel.phonecompare.screens.notification;

import android.text.TextUtils;
import android.widget.Toast;

import com.jalrarel.phonecompare.Application.AppComponent;
import com.jalrarel.phonecompare.Application.MainApplication;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import timber.log.Timber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class FirebaseInstanceService extends FirebaseInstanceIdService
{

	AppComponent appRepository;

	@Override
	public void onCreate()
	{
		super.onCreate();
		appRepository = ((MainApplication) getApplicationContext()).getSession();
	}

	@Override
	public final void onTokenRefresh ()
	{
		final String token = FirebaseInstanceId.getInstance().getToken();

		Timber.d("%% FirebaseIIDService " + token);

		if (!TextUtils.isEmpty(token))
		{
			com.google.firebase.messaging.FirebaseMessaging.getInstance().subscribeToTopic("all");
			// A success is ignored. A failure goes to showError, which prints the stack trace and
			// shows a short "Error" toast on the main thread.
			appRepository.getApiService().registerToken(new HashMap<String, String>()
			{{
			put("token", token);
			put("android_id", appRepository.getAndroidId());
			}}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
			 .subscribe(result -> {}, e -> showError(e));
		}

	}

	private void showError(Throwable e) throws Exception {
		e.printStackTrace();
		Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
	}
}
