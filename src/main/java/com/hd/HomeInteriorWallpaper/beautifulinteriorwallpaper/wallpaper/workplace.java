/*
 * Builds a screen of eight label, caption and image entries, all read from the "pulp" preferences,
 * and copies the "links" value into "adjacent". It then parses a JSON RemoteConfig and, if
 * AdManager counters and two preference flags allow, loads an ad for the placement read from
 * "server". Each image click passes a stored value to openInStore. openInStore prefixes that value
 * with viewUrlPrefix and launches it in an activity of storePackage if one resolves, or otherwise
 * opens it with webUrlPrefix. The prefix and package fields are filled in onCreate, so openInStore
 * depends on onCreate having run first.
 */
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
 * opens one stored link through openInStore.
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

    /**
     * Finishes the activity, the same as the back button's listener in onCreate.
     */
    public void exits(View v)
    {
        workplace.this.finish();
    }

    String ceaseValue;

    /**
     * Package name compared with each resolved activity in openInStore; with the empty default no
     * installed package matches, so the web fallback is taken.
     */
    String storePackage;

    /**
     * Prepended to the link value for the first intent; for example, prefix "a/" and value "b"
     * parse as "a/b".
     */
    String viewUrlPrefix;

    /**
     * Prepended to the link value only when no activity of storePackage can handle the first
     * intent.
     */
    String webUrlPrefix;

    String nudesValue;

    String auditionsValue;

    /**
     * Kept as a field because the click listeners read their link keys from it at click time, not
     * when onCreate runs.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    String screenTag;
    /**
     * Default for every preference lookup, so missing keys give empty text or a bare prefix rather
     * than null.
     */
    String emptyString;
    /**
     * Key under which AdManager counts shows and feedback, and the placement passed to loadAd.
     */
    String moreAppsPlacement;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.vallabhendra);
        Button back = findViewById(R.id.collected);
        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                workplace.this.finish();
            }
        });
        // Must be assigned before any listener can fire, since every listener dereferences prefs.
        prefs = getSharedPreferences("pulp", MODE_PRIVATE);
        emptyString = "";
        screenTag = prefs.getString("links", emptyString);
        moreAppsPlacement = prefs.getString("server", emptyString);
        viewUrlPrefix = prefs.getString("urjita", emptyString);
        webUrlPrefix = prefs.getString("walnut", emptyString);
        ceaseValue = prefs.getString("cease", emptyString);
        nudesValue = prefs.getString("nudes", emptyString);
        storePackage = prefs.getString("lifestyle", emptyString);
        auditionsValue = prefs.getString("auditions", emptyString);
        blanketValue = prefs.getString("blanket", emptyString);

        // Opens a fresh editor and writes asynchronously with apply; the value stored is the
        // "links" value read just above.
        getSharedPreferences("pulp", MODE_PRIVATE).edit().putString("adjacent", screenTag).apply();

        TextView title = findViewById(R.id.strollers);
        title.setText(prefs.getString("both", emptyString));

        TextView name1 = findViewById(R.id.attr);
        name1.setText(prefs.getString("prediction", emptyString));

        ImageView image1 = findViewById(R.id.ninja);
        TextView caption1 = findViewById(R.id.platinum);
        // Every entry's caption is the same "goldberg" value; only labels and link keys differ per
        // entry.
        caption1.setText(prefs.getString("goldberg", emptyString));
        image1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The value is read when the image is tapped, so a preference changed after
                // onCreate is still picked up; an empty value opens the prefix alone.
                openInStore(workplace.this, prefs.getString("paxil", emptyString));
            }
        });

        TextView name2 = findViewById(R.id.keeper);
        name2.setText(prefs.getString("jerking", emptyString));

        ImageView image2 = findViewById(R.id.mubarak);
        TextView caption2 = findViewById(R.id.jyotirmoy);
        caption2.setText(prefs.getString("goldberg", emptyString));
        image2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                openInStore(workplace.this, prefs.getString("vegetable", emptyString));
            }
        });

        TextView name3 = findViewById(R.id.beyond);
        name3.setText(prefs.getString("arrival", emptyString));

        ImageView image3 = findViewById(R.id.land);
        TextView caption3 = findViewById(R.id.pursue);
        caption3.setText(prefs.getString("goldberg", emptyString));
        image3.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                openInStore(workplace.this, prefs.getString("mach", emptyString));
            }
        });

        TextView name4 = findViewById(R.id.woodlands);
        name4.setText(prefs.getString("piper", emptyString));

        ImageView image4 = findViewById(R.id.hifi);
        TextView caption4 = findViewById(R.id.ugly);
        caption4.setText(prefs.getString("goldberg", emptyString));
        image4.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                openInStore(workplace.this, prefs.getString("gangadhar", emptyString));
            }
        });

        TextView name5 = findViewById(R.id.careers);
        name5.setText(prefs.getString("luxembourg", emptyString));

        ImageView image5 = findViewById(R.id.narinder);
        TextView caption5 = findViewById(R.id.chemistry);
        caption5.setText(prefs.getString("goldberg", emptyString));
        image5.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                openInStore(workplace.this, prefs.getString("underline", emptyString));
            }
        });

        TextView name6 = findViewById(R.id.sally);
        name6.setText(prefs.getString("bracelets", emptyString));

        ImageView image6 = findViewById(R.id.lena);
        TextView caption6 = findViewById(R.id.harish);
        caption6.setText(prefs.getString("goldberg", emptyString));
        image6.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                openInStore(workplace.this, prefs.getString("likely", emptyString));
            }
        });

        TextView name7 = findViewById(R.id.pill);
        name7.setText(prefs.getString("wiley", emptyString));

        ImageView image7 = findViewById(R.id.hostel);
        TextView caption7 = findViewById(R.id.outgoing);
        caption7.setText(prefs.getString("goldberg", emptyString));
        image7.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                openInStore(workplace.this, prefs.getString("backward", emptyString));
            }
        });

        TextView name8 = findViewById(R.id.eater);
        name8.setText(prefs.getString("naadir", emptyString));

        ImageView image8 = findViewById(R.id.fetish);
        TextView caption8 = findViewById(R.id.brands);
        caption8.setText(prefs.getString("goldberg", emptyString));
        image8.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                openInStore(workplace.this, prefs.getString("transplant", emptyString));
            }
        });

        // Sets the root layout to black in code, replacing whatever background the layout resource
        // gives it.
        RelativeLayout layout = findViewById(R.id.mainLL);
        layout.setBackgroundColor(Color.BLACK);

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

        // Built only after link41 is non-null; its limits, window values, network, unit id and
        // delay drive the checks below.
        LinkRule link = new LinkRule(config.link41);
        // All four conditions must hold: both AdManager counters are below the limits in link,
        // "bard" is still below 1 (it defaults to 0), and "dancer" is set (it defaults to false).
        if (AdManager.getShownCount(this, moreAppsPlacement) < link.shownLimit &&  AdManager.getFeedbackCount(this, moreAppsPlacement) < link.feedbackLimit && prefs.getLong("bard", 0) < 1 && prefs.getBoolean("dancer", false))
        {
            // setNetwork and loadAd run only when shouldShow returns true, and setNetwork always
            // runs before loadAd.
            if (AdManager.shouldShow(this, moreAppsPlacement, link.windowstart, link.windowstep, link.windowend))
            {
                AdManager.setNetwork(link.network);
                AdManager.loadAd(link.adUnitId, this, link.delayMillis, moreAppsPlacement);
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
    public void openInStore(Context context, String url)
    {
        // The same intent is either given an explicit component or, if nothing matches, replaced
        // by the fallback below.
        Intent i = new Intent(Intent.ACTION_VIEW,
                Uri.parse(viewUrlPrefix + url));
        PackageManager manager = context.getPackageManager();
        // Flags 0 lists every activity that can handle the view intent; the loop picks among them
        // by package.
        List<ResolveInfo> infos = manager.queryIntentActivities(i, 0);

        boolean found = false;
        // Only the first activity from storePackage is used; break stops a second launch when that
        // package has several matching activities.
        for (ResolveInfo info : infos)
        {
            if (info.activityInfo.applicationInfo.packageName.equals(storePackage))
            {
                found = true;

                ActivityInfo activity = info.activityInfo;
                ComponentName name = new ComponentName(
                        activity.applicationInfo.packageName, activity.name);

                // NEW_TASK lets startActivity work even when context is not an Activity;
                // RESET_TASK_IF_NEEDED and CLEAR_TOP reuse an existing task of the target instead
                // of stacking copies.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Naming the exact component skips the system chooser and opens storePackage
                // directly.
                i.setComponent(name);

                context.startActivity(i);
                break;
            }
        }
        // The fallback intent has no component or flags, so the system resolves it normally.
        if (!found)
        {
            i = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrlPrefix + url));
            context.startActivity(i);
        }
    }
}
