package com.samsung.util;

/**
 * Device stand-in for the handset maker's SMS API (not served by any registry): hands the message
 * to the phone, which here prints it on the console.
 */
public class SMS {
    public static void send(SM sm) {
        System.out.println("SMS to " + sm.destAddress + ": " + sm.data);
    }
}
