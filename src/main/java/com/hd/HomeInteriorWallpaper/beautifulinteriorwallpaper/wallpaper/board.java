/*
 * Shows a gallery of bundled images with a large preview, and lets the user set the selected image
 * as wallpaper, save it to public Downloads, or share it through a chooser. On creation it decodes
 * a bundled hex resource into the "pulp" preferences and reads its many string settings from
 * there. It then compares the locally stored config version with a version read from a Firebase
 * node, and either applies the local JSON config or fetches and stores the remote one. The applied
 * config decides when AdManager loads and shows ads: at launch, every so many gallery views, and
 * on resume. The "pulp" preferences are the shared state: "hoping" holds the config JSON, "ferry"
 * holds its version, and counters and flags such as "dancer" and "bard" gate the ads.
 */
package com.hd.HomeInteriorWallpaper.beautifulinteriorwallpaper.wallpaper;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

public class board extends Activity implements View.OnClickListener,AdapterView.OnItemSelectedListener{
    private Gallery gallery;
    private ImageView preview;
    private Bitmap previewBitmap;
    /**
     * Thumbnail and full-image resource ids, filled by addResourceIds; the gallery shows
     * thumbIds[position] and every action uses imageIds[position], so the two lists are matched by
     * index.
     */
    private ArrayList<Integer> thumbIds;
    private ArrayList<Integer> imageIds;
    /**
     * The ImageLoader currently decoding a preview; onPostExecute sets it back to null through
     * setLoaderTask once a bitmap is shown.
     */
    private ImageLoader loaderTask;
    /**
     * When nouveau is true, onItemSelected starts no preview decode; remoteAnswered turns true
     * when either Firebase callback in onCreate runs.
     */
    boolean moms,nouveau,remoteAnswered;
    /**
     * viewsSinceAd counts ImageAdapter.getView calls since the last gallery ad; pendingAction
     * records which action waits for the storage permission (1 save, 2 share).
     */
    int randomBound,permissionRequestCode,viewsSinceAd=0,pendingAction;
    /**
     * launchDraw is this launch's random draw, compared with config.creative; galleryAdsShown
     * counts gallery ads triggered by getView, and picks which threshold (smtp or notify) applies
     * next.
     */
    long evaluate,defaultVersion,launchDraw,resumeCount,galleryAdsShown;
    /**
     * After each apply the code re-fetches prefs from "pulp", and it takes a fresh editor before
     * most write batches.
     */
    SharedPreferences.Editor editor;
    SharedPreferences prefs;
    /**
     * config is reparsed from "hoping" each time it is used; defaultConfig is built from local
     * preference defaults when no usable version exists.
     */
    RemoteConfig mLocalConfig;
    RemoteConfig config;
    RemoteConfig defaultConfig;
    /**
     * Each of these strings is loaded from "pulp" in onCreate and falls back to empty when its key
     * is absent.
     */
    String racer,hendrix,resourceType,bolton,allowances,imageName,adShownTag,worlds,databasePath,floppy,slice,resultPreloadPlacement,moreAppsPlacement,launchPlacement,galleryPlacement,empty,denton,frontiers,shareFolder,samarth,pathSeparator,errorSuffix,countdownTag,
    dateColumn,defaultBids,screenTag,gangol,resultScreenTag,moreAppsScreenTag,resultLoadPlacement,numericDefault,debugBids,peck,jumps,playoff,mimeTypeColumn,chooserTitle;
    /**
     * Version of the locally stored config ("ferry"), or defaultVersion once a default has been
     * stored.
     */
    Long localVersion;
    /**
     * storedState wraps the locally stored config; remoteState receives the whole node read by
     * fetchRemoteConfig.
     */
    AdState storedState,managers,remoteState;
    FirebaseDatabase database;
    DatabaseReference versionRef;
    /**
     * Value of the "counter" child read in onCreate, or defaultVersion after a default was
     * published.
     */
    Long remoteVersion;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resumeCount=0; galleryAdsShown=0;
        // Every setting, counter and flag this activity uses lives in the private "pulp"
        // preferences.
        prefs=getSharedPreferences("pulp", Context.MODE_PRIVATE);
        editor=prefs.edit();
        // Must run before the getString calls below, because they read values that
        // loadBundledConfig() has just written into "pulp".
        loadBundledConfig();

        // empty is the fallback for every lookup below and for the config JSON check.
        empty="";
        numericDefault=prefs.getString("pramod",empty);
        worlds=prefs.getString("christians",empty);
        floppy=prefs.getString("toilet",empty);
        slice=prefs.getString("hospice",empty);
        bolton=prefs.getString("painter",empty);
        screenTag=prefs.getString("loaded",empty);
        launchPlacement=prefs.getString("sumitra",empty);
        galleryPlacement=prefs.getString("masters",empty);
        resultScreenTag=prefs.getString("ojas",empty);
        resultLoadPlacement=prefs.getString("sheldon",empty);
        resultPreloadPlacement=prefs.getString("qatar",empty);
        moreAppsScreenTag=prefs.getString("links",empty);
        moreAppsPlacement=prefs.getString("server",empty);
        gangol=prefs.getString("whip",empty);
        databasePath=prefs.getString("polite",empty);
        adShownTag=prefs.getString("understood",empty);
        countdownTag=prefs.getString("hoodie",empty);
        debugBids=prefs.getString("camps",empty);
        defaultBids=prefs.getString("diaz",empty);
        errorSuffix=prefs.getString("flushing",empty);
        samarth=prefs.getString("fabrics",empty);
        shareFolder=prefs.getString("clothes",empty);
        denton=prefs.getString("proceeding",empty);

