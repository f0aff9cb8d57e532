// Stand-in for the ad network SDK: no ad server can be had here. An ad error.
package com.facebook.ads;

public class c {
    private final String message;

    c(String message) {
        this.message = message;
    }

    /** The error's message. */
    public String b() {
        return message;
    }
}
