/*
 * Hosts the Unity player as the activity's whole content view and forwards lifecycle,
 * configuration, focus and input events to it. It also bridges the game to the CMSMain ad library
 * and Flurry analytics. Ad methods check or show ads by action ID and answer through
 * UnitySendMessage to the "WebelinxCMS" object. CMSMain calls back through the CMSMainInterface
 * methods, which report to that same object. Reminders are scheduled with AlarmManager as
 * broadcasts to AlarmReceiver, keyed by an integer id so they can be cancelled later. Banners live
 * in a LinearLayout overlaid at the top of the player view.
 */
package com.selbevel.bobosepictale;

import static com.unity3d.player.UnityPlayer.UnitySendMessage;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.facebook.ads.AdSettings;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdRequest;
import com.melteVan.CMSMain;
import com.unity3d.player.UnityPlayer;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class UnityPlayerActivity extends Activity implements CMSMain.CMSMainInterface
{
    protected UnityPlayer mUnityPlayer;

    int imePolja, imeOpcije, resID;

    String actionReward = "-1" , exitID ;
    String fieldID, optionID;
    /**
     * Top-anchored container over the Unity view; it holds at most one banner, swapped in by
     * ShowBanner and cleared by HideBanner.
     */
    private LinearLayout layout;
    @Override protected void onCreate (Bundle savedInstanceState)
    {
        // Window features must be requested before any content view is set, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        getWindow().setFormat(PixelFormat.RGBX_8888);

        mUnityPlayer = new UnityPlayer(this);
        layout = new LinearLayout(UnityPlayer.currentActivity);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP;

        layout.setLayoutParams(params);

        // Added as a child of the player view so the banner sits over the game rather than beside
        // it.
        mUnityPlayer.addView(layout);

        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        // Each resource string turns its CMSMain option on only when it equals YES, ignoring case;
        // any other text, such as "true", turns it off.
        CMSMain.startCMS(getString(R.string.CMSfromServer).equalsIgnoreCase("YES"),getString(R.string.crossPromotion).equalsIgnoreCase("YES"));

         exitID = "2"; // Action ID whose hidden takeover ad closes the app

        /* ///////////////////////////////////////////////FLURRY///////////////////////////////////////    */
        FlurryAgent.setLogEnabled(false);
        // Initializing Flurry
        FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");


        new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("99633A9B9397F32DA5BE37BA14786937")
                .addTestDevice("0EAB152358A5F1232120F3EFB1A0841E")
                .addTestDevice("20F7432278FFD0F9AB5E78B6CB211BAB")
                .addTestDevice("95C3C1E186DF0F9500274EB91FE3A7E7")
                .addTestDevice("7E4B7D82F48244F9C2BCB4C588C031CF")
                .addTestDevice("B2F714811B11FEA5144FF60BC8F4D8BA")
                .addTestDevice("53FF8377EE7EA2FF9491AD13AA1B685E")
                .addTestDevice("C6998A1ACB135552A7B11590C6F89142")
                .addTestDevice("73E7A1A1708E4344079B34BBC60FE039")
                .addTestDevice("9A0A4BFF5E63B3A117F835057F3778DE")
                .addTestDevice("DD56A0F0E8E53A98889BDA7C405FFCFC")
                .build();

        AdSettings.addTestDevice("d5833271a1b81a77bb7c0ae7461abcf0");
    }

    /**
     * Schedules a one-shot broadcast to AlarmReceiver, time seconds from now, carrying the text it
     * will show. The id is the PendingIntent request code. A second call with the same id replaces
     * the earlier alarm's extras and trigger time, while different ids coexist. CancelNotification
     * must be given the same id. Example: time "600" fires 600,000 ms after the call; a
     * non-numeric time makes parseInt throw NumberFormatException.
     */
    void SendNotification(String time, String message, int id)
    {
        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager nm = (NotificationManager) getSystemService(ns);

        final Calendar cal = Calendar.getInstance();

	    cal.add(Calendar.MINUTE, 1);

        Uri data = Uri.parse("www.google.com");
        Intent intent = new Intent("stopBugging",data,
                getApplicationContext(), AlarmReceiver.class);
        intent.putExtra("alarm_message", message);
        intent.putExtra("alarm_id", id);

        Log.v("Unity", "tel mi da mesage: "  + message);

        PendingIntent sender = PendingIntent.getBroadcast(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager)getSystemService(Activity.ALARM_SERVICE);

        // time is given in seconds
        Log.v("Unity", 1000L*Integer.parseInt(time) + " cvrkuciii");
        // The 1000L literal makes the product a long, so large delays cannot overflow int;
        // RTC_WAKEUP wakes the device at that wall-clock time.
        am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis () + (1000L*Integer.parseInt(time)), sender);


        Log.v("Unity", "cuculj " + am.toString());
    }

    /**
     * Removes the alarm that SendNotification scheduled with this id; an id never scheduled
     * cancels nothing. A notification AlarmReceiver has already posted stays visible.
     */
    void CancelNotification(int id)
    {
        Log.v("Unity", "CAncel Notification " + id);

        PendingIntent pendingIntent;
            String ns = Context.NOTIFICATION_SERVICE;
            NotificationManager nm = (NotificationManager) getSystemService(ns);

            final Calendar cal = Calendar.getInstance();

            cal.add(Calendar.MINUTE, 1);
            Uri data = Uri.parse("www.google.com");
            Intent myIntent = new Intent("stopBugging",data,
                    getApplicationContext(), AlarmReceiver.class);

            pendingIntent = PendingIntent.getBroadcast(this,1112332, myIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager)getSystemService(Activity.ALARM_SERVICE);

            // Same action, data and request code as in SendNotification, so the scheduled alarm matches
            PendingIntent pend = PendingIntent.getBroadcast(this, id, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            alarmManager.cancel(pend);
    }

    /**
     * Unity is shut down before the activity's own teardown runs.
     */
    @Override protected void onDestroy ()
    {
        mUnityPlayer.quit();
        super.onDestroy();
    }

    protected void onStart()
    {
        super.onStart();
        FlurryAgent.onStartSession(this);
    }
    @Override protected void onStop()
    {
        FlurryAgent.onEndSession(this);
        super.onStop();
    }



    /**
     * Both pause and resume notify CMSMain before the player.
     */
    @Override protected void onPause()
    {
        super.onPause();
        CMSMain.pause(this);
        mUnityPlayer.pause();
    }
    @Override protected void onResume()
    {
        super.onResume();
        // The activity is passed twice: as the context and as the CMSMainInterface listener that
        // receives the ad callbacks below.
        CMSMain.resume(this,this);
        mUnityPlayer.resume();
    }

    @Override public void onConfigurationChanged (Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override public void onWindowFocusChanged (boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    /**
     * Only ACTION_MULTIPLE key events are injected here. Single presses take the normal path to
     * onKeyDown/onKeyUp, which inject them.
     */
    @Override public boolean dispatchKeyEvent (KeyEvent event)
    {
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);

        return super.dispatchKeyEvent(event);
    }

    @Override public boolean onKeyUp (int keyCode, KeyEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onKeyDown (int keyCode, KeyEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onTouchEvent (MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onGenericMotionEvent (MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    /**
     * Called by CMSMain when its options are ready; sends "true" to OnCMSReady.
     */
    @Override
    public void optionsReady()
    {
        UnitySendMessage("WebelinxCMS", "OnCMSReady", "true");
    }
    @Override
    public void takeoverADdisplayedForActionID(String actionID)
    {

    }
    /**
     * The exit check runs first, so an action ID equal to exitID closes the activity even if it
     * also matches actionReward. Otherwise a match with actionReward, which starts as "-1", sends
     * "Reward#<id>" to Unity.
     */
    @Override
    public void takeoverADhiddenForActionID(String actionID)
    {
        //Provera da li je finish aplikacije
        if  (actionID.equalsIgnoreCase(exitID))
            finish();
        else if(actionReward.equalsIgnoreCase(actionID))
        {
            UnitySendMessage("WebelinxCMS","VideoRewardStatus", "Reward#"+actionID);
        }
    }
    @Override
    public void nativeAvaiableForActionID(String actionID)
    {

    }
    @Override
    public void nativeUnavaiableForActionID(String actionID)
    {

    }
    @Override
    public void bannerAvaiableForActionID(String actionId)
    {
    }
    @Override
    public void bannerUnavaibleForActionID(String actionId)
    {

    }
    /**
     * An available start interstitial is shown at once instead of waiting for a request.
     */
    @Override
    public void startInterstitialAvaiableForActionID(String actionId)
    {
        ShowStartInterstitial(actionId);
    }
    @Override
    public void startInterstitialUnavaiableForActionID(String actionId)
    {
    }
    /**
     * Uses the same "Reward#<id>" form as takeoverADhiddenForActionID, so Unity receives both
     * kinds of reward identically.
     */
    @Override
    public void videoRewardedForActionID(String actionId)
    {
        UnitySendMessage("WebelinxCMS", "VideoRewardStatus", "Reward#"+actionId);
    }
    @Override
    public void videoRewardedAvaiableForActionID(String actionId)
    {
    }
    @Override
    public void videoRewardedUnavaiableForActionID(String actionId)
    {
    }

    String tmp, imePozvanogBanera;
    /**
     * Action ID of the latest Show* request.
     */
    String tmpID;



    /**
     * Runs on the UI thread because CMSMain displays views there; the outcome reaches Unity later
     * as a message, not as a return value. Failure reports "NotReady#<id>" on InterstitialStatus,
     * the channel regular interstitials use.
     */
    public void ShowStartInterstitial(final String ID){
        tmpID = ID;
        UnityPlayer.currentActivity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                if(CMSMain.showStartInterstitialForActionID(UnityPlayerActivity.this, ID))
                    UnitySendMessage("WebelinxCMS", "ShowMessage", "Prikazan je start interstitial sa ID-jem "+ID);
                else{
                    UnitySendMessage("WebelinxCMS", "InterstitialStatus", "NotReady#"+ID);
                }
            }
        });

    }



    /**
     * Checks readiness on the caller's thread. Unlike the other status replies, BannerStatus
     * carries no action ID, so Unity gets only Ready or NotReady.
     */
    public void IsBannerAvailable(String ID){

        if(CMSMain.isADreadyForActionID(this, ID)){
            UnitySendMessage("WebelinxCMS", "BannerStatus", "Ready");
        }else{
            UnitySendMessage("WebelinxCMS", "BannerStatus", "NotReady");
        }

    }

    /**
     * Clearing old views first keeps at most one banner in the overlay. A null view from CMSMain
     * leaves the current banner in place and reports NotReady.
     */
    public void ShowBanner(final String ID){

        tmpID = ID;
        UnityPlayer.currentActivity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                ViewGroup b = CMSMain.bannerViewForActionID(UnityPlayerActivity.this, ID);
                if(b != null){
                    layout.removeAllViews();
                    layout.addView(b);
                    UnitySendMessage("WebelinxCMS", "BannerStatus", "Ready");
                }
                else{
                    UnitySendMessage("WebelinxCMS", "BannerStatus", "NotReady");
                }
            }
        });
    }

    /**
     * The view change goes through the UI thread, as in ShowBanner; clearing an empty overlay
     * changes nothing.
     */
    public void HideBanner(){
        UnityPlayer.currentActivity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                layout.removeAllViews();
            }
        });
    }

    /**
     * Replies on InterstitialStatus as "Ready#<id>" or "NotReady#<id>"; for example, id "3" gives
     * "NotReady#3".
     */
    public void IsInterstitialAvailable(String ID){
        if(CMSMain.isADreadyForActionID(this, ID)){
            UnitySendMessage("WebelinxCMS", "InterstitialStatus", "Ready#"+ID);
        }else{
            UnitySendMessage("WebelinxCMS", "InterstitialStatus", "NotReady#"+ID);
        }
    }

    /**
     * Success only sends a ShowMessage text; the failure reply matches the format of
     * IsInterstitialAvailable.
     */
    public void ShowInterstitial(final String ID){
        tmpID = ID;
        UnityPlayer.currentActivity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                if(CMSMain.showInterstitialForActionID(UnityPlayerActivity.this, ID)){
                    Log.v("Unity", "PRIKAZAN ITERSTIITATIAL SA ID: " + ID);
                    UnitySendMessage("WebelinxCMS", "ShowMessage", "Prikazan je interstitial sa ID-jem "+ID);
                }
                else{
                    UnitySendMessage("WebelinxCMS", "InterstitialStatus", "NotReady#"+ID);
                }
            }
        });

    }


    public void IsVideoRewardAvailable(String ID){
        if(CMSMain.isADreadyForActionID(this, ID)){
            UnitySendMessage("WebelinxCMS", "VideoRewardStatus", "Ready#"+ID);
        }else{
            UnitySendMessage("WebelinxCMS", "VideoRewardStatus", "NotReady#"+ID);
        }
    }

    /**
     * A successful show is not the reward itself; the reward arrives separately through
     * videoRewardedForActionID.
     */
    public void ShowVideoReward(final String ID){
        tmpID = ID;
        UnityPlayer.currentActivity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                if(CMSMain.showVideoRewardlForActionID(UnityPlayerActivity.this, ID)){
                    UnitySendMessage("WebelinxCMS", "ShowMessage", "Prikazan je VideoReward sa ID-jem "+ID);
                }
                else{
                    UnitySendMessage("WebelinxCMS", "VideoRewardStatus", "NotReady#"+ID);
                }
            }
        });

    }

    public void IsStickeeAdsAvailable(String ID){
        if(CMSMain.isADreadyForActionID(this, ID)){
            UnitySendMessage("WebelinxCMS", "StickeeStatus", "Ready#"+ID);
        }else{
            UnitySendMessage("WebelinxCMS", "StickeeStatus", "NotReady#"+ID);
        }
    }


    public void IsADreadyForActionForID(String ID){


        if(CMSMain.isADreadyForActionID(this, ID)){
            UnitySendMessage("WebelinxCMS", "ADstatus", "Ready#"+ID);
        }else{
            UnitySendMessage("WebelinxCMS", "ADstatus", "NotReady#"+ID);
        }

    }

    // Expects "eventName#key#value"
    public void FlurryEvents(String parametar) {
        // The -1 limit keeps trailing empty fields, so "Win#score#" yields three parts with an
        // empty value. Input with fewer than three fields, such as "Win#score", is dropped, and
        // parts past the third are ignored. Example: "Win#score#120" logs event "Win" with
        // {score=120}.
        String[] parts = parametar.split("#", -1);
        if (parts.length < 3) {
            return;
        }

        Log.v("Unity", "name: " + parts[0] + ", key: " + parts[1] + ", value: " + parts[2] + " .... message: " + parametar);
        Map<String, String> articleParams = new HashMap<String, String>();
        articleParams.put(parts[1], parts[2]);
        FlurryAgent.logEvent(parts[0], articleParams);
    }

    /**
     * Logs one fixed event name, with the given text as the value of a single fixed key.
     */
    public void RejtovanaAplikacija(String parametar) {
        Map<String, String> articleParams = new HashMap<String, String>();
        Log.v("Unity", "Rejtovanje - Dogadjaji na klik: " + parametar);
        articleParams.put("Rejtovanje - Dogadjaji na klik", parametar);
        FlurryAgent.logEvent("Rejtovanje aplikacije", articleParams);
    }

    /**
     * The event name is "Level " plus the argument. This method and the next two therefore log to
     * the same event per level, e.g. "Level 5", told apart only by their parameter key.
     */
    public void PokrenutNivo(String parametar) {
        Map<String, String> articleParams = new HashMap<String, String>();
        Log.v("Unity", "Level " + parametar + " Startovan: ");
        articleParams.put("Startovan nivo", "Startovan");
        FlurryAgent.logEvent("Level " + parametar, articleParams);
    }

    public void PoslednjiOdigranNivo(String parametar) {
        Map<String, String> articleParams = new HashMap<String, String>();
        Log.v("Unity", "Poslednji predjeni nivo: " + parametar );
        articleParams.put("Poslednji Predjeni Nivo", "Poslednji_Predjen");
        FlurryAgent.logEvent("Level " + parametar, articleParams);
    }

    /**
     * The second argument becomes the parameter value as-is, so points reach Flurry as text.
     */
    public void PredjenNivoIPoeni(String parametar, String parametar1) {
        Map<String, String> articleParams = new HashMap<String, String>();
        Log.v("Unity", "Level " + parametar + " Zavrsen: " + parametar1 + " poena");
        articleParams.put("Zavrsen nivo", parametar1);
        FlurryAgent.logEvent("Level " + parametar, articleParams);
    }
}
