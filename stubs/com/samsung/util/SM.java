package com.samsung.util;

/**
 * Device stand-in for the handset maker's SMS API (not served by any registry): one short message,
 * its destination number and its text.
 */
public class SM {
    String destAddress;
    String data;

    public void setDestAddress(String address) {
        this.destAddress = address;
    }

    public void setData(String text) {
        this.data = text;
    }
}
