/*
 * Activity shown as a closing screen that offers a rating prompt, a link out and an ad, driven by
 * text, counters and a JSON config kept in the "pulp" preferences. onCreate reads those values,
 * picks the message and layout, then loads or preloads ads through AdManager according to two
 * LinkRules. The buttons either open a link, a store page or another activity, or show the
 * preloaded ad, and otherwise close the screen. The "adjacent" preference acts as a shared marker
 * of where the user went; onCreate, onDestroy and the click handlers write it, and onResume reads
 * it to decide whether the screen stays open.
 */
package com.hd.HomeInteriorWallpaper.beautifulinteriorwallpaper.wallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class birth extends Activity {
     private InterstitialAd interstitialAd;
     Button jourButton;
      Button focusButton;
     /**
      * Counters read from preferences in onCreate; rateClicks and rateOnlyCount are also bumped in
      * memory next to their stored values, so later checks on this same screen see the new count.
      */
     long resumes,launchWallpaperCount,wallpaperCount,saveCount,launchCount,rateClicks,rateOnlyCount,launchSaveCount;
     String screenTag,countdownTag ,storeTag ,fabricsUrl,christiansValue,cageValue;
     String willisUrl,storePackage,uberLabel,muradUrl,pathSeparator,changesUrl,monstersValue,proceedingUrl,webUrlPrefix,totalPlacement,adShownTag;
     int decisionFlags ;
     String pendingUrl,errorSuffix,resultLoadPlacement,viewUrlPrefix,urlPrefix,nudesLink,resultPreloadPlacement;
     SharedPreferences prefs;
     SharedPreferences.Editor editor;
	 RemoteConfig settings;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The first onResume follows creation; onResume only acts from the second call on.
        resumes=0;
		settings=new RemoteConfig();
        super.onCreate(savedInstanceState);


        // Labels, links, placement names and marker tags all come from these preferences and
        // default to empty text.
        prefs = getSharedPreferences("pulp", MODE_PRIVATE);
        screenTag=prefs.getString("ojas", "");
		resultLoadPlacement=prefs.getString("sheldon", "");
         resultPreloadPlacement=prefs.getString("qatar", "");
         countdownTag =prefs.getString("hoodie", "");
         adShownTag =prefs.getString("understood", "");
        storeTag =prefs.getString("doubles", "");
         totalPlacement=prefs.getString("forms", "");
         monstersValue=prefs.getString("monsters", "");
         uberLabel=prefs.getString("uber", "");
         storePackage=prefs.getString("lifestyle", "");
        pendingUrl="";
        errorSuffix=prefs.getString("flushing","");
        fabricsUrl=prefs.getString("fabrics", "");
        proceedingUrl=prefs.getString("proceeding", "");
        muradUrl=prefs.getString("murad", "");
        pathSeparator=prefs.getString("gotten", "");
        willisUrl=prefs.getString("willis", "");
        changesUrl=prefs.getString("changes", "");
         viewUrlPrefix=prefs.getString("urjita", "");
         webUrlPrefix=prefs.getString("walnut", "");
         urlPrefix =prefs.getString("cease", "");
        nudesLink=prefs.getString("nudes", "");
         christiansValue =prefs.getString("christians", "");
         cageValue =prefs.getString("cage", "");
         // Falls back to christiansValue when "decision" is absent; Integer.parseInt throws
         // NumberFormatException if the chosen text is not a whole number, e.g. when both are
         // empty.
         decisionFlags =Integer.parseInt(prefs.getString("decision", christiansValue));
        SharedPreferences.Editor pullSettingHolder = getSharedPreferences("pulp",
				MODE_PRIVATE).edit();
        // Marks this screen as the current one; onResume compares the marker against screenTag and
        // other tags.
        pullSettingHolder.putString("adjacent", screenTag);
         pullSettingHolder.apply();
		Gson gs=new Gson();
        // This local, not the field set above, is the config the rest of onCreate reads.
        RemoteConfig settings= gs.fromJson(prefs.getString("hoping", ""),RemoteConfig.class);

		launchWallpaperCount=prefs.getLong("courtney", 0);
		launchSaveCount=prefs.getLong("avalon", 0);
		wallpaperCount=prefs.getLong("creed", 0);
		saveCount=prefs.getLong("shades", 0);
		launchCount=prefs.getLong("anomaly", 0);
		rateClicks=prefs.getLong("bard",0);
		rateOnlyCount=prefs.getLong("alle", 0);


        setContentView(R.layout.brunswick);
        focusButton = findViewById(R.id.focus);
        focusButton.setText(prefs.getString("hoodia", ""));
        jourButton = findViewById(R.id.jour);
        jourButton.setText(prefs.getString("evaluating",""));

        focusButton.setOnClickListener(new FocusListener(birth.this));
        jourButton.setOnClickListener(new JourListener(birth.this));
        Button eddieButton = findViewById(R.id.eddie);
        RatingBar ratingBar=findViewById(R.id.recommend);
        ratingBar.setVisibility(View.GONE);
        eddieButton.setOnClickListener(new CloseListener(birth.this));


        // Empty text fails LinkRule's parse, so every limit is 0 and the shown-count check blocks
        // the ad as soon as the count is 0 or more.
        if(settings.link31==null){
            settings.link31="";
        }
        AdManager.init(this);
		long mindur=0;
		final LinkRule link31Rule = new LinkRule( settings.link31 );
		// Blocked when any check fails: shown or feedback count at its limit, "bard" above 0,
		// "dancer" off, or shouldShow refusing the window. E.g. shownLimit 3 with 3 shows already
		// gives true.
		boolean link31Blocked= AdManager.getShownCount(this, resultLoadPlacement) >= link31Rule.shownLimit
				|| AdManager.getFeedbackCount(this, resultLoadPlacement)>= link31Rule.feedbackLimit
				|| prefs.getLong("bard", 0)> mindur || prefs.getBoolean("dancer",false)==false ||
                !AdManager.shouldShow(this, resultLoadPlacement, link31Rule.windowstart, link31Rule.windowstep, link31Rule.windowend);
        // The first text is used once the user is past the rating stage (an ad shown on
        // totalPlacement, a rating click, or the rating layout seen five times) or when the link31
        // ad may run; otherwise the rating text and bar are shown.
        if( AdManager.getShownCount(this, totalPlacement)!=0 || !link31Blocked || rateClicks >=1 || rateOnlyCount >=5){
            ((TextView) findViewById(R.id.bauer)).setText(prefs.getString("jinendra", ""));


        }
        else{
			((TextView) findViewById(R.id.bauer)).setText(prefs.getString("latest", ""));
		ratingBar.setVisibility(View.VISIBLE);
		Gson gs2=new Gson();
		RemoteConfig set2= gs2.fromJson(prefs.getString("hoping", ""),RemoteConfig.class);
		if(set2.link32==null){
			set2.link32="";
		}
		// Needs "dancer" off or no ad shown yet, the launch counts summing above yukta, and silky
		// equal to cageValue. E.g. counts 2 and 1 give 3, which passes when yukta is 2.
		boolean rateOnly=  ( ! prefs.getBoolean("dancer",false) || AdManager.getShownCount(this, totalPlacement)==0)
				&& (launchWallpaperCount+launchSaveCount) > set2.yukta && set2.silky.equals( cageValue );
		// E.g. wallpaperCount 10 and saveCount 6 give 16, above 15, so with more than one launch
		// the layout changes even without rateOnly.
		if( rateOnly ||
				(wallpaperCount+ saveCount>15 && (launchWallpaperCount+launchSaveCount)>1)){

			jourButton.setVisibility(View.GONE);
			RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) focusButton.getLayoutParams();
			// A value of 0 removes the right alignment before the button is centred.
			param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,0);
			param.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			focusButton.setLayoutParams(param);
			editor = prefs.edit();
            // After five such showings, the check in onCreate and the focus click treat the user
            // as past the rating stage.
            editor.putLong("alle",  prefs.getLong("alle", 0)+ 1);
			editor.apply();
			prefs = getSharedPreferences("pulp",MODE_PRIVATE);
			rateOnlyCount++;

		}

		}
        ((TextView)findViewById(R.id.otter)).setText(prefs.getString("ville", ""));
        ((TextView)findViewById(R.id.saipraasad)).setText(prefs.getString("divyanga", ""));

        // setNetwork is called before each load or preload so the matching rule's network is set
        // for that call.
        if( !link31Blocked) {
			AdManager.setNetwork(link31Rule.network);
			AdManager.loadAd(link31Rule.adUnitId,this,link31Rule.delayMillis, resultLoadPlacement);
		}

        if(settings.link32==null){
            settings.link32="";
        }
        final LinkRule link32Rule=new LinkRule( settings.link32 );
		// Unlike link31, no window check applies here; mindur is 0, so "bard" must still be 0.
		if( AdManager.getShownCount(this, resultPreloadPlacement) < link32Rule.shownLimit
				&& AdManager.getFeedbackCount(this, resultPreloadPlacement)< link32Rule.feedbackLimit
				&& prefs.getLong("bard", 0)<= mindur  && prefs.getBoolean("dancer",false)==true
				){
			AdManager.setNetwork(link32Rule.network);
			AdManager.preload(link32Rule.adUnitId,this,resultPreloadPlacement);

		}
    }
    @Override
    protected void onDestroy() {
		// Resets the marker to this screen on the way out.
		SharedPreferences.Editor pullSettingHolder = getSharedPreferences("pulp",
				MODE_PRIVATE).edit();
        pullSettingHolder.putString("adjacent", screenTag);
        pullSettingHolder.apply();
        super.onDestroy();
    }

	
	
	
	class CloseListener implements android.view.View.OnClickListener{
		birth screen;

		public CloseListener(birth screen) {
			this.screen=screen;
		}
        @Override
        public void onClick(View view) {

            screen.finish();

        }
    }
	class FocusListener implements android.view.View.OnClickListener{
		RemoteConfig set;
		birth screen;
		private FocusListener(birth screen) {
            // The config is read once, when onCreate builds the listener.
            set = new Gson().fromJson(prefs.getString("hoping", ""),RemoteConfig.class);
            this.screen=screen;
		}


        @Override
        public void onClick(View view) {
			// Same past-the-rating-stage test as in onCreate.
			if(AdManager.getShownCount(screen, totalPlacement)!=0 || screen.rateClicks >=1 || screen.rateOnlyCount >=5 ) {
				// && binds tighter than ||, so a pardon equal to uberLabel always opens the link,
				// while monstersValue needs an even launch sum. E.g. a sum of 3 with pardon equal
				// to monstersValue goes to workplace.
				if( (screen.launchWallpaperCount+screen.launchSaveCount)%2==0  && (set.pardon.toLowerCase().equals(monstersValue) )
						|| set.pardon.toLowerCase().equals(uberLabel) ){
					Intent i = new Intent(Intent.ACTION_VIEW,
							Uri.parse(urlPrefix+prefs.getString("symbian", "")));
					// Intent flags come from the "decision" preference.
					i.addFlags( decisionFlags );
					try{
						SharedPreferences.Editor pullSettingHolder = getSharedPreferences("pulp",
								MODE_PRIVATE).edit();
						// On return onResume compares this tag against countdownTag, adShownTag
						// and screenTag, so unless it equals one of them the screen finishes.
						pullSettingHolder.putString("adjacent", storeTag);
						pullSettingHolder.apply();
						startActivity(i);

					}catch (ActivityNotFoundException a){
						screen.finish();
					}
	        	}
				else{
					
						Intent moreApps= new Intent(screen, workplace.class);
				        startActivity(moreApps);
						
				}
		}
		else
		{
			
			try{
				// Opens this app's own store page; if that throws, neither counter below is
				// bumped.
				openInStore(screen, screen.getPackageName() );
				editor = prefs.edit();
				// A "bard" above 0 blocks both ads in every later check.
				editor.putLong("bard",  prefs.getLong("bard", 0)+ 1);
				editor.apply();
				prefs = getSharedPreferences("pulp",MODE_PRIVATE);
				rateClicks++;			
		}catch (ActivityNotFoundException e){
			screen.finish();
		}
		
		}
      }
}
	class JourListener implements android.view.View.OnClickListener{
		birth screen;
		public JourListener(birth screen) {
			this.screen=screen;
		}
        @Override
        public void onClick(View arg0) {
			Gson gs=new Gson();
			// The config is read again on each click.
			RemoteConfig setting= gs.fromJson(prefs.getString("hoping", ""),RemoteConfig.class);
			if(setting.link32==null){
				setting.link32="";
			}

			final LinkRule rule=new LinkRule( setting.link32 );
			// Same test as the preload in onCreate plus the shouldShow window check.
			boolean canShow= AdManager.getShownCount(screen, resultPreloadPlacement) < rule.shownLimit &&
					AdManager.getFeedbackCount(screen, resultPreloadPlacement)< rule.feedbackLimit
					&& prefs.getLong("bard", 0)<= 0 && prefs.getBoolean("dancer",false)==true
					&& AdManager.shouldShow(screen, resultPreloadPlacement, rule.windowstart, rule.windowstep, rule.windowend);

            if( canShow ){
				// The ad shows only when ready; a failed check or an ad that is not ready closes
				// the screen instead.
				if( AdManager.isAdReady(screen) ){
					AdManager.displayAd(screen,rule.delayMillis,resultPreloadPlacement);
				}
				else{
					screen.finish();
				}
			}
			else{
				screen.finish();
			}
			
		}
    }


	/**
	 * Lists the activities that can open viewUrlPrefix plus the package and launches the first one
	 * from storePackage as a new task that clears activities above it; with no match it opens
	 * webUrlPrefix plus the package. Any ActivityNotFoundException reaches the caller.
	 */
	public void openInStore( Context c, String packageName)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse( viewUrlPrefix + packageName ));
        PackageManager pm = c.getPackageManager();
		List<ResolveInfo> resInfo = pm.queryIntentActivities(intent, 0);
		boolean found =false;
		for (ResolveInfo resolveInfo : resInfo) {
			if( resolveInfo.activityInfo.applicationInfo.packageName.equals( storePackage )  )
			{
				found =true;
				ActivityInfo activity = resolveInfo.activityInfo;
				ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setComponent(name);
				c.startActivity(intent);
				// Only the first matching activity is started.
				break;
			}
		}
		if( found==false)
		{
			c.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse( webUrlPrefix + packageName ) ) );
		}
			
	}
    @Override
    protected void onResume() {
        super.onResume();
        resumes++;
		SharedPreferences.Editor pullSettingHolder;
        // Acts only when the screen comes back, from the second resume on.
        boolean stayOpen = resumes > 1 ;
        if(resumes>1)
        {
            if( resumes>1 )
            {
                // Stays open when the marker equals countdownTag; when it equals adShownTag, only
                // if AdManager's load placement is one of this screen's two placements; otherwise
                // only when it equals screenTag.
                stayOpen = getSharedPreferences("pulp",
                        MODE_PRIVATE).getString("adjacent", "").equals(countdownTag );
                if(!stayOpen)
                {
                    stayOpen = getSharedPreferences("pulp",
                            MODE_PRIVATE).getString("adjacent", "").equals(adShownTag );
                    if(stayOpen)
                    {
                         stayOpen = AdManager.loadPlacement.equals(resultLoadPlacement);
                         if(!stayOpen)
                         {
                             stayOpen = AdManager.loadPlacement.equals(resultPreloadPlacement);
                         }
                    }

                    else
                    {
                        stayOpen = getSharedPreferences("pulp",
                                MODE_PRIVATE).getString("adjacent", "").equals(screenTag);

                    }


                }
            }
           // While staying, keeps a link32 ad preloaded for resultPreloadPlacement, under the same
           // limits as onCreate.
           if(stayOpen){
			Gson gs=new Gson();
			RemoteConfig setting= gs.fromJson(prefs.getString("hoping", ""),RemoteConfig.class);
			if(setting.link32==null){
				setting.link32="";
			}

			final LinkRule rule=new LinkRule( setting.link32 );
			boolean canShow= AdManager.getShownCount(this, resultPreloadPlacement) < rule.shownLimit &&
					AdManager.getFeedbackCount(this, resultPreloadPlacement)< rule.feedbackLimit
					&& prefs.getLong("bard", 0)<= 0 && prefs.getBoolean("dancer",false)==true;

			if( canShow){
                if( AdManager.isAdReady(this) ){
                    // A ready ad preloaded for another placement is destroyed and replaced with
                    // one for this placement.
                    if (!AdManager.preloadPlacement.equals(resultPreloadPlacement)) {

                        AdManager.destroyAds( this );
                        AdManager.setNetwork(rule.network);
                        AdManager.preload(rule.adUnitId, this, resultPreloadPlacement);
                    }

                }
                else{
                    AdManager.setNetwork(rule.network);
                    AdManager.preload(rule.adUnitId, this, resultPreloadPlacement);
                }
			}


		}

            // The marker goes back to screenTag on both branches, so the next resume is judged on
            // fresh navigation only.
            if(stayOpen == false)
            {
				pullSettingHolder= getSharedPreferences("pulp",
					MODE_PRIVATE).edit();
                pullSettingHolder.putString("adjacent", screenTag);
                pullSettingHolder.apply();
                finish();
            }
            else
            {
                pullSettingHolder= getSharedPreferences("pulp",
                        MODE_PRIVATE).edit();
                pullSettingHolder.putString("adjacent", screenTag);
                pullSettingHolder.apply();
            }



        }
    }
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are passed on to AdManager.
        AdManager.onResult(requestCode, resultCode, data);
    }

}
