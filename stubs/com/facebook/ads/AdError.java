// Stand-in for the ad network SDK: no ad server can be had here. An ad error.
package com.facebook.ads;

public class AdError {
    private final String message;

    AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
