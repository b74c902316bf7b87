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
     long resumes,dailyCount,sessionScore,bonusTotal,anomalyCount,bardClicks,alleCount,avalonCount;
     String lastSaved,hoodieValue ,doublesValue ,fabricsUrl,christiansValue,cageValue;
     String willisUrl,packageFilter,uberLabel,muradUrl,gottenUrl,changesUrl,monstersValue,proceedingUrl,walnutUrl,formsTarget,understoodValue;
     int decisionFlags ;
     String pendingUrl,flushingUrl,primaryPackage,viewUrlPrefix,urlPrefix,nudesLink,qatarTarget;
     SharedPreferences prefs;
     SharedPreferences.Editor editor;
	 RemoteConfig settings;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        resumes=0;
		settings=new RemoteConfig();
        super.onCreate(savedInstanceState);


        prefs = getSharedPreferences("pulp", MODE_PRIVATE);
        lastSaved=prefs.getString("ojas", "");
		primaryPackage=prefs.getString("sheldon", "");
         qatarTarget=prefs.getString("qatar", "");
         hoodieValue =prefs.getString("hoodie", "");
         understoodValue =prefs.getString("understood", "");
        doublesValue =prefs.getString("doubles", "");
         formsTarget=prefs.getString("forms", "");
         monstersValue=prefs.getString("monsters", "");
         uberLabel=prefs.getString("uber", "");
         packageFilter=prefs.getString("lifestyle", "");
        pendingUrl="";
        flushingUrl=prefs.getString("flushing","");
        fabricsUrl=prefs.getString("fabrics", "");
        proceedingUrl=prefs.getString("proceeding", "");
        muradUrl=prefs.getString("murad", "");
        gottenUrl=prefs.getString("gotten", "");
        willisUrl=prefs.getString("willis", "");
        changesUrl=prefs.getString("changes", "");
         viewUrlPrefix=prefs.getString("urjita", "");
         walnutUrl=prefs.getString("walnut", "");
         urlPrefix =prefs.getString("cease", "");
        nudesLink=prefs.getString("nudes", "");
         christiansValue =prefs.getString("christians", "");
         cageValue =prefs.getString("cage", "");
         decisionFlags =Integer.parseInt(prefs.getString("decision", christiansValue));
        SharedPreferences.Editor pullSettingHolder = getSharedPreferences("pulp",
				MODE_PRIVATE).edit();
        pullSettingHolder.putString("adjacent", lastSaved);
         pullSettingHolder.apply();
		Gson gs=new Gson();
        RemoteConfig settings= gs.fromJson(prefs.getString("hoping", ""),RemoteConfig.class);

		dailyCount=prefs.getLong("courtney", 0);
		avalonCount=prefs.getLong("avalon", 0);
		sessionScore=prefs.getLong("creed", 0);
		bonusTotal=prefs.getLong("shades", 0);
		anomalyCount=prefs.getLong("anomaly", 0);
		bardClicks=prefs.getLong("bard",0);
		alleCount=prefs.getLong("alle", 0);


        setContentView(R.layout.brunswick);
        focusButton = findViewById(R.id.focus);
        focusButton.setText(prefs.getString("hoodia", ""));
        jourButton = findViewById(R.id.jour);
        jourButton.setText(prefs.getString("evaluating",""));

        focusButton.setOnClickListener(new FocusListener(birth.this));
        jourButton.setOnClickListener(new JourListener(birth.this));
        Button eddieButton = findViewById(R.id.eddie);
        RatingBar recommed=findViewById(R.id.recommend);
        recommed.setVisibility(View.GONE);
        eddieButton.setOnClickListener(new CloseListener(birth.this));


        if(settings.link31==null){
            settings.link31="";
        }
        AdManager.init(this);
		long mindur=0;
		final LinkRule link31Rule = new LinkRule( settings.link31 );
		boolean redBlocked= AdManager.getShownCount(this, primaryPackage) >= link31Rule.shownLimit
				|| AdManager.getFeedbackCount(this, primaryPackage)>= link31Rule.feedbackLimit
				|| prefs.getLong("bard", 0)> mindur || prefs.getBoolean("dancer",false)==false ||
                !AdManager.shouldShow(this, primaryPackage, link31Rule.windowstart, link31Rule.windowstep, link31Rule.windowend);
		boolean senedRedNOW=false;
		if(!redBlocked){
			senedRedNOW=true;
		}
        if( AdManager.getShownCount(this, formsTarget)!=0 || senedRedNOW || bardClicks >=1 || alleCount >=5){
            ((TextView) findViewById(R.id.bauer)).setText(prefs.getString("jinendra", ""));


        }
        else{
			((TextView) findViewById(R.id.bauer)).setText(prefs.getString("latest", ""));
		recommed.setVisibility(View.VISIBLE);
		Gson gs2=new Gson();
		RemoteConfig set2= gs2.fromJson(prefs.getString("hoping", ""),RemoteConfig.class);
		if(set2.link32==null){
			set2.link32="";
		}
		boolean canShowTag=  ( ! prefs.getBoolean("dancer",false) || AdManager.getShownCount(this, formsTarget)==0)
				&& (dailyCount+avalonCount) > set2.yukta && set2.silky.equals( cageValue );
		if( canShowTag ||
				(sessionScore+ bonusTotal>15 && (dailyCount+avalonCount)>1)){

			Button tempb=((Button)findViewById(R.id.jour));
			tempb.setVisibility(View.GONE);
			Button tb =((Button)findViewById(R.id.focus));
			RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) tb.getLayoutParams();
			param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,0);
			param.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			tb.setLayoutParams(param);
			editor = prefs.edit();
            editor.putLong("alle",  prefs.getLong("alle", 0)+ 1);
			editor.apply();
			prefs = getSharedPreferences("pulp",MODE_PRIVATE);
			alleCount++;

		}

		}
        ((TextView)findViewById(R.id.otter)).setText(prefs.getString("ville", ""));
        ((TextView)findViewById(R.id.saipraasad)).setText(prefs.getString("divyanga", ""));

        if( !redBlocked) {
			AdManager.setNetwork(link31Rule.network);
			AdManager.loadAd(link31Rule.adUnitId,this,link31Rule.delayMillis, primaryPackage);
		}

        if(settings.link32==null){
            settings.link32="";
        }
        final LinkRule link32Rule=new LinkRule( settings.link32 );
		if( AdManager.getShownCount(this, qatarTarget) < link32Rule.shownLimit
				&& AdManager.getFeedbackCount(this, qatarTarget)< link32Rule.feedbackLimit
				&& prefs.getLong("bard", 0)<= mindur  && prefs.getBoolean("dancer",false)==true
				){
			AdManager.setNetwork(link32Rule.network);
			AdManager.preload(link32Rule.adUnitId,this,qatarTarget);

		}
    }
    @Override
    protected void onDestroy() {
		SharedPreferences.Editor pullSettingHolder = getSharedPreferences("pulp",
				MODE_PRIVATE).edit();
        pullSettingHolder.putString("adjacent", lastSaved);
        pullSettingHolder.apply();
        super.onDestroy();
    }

	
	
	
	class CloseListener implements android.view.View.OnClickListener{
		birth hf;

		public CloseListener(birth j) {
			this.hf=j;
		}
        @Override
        public void onClick(View view) {

            hf.finish();

        }
    }
	class FocusListener implements android.view.View.OnClickListener{
		RemoteConfig set;
		birth hf;
		private FocusListener(birth j) {
            set = new Gson().fromJson(prefs.getString("hoping", ""),RemoteConfig.class);
            hf=j;
		}


        @Override
        public void onClick(View view) {
			if(AdManager.getShownCount(hf, formsTarget)!=0 || hf.bardClicks >=1 || hf.alleCount >=5 ) {
				if( (hf.dailyCount+hf.avalonCount)%2==0  && (set.pardon.toLowerCase().equals(monstersValue) )
						|| set.pardon.toLowerCase().equals(uberLabel) ){
					Intent i = new Intent(Intent.ACTION_VIEW,
							Uri.parse(urlPrefix+prefs.getString("symbian", "")));
					i.addFlags( decisionFlags );
					try{
						SharedPreferences.Editor pullSettingHolder = getSharedPreferences("pulp",
								MODE_PRIVATE).edit();
						pullSettingHolder.putString("adjacent", doublesValue);
						pullSettingHolder.apply();
						startActivity(i);

					}catch (ActivityNotFoundException a){
						hf.finish();
					}
	        	}
				else{
					
						Intent test= new Intent(hf, workplace.class);
				        startActivity(test);
						
				}
		}
		else
		{
			
			try{
				librarians(hf, hf.getPackageName() );
				editor = prefs.edit();
				editor.putLong("bard",  prefs.getLong("bard", 0)+ 1);
				editor.apply();
				prefs = getSharedPreferences("pulp",MODE_PRIVATE);
				bardClicks++;			
		}catch (ActivityNotFoundException e){
			hf.finish();
		}
		
		}
      }
}
	class JourListener implements android.view.View.OnClickListener{
		birth j;
		public JourListener(birth l) {
			j=l;
		}
        @Override
        public void onClick(View arg0) {
			Gson gs=new Gson();
			RemoteConfig setting= gs.fromJson(prefs.getString("hoping", ""),RemoteConfig.class);
			if(setting.link32==null){
				setting.link32="";
			}

			final LinkRule rule=new LinkRule( setting.link32 );
			boolean canShow= AdManager.getShownCount(j, qatarTarget) < rule.shownLimit &&
					AdManager.getFeedbackCount(j, qatarTarget)< rule.feedbackLimit
					&& prefs.getLong("bard", 0)<= 0 && prefs.getBoolean("dancer",false)==true
					&& AdManager.shouldShow(j, qatarTarget, rule.windowstart, rule.windowstep, rule.windowend);

            if( canShow ){
				if( AdManager.isAdReady(j) ){
					AdManager.displayAd(j,rule.delayMillis,qatarTarget);
				}
				else{
					j.finish();
				}
			}
			else{
				j.finish();
			}
			
		}
    }


	public void librarians( Context c, String packageName)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse( viewUrlPrefix + packageName ));
        PackageManager pm = c.getPackageManager();
		List<ResolveInfo> resInfo = pm.queryIntentActivities(intent, 0);
		boolean found =false;
		for (ResolveInfo resolveInfo : resInfo) {
			if( resolveInfo.activityInfo.applicationInfo.packageName.equals( packageFilter )  )
			{
				found =true;
				ActivityInfo activity = resolveInfo.activityInfo;
				ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setComponent(name);
				c.startActivity(intent);
				break;
			}
		}
		if( found==false)
		{
			c.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse( walnutUrl + packageName ) ) );
		}
			
	}
    @Override
    protected void onResume() {
        super.onResume();
        resumes++;
		SharedPreferences.Editor pullSettingHolder;
        long sometime = resumes;
        boolean senDueToLock = resumes > 1 ;
        if(resumes>1)
        {
            if( resumes>1 )
            {
                senDueToLock = getSharedPreferences("pulp",
                        MODE_PRIVATE).getString("adjacent", "").equals(hoodieValue );
                if(!senDueToLock)
                {
                    senDueToLock = getSharedPreferences("pulp",
                            MODE_PRIVATE).getString("adjacent", "").equals(understoodValue );
                    if(senDueToLock)
                    {
                         senDueToLock = AdManager.platform.equals(primaryPackage);
                         if(!senDueToLock)
                         {
                             senDueToLock = AdManager.platform.equals(qatarTarget);
                         }
                    }

                    else
                    {
                        senDueToLock = getSharedPreferences("pulp",
                                MODE_PRIVATE).getString("adjacent", "").equals(lastSaved);

                    }


                }
            }
           if(senDueToLock){
			Gson gs=new Gson();
			RemoteConfig setting= gs.fromJson(prefs.getString("hoping", ""),RemoteConfig.class);
			if(setting.link32==null){
				setting.link32="";
			}

			final LinkRule rule=new LinkRule( setting.link32 );
			boolean canShow= AdManager.getShownCount(this, qatarTarget) < rule.shownLimit &&
					AdManager.getFeedbackCount(this, qatarTarget)< rule.feedbackLimit
					&& prefs.getLong("bard", 0)<= 0 && prefs.getBoolean("dancer",false)==true;

			if( canShow){
                if( AdManager.isAdReady(this) ){
                    if (!AdManager.platformAlt.equals(qatarTarget)) {

                        AdManager.destroyAds( this );
                        AdManager.setNetwork(rule.network);
                        AdManager.preload(rule.adUnitId, this, qatarTarget);
                    }

                }
                else{
                    AdManager.setNetwork(rule.network);
                    AdManager.preload(rule.adUnitId, this, qatarTarget);
                }
			}


		}

            if(senDueToLock == false)
            {
				pullSettingHolder= getSharedPreferences("pulp",
					MODE_PRIVATE).edit();
                pullSettingHolder.putString("adjacent", lastSaved);
                pullSettingHolder.apply();
                finish();
            }
            else
            {
                pullSettingHolder= getSharedPreferences("pulp",
                        MODE_PRIVATE).edit();
                pullSettingHolder.putString("adjacent", lastSaved);
                pullSettingHolder.apply();
            }



        }
    }
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AdManager.onResult(requestCode, resultCode, data);
    }

}