        allowances=prefs.getString("blanket",empty);
        frontiers=prefs.getString("murad",empty);

        pathSeparator=prefs.getString("gotten",empty);
        peck=prefs.getString("willis",empty);
        racer=prefs.getString("changes",empty);
        playoff=prefs.getString("helpless",empty);
        dateColumn=prefs.getString("regulation",empty);
        // Both values fall back to numericDefault; if the stored text is not a decimal number,
        // parseLong throws NumberFormatException and onCreate stops.
        evaluate= Long.parseLong(prefs.getString("snowboard",numericDefault));
        defaultVersion= Long.parseLong(prefs.getString("girls",numericDefault));

        mimeTypeColumn=prefs.getString("actress",empty);
        worlds=prefs.getString("christians",empty); hendrix=prefs.getString("cage",empty);    resourceType=prefs.getString("cheapest",empty);
        chooserTitle=prefs.getString("comparing",empty);
        // randomBound is the bound for every Random.nextInt(randomBound) call below, so it must be
        // positive or nextInt throws IllegalArgumentException.
        randomBound=Integer.parseInt(prefs.getString("girls",numericDefault));
        try {
            int verCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        viewsSinceAd=0;
        // AdManager is initialised here, before applyConfig or any gallery view can call into it.
        AdManager.init(this);
        // Random value in the range 1..randomBound; applyConfig() compares it with the config's
        // creative field.
        launchDraw=new Random().nextInt(randomBound)+1;

        // "anomaly" counts launches across runs, while "courtney", "avalon" and "alle" start again
        // at zero each launch, so the result-screen counters incremented later are per launch.
        editor=prefs.edit();
        editor.putString("adjacent",screenTag);
        long loopcnter=prefs.getLong("anomaly",0);
        loopcnter++;
        editor.putLong("anomaly",loopcnter);
        editor.putLong("courtney",0);
        editor.putLong("avalon",0);
        editor.putLong("alle",0);
        // Each of these keys gets a fresh random value in 1..randomBound on every launch.
        editor.putLong("shantimay"+slice,(new Random().nextInt(randomBound)+1));
        editor.putLong("shantimay"+bolton,(new Random().nextInt(randomBound)+1));
        editor.putLong("shantimay"+launchPlacement,(new Random().nextInt(randomBound)+1));
        editor.putLong("shantimay"+galleryPlacement,(new Random().nextInt(randomBound)+1));

        editor.putLong("shantimay"+resultLoadPlacement,(new Random().nextInt(randomBound)+1));
        editor.putLong("shantimay"+resultPreloadPlacement,(new Random().nextInt(randomBound)+1));
        editor.putLong("shantimay"+moreAppsPlacement,(new Random().nextInt(randomBound)+1));
        editor.putLong("shantimay"+gangol,(new Random().nextInt(randomBound)+1));
        // "dancer" is re-enabled on every launch and only applyConfig can clear it; "urbana"
        // starts false and turns true only in debug-bids mode, where it enables error toasts.
        editor.putBoolean("dancer",true);
        editor.putBoolean("urbana",false);
        // Copies the value of "geek" into "arch" as part of the same write.
        String dataval=prefs.getString("geek",empty);
        editor.putString("arch",dataval);
        editor.apply();
        // Reloads prefs so the reads below see the batch that was just applied.
        prefs=getSharedPreferences("pulp", Context.MODE_PRIVATE);
        // The gallery is built before any config work, so images are usable whether or not the
        // config steps below succeed.
        setUpGallery();

        // Restores the last stored config and its version from "hoping" and "ferry"; an empty
        // string means nothing was ever stored.
        Gson gson = new Gson();
        String json = prefs.getString("hoping",empty);
        storedState=new AdState(); localVersion=0L;
        if (!json.equals(empty)){
            storedState.adInfo = gson.fromJson(json, RemoteConfig.class);
            localVersion = prefs.getLong("ferry", 0);
            storedState.counter = localVersion;
        }
        // No stored version: write a default config from local preferences and treat it as version
        // defaultVersion.
        if( localVersion==0L ) {
            storeDefaultConfig();
            localVersion=defaultVersion;
        }

        // With a network and Play services the version check goes through Firebase; in every other
        // path the local config is applied only when localVersion is at least defaultVersion.
        if(isNetworkConnected())
        {
            try {
                if (isPlayServicesAvailable(this)) {
                    remoteVersion = null;
                    database = FirebaseDatabase.getInstance();
                    // versionRef points at the same "counter" child that the listener below is
                    // attached to through a new reference.
                    versionRef = database.getReference(databasePath + prefs.getString("travellers", empty)).child("counter");
                    remoteAnswered = false;
                    // A single-value listener reads the counter once and then detaches.
                    database.getReference(databasePath + prefs.getString("travellers", empty)).child("counter").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot snapshot) {
                            remoteAnswered = true;
                            remoteVersion = snapshot.getValue(Long.class);
                            // No remote version yet: publish the default config and use
                            // defaultVersion as the version.
                            if(remoteVersion == null)
                            {
                                publishDefaultConfig();
                                remoteVersion = defaultVersion;
                            }
                            // same config version as the local copy: use it, otherwise fetch the remote one
                            if(remoteVersion.equals(localVersion))  applyConfig();
                            else if(remoteVersion==999L && localVersion>=defaultVersion) applyConfig();
                            else fetchRemoteConfig();
                        }
                        @Override
                        public void onCancelled(DatabaseError firebaseError) {
                            remoteAnswered = true;
                            // Database errors are only shown as toasts when the debug flag
                            // "urbana" is set.
                            if(getSharedPreferences("pulp", Context.MODE_PRIVATE).getBoolean("urbana", false))
                            {
                                Toast.makeText(board.this, firebaseError.getMessage(),Toast.LENGTH_LONG).show();
                            }
                            // On a failed read, the local config is used only when its version is
                            // at least defaultVersion.
                            if(localVersion>=defaultVersion){applyConfig();}
                        }
                    });
                }
                else {if(getSharedPreferences("pulp", Context.MODE_PRIVATE).getBoolean("urbana", false))
                {Toast.makeText(this, "isolated",Toast.LENGTH_LONG).show();}
                if (localVersion >= defaultVersion){
                    applyConfig();
                }
                } //run without firebase
            }
            catch (Exception ex) {if(getSharedPreferences("pulp", Context.MODE_PRIVATE).getBoolean("urbana", false))
            {Toast.makeText(this, ex.getMessage(),Toast.LENGTH_LONG).show();}
            if (localVersion >= defaultVersion){
                applyConfig();
            }
            }
        }
        else {if (localVersion >= defaultVersion){
            applyConfig();
        }
        }
    }

    private void requestStoragePermission() {
        // requestCode is permissionRequestCode, which is never assigned here, so it stays 0;
        // onRequestPermissionsResult ignores the code anyway.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
    }
    /**
     * Same defaults as storeDefaultConfig(), but written to the remote database under version
     * defaultVersion instead of local preferences. It needs database to be set, so only call it
     * after the Firebase instance is obtained.
     */
    private void publishDefaultConfig(){
        // Each numeric field is parsed from a preference; a missing key makes parseLong("") throw
        // NumberFormatException.
        defaultConfig=new RemoteConfig();
        defaultConfig.creative=Long.parseLong(prefs.getString("marsh",empty));
        defaultConfig.titten=0L; defaultConfig.smtp =Long.parseLong(prefs.getString("residences",empty));
        defaultConfig.notify=Long.parseLong(prefs.getString("hitendra",empty));
        defaultConfig.yukta=Long.parseLong(prefs.getString("help",empty));
        defaultConfig.silky=prefs.getString("hyundai",empty);
        defaultConfig.pardon=prefs.getString("ilamparidhi",empty);
        defaultConfig.thus=prefs.getString("symbian",empty); defaultConfig.bids=defaultBids;

        // All link fields are empty, so every LinkRule built from this config receives an empty
        // string.
        defaultConfig.link11=empty;
        defaultConfig.link12=empty; defaultConfig.link21=empty; defaultConfig.link22=empty;
        defaultConfig.link31=empty;
        defaultConfig.link32=empty; defaultConfig.link41=empty; defaultConfig.link42=empty;

        AdState state = new AdState();
        state.counter=defaultVersion;
        state.adInfo=defaultConfig;
        // setValue replaces the whole node, writing both the counter and the config in one value.
        database.getReference(databasePath + prefs.getString("travellers",empty)).setValue(state);
    }

    /**
     * Builds the same default config as publishDefaultConfig and stores it as JSON in "hoping",
     * with "ferry" set to defaultVersion; it writes through the editor field, so that editor must
     * already exist.
     */
    private void storeDefaultConfig()
    {
        defaultConfig=new RemoteConfig();
        defaultConfig.creative=Long.parseLong(prefs.getString("marsh",empty));
        defaultConfig.titten=0L; defaultConfig.smtp =Long.parseLong(prefs.getString("residences",empty));
        defaultConfig.notify=Long.parseLong(prefs.getString("hitendra",empty));
        defaultConfig.yukta=Long.parseLong(prefs.getString("help",empty));
        defaultConfig.silky=prefs.getString("hyundai",empty);
        defaultConfig.pardon=prefs.getString("ilamparidhi",empty);
        defaultConfig.thus=prefs.getString("symbian",empty); defaultConfig.bids=defaultBids;

        defaultConfig.link11=empty;
        defaultConfig.link12=empty; defaultConfig.link21=empty; defaultConfig.link22=empty;
        defaultConfig.link31=empty;
        defaultConfig.link32=empty; defaultConfig.link41=empty; defaultConfig.link42=empty;

        Gson gson = new Gson(); String json = gson.toJson(defaultConfig);
        editor.putLong("ferry",defaultVersion);editor.putString("hoping", json); editor.apply(); prefs= getSharedPreferences("pulp", Context.MODE_PRIVATE);
    }

    /**
     * Reads the whole config node as an AdState; on success it stores its config JSON and counter
     * locally, then applies it.
     */
    private void fetchRemoteConfig()
    {
        database.getReference(databasePath + prefs.getString("travellers",empty))
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        remoteState=null;
                        remoteState=snapshot.getValue(AdState.class);
                        // When the node is missing or cannot be mapped, the stored config stays as
                        // it was and nothing is applied on this launch.
                        if(remoteState==null) {
                        }
                        else {
                            editor= prefs.edit();
                            Gson gson = new Gson(); String json = gson.toJson(remoteState.adInfo);
                            editor.putString("hoping",json); editor.putLong("ferry",remoteState.counter);editor.apply(); prefs= getSharedPreferences("pulp", Context.MODE_PRIVATE);
                            applyConfig();
                        }
                    }
                    @Override
                    public void onCancelled(DatabaseError firebaseError) {
                        // This failure toast is shown whether or not the debug flag is set.
                        Toast.makeText(board.this, "ilyas",Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Applies the stored config; it assumes "hoping" holds valid JSON, since a null result from
     * Gson makes config.creative throw.
     */
    private void applyConfig()
    {
        String json = prefs.getString("hoping",empty);
        config = new Gson().fromJson(json, RemoteConfig.class);

        // If creative is 3 and randomBound is 10, launchDraw lands in 4..10 with probability 7/10,
        // which turns "dancer" off and blocks every ad gate for this launch.
        if(launchDraw>config.creative) { editor.putBoolean("dancer",false);editor.apply(); prefs= getSharedPreferences("pulp", Context.MODE_PRIVATE); }

        // Debug-bids mode only turns on error toasts and skips both ad rules below.
        if(config.bids.equals(debugBids)){
            editor.putBoolean("urbana",true);editor.apply(); prefs= getSharedPreferences("pulp", Context.MODE_PRIVATE);
        }
        else{
            // LinkRule is built from an empty string rather than null.
            if(config.link21==null) config.link21="";
            LinkRule rule=new LinkRule(config.link21);
            // Launch ad gate: shown and feedback counts below the rule's limits, "bard" below 1
            // and "dancer" on; shouldShow then checks the rule's window values before the ad loads
            // after delayMillis.
            if (AdManager.getShownCount(this, launchPlacement) < rule.shownLimit
                    && AdManager.getFeedbackCount(this,launchPlacement)<rule.feedbackLimit
                    && prefs.getLong("bard",0)<1
                    && prefs.getBoolean("dancer",false))
                if(AdManager.shouldShow(this,launchPlacement,rule.windowstart,rule.windowstep,rule.windowend))
                {
                    AdManager.setNetwork(rule.network);
                    AdManager.loadAd(rule.adUnitId,this,rule.delayMillis,launchPlacement);
                }

            if(config.link22==null) config.link22="";
            // The gallery rule only preloads here, without the window check; showGalleryAd or
            // onResume decides later whether to display it.
            rule=new LinkRule(config.link22);
            if (AdManager.getShownCount(this, galleryPlacement) < rule.shownLimit
                    && AdManager.getFeedbackCount(this,galleryPlacement)<rule.feedbackLimit
                    && prefs.getLong("bard",0)<1
                    && prefs.getBoolean("dancer",false))
                {
                    {
                        AdManager.setNetwork(rule.network);
                        AdManager.preload(rule.adUnitId,this,galleryPlacement);
                    }
                }
        }
    }

    public boolean hasStoragePermission(){
        // Only write access is checked; granting it is what unlocks both save and share.
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Static setters that let ImageLoader update the preview bitmap and the current-task field of
     * the activity it holds.
     */
    static void setPreviewBitmap(board activity, Bitmap bitmap) {
        activity.previewBitmap = bitmap;
    }

    static void setLoaderTask(board activity, ImageLoader loaderTask) {
        activity.loaderTask = loaderTask;
    }

    /**
     * Streams the full-size raw image for the position to the system wallpaper and then opens the
     * result screen; an IOException is only logged, and then no result is set and no screen opens.
     */
    private void setWallpaperAt(int position)
    {
        try (InputStream stream = getResources().openRawResource(
                    imageIds.get(position))) {
            setWallpaper(stream);
            setResult(RESULT_OK);
            openResultAfterWallpaper();
        }catch (IOException e){
            Log.e ("jaikrishna", e.getMessage());
        }
    }


    /**
     * Same gate as in applyConfig() for link22, plus the AdManager.isAdReady check before showing.
     */
    private void showGalleryAd() {
        // Reparses "hoping" on each call, so a config stored by fetchRemoteConfig is picked up
        // without a restart.
        config = new Gson().fromJson(prefs.getString("hoping",empty), RemoteConfig.class);
        if(config.link22 == null) config.link22 = "";
        LinkRule rule = new LinkRule(config.link22);

        if (AdManager.getShownCount(this, galleryPlacement) <rule.shownLimit
                && AdManager.getFeedbackCount(this, galleryPlacement)<rule.feedbackLimit && prefs.getLong("bard", 0) < 1 && prefs.getBoolean("dancer", false)) {
            if (AdManager.shouldShow(this, galleryPlacement, rule.windowstart, rule.windowstep, rule.windowend)) {
                // If the preloaded ad is not ready yet, this attempt is dropped; the gallery
                // counter in getView is still reset by the caller.
                if (AdManager.isAdReady(this)) {
                    AdManager.displayAd(this, rule.delayMillis,galleryPlacement);
                }
            }
        }
    }

    /**
     * Maps resource name arrays to ids of type resourceType; names that resolve to 0 are skipped,
     * so the two lists can differ in length from the arrays.
     */
    private void addResourceIds(Resources resources,
                                String packageName, int imageArrayId, int thumbArrayId) {
        String[] names = resources.getStringArray(imageArrayId);
        for (String imgFile : names) {
            // getIdentifier returns 0 for a name with no resource of type resourceType.
            int resID = resources.getIdentifier(imgFile, resourceType, packageName);
            if (resID != 0)   imageIds.add(resID);
        }
        names = resources.getStringArray(thumbArrayId);
        for (String imgFile : names) {
            int resID = resources.getIdentifier(imgFile, resourceType, packageName);
            if (resID != 0)  thumbIds.add(resID);
        }
    }

    private void loadImageIds() {
        // 24 is only the starting capacity; the lists grow to however many names resolve.
        int size =24; thumbIds = new ArrayList<Integer>(size);
        imageIds = new ArrayList<Integer>(size);
        // R.array.occurs lists the full-image names and R.array.unpaid the thumbnail names;
        // saveToDownloads also indexes R.array.occurs by gallery position.
        addResourceIds(getResources(), getApplication().getPackageName(), R.array.occurs, R.array.unpaid);
    }

    /**
     * Gallery adapter that shows thumbnails and also triggers gallery ads based on how many views
     * have been built.
     */
    private class ImageAdapter extends BaseAdapter {
        board activity;
        ImageAdapter(board context) {
            activity = context;
            inflater = activity.getLayoutInflater();
        }
        /**
         * Thumbnails come from thumbIds, while full images come from imageIds at the same position,
         * so both lists must line up.
         */
        public int getCount() { return activity.thumbIds.size(); }
        public Object getItem(int position) { return position; }
        public long getItemId(int position) { return position; }
        public View getView(int position, View convertView, ViewGroup parent) {
            // Counts getView calls; after smtp+5 calls the first time, and notify calls after
            // that, showGalleryAd() runs and the count resets.
            viewsSinceAd++;
            // The config is parsed on every getView call; Gson returns null for an empty "hoping"
            // string, in which case no ad is attempted.
            config = new Gson().fromJson(prefs.getString("hoping",empty), RemoteConfig.class);
            if(config!= null)
            {
                if(galleryAdsShown==0)
                {

                    // Worked numbers: with smtp 10 the first ad fires on the 16th call, since 16-5
                    // > 10; after that, with notify 20, each ad fires on the 21st call after the
                    // reset.
                    if(activity.viewsSinceAd-5>config.smtp)
                    {
                        activity.showGalleryAd();
                        activity.viewsSinceAd= 0;
                        galleryAdsShown++;
                    }
                }
                else {
                    if(activity.viewsSinceAd> config.notify)
                    {
                        activity.showGalleryAd();
                        activity.viewsSinceAd=0;
                        galleryAdsShown++;
                    }
                }
            }
            View v;
            // Reuses a recycled view when the Gallery supplies one, and inflates R.layout.ezine
            // otherwise; the code casts both to ImageView.
            if (convertView == null) {
                v = inflater.inflate(R.layout.ezine, parent, false);
            }else {
                v = (ImageView) convertView;
            }

            int resId = activity.thumbIds.get(position);
            ((ImageView) v).setImageResource(resId); Drawable d =((ImageView) v).getDrawable();
            if(d==null) {
                Log.e("phoenix", String.format("vitro", resId, position));
            }
            else{ d.setDither(true);  }
            return v;
        }
        /**
         * Set in the constructor from the activity's LayoutInflater.
         */
        private LayoutInflater inflater;
    }

    // Decodes the bundled config resource and stores its key/value pairs in the preferences
    private String loadBundledConfig()
    {
        BufferedReader reader = null;
        try {
            // The bundled raw resource holds hex text; everything parsed from it ends up as string
            // entries in "pulp".
            InputStream in = getResources().openRawResource(R.raw.screwed);
            reader = new BufferedReader(new InputStreamReader(in));
            String str;
            int size = in.available();
            // The buffer is sized from available() and filled by a single read call.
            char[] buffer = new char[size];
            reader.read(buffer);
            reader.close();
            str = new String(buffer);
            String myValue=empty;
            // The key is itself built by xorToHex from two fixed strings, so xorFromHex receives a
            // hex string at least as long as half the file text.
            str=xorFromHex(str,xorToHex("com.hd.HomeInteriorWallpaper.beautifulinteriorwallpaper.wallpapergoogle",
                    "repapllaw.repapllawroiretnilufituaeb.repapllaWroiretnIemoH.dh.moc"));

            editor=prefs.edit();
            // Each line is expected to look like "key":"value"; splitting on the double quote
            // gives ["", key, ":", value], so the key is at index 1 and the value at index 3.
            // Lines with fewer than four parts are skipped.
            String[] pairs = str.split("\n");
            for (int i=0;i<pairs.length;i++)
            {
                String[] pair=pairs[i].split("\"");
                if(pair.length>3)
                {
                    String key=pair[1];
                    myValue=pair[3];
                    editor.putString(key,myValue);
                }
            }
            editor.apply();
            prefs=getSharedPreferences("pulp", Context.MODE_PRIVATE);
        } catch (IOException ex) {
            Log.e("ContentValues", ex.getMessage());
        } finally {
            try {
                if(reader!=null)
                {reader.close();}
            }catch (IOException ex)
            {
                Log.e("ContentValues", ex.getMessage());
            }
        }
        // The returned string is always empty; callers rely only on the preferences it writes.
        return "";
    }

   // XORs hex-encoded text with the repeated key
   private static   String xorFromHex(String text, String key) {
        // Each pair of hex digits is one byte, XORed with the key character at half the text
        // index.
        StringBuilder result = new StringBuilder();
        char ch;
        // The key is doubled until it has at least one character per encoded byte; for a 40-digit
        // text and a 6-character key it grows to 24 characters.
        while(key.length()<text.length()/2)
        {
            key+=key;
        }
        for(int i=0; i<text.length(); i+=2)
        {
            int ok=-1;
            // A non-hex pair makes parseInt throw NumberFormatException, and an odd-length text
            // makes the last substring throw StringIndexOutOfBoundsException.
            ok=Integer.parseInt(text.substring(i,i+2), 16);
            ch = (char) (ok^key.charAt(i/2));
            result.append(Character.toString(ch));
        }
        return result.toString();
    }
    // XORs data with the repeated key and returns it hex-encoded
    private static String xorToHex(String data, String key) {
        long k3;
        String result = "";
        // The key is doubled until it is at least as long as data, so charAt(i) below stays in
        // range.
        while (key.length() < data.length()) {
            key = key + key;
        }
        for (int i = 0; i < data.length(); i++) {
            long d1 = Integer.valueOf(data.charAt(i));
            long k = Integer.valueOf(key.charAt(i));
            // Example: 'a' (0x61) XOR 'b' (0x62) gives 0x03, which is padded to "03".
            k3 = d1 ^ k;
            // XOR of two chars can exceed 0xff, in which case the hex string has more than two
            // digits and xorFromHex cannot read it back pair by pair.
            String hex = Long.toHexString(k3);
            if (hex.length() < 2) {
                hex = "0" + hex;
            }
            if (i == 0) {
                result = hex;
            } else {
                result = result + hex;
            }
        }
        return result;
    }

    public void openResultAfterWallpaper()
    {
    // "divyanga" receives the value stored under "vidur" for the birth screen to read.
    editor=prefs.edit();
    editor.putString("divyanga", prefs.getString("vidur",empty));
    // "courtney" counts wallpaper sets in this launch, since onCreate resets it, while "creed"
    // keeps counting across launches.
    long loopcnter=prefs.getLong("courtney",0);
    loopcnter++;
    editor.putLong("courtney", loopcnter);
    loopcnter=prefs.getLong("creed",0); loopcnter++;
    editor.putLong("creed",loopcnter);
    editor.apply();
    prefs= getSharedPreferences("pulp", Context.MODE_PRIVATE);
    Intent intent=new Intent(this,birth.class);
    startActivity(intent);
    }

    public void openResultAfterSave()
    {
        // "divyanga" is prefixed with "haunted" ahead of the same parts that make up the saved
        // file name.
        editor=prefs.edit();
        // "divyanga" gets the file name built in saveToDownloads(), so the order of the parts must
        // match the one used there.
        editor.putString("divyanga", prefs.getString("haunted",empty)+prefs.getString("muralidhar",empty)+allowances+imageName+denton+racer);
        // "avalon" counts saves in this launch, since onCreate resets it, while "shades" keeps
        // counting across launches.
        long  loopcnter=prefs.getLong("avalon",0);
        loopcnter++;
        editor.putLong("avalon",loopcnter);
        loopcnter=prefs.getLong("shades",0); loopcnter++;
        editor.putLong("shades",loopcnter);
        editor.apply();
        prefs= getSharedPreferences("pulp", Context.MODE_PRIVATE);
        Intent intent=new Intent(this,birth.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // alma sets the wallpaper, polynesia saves the image and manoj shares it, each for the
        // gallery's current selection.
        switch (v.getId()) {
            case R.id.alma:
                setWallpaperAt(gallery.getSelectedItemPosition());
                break;
            case R.id.polynesia:
                // From API 23 storage permission is asked at runtime; pendingAction records which
                // action to resume once it is granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasStoragePermission()) {
                        if (saveToDownloads(gallery.getSelectedItemPosition())) openResultAfterSave();
                    } else {
                        pendingAction = 1;
                        requestStoragePermission();
                    }
                } else {
                    if (saveToDownloads(gallery.getSelectedItemPosition())) openResultAfterSave();
                }
                break;
            case R.id.manoj:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasStoragePermission()) {
                        shareImage(gallery.getSelectedItemPosition());
                    } else {
                        pendingAction = 2;
                        requestStoragePermission();
                    }
                } else {
                    shareImage(gallery.getSelectedItemPosition());
                }
                break;
        }
    }

    /**
     * Decodes the full image, writes it as a PNG into a subfolder of the app cache, and offers it
     * to other apps through a FileProvider content Uri with read permission granted.
     */
    private void shareImage(int position) {
        InputStream image = getResources().openRawResource(imageIds.get(position));
        Bitmap bitmap = BitmapFactory.decodeStream(image);
        try {
            image.close();
            // The file is written as folder2 joined with pathSeparator and the rest, while the
            // shared Uri points at new File(folder2, samarth+denton+peck); they refer to the same
            // file only if pathSeparator holds "/".
            File root = getCacheDir();File folder2 = new File(root, shareFolder);folder2.mkdirs();
            FileOutputStream fOut = new FileOutputStream(folder2 + pathSeparator + samarth + denton + peck );

            // For PNG, compress ignores the quality argument, so randomBound has no effect on the
            // output.
            bitmap.compress(Bitmap.CompressFormat.PNG, randomBound, fOut);
            fOut.close();
        }
        catch (IOException e)
        {
            // Nothing is shared when the file could not be written.
            e.printStackTrace();
            return;
        }
        // The authority string must match the FileProvider declared for this package, or
        // getUriForFile throws IllegalArgumentException.
        File root = getCacheDir();File folder2 = new File(root, shareFolder);Uri photoURI = FileProvider.getUriForFile(this, "com.hd.HomeInteriorWallpaper.beautifulinteriorwallpaper.wallpaper", new File(folder2, samarth + denton + peck));
        if (photoURI != null) { Intent r= new Intent(); r.setAction(Intent.ACTION_SEND);r.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);r.setDataAndType(photoURI, getContentResolver().getType(photoURI));r.putExtra(Intent.EXTRA_STREAM, photoURI); startActivity(Intent.createChooser(r, chooserTitle));}
    }

    @Override
    protected void onDestroy() {
        // Ads are torn down first; a preview decode still running is then cancelled, so it does
        // not touch this destroyed activity.
        AdManager.destroyAds(this);
        super.onDestroy();
        if (loaderTask != null && loaderTask.getStatus() != AsyncTask.Status.FINISHED) {
            loaderTask.cancel(true); loaderTask = null;
        }
    }

    @Override
    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        // A new selection cancels the previous decode, so only the latest selection updates
        // preview.
        if (loaderTask != null && loaderTask.getStatus() != AsyncTask.Status.FINISHED) {
            loaderTask.cancelDecode();
        }
        if (!nouveau ) {
            // The gallery position is passed to doInBackground as x[0].
            loaderTask = (ImageLoader) new ImageLoader(this).execute(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {

    }
    @Override
    protected void onResume() {
        // resumeCount counts resumes; the first resume follows onCreate and is skipped.
        super.onResume();prefs = getSharedPreferences("pulp", Context.MODE_PRIVATE);this.resumeCount+=1;
        prefs.getString("adjacent",empty).equals(floppy);
        if (resumeCount > 1) {
            boolean returning = false;
            if(resumeCount==2)
            {returning=true;}
            if(resumeCount>2){returning=true;}
            if(returning)
            {
                // Relies on config being set by an earlier applyConfig() or getView call; if it
                // is still null here, this throws NullPointerException.
                if(config.link22==null) config.link22="";
                LinkRule rule=new LinkRule(config.link22);
                // Same gallery gate as applyConfig, without the window check, so returning to the
                // screen keeps a gallery ad preloaded.
                if (AdManager.getShownCount(this, galleryPlacement) < rule.shownLimit
                        && AdManager.getFeedbackCount(this,galleryPlacement)<rule.feedbackLimit
                        && prefs.getLong("bard",0)<1
                        && prefs.getBoolean("dancer",false))
                {
                    if (AdManager.isAdReady(this)) {
                        // Skips reloading when preloadPlacement already equals galleryPlacement.
                        if (AdManager.preloadPlacement.equals(galleryPlacement)) {

                        } else {
                            // A ready ad that belongs to another placement is discarded and
                            // replaced by a gallery preload.
                            AdManager.destroyAds(this);
                            AdManager.setNetwork(rule.network);
                            AdManager.preload(rule.adUnitId, this, galleryPlacement);
                        }

                    } else {
                        AdManager.setNetwork(rule.network);
                        AdManager.preload(rule.adUnitId, this, galleryPlacement);
                    }
                }
            }
            if(!returning){finish();}
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, which is WRITE_EXTERNAL_STORAGE in
        // requestStoragePermission()'s request.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // pendingAction chooses which action to resume; if the permission is denied, nothing
            // happens.
            if(pendingAction==1){if(saveToDownloads(gallery.getSelectedItemPosition()))
                openResultAfterSave();}
            if(pendingAction==2){shareImage(gallery.getSelectedItemPosition());}
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is forwarded to AdManager.
        AdManager.onResult(requestCode,resultCode,data);
    }
    private boolean saveToDownloads(int position) {
        // The name comes from R.array.occurs at the gallery position and is resolved again by
        // name, so the saved file does not depend on imageIds.
        imageName =getResources().getStringArray(R.array.occurs)[position];
        String extr = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        // Builds a path under public Downloads; openResultAfterSave() joins the same parts for
        // "divyanga".
        File file = new File(extr + pathSeparator + prefs.getString("muralidhar",empty) + allowances + imageName +denton+racer );
        InputStream in;
        in = getResources().openRawResource(getResources().getIdentifier(
                imageName,resourceType, getPackageName()));
        try {
            copyToFile(in, file);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns true when the directory already exists or mkdirs creates it, and logs when creation
     * fails.
     */
    public static boolean makeDirectories(String path) {
        File dir = new File(path);
        boolean created = true;
        if (!dir.exists() && !dir.mkdirs()) {
            created = false;
            Log.e("gregory :: ", "gonzalez");
        }
        return created;
    }
    public void copyToFile(InputStream in, File file) throws IOException {
        FileOutputStream fout = null;
        // createNewFile does nothing if the file exists, and FileOutputStream then truncates it,
        // so an earlier save of the same name is overwritten.
        file.getParentFile().mkdirs();
        file.createNewFile();
        fout = new FileOutputStream(file);
        byte[] buff = new byte[1024];
        int length = 0;
        // Copies in 1 KB chunks until read returns -1; both streams are closed even if a read or
        // write throws.
        try {
            // The loop also stops on a zero-length read, since the test is > 0.
            while ((length = in.read(buff)) > 0) {
                fout.write(buff, 0, length);
            }
        } finally {
            in.close();
            fout.close();
        }
    }

    /**
     * Adds a row for the file to the external images table; the column names and the type prefix
     * come from preference strings.
     */
    private void addToMediaStore(File file) {
        ContentValues values = new ContentValues();
        values.put(allowances + playoff, file.getAbsolutePath());
        values.put(mimeTypeColumn, samarth + "/*");
        values.put(dateColumn, System.currentTimeMillis());
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }


    /**
     * Decodes a full-size image off the main thread for the preview; only the bitmap of a task
     * that was not cancelled replaces the current preview.
     */
    class ImageLoader extends AsyncTask<Integer, Void, Bitmap> {
        board activity;
        BitmapFactory.Options options;
        ImageLoader(board context) {
            activity = context;
            options = new BitmapFactory.Options();
            options.inDither = false;
            // ARGB_8888 keeps full colour depth at 4 bytes per pixel; a 1000x1000 image needs
            // about 4 MB.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }
        /**
         * requestCancelDecode sets options.mCancel so an ongoing decode can stop early, and
         * cancel(true) marks the task cancelled and may interrupt its thread.
         */
        void cancelDecode() { options.requestCancelDecode();super.cancel(true); }
        @Override
        protected Bitmap doInBackground(Integer... x) {if (isCancelled()) return null; try { return BitmapFactory.decodeResource( activity.getResources(), activity.imageIds.get(x[0]), options); } catch (OutOfMemoryError e) { return null; } }
        @Override  protected void onPostExecute(Bitmap bitmap) {
            if(bitmap == null) { return;          }
            // A bitmap whose decode was cancelled is recycled instead of being shown.
            if (isCancelled() || options.mCancel ==true) { bitmap.recycle(); }
            else {
                // The old preview bitmap is recycled before the new one is set, so only one
                // full-size preview is held at a time.
                if (activity.previewBitmap != null) { activity.previewBitmap.recycle();  }
                ImageView imageView = activity.preview;
                imageView.setImageBitmap(bitmap);
                board.setPreviewBitmap(activity, bitmap);
                Drawable drawable = imageView.getDrawable();
                drawable.setFilterBitmap(true);
                drawable.setDither(true); imageView.postInvalidate(); board.setLoaderTask(activity, null);
            }
        }
    }

    public boolean isPlayServicesAvailable(Context context) {
        // Firebase is used only when this returns true; every other result code sends onCreate
        // down its local-only path.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    /**
     * True only when the system reports an active network that is connected; it does not test
     * whether the database is reachable.
     */
    private boolean isNetworkConnected(){
        ConnectivityManager cm =
                (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        return isConnected;
    }

    private void setUpGallery(){
        viewsSinceAd=0;
        setContentView(R.layout.crusade);
        // loadImageIds() must fill thumbIds and imageIds before the adapter is attached, since
        // getCount reads thumbIds.
        loadImageIds();        setContentView(R.layout.crusade);        gallery = findViewById(R.id.pine);
        // With callbacks during fling turned off, onItemSelected fires once a fling settles
        // instead of for each item passed, which limits preview decodes.
        gallery.setAdapter(new ImageAdapter(this)); gallery.setOnItemSelectedListener(this); gallery.setCallbackDuringFling(false);
        findViewById(R.id.alma).setOnClickListener(this);        findViewById(R.id.polynesia).setOnClickListener(this); findViewById(R.id.manoj).setOnClickListener(this);
        // preview is the ImageView that ImageLoader fills with the decoded full-size image.
        preview = findViewById(R.id.oaks);
    }
}
