/*
 * Carries the ad config as plain strings, filled by Gson from JSON keys of the same names and kept
 * in Data.control. A key left out of the JSON leaves its field null, and the getters only read the
 * fields.
 */
package com.branelor.platn.utils;

/**
 * The ad config; Gson fills the fields from the JSON keys of the same names.
 */
public class Control {
    /**
     * Names the ad network; the tests give both AdMob and admob, and both put an AdMob banner in
     * the slot.
     */
    String ads_mode;
    String adunit_banner;
    String adunit_inter;
    String facebook_banner_id;
    String facebook_interstitial_id;
    String unityads_game_id;
    String unityads_banner_placement_id;
    String startapp_app_id;
    String startapp_account_id;
    String startapp_use_splash;

    public String getAds_mode() {
        return ads_mode;
    }

    public String getAdunit_banner() {
        return adunit_banner;
    }

    public String getAdunit_inter() {
        return adunit_inter;
    }

    public String getFacebook_banner_id() {
        return facebook_banner_id;
    }

    public String getFacebook_interstitial_id() {
        return facebook_interstitial_id;
    }

    public String getUnityads_game_id() {
        return unityads_game_id;
    }

    public String getUnityads_banner_placement_id() {
        return unityads_banner_placement_id;
    }

    public String getStartapp_app_id() {
        return startapp_app_id;
    }

    public String getStartapp_account_id() {
        return startapp_account_id;
    }

    public String getStartapp_use_splash() {
        return startapp_use_splash;
    }
}
