/*
 * Holds the server base address in a public static field that any class can read or reassign.
 */
package edu.elnerel.util;

public class HttpUtil {
    //服务器地址
    public static String httpUrl = "http://10.0.0.130:8080/newstudent/";
}
