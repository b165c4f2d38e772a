/*
 * Coordinates banner and interstitial ads from AdMob, Facebook Audience Network, Unity Ads and
 * StartApp, choosing among them by the ads mode and the ids read from Data.control. Callers set
 * the activity, context, banner layout and AdsListener, then call initAds before any show method,
 * because the show methods use the views and ad objects the init methods create. Per-network flags
 * keep each init from repeating its work on the same instance. Load failures and interstitial
 * closes go back through AdsListener tagged with a network name, and StartApp takes over when
 * another network has nothing ready.
 */
package com.branelor.platn.adsControl;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.UnityServices;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;
import com.unity3d.services.monetization.IUnityMonetizationListener;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.ads.IShowAdListener;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;
import com.branelor.platn.utils.Data;

/**
 * Holds one set of ad objects per instance, so the init flags and the ready Unity placement belong
 * to that instance alone.
 */
public class AdsControl {

    /**
     * Each flag is set as the last step of its init method and is never cleared, so later calls to
     * that init do nothing.
     */
    boolean alreadyInitFacebook = false;
    boolean alreadyInitAdmob = false;
    boolean alreadyInitStartApp = false;
    boolean alreadyInitUnityAds = false;

    /**
     * Name of the Unity monetization placement most recently reported ready.
     * onPlacementContentReady sets it, showUnityInterstitial reads it, and a finished Unity ad
     * clears it.
     */
    String unityPlacementReadyInterstitial = null;


    /**
     * The activity goes to StartApp, Unity and the AdMob interstitial, while the context goes to
     * the AdMob banner, the Facebook ads and the StartApp interstitial; both must be set before
     * initAds.
     */
    Activity activity;
    Context context;

    //admob banner
    AdView admobAdView;
    /**
     * Built once in initAdmob and reused for every AdMob banner and interstitial load.
     */
    AdRequest admobAdRequest;
    AdListener admobListener;
    InterstitialAd admobInterstitialAd;
    /**
     * The AdMob, Facebook and Unity error callbacks call this directly, and only onUnityAdsFinish
     * checks it for null, so set it before initAds.
     */
    AdsListener adListener;

    //Facebook
    com.facebook.ads.AdView fbAdview;
    com.facebook.ads.InterstitialAd fbInterstitial;
    InterstitialAdListener fbAdListener;
    /**
     * Target container for every banner; it must be set before any banner is shown or before a
     * Unity banner loads.
     */
    LinearLayout adLayout;

    //unity
    public View unityBannerView;
    public IUnityBannerListener unityBannerListener;

    /**
     * AdMob and Facebook init only act when the ads mode names them, while Unity always
     * initializes. StartApp starts here unless startapp_use_splash is exactly the lowercase string
     * "true", in which case it waits for initBackupAds or showStartAppBanner.
     */
    public void initAds(){
        initAdmob();
        initFacebookAds();
        initUnityAds();
        if (!"true".equals(Data.control.getStartapp_use_splash())){
            initStartApp();
        }
    }

    /**
     * Example traces: mode "facebook" with a banner id shows the Facebook banner, while mode
     * "facebook" with a null id, or mode "unity" or "startapp", falls to the StartApp backup. A
     * null mode or "admob" shows the AdMob banner only if its unit id is set.
     */
    public void showBanner(){

        //not forced to admob
        if ( Data.control.getAds_mode()!=null && !(Data.control.getAds_mode().equalsIgnoreCase("admob")) ){
            // fb plus fb banner id not null
            if (Data.control.getAds_mode().equalsIgnoreCase("facebook") && Data.control.getFacebook_banner_id() != null){
                //show fb banner when fb ids not null
                if (Data.control.getFacebook_banner_id() != null ){
                    showFacebookBanner();
                }
            // other modes give backup
            } else{
               showBannerBackup();
            }
        // forced admob
        } else {
            // show admob banner when admob id not null
            if ((Data.control.getAdunit_banner()) != null) {
                showAdmobBanner();
            }

        }

    }

