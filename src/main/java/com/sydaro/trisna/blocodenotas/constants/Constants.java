/*
 * Holds the ad unit ids and the flag that picks between them.
 */
package com.sydaro.trisna.blocodenotas.constants;

/**
 * Ad settings. EM_DEV picks the development unit on the splash; every id here is the ads service's
 * published test interstitial unit.
 */
public class Constants {

    public static final Boolean EM_DEV = true;

    public static final String ID_AD_INTERTICIAL_SPLASH_DEV = "ca-app-pub-3940256099942544/1033173712";
    public static final String ID_AD_INTERTICIAL_SPLASH_PRODUCAO = "ca-app-pub-3940256099942544/1033173712";
    /**
     * Only a production id exists for the add-note interstitial, so EM_DEV has no second id to
     * choose here.
     */
    public static final String ID_AD_INTERTICIAL_ADD_NOTA_PRODUCAO = "ca-app-pub-3940256099942544/1033173712";
}
