/*
 * Fields of a reply's data object; Gson leaves absent ones null.
 */
package com.biz.httputils.mode;

public class Data {
    public String shop_title;
    public String face;
    public String msg;
    public String yy_status;
    public String version;
    public String down_url;
}
