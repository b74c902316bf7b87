/*
 * Shows a fullscreen screen with a single centred white 20sp message taken from the "arch" extra,
 * and copies the "hoodie" preference into "adjacent". If the "liable" extra gives a positive
 * duration, a timer returns RESULT_OK with an extra whose key is read from the "resort"
 * preference, then closes the screen. With no extras or a duration of zero or less, no timer
 * starts, and the screen stays until closed without setting a result.
 */
package com.hd.HomeInteriorWallpaper.beautifulinteriorwallpaper.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class yosemite extends Activity
{
    /**
     * Zero when there are no extras or no "liable" key, since getLong defaults to 0; zero disables
     * the timer.
     */
    long durationMillis;
    Bundle extras;
    String message;
    /**
     * Read from the "resort" preference before the timer starts, so onFinish uses that value.
     */
    String resultKey;
    CountDownTimer timer;

    @Override
    protected void onDestroy()
    {
        // A screen closed before its time is up gives no late result.
        if (timer != null)
        {
            timer.cancel();
        }
        super.onDestroy();
    }
    @Override
    protected void onResume()
    {
        super.onResume();
    }


    SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        extras = getIntent().getExtras();
        if (extras == null)
        {
            durationMillis = 0;
            message = "";
        }
        else
        {
            durationMillis = extras.getLong("liable");
            message = extras.getString("arch");
        }

        prefs = getSharedPreferences("pulp", MODE_PRIVATE);
        resultKey = prefs.getString("resort", "");
        prefs.edit().putString("adjacent", prefs.getString("hoodie", "")).apply();
        // Must run before setContentView; requesting a window feature after content is added
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout localRelativeLayout = new RelativeLayout(this);
        TextView textview = new TextView(this);
        localRelativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        textview.setText(message);
        textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        textview.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams relativeParamsC = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeParamsC.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        localRelativeLayout.addView(textview, relativeParamsC);
        setContentView(localRelativeLayout);

        if (durationMillis > 0)
        {
            // Tick interval equals the total, and onTick is empty, so only onFinish matters; for
            // example, 3000 finishes the screen about 3000 ms after start.
            timer = new CountDownTimer(durationMillis, durationMillis)
            {
                public void onFinish()
                {
                    Intent data = new Intent();
                    // The extra's value is always empty; the result carries information only
                    // through its key.
                    data.putExtra(resultKey, "");
                    setResult(RESULT_OK, data);
                    yosemite.this.finish();
                }

                public void onTick(long time)
                {
                }
            }.start();
        }

    }
}
