/*
 * Collects a mobile number and runs a two-step request chain against one base URL.
 * getTokenFromAuthAPI posts fixed account fields plus the number to get a token. When the JSON
 * response code is "200" and the token is non-empty, hitRewardActionAPI posts the number and token
 * to the reward endpoint. One ProgressDialog is shared by both requests. Outcomes are decided by
 * the "responseCode" inside the JSON "headers" object, not by the HTTP status. A "true" status
 * stores a reward flag in private preferences and shows a dialog whose OK button closes the
 * screen.
 */
package com.jalrarel.phonecompare.Activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.utils.CommonMethods;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class DataPass extends AppCompatActivity {

    private Toolbar toolbar;
    private MaterialEditText etMSISDN;
    private Button btnSubmit;

    /**
     * Private preferences file "DataPass". This class only writes to it: the boolean
     * "isDataRewarded" after a successful reward response.
     */
    SharedPreferences sharedpreferences;

    /**
     * Passed as the tag argument to every Constants.logger call in this class.
     */
    private final String LOG_TAG = "DataPass";

    /**
     * One dialog instance is reused for both the auth and reward requests, so a chained reward
     * call keeps the same spinner on screen.
     */
    private ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_pass);

        toolbar = findViewById(R.id.toolbar);
        etMSISDN = findViewById(R.id.etMSISDN);
        btnSubmit = findViewById(R.id.btnSubmit);

        sharedpreferences = getSharedPreferences("DataPass", MODE_PRIVATE);

        // The dialog is non-cancelable, so the back key cannot close it. It stays up until a
        // callback hides it or onDestroy dismisses it.
        pd = new ProgressDialog(this);
        pd.setTitle("Loading");
        pd.setMessage("Please wait...");
        pd.setIndeterminate(true);
        pd.setCancelable(false);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The only check is for empty text. Spaces or any other characters pass and are
                // sent exactly as typed.
                if(!etMSISDN.getText().toString().isEmpty()){
                    getTokenFromAuthAPI(etMSISDN.getText().toString());
                }
                else{
                    Toast.makeText(DataPass.this, "Please enter mobile number" , Toast.LENGTH_SHORT ).show();
                }
            }
        });

        toolbar.setTitle("Free Internet");

        // getSupportActionBar returns the bar backed by this toolbar only after
        // setSupportActionBar, so the order of these two calls matters.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Finishing still falls through to the super call's return value below.
                DataPass.this.finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppGoogleAnalytics.SendScreenName("Data Pass");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog window from outliving its activity, for example when
        // the screen is closed while a request is still in flight.
        pd.dismiss();
    }

    /**
     * Step one of the chain, called from the submit button. It shows the progress dialog and
     * enqueues the auth call. Only a "200" JSON code with a non-empty token moves on to
     * hitRewardActionAPI; every other outcome is reported in a toast.
     */
    public void getTokenFromAuthAPI(final String msisdn){

        // The account fields, campaign fields and "Signup" action code are fixed. Only msisdn
        // changes between calls.
        HashMap<String, String> hm = new HashMap<>();
        hm.put("username", "<DATAPASS_USERNAME>");
        hm.put("password", "<DATAPASS_PASSWORD>");
        hm.put("msisdn", msisdn);
        hm.put("enterpriseUuid", "<ENTERPRISE_UUID>");
        hm.put("campaignUuid", "<CAMPAIGN_UUID>");
        hm.put("actionCode" , "Signup");

        // Retrofit requires a base URL that ends in a slash, and this one does.
        MrPhoneServices auth = CommonMethods.InitiateRetrofit("https://datapass.co/datapass/v2/service/enterprise/", true);

        Call<ResponseBody> call = auth.data_pass_auth(hm);

        // Shown before enqueue, and each callback branch hides it again, or leaves it to the
        // reward request's callbacks.
        pd.show();

        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Constants.logger("i", LOG_TAG , "onResponse" );

                try{
                    // Retrofit's body() is null for a non-2xx HTTP status. The resulting
                    // NullPointerException falls to the last catch, which toasts its message.
                    // string() reads the whole body and may throw IOException.
                    String result = response.body().string();
                    // The response carries the auth token, so its content is not logged
                    Constants.logger("i", LOG_TAG , "result received" );

                    JSONObject jobject = new JSONObject(result);
                    // getJSONObject and getString throw JSONException when "headers" or
                    // "responseCode" is missing, which the second catch reports.
                    String responseCode = jobject.getJSONObject("headers").getString("responseCode");

                    if(responseCode.equals("200")){
                        Constants.logger("i", LOG_TAG , "responseCode inside JSON is 200" );

                        String token = jobject.getJSONObject("body").getString("token");
                        if(token.isEmpty() || token == null){
                            Constants.logger("i", LOG_TAG , "Invalid or null token received" );
                            Toast.makeText(DataPass.this, "Invalid or null token received", Toast.LENGTH_LONG).show();
                        }
                        else{
                            // The same msisdn is forwarded, so both requests name the same number.
                            hitRewardActionAPI(msisdn, token);
                            return;
                        }
                    }
                    else{
                        Constants.logger("i", LOG_TAG , "Invalid response code from authentication API. Response code = " + responseCode );
                        Toast.makeText(DataPass.this, "Invalid response code from authentication API. Response code = " + responseCode, Toast.LENGTH_LONG).show();
                    }
                } catch (IOException e){
                    Constants.logger("i", LOG_TAG , "IOException = " + e.getMessage() );
                    Toast.makeText(DataPass.this, e.getMessage(), Toast.LENGTH_LONG).show();
                } catch (JSONException e){
                    Constants.logger("i", LOG_TAG , "JSONException = " + e.getMessage() );
                    Toast.makeText(DataPass.this, e.getMessage(), Toast.LENGTH_LONG).show();
                } catch (Exception e){
                    Constants.logger("i", LOG_TAG , "Exception = " + e.getMessage() );
                    Toast.makeText(DataPass.this, e.getMessage(), Toast.LENGTH_LONG).show();
                }

                // Runs on every path except a started reward request, whose callbacks hide it,
                // including the caught ones, because each catch only logs and toasts.
                pd.hide();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Retrofit calls onFailure for transport or conversion errors. HTTP error statuses
                // still arrive in onResponse above.
                Constants.logger("e", LOG_TAG , "onFailure = " + t.getMessage() );
                Toast.makeText(DataPass.this, t.getMessage(), Toast.LENGTH_LONG).show();

                pd.hide();
            }
        });
    }

    /**
     * Step two of the chain, reached only from the auth callback with a non-empty token. Reward
     * success is detected by the exact status string "true". Any other non-empty status shows the
     * "Failed" dialog.
     */
    public void hitRewardActionAPI(final String msisdn, final String token){

        // Uses the same enterprise, campaign and action fields as the auth request, without the
        // username and password, and adds the token.
        HashMap<String, String> hm = new HashMap<>();
        hm.put("enterpriseUuid", "<ENTERPRISE_UUID>");
        hm.put("actionCode", "Signup");
        hm.put("campaignUuid", "<CAMPAIGN_UUID>");
        hm.put("msisdn", msisdn);
        hm.put("token", token);

        MrPhoneServices action = CommonMethods.InitiateRetrofit("https://datapass.co/datapass/v2/service/enterprise/", true);

        Call<ResponseBody> call = action.data_pass_action(hm);

        // When called from the auth callback the dialog is still showing, so this keeps it up
        // rather than opening a second one.
        pd.show();

        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Constants.logger("i", LOG_TAG , "onResponse" );

                try{
                    String result = response.body().string();
                    // Unlike the auth response, the full reward response is logged here.
                    Constants.logger("i", LOG_TAG , "result = " + result );

                    JSONObject jobject = new JSONObject(result);
                    String responseCode = jobject.getJSONObject("headers").getString("responseCode");

                    if(responseCode.equals("200")){
                        Constants.logger("i", LOG_TAG , "responseCode inside JSON is 200" );

                        // Only the literal "true" counts as rewarded. For example, "false" or "0"
                        // both lead to the Failed dialog.
                        String status = jobject.getJSONObject("body").getString("status");
                        if(status.isEmpty() || status == null){
                            Constants.logger("i", LOG_TAG , "Invalid or null status received" );
                            Toast.makeText(DataPass.this, "Invalid or null status received", Toast.LENGTH_LONG).show();
                        }
                        else{
                            Constants.logger("i", LOG_TAG , "status = " + status );

                            if(status.equals("true")){

                                // apply() writes the flag asynchronously. It is set before the
                                // dialog appears, so the flag is kept even if the user never taps
                                // OK.
                                SharedPreferences.Editor editor = sharedpreferences.edit();
                                editor.putBoolean("isDataRewarded", true);
                                editor.apply();

                                // Non-cancelable, so only OK closes it, and OK finishes the
                                // activity.
                                new AlertDialog.Builder(DataPass.this)
                                        .setTitle("Congratulations")
                                        .setMessage("You have been rewarded 5 MB data")
                                        .setCancelable(false)
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                finish();
                                            }
                                        })
                                        .create()
                                        .show();
                            }
                            else{
                                // OK only closes this dialog, leaving the screen open so another
                                // number can be tried.
                                new AlertDialog.Builder(DataPass.this)
                                        .setTitle("Failed")
                                        .setMessage("This may be because you have entered wrong number or this number has already been rewarded the free data")
                                        .setCancelable(false)
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        })
                                        .create()
                                        .show();
                            }
                        }
                    }
                    else{
                        Constants.logger("i", LOG_TAG , "Invalid response code from reward action API. Response code = " + responseCode );
                        Toast.makeText(DataPass.this, "Invalid response code from reward action API. Response code = " + responseCode, Toast.LENGTH_LONG).show();
                    }
                } catch (IOException e){
                    Constants.logger("i", LOG_TAG , "IOException = " + e.getMessage() );
                    Toast.makeText(DataPass.this, e.getMessage(), Toast.LENGTH_LONG).show();
                } catch (JSONException e){
                    Constants.logger("i", LOG_TAG , "JSONException = " + e.getMessage() );
                    Toast.makeText(DataPass.this, e.getMessage(), Toast.LENGTH_LONG).show();
                } catch (Exception e){
                    Constants.logger("i", LOG_TAG , "Exception = " + e.getMessage() );
                    Toast.makeText(DataPass.this, e.getMessage(), Toast.LENGTH_LONG).show();
                }

                // Hides the spinner on every onResponse path, including after an alert dialog has
                // been shown.
                pd.hide();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Constants.logger("e", LOG_TAG , "onFailure = " + t.getMessage() );
                Toast.makeText(DataPass.this, t.getMessage(), Toast.LENGTH_LONG).show();

                pd.hide();
            }
        });
    }
}
