/*
 * Reply shape Gson fills: error code, message and, for some calls, data.
 */
package com.biz.httputils.mode;

public class BizResponse {
    public int error;
    public String message;
    public Data data;
}
