/*
 * Fixed values: base server URLs for several environments, an identifier string for the voice room
 * type, and one integer code.
 */
package com.lk.superclub.utils;

public class Constants {
    public final static String TESTURL = "https://test.example";
    public final static String DEVURL = "https://dev.example";
    public final static String PREURL = "https://pre.example";
    public final static String PRODURL = "https://prod.example";
    public final static String LOCALURL_DAVID = "http://10.8.51.48:8080";
    public final static String LOCALURL_WILLIAM = "http://10.8.51.11:8080";
    public final static String LOCALURL_WIND = "http://10.8.51.16:8080";
    public final static String ROOM_TYPE_VOICE = "710875332445212672";

    public static final int PERSONAL_RESULT_CODE = 100;

}