    /**
     * The banner fallback is always StartApp; Unity banners are not used on this path.
     */
    public void showBannerBackup(){
        //use staratapp
        showStartAppBanner();

    }

    //make sure backup ads is init
    public void initBackupAds (){
        // Both inits check their flags, so repeated calls do the work once.
        initUnityAds();
        initStartApp();
    }

    // to detect which ad is shown
    public String showInterstitial(){
        // Branches are tried in order, and the returned tag tells the caller which network's
        // callbacks to expect. For example, mode "admob" with a null interstitial id skips to
        // StartApp when its app id is set, and gives "error" otherwise.
        if (Data.control.getAds_mode().equalsIgnoreCase("admob") && (Data.control.getAdunit_inter()!= null) ){
            showAdmobInterstitial();
            return "admob";
        } else if (Data.control.getAds_mode().equalsIgnoreCase("facebook") && Data.control.getFacebook_interstitial_id() != null){
            showFacebookInterstitial();
            return "facebook";
        } else if (Data.control.getAds_mode().equalsIgnoreCase("unity") && Data.control.getUnityads_game_id() != null){
            showUnityInterstitial();
            return "unity";
        } else if (Data.control.getStartapp_app_id() != null){
            showStartAppInterstitial();
            System.out.println("show interstitial startapp");
            return "startapp";
        }
        return "error";
    }

    /**
     * Backup networks are initialized first. Only the "unity" and "startapp" modes show anything
     * here, and the Unity path can itself fall back to StartApp.
     */
    public void showInterstitialBackup(){
        initBackupAds();
        if (Data.control.getAds_mode().equalsIgnoreCase("unity")){
            showUnityInterstitial();
        } else if (Data.control.getAds_mode().equalsIgnoreCase("startapp")){
            showStartAppInterstitial();
        }
    }

// admob
    public void initAdmob(){
        // The flag is set only after every step succeeds, so a failure partway through lets a
        // later call retry.
        if (Data.control.getAds_mode().equalsIgnoreCase("admob") && !alreadyInitAdmob ) {
            // The banner is built on the context, while the interstitial below uses the activity.
            admobAdView = new AdView(getContext());
            admobAdRequest=new AdRequest.Builder().addTestDevice("E2E40A7185A1CEF73D7DDE7FA444D1E3").build();

            admobAdView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    adListener.onAdBannerFailedToLoad("admob");
                }
            });
            admobAdView.setAdUnitId(Data.control.getAdunit_banner());
            admobAdView.setAdSize(AdSize.BANNER);
            admobAdView.loadAd(admobAdRequest);
            requestAdmobBanner();

            admobInterstitialAd  = new InterstitialAd(getActivity());

            admobInterstitialAd.setAdUnitId(Data.control.getAdunit_inter());
            admobInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    adListener.onAdInterstitialFailedToLoad("admob");
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    adListener.onAdIntertstitialClosed("admob");
                }
            });
            // Preloads the interstitial so showAdmobInterstitial can display it later. Nothing in
            // this class reloads it after it closes, but requesAdmobInterstitial is public and can
            // be called from the close callback.
            requesAdmobInterstitial();
            alreadyInitAdmob=true;
        }

    }

    public void requestAdmobBanner(){
        admobAdView.loadAd(admobAdRequest);
    }

    /**
     * Clears the layout so only the AdMob banner remains, then loads a fresh ad each time it is
     * shown.
     */
    public void showAdmobBanner(){
        adLayout.removeAllViews();
        adLayout.addView(admobAdView);
        admobAdView.loadAd(admobAdRequest);
    }

    public void requesAdmobInterstitial(){
        admobInterstitialAd.loadAd(admobAdRequest);
    }

    public void showAdmobInterstitial(){
        admobInterstitialAd.show();
    }

    //Startapp

    public void initStartApp(){
        // The splash is disabled unless startapp_use_splash parses as true. Boolean.parseBoolean
        // ignores case, so with "TRUE" initAds still calls this method and the splash stays
        // enabled.
        if (!alreadyInitStartApp) {

            System.out.println("Init StartApp");
            StartAppSDK.init(activity, Data.control.getStartapp_account_id(), Data.control.getStartapp_app_id());
            if (Data.control.getStartapp_use_splash()==null || !(Boolean.parseBoolean(Data.control.getStartapp_use_splash()))){
                StartAppAd.disableSplash();
            }
            alreadyInitStartApp=true;
        }


    }

    /**
     * Initializes StartApp on demand, because initAds may have skipped it. The listener only logs,
     * so StartApp banner failures never reach AdsListener.
     */
    public void showStartAppBanner(){
        System.out.println("Show StartApp banner");
        if (!alreadyInitStartApp){
            initStartApp();
        }
        Banner banner = new Banner(activity);
        RelativeLayout.LayoutParams bannerParameters =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        banner.setBannerListener(new BannerListener() {
            @Override
            public void onReceiveAd(View view) {
                System.out.println("startapp  receive banner");
            }

            @Override
            public void onFailedToReceiveAd(View view) {
                System.out.println("startapp failed receive banner");
            }

            @Override
            public void onClick(View view) {

            }
        });

        // Removing the old views first keeps one banner in the container.
        adLayout.removeAllViews(); // clear all ads
        adLayout.addView(banner, bannerParameters);

    }

    public void showStartAppInterstitial(){
        // Uses the context rather than the activity, so the context must be set.
        StartAppAd.showAd(context);
    }

