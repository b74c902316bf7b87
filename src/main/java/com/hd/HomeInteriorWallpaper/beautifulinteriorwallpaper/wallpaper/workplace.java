package com.hd.HomeInteriorWallpaper.beautifulinteriorwallpaper.wallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

/**
 * Screen listing links whose labels and targets all come from the "pulp" preferences; each image
 * opens one stored link through librarians.
 */
public class workplace extends Activity
{
    String blanketValue;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        // Every activity result is passed to AdManager.onResult unchanged, so request codes started
        // from this screen are handled there.
        AdManager.onResult(requestCode, resultCode, data);
    }

    public void exits(View v)
    {
        workplace.this.finish();
    }

    String ceaseValue;

    String packageName;

    String viewUrlPrefix;

    String fallbackUrlPrefix;

    String nudesValue;

    String auditionsValue;

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    String linksValue;
    String emptyString;
    String serverValue;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.vallabhendra);
        Button back = (Button) findViewById(R.id.collected);
        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                workplace.this.finish();
            }
        });
        // Every text and link value is read once here, so changes made to the preferences while
        // the screen is open show only after it is recreated.
        prefs = getSharedPreferences("pulp", MODE_PRIVATE);
        emptyString = "";
        linksValue = prefs.getString("links", emptyString);
        serverValue = prefs.getString("server", emptyString);
        viewUrlPrefix = prefs.getString("urjita", emptyString);
        fallbackUrlPrefix = prefs.getString("walnut", emptyString);
        ceaseValue = prefs.getString("cease", emptyString);
        nudesValue = prefs.getString("nudes", emptyString);
        packageName = prefs.getString("lifestyle", emptyString);
        auditionsValue = prefs.getString("auditions", emptyString);
        blanketValue = prefs.getString("blanket", emptyString);

        // The stored "links" value is copied under "adjacent" each time this screen is created,
        // overwriting whatever was there.
        getSharedPreferences("pulp", MODE_PRIVATE).edit().putString("adjacent", linksValue).apply();

        TextView cheek = (TextView)findViewById(R.id.strollers);
        cheek.setText(prefs.getString("both", emptyString));

        TextView messaging = (TextView)findViewById(R.id.attr);
        messaging.setText(prefs.getString("prediction", emptyString));

        ImageView arrive = (ImageView) findViewById(R.id.ninja);
        TextView description = (TextView)findViewById(R.id.platinum);
        // The same "goldberg" text is used as the caption under every image, so changing that one
        // value relabels all eight.
        description.setText(prefs.getString("goldberg", emptyString));
        arrive.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The link key is read at click time, not at creation, so a value updated while
                // the screen is open is still used.
                librarians(workplace.this, prefs.getString("paxil", emptyString));
            }
        });

        TextView amreekayiha = (TextView)findViewById(R.id.keeper);
        amreekayiha.setText(prefs.getString("jerking", emptyString));

        ImageView chuthiya = (ImageView) findViewById(R.id.mubarak);
        TextView chothya = (TextView)findViewById(R.id.jyotirmoy);
        chothya.setText(prefs.getString("goldberg", emptyString));
        chuthiya.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                librarians(workplace.this, prefs.getString("vegetable", emptyString));
            }
        });

        TextView potpourri = (TextView)findViewById(R.id.beyond);
        potpourri.setText(prefs.getString("arrival", emptyString));

        ImageView gurche = (ImageView) findViewById(R.id.land);
        TextView gandu = (TextView)findViewById(R.id.pursue);
        gandu.setText(prefs.getString("goldberg", emptyString));
        gurche.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                librarians(workplace.this, prefs.getString("mach", emptyString));
            }
        });

        TextView photo = (TextView)findViewById(R.id.woodlands);
        photo.setText(prefs.getString("piper", emptyString));

        ImageView washer = (ImageView) findViewById(R.id.hifi);
        TextView wash = (TextView)findViewById(R.id.ugly);
        wash.setText(prefs.getString("goldberg", emptyString));
        washer.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                librarians(workplace.this, prefs.getString("gangadhar", emptyString));
            }
        });

        TextView ceramic = (TextView)findViewById(R.id.careers);
        ceramic.setText(prefs.getString("luxembourg", emptyString));

        ImageView roru = (ImageView) findViewById(R.id.narinder);
        TextView jago = (TextView)findViewById(R.id.chemistry);
        jago.setText(prefs.getString("goldberg", emptyString));
        roru.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                librarians(workplace.this, prefs.getString("underline", emptyString));
            }
        });

        TextView telecommunication = (TextView)findViewById(R.id.sally);
        telecommunication.setText(prefs.getString("bracelets", emptyString));

        ImageView china = (ImageView) findViewById(R.id.lena);
        TextView chona = (TextView)findViewById(R.id.harish);
        chona.setText(prefs.getString("goldberg", emptyString));
        china.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                librarians(workplace.this, prefs.getString("likely", emptyString));
            }
        });

        TextView candybar = (TextView)findViewById(R.id.pill);
        candybar.setText(prefs.getString("wiley", emptyString));

        ImageView kutta = (ImageView) findViewById(R.id.hostel);
        TextView katta = (TextView)findViewById(R.id.outgoing);
        katta.setText(prefs.getString("goldberg", emptyString));
        kutta.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                librarians(workplace.this, prefs.getString("backward", emptyString));
            }
        });

        TextView cigarete = (TextView)findViewById(R.id.eater);
        cigarete.setText(prefs.getString("naadir", emptyString));

        ImageView banda = (ImageView) findViewById(R.id.fetish);
        TextView bande = (TextView)findViewById(R.id.brands);
        bande.setText(prefs.getString("goldberg", emptyString));
        banda.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                librarians(workplace.this, prefs.getString("transplant", emptyString));
            }
        });

        RelativeLayout layout = (RelativeLayout) findViewById(R.id.mainLL);
        layout.setBackgroundColor(Color.rgb(0, 0, 0));

        Gson gson = new Gson();
        // The "hoping" preference holds JSON for a RemoteConfig object; link41 is forced to an empty
        // string so that LinkRule never receives null.
        RemoteConfig config = gson.fromJson(prefs.getString("hoping", emptyString), RemoteConfig.class);
        if (config.link41 == null)
        {
            config.link41 = emptyString;
        }
        // AdManager.init runs before LinkRule is built and before the checks below that depend on
        // AdManager state.
        AdManager.init(this);

        LinkRule link = new LinkRule(config.link41);
        // All four conditions must hold: both AdManager counters are below the limits in link,
        // "bard" is still below 1 (it defaults to 0), and "dancer" is set (it defaults to false).
        if (AdManager.getShownCount(this, serverValue) < link.shownLimit &&  AdManager.getFeedbackCount(this, serverValue) < link.feedbackLimit && prefs.getLong("bard", 0) < 1 && prefs.getBoolean("dancer", false))
        {
            // setNetwork and loadAd run only when shouldShow returns true, and setNetwork always
            // runs before loadAd.
            if (AdManager.shouldShow(this, serverValue, link.windowstart, link.windowstep, link.windowend))
            {
                AdManager.setNetwork(link.network);
                AdManager.loadAd(link.adUnitId, this, link.delayMillis, serverValue);
            }
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }
    @Override
    protected void onResume()
    {
        super.onResume();
    }

    // Opens the link in the preferred package if installed, otherwise via the fallback URL.
    public void librarians(Context context, String url)
    {
        Intent i = new Intent(Intent.ACTION_VIEW,
                Uri.parse(viewUrlPrefix + url));
        PackageManager manager = context.getPackageManager();
        // Flag 0 lists every activity able to handle the view intent, not only the default one.
        List<ResolveInfo> infos = manager.queryIntentActivities(i, 0);

        boolean found = false;
        for (ResolveInfo info : infos)
        {
            // Only an activity in the package stored under "lifestyle" is chosen. The first match
            // wins and the loop stops there.
            if (info.activityInfo.applicationInfo.packageName.equals(packageName))
            {
                found = true;

                ActivityInfo activity = info.activityInfo;
                ComponentName name = new ComponentName(
                        activity.applicationInfo.packageName, activity.name);

                // NEW_TASK is needed because context may not be an Activity. RESET_TASK_IF_NEEDED
                // and CLEAR_TOP bring an existing task of that package to the front instead of
                // stacking another copy.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.setComponent(name);

                context.startActivity(i);
                break;
            }
        }
        if (!found)
        {
            // The fallback intent is a new intent with no component or flags, so the system picks
            // the handler. If nothing can handle it, startActivity throws.
            i = new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrlPrefix + url));
            context.startActivity(i);
        }
    }
}
