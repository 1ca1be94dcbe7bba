/*
 * Holds the server base addresses and the endpoint addresses built from them by appending script
 * paths, read as constants by request code such as the login screen.
 */
package com.valrolin.fieldcloudplus;

public class URL {
    public static final String domain = "https://service.example/tenant/";
    public static final String API = "https://service.example/original_new_k_tenant/App_developing/api/";
    public static final String image = domain + "App/";
    public static final String notification_sound = API + "sounds/sound1.wav";
    public static final String FIREBASE = API + "update_firebasetoken.php";
    public static final String LOGIN = API + "login.php";
    public static final String UPDATE_LOGINDETAILS = API + "update_logindetails.php";
    public static final String LOGOUT = API + "fieldcloud_logout.php";
    public static final String FORGOT = API + "fieldcloud_forgot.php";

}
