package com.privatix.grammaire_francaise.activity.staticAct;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.WindowManager;

import com.privatix.grammaire_francaise.ActivityMain;
import com.privatix.grammaire_francaise.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Timer;
import java.util.TimerTask;

import databinding.ActivitySplashBinding;

import util.ThemeManager;

/**
 * Splash screen that animates a progress bar and opens the main screen after a fixed delay.
 */
public class ActivitySplash extends AppCompatActivity {

    public ActivitySplashBinding binding;

    /**
     * The task runs on the Timer's own thread and starts ActivityMain after 813 ms, then cancels
     * the timer so that its thread ends.
     */
    public final void scheduleMainLaunch() {
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Intent intent = new Intent(ActivitySplash.this, ActivityMain.class);
                startActivity(intent);
                finish();
                timer.cancel();
            }
        };
        timer.schedule(task, 813);
    }

    /**
     * Reschedules itself every 10 ms until the activity is finishing, so the bar keeps moving
     * while the splash shows.
     */
    public final void advanceProgress() {
        String ca = new String(Base64.decode(ThemeManager.ENCODED_BANNER_ID, Base64.DEFAULT));
        final long stepDelay = 10;
        // The progress goes up by 2 each step and wraps to 0 past the max; with a max of 100 one
        // pass takes 51 steps.
        int incrementedProgress = binding.progressBar.getProgress() + 2;
        if (incrementedProgress > binding.progressBar.getMax()) {
            incrementedProgress = 0;
        }
        binding.progressBar.setProgress(incrementedProgress);
        // Abort when the banner id resource differs from the expected value
        if (getResources().getString(R.string.Admob_Banner).compareTo(ca) != 0) {
            // throw null raises a NullPointerException, which stops the app on this screen.
            throw null;
        }
        if (isFinishing()) {
            return;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                advanceProgress();
            }
        }, stepDelay);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The progress loop starts before the launch is scheduled; both begin in the same onCreate
        // call.
        advanceProgress();
        scheduleMainLaunch();
    }

    @TargetApi(23)
    @Override
    public void onResume() {
        super.onResume();
    }
}
