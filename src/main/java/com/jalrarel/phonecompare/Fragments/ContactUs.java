/*
 * Inflates fragment_contact, shows the support address and wires the button to sendMail. sendMail
 * builds a plain-text body with the app version and device details, then opens a chooser for a
 * mailto intent addressed to that one constant. onResume reports the screen name to analytics.
 */
package com.jalrarel.phonecompare.Fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.R;
import com.jaredrummler.android.device.DeviceName;

import java.util.Locale;

/**
 * "Contact Us" of the older main screen's drawer: the support address, and a button that writes
 * to it from the user's mail app with the app and device details filled in.
 */
public class ContactUs extends Fragment {

    /**
     * A single constant is both shown in the text view and used as the recipient, so changing it
     * here changes both.
     */
    static final String SUPPORT_EMAIL = "support@compare.example";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact, container, false);
        ((TextView) view.findViewById(R.id.contact_tvEmail)).setText(SUPPORT_EMAIL);
        view.findViewById(R.id.contact_btnEmail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMail();
            }
        });
        return view;
    }

    /** ACTION_SENDTO with "mailto:" offers mail apps only; without one a message says so. */
    void sendMail() {
        // The version starts empty, so if the package lookup fails the body still reads "App
        // Version : " with nothing after it.
        String version = "";
        try {
            // getActivity() is null once the fragment is detached, so sendMail must only run while
            // the fragment is attached. Looking up the app's own package throws a checked
            // exception, which must be caught.
            PackageInfo info = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            // For example, versionName 2.1 and versionCode 21 give "2.1 (21)".
            version = info.versionName + " (" + info.versionCode + ")";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The platform line separator puts each detail on its own line, and the body ends with two
        // separators.
        String nl = System.getProperty("line.separator");
        String content = "Device Info -- " + nl
                + "App Version : " + version + nl
                + "Device Name : " + DeviceName.getDeviceName() + nl
                + "Device Model : " + Build.MODEL + nl
                + "Device Manufacturer : " + Build.MANUFACTURER + nl
                + "Device Language : " + Locale.getDefault().getDisplayLanguage() + nl + nl;

        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));
        // EXTRA_EMAIL takes an array of addresses, even when there is only one recipient.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{SUPPORT_EMAIL});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Contact Us");
        emailIntent.putExtra(Intent.EXTRA_TEXT, content);
        try {
            // resolveActivity returns null when no app handles the intent. Throwing here reuses
            // the catch below, so a missing mail app and a failed start show the same toast.
            if (emailIntent.resolveActivity(getActivity().getPackageManager()) == null) {
                throw new ActivityNotFoundException();
            }
            // The chooser lets the user pick a mail app each time instead of using a saved
            // default.
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getActivity(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so coming back to this fragment from the mail app reports the
        // screen again.
        AppGoogleAnalytics.SendScreenName("Contact Us");
    }
}
