/*
 * Shows the support address and builds a mail to it when the button is tapped. The mail's body
 * lists the app version and device details, and the mail is handed to the system's mail apps
 * through a chooser. The title is set once the view is ready, and the screen is tracked each time
 * its tab reports it resumed.
 */
package com.jalrarel.phonecompare.screens.contact;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.DeviceInfo;
import com.jalrarel.phonecompare.screens.base.BaseFragment;

/**
 * "Contact Us" in the home screen: the support address, and a button that writes to it from the
 * user's mail app with the device details filled in.
 */
public class ContactFragment extends BaseFragment {

    static final String SUPPORT_EMAIL = "support@compare.example";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching because the framework adds the returned view to the container
        // itself.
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

    @Override
    public void onViewReady(View view) {
        setTitle(getScreenName());
    }

    @Override
    public void onTabSelected(int event) {
        // Only the resumed event is tracked, so other tab events do not count as a screen view.
        if (event == SCREEN_EVENT_RESUMED) {
            trackScreen(getClass().getSimpleName());
        }
    }

    @Override
    public String getScreenName() {
        return getString(R.string.nav_contact_us);
    }

    /** ACTION_SENDTO with "mailto:" offers mail apps only; without one a message says so. */
    void sendMail() {
        DeviceInfo deviceInfo = getDeviceInfo();
        // The platform line separator keeps each detail on its own line in the mail body; the
        // trailing blank line leaves room for the user's message below.
        String nl = System.getProperty("line.separator");
        String content = "Device Info -- " + nl
                + "App Version : " + deviceInfo.versionName + " (" + deviceInfo.versionCode + ")" + nl
                + "Device Name : " + deviceInfo.deviceName + nl
                + "Device Model : " + deviceInfo.model + nl
                + "Device Manufacturer : " + deviceInfo.manufacturer + nl
                + "Device Language : " + deviceInfo.language + nl + nl;

        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{SUPPORT_EMAIL});
        // The subject reuses the screen's title string.
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.nav_contact_us));
        emailIntent.putExtra(Intent.EXTRA_TEXT, content);
        try {
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            showMessage("There are no email clients installed.");
        }
    }
}
