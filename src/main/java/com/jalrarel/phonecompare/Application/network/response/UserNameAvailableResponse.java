/*
 * Wraps one availability value, with a toString that prints it.
 */
package com.jalrarel.phonecompare.Application.network.response;

public class UserNameAvailableResponse {

    /**
     * Boxed, so it may be null, and unboxing null into an int throws NullPointerException.
     */
    public Integer is_available;

    @Override
    public String toString() {
        return "UserNameAvailableResponse{" +
                "is_available=" + is_available +
                '}';
    }
}
