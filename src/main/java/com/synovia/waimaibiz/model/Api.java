package com.synovia.waimaibiz.model;

public class Api {
    // Host and port of the merchant server, without scheme; -Dwaimaibiz.host sets it.
    public static final String BASE_URL_NOHTTP = System.getProperty("waimaibiz.host", "127.0.0.1:8080");
}
