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
    private Gallery pradeep;
    private ImageView janis;
    private Bitmap recognize;
    private ArrayList<Integer> eggs;
    private ArrayList<Integer> synthesis;
    private ImageLoader oppose;
    boolean moms,nouveau,zoofilia;
    int balloons,outdoors,aadesh=0,sorting;
    long evaluate,rosenberg,devesh,indra,lending;
    SharedPreferences.Editor lemma;
    SharedPreferences sweet;
    RemoteConfig mLocalConfig;
    RemoteConfig introduces;
    RemoteConfig infrared;
    String racer,hendrix,pratik,bolton,allowances,blink,ulagappan,worlds,manindra,floppy,slice,scoreboard,pranay,pneumonia,extensive,autonomous,denton,frontiers,herbs,samarth,eastern,kernels,reload,
    celestial,rendering,warehouses,gangol,lithium,jedi,accompany,repec,shaw,peck,jumps,playoff,chaaruchandra,sragvibhushan;
    Long inviting;
    AdState bajrang,managers,assumption;
    FirebaseDatabase wesley;
    DatabaseReference nortel;
    Long grad;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        indra=0; lending=0;
        sweet=getSharedPreferences("pulp", Context.MODE_PRIVATE);
        lemma=sweet.edit();
        // Must run before the getString calls below, because they read values that
        // loadBundledConfig() has just written into "pulp".
        loadBundledConfig();

        autonomous="";
        repec=sweet.getString("pramod",autonomous);
        worlds=sweet.getString("christians",autonomous);
        floppy=sweet.getString("toilet",autonomous);
        slice=sweet.getString("hospice",autonomous);
        bolton=sweet.getString("painter",autonomous);
        warehouses=sweet.getString("loaded",autonomous);
        pneumonia=sweet.getString("sumitra",autonomous);
        extensive=sweet.getString("masters",autonomous);
        lithium=sweet.getString("ojas",autonomous);
        accompany=sweet.getString("sheldon",autonomous);
        scoreboard=sweet.getString("qatar",autonomous);
        jedi=sweet.getString("links",autonomous);
        pranay=sweet.getString("server",autonomous);
        gangol=sweet.getString("whip",autonomous);
        manindra=sweet.getString("polite",autonomous);
        ulagappan=sweet.getString("understood",autonomous);
        reload=sweet.getString("hoodie",autonomous);
        shaw=sweet.getString("camps",autonomous);
        rendering=sweet.getString("diaz",autonomous);
        kernels=sweet.getString("flushing",autonomous);
        samarth=sweet.getString("fabrics",autonomous);
        herbs=sweet.getString("clothes",autonomous);
        denton=sweet.getString("proceeding",autonomous);

        allowances=sweet.getString("blanket",autonomous);
        frontiers=sweet.getString("murad",autonomous);

        eastern=sweet.getString("gotten",autonomous);
        peck=sweet.getString("willis",autonomous);
        racer=sweet.getString("changes",autonomous);
        playoff=sweet.getString("helpless",autonomous);
        celestial=sweet.getString("regulation",autonomous);
        // Parsing falls back to the "pramod" value; if neither key holds a number, Long.parseLong
        // throws NumberFormatException and onCreate fails.
        evaluate= Long.parseLong(sweet.getString("snowboard",repec));
        rosenberg= Long.parseLong(sweet.getString("girls",repec));

        chaaruchandra=sweet.getString("actress",autonomous);
        worlds=sweet.getString("christians",autonomous); hendrix=sweet.getString("cage",autonomous);    pratik=sweet.getString("cheapest",autonomous);
        sragvibhushan=sweet.getString("comparing",autonomous);
        // balloons is the bound for every Random.nextInt(balloons) call below, so it must be
        // positive or nextInt throws IllegalArgumentException.
        balloons=Integer.parseInt(sweet.getString("girls",repec));
        try {
            int verCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        aadesh=0;
        AdManager.init(this);
        // Random value in the range 1..balloons; applyConfig() compares it with the config's
        // creative field.
        devesh=new Random().nextInt(balloons)+1;

        lemma=sweet.edit();
        lemma.putString("adjacent",warehouses);
        long loopcnter=sweet.getLong("anomaly",0);
        loopcnter++;
        lemma.putLong("anomaly",loopcnter);
        lemma.putLong("courtney",0);
        lemma.putLong("avalon",0);
        lemma.putLong("alle",0);
        // Each of these keys gets a fresh random value in 1..balloons on every launch.
        lemma.putLong("shantimay"+slice,(new Random().nextInt(balloons)+1));
        lemma.putLong("shantimay"+bolton,(new Random().nextInt(balloons)+1));
        lemma.putLong("shantimay"+pneumonia,(new Random().nextInt(balloons)+1));
        lemma.putLong("shantimay"+extensive,(new Random().nextInt(balloons)+1));

        lemma.putLong("shantimay"+accompany,(new Random().nextInt(balloons)+1));
        lemma.putLong("shantimay"+scoreboard,(new Random().nextInt(balloons)+1));
        lemma.putLong("shantimay"+pranay,(new Random().nextInt(balloons)+1));
        lemma.putLong("shantimay"+gangol,(new Random().nextInt(balloons)+1));
        lemma.putBoolean("dancer",true);
        lemma.putBoolean("urbana",false);
        String dataval=sweet.getString("geek",autonomous);
        lemma.putString("arch",dataval);
        // apply() writes asynchronously, but the in-memory preferences already see the new values,
        // so the reads that follow get them.
        lemma.apply();
        sweet=getSharedPreferences("pulp", Context.MODE_PRIVATE);
        // Builds the UI before any remote check, so the gallery appears whether or not the network
        // calls complete.
        setUpGallery();

        Gson gson = new Gson();
        String geek = sweet.getString("hoping",autonomous);
        bajrang=new AdState(); inviting=0L;
        // A stored config exists only if "hoping" is non-empty; its version comes from "ferry".
        if (!geek.equals(autonomous)){
            bajrang.adInfo = gson.fromJson(geek, RemoteConfig.class);
            inviting = sweet.getLong("ferry", 0);
            bajrang.counter = inviting;
        }
        // No stored version: write a default config from local preferences and treat it as version
        // rosenberg.
        if( inviting==0L ) {
            storeDefaultConfig();
            inviting=rosenberg;
        }

        if(isNetworkConnected())
        {
            try {
                if (isPlayServicesAvailable(this)) {
                    grad = null;
                    wesley = FirebaseDatabase.getInstance();
                    nortel = wesley.getReference(manindra + sweet.getString("travellers", autonomous)).child("counter");
                    zoofilia = false;
                    wesley.getReference(manindra + sweet.getString("travellers", autonomous)).child("counter").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot snapshot) {
                            zoofilia = true;
                            grad = snapshot.getValue(Long.class);
                            // No remote version yet: publish the default config and use rosenberg
                            // as the version.
                            if(grad == null)
                            {
                                publishDefaultConfig();
                                grad = new Long(rosenberg);
                            }
                            // same config version as the local copy: use it, otherwise fetch the remote one
                            if(grad.equals(inviting))  applyConfig();
                            else if(grad==999L && inviting>=rosenberg) applyConfig();
                            else fetchRemoteConfig();
                        }
                        @Override
                        public void onCancelled(DatabaseError firebaseError) {
                            zoofilia = true;
                            if(getSharedPreferences("pulp", Context.MODE_PRIVATE).getBoolean("urbana", false))
                            {
                                Toast.makeText(board.this, firebaseError.getMessage(),Toast.LENGTH_LONG).show();
                            }
                            // On remote failure, the local config is used only when it is recent
                            // enough.
                            if(inviting>=rosenberg){applyConfig();}
                        }
                    });
                }
                else {if(getSharedPreferences("pulp", Context.MODE_PRIVATE).getBoolean("urbana", false))
                {Toast.makeText(this, "isolated",Toast.LENGTH_LONG).show();}
                // Without Play services, the local config is used under the same version rule.
                if (inviting >= rosenberg){
                    applyConfig();
                }
                } //run without firebase
            }
            catch (Exception ex) {if(getSharedPreferences("pulp", Context.MODE_PRIVATE).getBoolean("urbana", false))
            {Toast.makeText(this, ex.getMessage(),Toast.LENGTH_LONG).show();}
            if (inviting >= rosenberg){
                applyConfig();
            }
            }
        }
        else {if (inviting >= rosenberg){
            applyConfig();
        }
        }
    }

    private void requestStoragePermission() {
        // requestCode is outdoors, which is never assigned here, so it stays 0;
        // onRequestPermissionsResult ignores the code anyway.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, outdoors);
    }
    /**
     * Same defaults as storeDefaultConfig(), but written to the remote database under version
     * rosenberg instead of local preferences. It needs wesley to be set, so only call it after the
     * Firebase instance is obtained.
     */
    private void publishDefaultConfig(){
        infrared=new RemoteConfig();
        infrared.creative=Long.parseLong(sweet.getString("marsh",autonomous));
        infrared.titten=0L; infrared.smtp =Long.parseLong(sweet.getString("residences",autonomous));
        infrared.notify=Long.parseLong(sweet.getString("hitendra",autonomous));
        infrared.yukta=Long.parseLong(sweet.getString("help",autonomous));
        infrared.silky=sweet.getString("hyundai",autonomous);
        infrared.pardon=sweet.getString("ilamparidhi",autonomous);
        infrared.thus=sweet.getString("symbian",autonomous); infrared.bids=rendering;

        infrared.link11=autonomous;
        infrared.link12=autonomous; infrared.link21=autonomous; infrared.link22=autonomous;
        infrared.link31=autonomous;
        infrared.link32=autonomous; infrared.link41=autonomous; infrared.link42=autonomous;

        AdState sag = new AdState();
        sag.counter=rosenberg;
        sag.adInfo=infrared;
        wesley.getReference(manindra + sweet.getString("travellers",autonomous)).setValue(sag);
    }

    /**
     * Builds the default config from local preferences and stores it as JSON under "hoping" with
     * version "ferry".
     */
    private void storeDefaultConfig()
    {
        infrared=new RemoteConfig();
        infrared.creative=Long.parseLong(sweet.getString("marsh",autonomous));
        infrared.titten=0L; infrared.smtp =Long.parseLong(sweet.getString("residences",autonomous));
        infrared.notify=Long.parseLong(sweet.getString("hitendra",autonomous));
        infrared.yukta=Long.parseLong(sweet.getString("help",autonomous));
        infrared.silky=sweet.getString("hyundai",autonomous);
        infrared.pardon=sweet.getString("ilamparidhi",autonomous);
        infrared.thus=sweet.getString("symbian",autonomous); infrared.bids=rendering;

        infrared.link11=autonomous;
        infrared.link12=autonomous; infrared.link21=autonomous; infrared.link22=autonomous;
        infrared.link31=autonomous;
        infrared.link32=autonomous; infrared.link41=autonomous; infrared.link42=autonomous;

        Gson gson = new Gson(); String geek = gson.toJson(infrared);
        lemma.putLong("ferry",rosenberg);lemma.putString("hoping", geek); lemma.apply(); sweet= getSharedPreferences("pulp", Context.MODE_PRIVATE);
    }

    /**
     * Fetches the full remote config, stores it locally with its version, then applies it; a null
     * snapshot leaves the local copy unchanged.
     */
    private void fetchRemoteConfig()
    {
        wesley.getReference(manindra + sweet.getString("travellers",autonomous))
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        assumption=null;
                        assumption=snapshot.getValue(AdState.class);
                        if(assumption==null) {
                        }
                        else {
                            lemma= sweet.edit();
                            Gson gson = new Gson(); String geek = gson.toJson(assumption.adInfo);
                            lemma.putString("hoping",geek); lemma.putLong("ferry",assumption.counter);lemma.apply(); sweet= getSharedPreferences("pulp", Context.MODE_PRIVATE);
                            applyConfig();
                        }
                    }
                    @Override
                    public void onCancelled(DatabaseError firebaseError) {
                        Toast.makeText(board.this, "ilyas",Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Applies the stored config; it assumes "hoping" holds valid JSON, since a null result from
     * Gson makes introduces.creative throw.
     */
    private void applyConfig()
    {
        String geek = sweet.getString("hoping",autonomous);
        geek = sweet.getString("hoping",autonomous);
        introduces = new Gson().fromJson(geek, RemoteConfig.class);

        // Turns off the "dancer" flag when this launch's random draw is above the configured
        // threshold.
        if(devesh>introduces.creative) { lemma.putBoolean("dancer",false);lemma.apply(); sweet= getSharedPreferences("pulp", Context.MODE_PRIVATE); }

        // A matching bids value only sets "urbana", which enables the error toasts shown
        // elsewhere; no other action is taken.
        if(introduces.bids.equals(shaw)){
            lemma.putBoolean("urbana",true);lemma.apply(); sweet= getSharedPreferences("pulp", Context.MODE_PRIVATE);
        }
        else{
            // LinkRule is built from an empty string rather than null.
            if(introduces.link21==null) introduces.link21="";
            LinkRule rule=new LinkRule(introduces.link21);
            // All four conditions must hold, including "bard" below 1 and "dancer" still true.
            if (AdManager.getShownCount(this, pneumonia) < rule.shownLimit
                    && AdManager.getFeedbackCount(this,pneumonia)<rule.feedbackLimit
                    && sweet.getLong("bard",0)<1
                    && sweet.getBoolean("dancer",false))
                if(AdManager.shouldShow(this,pneumonia,rule.windowstart,rule.windowstep,rule.windowend))
                {
                    AdManager.setNetwork(rule.network);
                    AdManager.loadAd(rule.adUnitId,this,rule.delayMillis,pneumonia);
                }

            if(introduces.link22==null) introduces.link22="";
            rule=new LinkRule(introduces.link22);
            if (AdManager.getShownCount(this, extensive) < rule.shownLimit
                    && AdManager.getFeedbackCount(this,extensive)<rule.feedbackLimit
                    && sweet.getLong("bard",0)<1
                    && sweet.getBoolean("dancer",false))
                {
                    {
                        AdManager.setNetwork(rule.network);
                        AdManager.preload(rule.adUnitId,this,extensive);
                    }
                }
        }
    }

    public boolean hasStoragePermission(){
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    static void setPreviewBitmap(board Wallpaper, Bitmap bitmap) {
        Wallpaper.recognize = bitmap;
    }

    static void setLoaderTask(board Wallpaper, ImageLoader loaderTask) {
        Wallpaper.oppose = loaderTask;
    }

    /**
     * Sets the selected full-size resource as the wallpaper and then moves to the next screen; on
     * IOException it only logs and stays.
     */
    private void setWallpaperAt(int position)
    {
        try (InputStream stream = getResources().openRawResource(
                    synthesis.get(position))) {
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
        introduces = new Gson().fromJson(sweet.getString("hoping",autonomous), RemoteConfig.class);
        if(introduces.link22 == null) introduces.link22 = "";
        LinkRule rule = new LinkRule(introduces.link22);

        if (AdManager.getShownCount(this, extensive) <rule.shownLimit
                && AdManager.getFeedbackCount(this, extensive)<rule.feedbackLimit && sweet.getLong("bard", 0) < 1 && sweet.getBoolean("dancer", false)) {
            if (AdManager.shouldShow(this, extensive, rule.windowstart, rule.windowstep, rule.windowend)) {
                if (AdManager.isAdReady(this)) {
                    AdManager.displayAd(this, rule.delayMillis,extensive);
                }
            }
        }
    }

    /**
     * Maps resource name arrays to ids of type pratik; names that resolve to 0 are skipped, so the
     * two lists can differ in length from the arrays.
     */
    private void addResourceIds(Resources resources,
                                String packageName, int synthesisId, int eggsId) {
        String[] irmas = resources.getStringArray(synthesisId);
        for (String imgFile : irmas) {
            int resID = resources.getIdentifier(imgFile, pratik, packageName);
            if (resID != 0)   synthesis.add(resID);
        }
        irmas = resources.getStringArray(eggsId);
        for (String imgFile : irmas) {
            int resID = resources.getIdentifier(imgFile, pratik, packageName);
            if (resID != 0)  eggs.add(resID);
        }
    }

    private void loadImageIds() {
        // 24 is only the initial capacity; the lists grow as needed.
        int size =24; eggs = new ArrayList<Integer>(size);
        synthesis = new ArrayList<Integer>(size);
        addResourceIds(getResources(), getApplication().getPackageName(), R.array.occurs, R.array.unpaid);
    }

    private class ImageAdapter extends BaseAdapter {
        board streaming;
        ImageAdapter(board context) {
            streaming = context;
            mixtures = (LayoutInflater) streaming.getLayoutInflater();
        }
        /**
         * Thumbnails come from eggs, while full images come from synthesis at the same position,
         * so both lists must line up.
         */
        public int getCount() { return streaming.eggs.size(); }
        public Object getItem(int position) { return position; }
        public long getItemId(int position) { return position; }
        public View getView(int position, View convertView, ViewGroup parent) {
            // Counts getView calls; after smtp+5 calls the first time, and notify calls after
            // that, showGalleryAd() runs and the count resets.
            aadesh++;
            introduces = new Gson().fromJson(sweet.getString("hoping",autonomous), RemoteConfig.class);
            if(introduces!= null)
            {
                if(lending==0)
                {

                    if(streaming.aadesh-5>introduces.smtp)
                    {
                        streaming.showGalleryAd();
                        streaming.aadesh= 0;
                        lending++;
                    }
                }
                else {
                    if(streaming.aadesh> introduces.notify)
                    {
                        streaming.showGalleryAd();
                        streaming.aadesh=0;
                        lending++;
                    }
                }
            }
            View v;
            if (convertView == null) {
                v = mixtures.inflate(R.layout.ezine, parent, false);
            }else {
                // Assumes the ezine layout root is an ImageView; any other root throws
                // ClassCastException.
                v = (ImageView) convertView;
            }

            int resId = streaming.eggs.get(position);
            ((ImageView) v).setImageResource(resId); Drawable d =((ImageView) v).getDrawable();
            if(d==null) {
                Log.e("phoenix", String.format("vitro", resId, position));
            }
            else{ d.setDither(true);  }
            return v;
        }
        private LayoutInflater mixtures;
    }

    // Decodes the bundled config resource and stores its key/value pairs in the preferences
    private String loadBundledConfig()
    {
        BufferedReader reader = null;
        try {
            InputStream in = getResources().openRawResource(R.raw.screwed);
            reader = new BufferedReader(new InputStreamReader(in));
            String str;
            // available() is used as the full length, so the buffer only covers the whole resource
            // if the stream reports its entire size at once; any shorter read leaves trailing NUL
            // characters.
            int size = in.available();
            char[] buffer = new char[size];
            reader.read(buffer);
            reader.close();
            str = new String(buffer);
            String myValue=autonomous;
            // The key is itself built by xorToHex from two fixed strings, so xorFromHex receives a
            // hex string at least as long as half the file text.
            str=xorFromHex(str,xorToHex("com.hd.HomeInteriorWallpaper.beautifulinteriorwallpaper.wallpapergoogle",
                    "repapllaw.repapllawroiretnilufituaeb.repapllaWroiretnIemoH.dh.moc"));

            lemma=sweet.edit();
            // Each line is split on double quotes; only lines with at least four pieces count,
            // taking piece 1 as the key and piece 3 as the value, as in a line shaped
            // "key":"value".
            String[] pairs = str.split("\n");
            for (int i=0;i<pairs.length;i++)
            {
                String[] pair=pairs[i].split("\"");
                if(pair.length>3)
                {
                    String key=pair[1];
                    myValue=pair[3];
                    lemma.putString(key,myValue);
                }
            }
            lemma.apply();
            sweet=getSharedPreferences("pulp", Context.MODE_PRIVATE);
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
        return "";
    }

   // XORs hex-encoded text with the repeated key
   private static   String xorFromHex(String text, String key) {
        StringBuilder result = new StringBuilder();
        char ch;
        // The key is doubled until it holds at least one character per hex pair of the text, since
        // each output character uses key.charAt(i/2).
        while(key.length()<text.length()/2)
        {
            key+=key;
        }
        // Reads the text two hex digits at a time, so an odd-length text makes the last substring
        // run past the end and throw StringIndexOutOfBoundsException.
        for(int i=0; i<text.length(); i+=2)
        {
            int ok=-1;
            ok=Integer.parseInt(text.substring(i,i+2), 16);
            // Each byte is XORed with the key character at the same index; for example, the pair
            // "4a" (74) XORed with a key character of 3 gives 73.
            ch = (char) (ok^key.charAt(i/2));
            result.append(Character.toString(ch));
        }
        return result.toString();
    }
    // XORs data with the repeated key and returns it hex-encoded
    private static String xorToHex(String data, String key) {
        long k3;
        String result = "";
        // Doubles the key until it is at least as long as the data, so key.charAt(i) is always in
        // range below.
        while (key.length() < data.length()) {
            key = key + key;
        }
        for (int i = 0; i < data.length(); i++) {
            long d1 = Integer.valueOf(data.charAt(i));
            long k = Integer.valueOf(key.charAt(i));
            k3 = d1 ^ k;
            // XOR of two chars can exceed 0xff, in which case the hex string has more than two
            // digits and xorFromHex cannot read it back pair by pair.
            String hex = Long.toHexString(k3);
            // Pads single-digit values so each character takes exactly two hex digits; for
            // example, 0x7 becomes "07".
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
    // Increments the "courtney" and "creed" counters before opening birth.
    lemma=sweet.edit();
    lemma.putString("divyanga", sweet.getString("vidur",autonomous));
    long loopcnter=sweet.getLong("courtney",0);
    loopcnter++;
    lemma.putLong("courtney", loopcnter);
    loopcnter=sweet.getLong("creed",0); loopcnter++;
    lemma.putLong("creed",loopcnter);
    lemma.apply();
    sweet= getSharedPreferences("pulp", Context.MODE_PRIVATE);
    Intent intent=new Intent(this,birth.class);
    startActivity(intent);
    }

    public void openResultAfterSave()
    {
        lemma=sweet.edit();
        // "divyanga" gets the file name built in saveToDownloads(), so the order of the parts must
        // match the one used there.
        lemma.putString("divyanga", sweet.getString("haunted",autonomous)+sweet.getString("muralidhar",autonomous)+allowances+blink+denton+racer);
        long  loopcnter=sweet.getLong("avalon",0);
        loopcnter++;
        lemma.putLong("avalon",loopcnter);
        loopcnter=sweet.getLong("shades",0); loopcnter++;
        lemma.putLong("shades",loopcnter);
        lemma.apply();
        sweet= getSharedPreferences("pulp", Context.MODE_PRIVATE);
        Intent intent=new Intent(this,birth.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.alma:
                setWallpaperAt(pradeep.getSelectedItemPosition());
                break;
            case R.id.polynesia:
                // From API 23 storage permission is asked at runtime; sorting records which action
                // to resume once it is granted.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (hasStoragePermission()) {
                        if (saveToDownloads(pradeep.getSelectedItemPosition())) openResultAfterSave();
                    } else {
                        sorting = 1;
                        requestStoragePermission();
                    }
                } else {
                    if (saveToDownloads(pradeep.getSelectedItemPosition())) openResultAfterSave();
                }
                break;
            case R.id.manoj:
                if (Build.VERSION.SDK_INT >= 23) {
                    if (hasStoragePermission()) {
                        shareImage(pradeep.getSelectedItemPosition());
                    } else {
                        sorting = 2;
                        requestStoragePermission();
                    }
                } else {
                    shareImage(pradeep.getSelectedItemPosition());
                }
                break;
        }
    }

    private void shareImage(int position) {
        InputStream image = getResources().openRawResource(synthesis.get(position));
        Bitmap bitmap = BitmapFactory.decodeStream(image);
        try {
            image.close();
            // The file is written as folder2 joined with eastern and the rest, while the shared
            // Uri points at new File(folder2, samarth+denton+peck); they refer to the same file
            // only if eastern is a path separator.
            File root = getCacheDir();File folder2 = new File(root, herbs);folder2.mkdirs();
            FileOutputStream fOut = new FileOutputStream(folder2 + eastern + samarth + denton + peck );

            // The PNG quality argument is ignored for lossless formats.
            bitmap.compress(Bitmap.CompressFormat.PNG, balloons, fOut);
            fOut.close();
        }
        catch (IOException e)
        {
            // Nothing is shared when the file could not be written.
            e.printStackTrace();
            return;
        }
        // The authority must match the FileProvider declared in the manifest, or getUriForFile
        // throws IllegalArgumentException.
        File root = getCacheDir();File folder2 = new File(root, herbs);Uri photoURI = FileProvider.getUriForFile(this, "com.hd.HomeInteriorWallpaper.beautifulinteriorwallpaper.wallpaper", new File(folder2, samarth + denton + peck));
        if (photoURI != null) { Intent r= new Intent(); r.setAction(Intent.ACTION_SEND);r.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);r.setDataAndType(photoURI, getContentResolver().getType(photoURI));r.putExtra(Intent.EXTRA_STREAM, photoURI); startActivity(Intent.createChooser(r, sragvibhushan));}
    }

    @Override
    protected void onDestroy() {
        AdManager.destroyAds(this);
        super.onDestroy();
        // Cancels any running image decode so it does not deliver into a destroyed activity.
        if (oppose != null && oppose.getStatus() != AsyncTask.Status.FINISHED) {
            oppose.cancel(true); oppose = null;
        }
    }

    @Override
    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        // A new selection cancels the previous decode, so only the latest selection updates janis.
        if (oppose != null && oppose.getStatus() != AsyncTask.Status.FINISHED) {
            oppose.cancelDecode();
        }
        if (!nouveau ) {
            oppose = (ImageLoader) new ImageLoader(this).execute(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {

    }
    @Override
    protected void onResume() {
        // indra counts resumes; the first resume follows onCreate and is skipped.
        super.onResume();sweet = getSharedPreferences("pulp", Context.MODE_PRIVATE);this.indra+=1;
        sweet.getString("adjacent",autonomous).equals(floppy);
        if (indra > 1) {
            boolean jila = false;
            if(indra==2)
            {jila=true;}
            if(indra>2){jila=true;}
            if(jila)
            {
                // Relies on introduces being set by an earlier applyConfig() or getView call; if it
                // is still null here, this throws NullPointerException.
                if(introduces.link22==null) introduces.link22="";
                LinkRule rule=new LinkRule(introduces.link22);
                if (AdManager.getShownCount(this, extensive) < rule.shownLimit
                        && AdManager.getFeedbackCount(this,extensive)<rule.feedbackLimit
                        && sweet.getLong("bard",0)<1
                        && sweet.getBoolean("dancer",false))
                {
                    if (AdManager.isAdReady(this)) {
                        // Skips reloading when platformAlt already equals extensive.
                        if (AdManager.platformAlt.equals(extensive)) {

                        } else {
                            AdManager.destroyAds(this);
                            AdManager.setNetwork(rule.network);
                            AdManager.preload(rule.adUnitId, this, extensive);
                        }

                    } else {
                        AdManager.setNetwork(rule.network);
                        AdManager.preload(rule.adUnitId, this, extensive);
                    }
                }
            }
            if(!jila){finish();}
        }
    }

    public void onRequestPermissionsResult(int unGranted, String[] permissions, int[] datario) {
        // Only the first result is checked, which is WRITE_EXTERNAL_STORAGE in
        // requestStoragePermission()'s request.
        if (datario.length > 0 && datario[0] == PackageManager.PERMISSION_GRANTED) {
            if(sorting==1){if(saveToDownloads(pradeep.getSelectedItemPosition()))
                openResultAfterSave();}
            if(sorting==2){shareImage(pradeep.getSelectedItemPosition());}
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AdManager.onResult(requestCode,resultCode,data);
    }
    private boolean saveToDownloads(int position) {
        InputStream image = getResources().openRawResource(synthesis.get(position));
        Bitmap bitmap = BitmapFactory.decodeStream(image);
        blink =getResources().getStringArray(R.array.occurs)[position];
        String extr = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        // Builds a path under public Downloads; openResultAfterSave() joins the same parts for
        // "divyanga".
        File file = new File(extr + eastern + sweet.getString("muralidhar",autonomous) + allowances + blink +denton+racer );
        InputStream in;
        in = (InputStream) getResources().openRawResource(getResources().getIdentifier(
                blink,pratik, getPackageName()));
        try {
            image.close();
            copyToFile(in, file);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean makeDirectories(String path) {
        File dir = new File(path);
        boolean erec = true;
        if (!dir.exists() && !dir.mkdirs()) {
            erec = false;
            Log.e("gregory :: ", "gonzalez");
        }
        return erec;
    }
    public void copyToFile(InputStream in, File file) throws IOException {
        FileOutputStream fout = null;
        file.getParentFile().mkdirs();
        file.createNewFile();
        fout = new FileOutputStream(file);
        byte[] buff = new byte[1024];
        int length = 0;
        // Copies in 1 KB chunks until read returns -1; both streams are closed even if a read or
        // write throws.
        try {
            while ((length = in.read(buff)) > 0) {
                fout.write(buff, 0, length);
            }
        } finally {
            in.close();
            fout.close();
        }
    }

    private void addToMediaStore(File file) {
        ContentValues values = new ContentValues();
        values.put(allowances + playoff, file.getAbsolutePath());
        values.put(chaaruchandra, samarth + "/*");
        values.put(celestial, System.currentTimeMillis());
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }


    class ImageLoader extends AsyncTask<Integer, Void, Bitmap> {
        board streaming;
        BitmapFactory.Options almond;
        ImageLoader(board context) {
            streaming = context;
            almond = new BitmapFactory.Options();
            almond.inDither = false;
            almond.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }
        /**
         * requestCancelDecode stops a decode already in progress; cancel(true) covers the task
         * itself.
         */
        void cancelDecode() { almond.requestCancelDecode();super.cancel(true); }
        @Override
        protected Bitmap doInBackground(Integer... x) {if (isCancelled()) return null; try { return BitmapFactory.decodeResource( streaming.getResources(), streaming.synthesis.get(x[0]), almond); } catch (OutOfMemoryError e) { return null; } }
        @Override  protected void onPostExecute(Bitmap bitmap) {
            if(bitmap == null) { return;          }
            // A cancelled result is recycled so its memory is freed at once.
            if (isCancelled() || almond.mCancel ==true) { bitmap.recycle(); }
            else {
                // Recycles the previous full image before the new one is shown, keeping only one
                // bitmap alive.
                if (streaming.recognize != null) { streaming.recognize.recycle();  }
                ImageView imageView = streaming.janis;
                imageView.setImageBitmap(bitmap);
                board.setPreviewBitmap(streaming, bitmap);
                Drawable drawable = imageView.getDrawable();
                drawable.setFilterBitmap(true);
                drawable.setDither(true); imageView.postInvalidate(); board.setLoaderTask(streaming, null);
            }
        }
    }

    public boolean isPlayServicesAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    private boolean isNetworkConnected(){
        ConnectivityManager cm =
                (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        return isConnected;
    }

    private void setUpGallery(){
        aadesh=0;
        setContentView(R.layout.crusade);
        // loadImageIds() must fill eggs and synthesis before the adapter is attached, since
        // getCount reads eggs.
        loadImageIds();        setContentView(R.layout.crusade);        pradeep = (Gallery) findViewById(R.id.pine);
        pradeep.setAdapter(new ImageAdapter(this)); pradeep.setOnItemSelectedListener(this); pradeep.setCallbackDuringFling(false);
        findViewById(R.id.alma).setOnClickListener(this);        findViewById(R.id.polynesia).setOnClickListener(this); findViewById(R.id.manoj).setOnClickListener(this);
        janis = (ImageView) findViewById(R.id.oaks);
    }
}