//FB

    public void initFacebookAds(){
        // Builds and preloads both Facebook ads in one pass. The banner is 50 dp high and is
        // loaded again each time showFacebookBanner runs.
        if (Data.control.getAds_mode().equalsIgnoreCase("facebook") && !alreadyInitFacebook) {
            fbAdview = new com.facebook.ads.AdView(getContext(), Data.control.getFacebook_banner_id(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);

            fbAdview.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Facebook callbacks use the tag "fb", while showInterstitial returns
                    // "facebook" for the same network.
                    adListener.onAdBannerFailedToLoad("fb");
                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            requesFacebookBanner();

            fbInterstitial = new com.facebook.ads.InterstitialAd(getContext(), Data.control.getFacebook_interstitial_id());
            fbInterstitial.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    adListener.onAdIntertstitialClosed("fb");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    adListener.onAdInterstitialFailedToLoad("fb");
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            requestFacebookInterstitial();
            alreadyInitFacebook = true;

        }

    }

    /**
     * Replaces the layout's contents with the Facebook banner and requests a new ad on each show.
     */
    public void showFacebookBanner(){
        adLayout.removeAllViews();
        adLayout.addView(fbAdview);
        fbAdview.loadAd();
    }

    public void requesFacebookBanner(){
        fbAdview.loadAd();
    }

    public void requestFacebookInterstitial(){
        fbInterstitial.loadAd();
    }

    public void showFacebookInterstitial(){
        // Any exception from show is discarded, so that attempt triggers no AdsListener callback.
        try {
            fbInterstitial.show();
        }catch (Exception e){

        }

    }

// unity

    public void initUnityAds(){
        // Runs whatever the ads mode is, because Unity also serves as a backup. Both listeners are
        // registered before monetization starts, so they can receive the first events.
        if (!alreadyInitUnityAds) {
            UnityAds.setListener(new UnityAdsListener());
            unityBannerListener = new UnityBannerListener();
            UnityBanners.setBannerListener(unityBannerListener);
            UnityMonetization.initialize(activity, Data.control.getUnityads_game_id(), new IUnityMonetizationListener() {
                @Override
                public void onPlacementContentReady(String s, PlacementContent placementContent) {
                    System.out.println("monetize ready: " + s + " placement: " + placementContent.getType());
                    // Only one ready placement is remembered; a later ready event replaces an
                    // earlier one.
                    unityPlacementReadyInterstitial = s;
                }

                @Override
                public void onPlacementContentStateChange(String s, PlacementContent placementContent, UnityMonetization.PlacementContentState placementContentState, UnityMonetization.PlacementContentState placementContentState1) {

                }

                @Override
                public void onUnityServicesError(UnityServices.UnityServicesError unityServicesError, String s) {

                }
            });
            alreadyInitUnityAds = true;
        }

    }

    public void showUnityBanner(){
        // The placement name is fixed rather than read from Data.control. The loaded view reaches
        // adLayout through UnityBannerListener.
        UnityBanners.loadBanner(activity, "musicbanner");
    }

    public void showUnityInterstitial(){

        // Show SHOW_AD placement content
        // A null placement means no content has been reported ready, or the last one has already
        // been played. In either case StartApp is used instead.
        if (unityPlacementReadyInterstitial!=null){
            PlacementContent placementContent = UnityMonetization.getPlacementContent(unityPlacementReadyInterstitial);
            // Content of any other type is neither shown nor replaced by a backup, and the
            // placement stays set for the next call.
            if (placementContent.getType().equalsIgnoreCase("SHOW_AD")){
                ((ShowAdPlacementContent) placementContent).show(activity, new IShowAdListener() {
                    @Override
                    public void onAdStarted(String s) {

                    }

                    @Override
                    public void onAdFinished(String s, UnityAds.FinishState finishState) {
                        // Clearing this makes the next call use StartApp until Unity reports
                        // another ready placement.
                        unityPlacementReadyInterstitial=null;
                    }
                });
            }
        } else {
            //if unity not ready use backup
            showStartAppInterstitial();
        }

    }

// getter setter

    public LinearLayout getAdLayout() {
        return adLayout;
    }

    /**
     * Must be set before any banner is shown, because every show method adds views to it.
     */
    public void setAdLayout(LinearLayout adLayout) {
        this.adLayout = adLayout;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setAdListener(AdsListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Callbacks carry a network tag: "admob", "fb" or "unity".
     */
    public interface AdsListener{
        void onAdBannerFailedToLoad(String typead);
        void onAdInterstitialFailedToLoad(String typead);
        void onAdIntertstitialClosed(String typead);
    }

    //unity listeners

    public class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String s) {
            System.out.println("unity ads ready: "+ s);
            if (s.equals(Data.control.getUnityads_banner_placement_id())){
            }
        }

        @Override
        public void onUnityAdsStart(String s) {

        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            // Reports a close for every finish state, whether the ad completed, was skipped or
            // failed.
            if (adListener != null) {
                adListener.onAdIntertstitialClosed("unity");
            }

        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
            System.out.println("unity init error: "+ unityAdsError.toString());
            // Unity errors of any kind, including init errors, are reported to the caller as an
            // interstitial load failure.
            adListener.onAdInterstitialFailedToLoad("unity");
        }
    }

    public class UnityBannerListener implements IUnityBannerListener {
        @Override
        public void onUnityBannerLoaded(String s, View view) {
            System.out.println("unity banner loaded: "+ s );
            unityBannerView = view;
            // Added without clearing the layout, so it sits beside any banner already there.
            adLayout.addView(unityBannerView);
        }

        @Override
        public void onUnityBannerUnloaded(String s) {
            System.out.println("unity banner unloaded: "+ s);
            // Only drops the reference; the view stays in adLayout.
            unityBannerView=null;
        }

        @Override
        public void onUnityBannerShow(String s) {

        }

        @Override
        public void onUnityBannerClick(String s) {

        }

        @Override
        public void onUnityBannerError(String s) {
            // A Unity banner error brings in a StartApp banner, which replaces everything in the
            // layout.
            showStartAppBanner();
        }

        @Override
        public void onUnityBannerHide(String s) {

        }
    }

}
