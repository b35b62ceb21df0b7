/*
 * Lists deal affiliates from a comma-separated argument as switch rows, saves each on/off toggle
 * through SessionManager, and asks the parent fragment to add or remove a matching tab when the
 * parent implements DealsTabAddRemoveListener. A button composes a support email with app version,
 * device details and, for a logged-in user, account details, asking for more shopping sites.
 * onCreate resolves the parent listener, onCreateView loads the session data and arguments and
 * creates an empty item list, and onViewCreated fills the list and binds the list view and button.
 * manager and items are therefore set before onViewCreated uses them.
 */
package com.jalrarel.phonecompare.Fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.Toast;

import com.jalrarel.phonecompare.Adapter.DealsPreferenceAdapter;
import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.Interface.DealsTabAddRemoveListener;
import com.jalrarel.phonecompare.Pojo.DealsPreferenceModel;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jaredrummler.android.device.DeviceName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class DealsPreferenceFragment extends Fragment {

    ListView lvDealsPreference;
    Button sendinfo;
    List<DealsPreferenceModel> items;
    /**
     * Holds the parent fragment cast to the listener; it is null when there is no parent or the
     * cast fails, and then toggles are only saved and logged.
     */
    DealsTabAddRemoveListener mAddRemoveListener;
    SessionManager manager;
    /**
     * Session details read once in onCreateView and checked when the button is pressed.
     */
    HashMap<String, String> userDetails;
    String AffiliatesNames;
    String isSelected;

    /**
     * Packs the affiliate names and selection flag into the arguments of a new instance.
     */
    public DealsPreferenceFragment newInstance(String Affiliates, String isSelected) {
        DealsPreferenceFragment f = new DealsPreferenceFragment();
        Bundle args = new Bundle();
        args.putString("Affiliates", Affiliates);
        args.putString("isSelected", isSelected);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent listener is resolved here, before any view exists and before a toggle can
        // happen.
        onAttachToParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager = SessionManager.getInstance(getActivity());
        userDetails = manager.getUserDetails();

        if (getArguments() != null) {
            AffiliatesNames = getArguments().getString("Affiliates");
            isSelected = getArguments().getString("isSelected");
        }

        // A new list on each view creation means returning to the view rebuilds the rows instead
        // of adding to the old ones.
        items = new ArrayList<>();

        return inflater.inflate(R.layout.layout_deals_preference_list, null);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lvDealsPreference = (ListView) view.findViewById(R.id.lvDealsPreference);
        sendinfo = (Button) view.findViewById(R.id.sendInfo);

        if (!TextUtils.isEmpty(AffiliatesNames)) {

            // The names are split on commas; for example "A,B" gives "A" and "B". Rows in the loop
            // pair a name with its saved preference as the initial switch state.
            String[] allAffiliateArray = TextUtils.split(AffiliatesNames, ",");
            ArrayList<String> affiliateList = new ArrayList<String>(Arrays.asList(allAffiliateArray));

            for (int i = 0; i < affiliateList.size() - 1; i++) {
                items.add(new DealsPreferenceModel(affiliateList.get(i), manager.getAffiliatePreference(affiliateList.get(i))));
            }

        }

        // The adapter is bound even when there are no rows, so the click listener is always set.
        setAdapterToListView();

        sendinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                StringBuilder message = new StringBuilder();
                message.append("Device Info -- ");
                message.append(System.getProperty("line.separator"));

                // A failed package lookup adds a placeholder line, so the email is still built.
                try {
                    PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), PackageManager.GET_META_DATA);
                    message.append("Version Name : " + pInfo.versionName);
                    message.append(System.getProperty("line.separator"));
                    message.append("Version Code : " + pInfo.versionCode);
                    message.append(System.getProperty("line.separator"));

                } catch (Exception e) {
                    message.append("Version Name / Version Code : Not Available");
                    message.append(System.getProperty("line.separator"));
                }


                message.append("Device Name : " + DeviceName.getDeviceName());
                message.append(System.getProperty("line.separator"));

                message.append("Device Model : " + Build.MODEL);
                message.append(System.getProperty("line.separator"));

                message.append("Device Manufacturer : " + Build.MANUFACTURER);
                message.append(System.getProperty("line.separator"));

                message.append("Device Language : " + Locale.getDefault().getDisplayLanguage());
                message.append(System.getProperty("line.separator"));

                message.append(System.getProperty("line.separator"));

                // A user counts as logged in when user_id is present and is not "0"; otherwise a
                // single "not logged in" line is added.
                if (userDetails.get("user_id") != null && !userDetails.get("user_id").equalsIgnoreCase("0")) {

                    message.append("User Info -- ");
                    message.append(System.getProperty("line.separator"));

                    message.append("Username : " + userDetails.get("alias"));
                    message.append(System.getProperty("line.separator"));

                    message.append("Full Name : " + userDetails.get("username"));
                    message.append(System.getProperty("line.separator"));

                    message.append("Email : " + userDetails.get("email"));

                } else {
                    message.append("User Info :  Not Logged in / No info Available");
                }

                message.append(System.getProperty("line.separator"));
                message.append(System.getProperty("line.separator"));
                message.append(System.getProperty("line.separator"));
                message.append("\n \n Let us know your favorite shopping websites (along with the respective country) so that you can shop without any worries \n");

                // ACTION_SENDTO with a "mailto:" URI limits handlers to email apps; the recipient,
                // subject and body go in as extras.
                Intent i = new Intent(Intent.ACTION_SENDTO);
                i.setData(Uri.parse("mailto:"));
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app-support.example"});
                i.putExtra(Intent.EXTRA_SUBJECT, "Add more deals info");
                i.putExtra(android.content.Intent.EXTRA_TEXT, message.toString());

                try {
                    // A null resolve result is turned into ActivityNotFoundException, so both the
                    // no-handler case and a failed start end in the same toast, and the analytics
                    // event is sent only after the chooser starts.
                    if (i.resolveActivity(getActivity().getPackageManager()) == null) {
                        throw new ActivityNotFoundException();
                    }
                    startActivity(Intent.createChooser(i, "Send mail..."));
                    AppGoogleAnalytics.SendEvent("Deals", "Deals New Affiliate Request", null);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getActivity(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    /**
     * A ClassCastException is logged and leaves the listener null instead of ending the fragment.
     */
    public void onAttachToParentFragment() {
        try {
            mAddRemoveListener = (DealsTabAddRemoveListener) getParentFragment();
        } catch (ClassCastException e) {
            Log.d("ERROR", "onAttachToParentFragment: " + getParentFragment().toString() + " must implement ");
        }
    }

    public void setAdapterToListView() {
        DealsPreferenceAdapter objAdapter = new DealsPreferenceAdapter(getActivity(), items, DealsPreferenceFragment.this);
        lvDealsPreference.setAdapter(objAdapter);
        lvDealsPreference.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

                // A tap flips the row's model flag and the switch on screen first, then saves the
                // new state and notifies the parent.
                Switch chk = (Switch) view.findViewById(R.id.checkbox);
                DealsPreferenceModel bean = items.get(pos);
                if (bean.isSelected()) {
                    bean.setSelected(false);
                    chk.setChecked(false);
                    deSelectAffiliate(pos);
                } else {
                    bean.setSelected(true);
                    chk.setChecked(true);
                    selectAffiliate(pos);
                }

            }
        });
    }

    /**
     * Saves the affiliate as on, then passes the parent its name, its URL, search URL and
     * separator from the session, and the row position, which is the index in items.
     */
    public void selectAffiliate(int pos) {
        manager.setAffiliatePreference(items.get(pos).getAffiliateName(), true);
        if (mAddRemoveListener != null) {
            mAddRemoveListener.onTabAdd(items.get(pos).getAffiliateName(), manager.getAffiliateURL(items.get(pos).getAffiliateName()), pos,
                    manager.getAffiliateSearchURL(items.get(pos).getAffiliateName()), manager.getAffiliateSearchURLSeparator(items.get(pos).getAffiliateName()));
        }
        AppGoogleAnalytics.SendEvent("Deals", "Deals Affiliate ON", items.get(pos).getAffiliateName());
    }

    /**
     * Saves the affiliate as off and passes the parent the same row index and name, so it can find
     * the tab it added.
     */
    public void deSelectAffiliate(int pos) {
        manager.setAffiliatePreference(items.get(pos).getAffiliateName(), false);
        if (mAddRemoveListener != null) {
            mAddRemoveListener.onTabRemove(pos, items.get(pos).getAffiliateName());
        }
        AppGoogleAnalytics.SendEvent("Deals", "Deals Affiliate OFF", items.get(pos).getAffiliateName());
    }
}
