package com.jalrarel.phonecompare.ext.billing.util;

/**
 * The outcome of a billing operation: the billing service's response code (0 is success) or one
 * of the helper's own negative codes, with a message.
 */
public class IabResult {
    final int response;
    final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message + " (response: " + response + ")";
    }

    public boolean isSuccess() {
        return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + message;
    }
}
