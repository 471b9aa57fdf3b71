/*
 * Holds the server base URLs and request paths, and lazily builds one shared RequestService on
 * API_BASE_URL.
 */
package com.bravatro.longbao.net;

import cn.droidlover.xdroidmvp.net.XApi;

public class Api {
    /**
     * Each URL can be overridden by a system property read when the class loads.
     */
    public static final String API_BASE_URL = System.getProperty("longbao.api", "http://203.0.113.10:20010/");
    public static final String API_BASE_PLAY_URL = System.getProperty("longbao.play", "http://203.0.113.10:802/");
    public static final String HELP_URL = System.getProperty("longbao.help", "http://203.0.113.10:20030/help");
    /**
     * Built from API_BASE_URL during class initialisation, so it follows any override of that
     * property.
     */
    public static final String UPDATE_URL = API_BASE_URL + "api/res/updateApp";
    public static final String REQUEST_API = "/jaf-posp-proxy/request.app?";
    public static final String UPLOADIMAGE = "/jaf-posp-proxy/uploadImage.app?";
    private static RequestService requestService;

    public static RequestService getRequestService() {
        if (requestService == null) {
            // The second null check inside the lock keeps two threads from each creating a
            // service.
            synchronized (Api.class) {
                if (requestService == null) {
                    requestService = XApi.getInstance().getRetrofit(API_BASE_URL, true).create(RequestService.class);
                }
            }
        }
        return requestService;
    }
}
