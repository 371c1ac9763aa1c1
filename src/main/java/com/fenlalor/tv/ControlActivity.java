/*
 * Keeps the screen on the main thread and every device call on one worker thread, so calls go out
 * one at a time in the order they were made. call is the only path to the device: its answer, or a
 * failure toast, comes back through runOnUiThread. Views and the playing and tracking flags
 * therefore change only on the main thread. Polling starts after the first play succeeds.
 */
package com.fenlalor.tv;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import dlna.DlnaDevice;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * DLNA control screen for the chosen renderer: on open it loads the film (url and title) and plays
 * it; play toggles Play/Pause, end stops and closes, the seek bar seeks, and the position is asked
 * every second. A call that fails is shown as a message.
 */
public class ControlActivity extends Activity {
    private final ExecutorService calls = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * this.poll is read only when the lambda runs, after the field is set.
     */
    private final Runnable poll = () -> call(() -> this.device.positionInfo(), info -> {
        showPosition(info);
        // Reposting after each answer keeps at most one position call queued, and a failed call is
        // never reposted, so polling stops.
        handler.postDelayed(this.poll, 1000);
    });
    private DlnaDevice device;
    private ImageView play;
    private SeekBar seekBar;
    private TextView left;
    private TextView right;
    private boolean playing;
    /**
     * While the user drags, polls update the labels but leave the thumb alone.
     */
    private boolean tracking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_control_acticy);
        device = new DlnaDevice(getIntent().getStringExtra("control"));
        String title = getIntent().getStringExtra("name");
        String url = getIntent().getStringExtra("url");
        ((TextView) findViewById(R.id.title)).setText(title);
        play = findViewById(R.id.play);
        seekBar = findViewById(R.id.seekBar);
        left = findViewById(R.id.left_Textview);
        right = findViewById(R.id.right_Textview);
        // setUri and play run as one task, so play is sent only if setting the uri did not throw.
        call(() -> {
            device.setUri(url, title);
            device.play();
            return null;
        }, nothing -> {
            showPlaying(true);
            handler.post(poll);
        });
        // The new state flips the playing value read when the answer arrives; a failure leaves the
        // icon as it was.
        play.setOnClickListener(v -> call(() -> {
            if (playing) {
                device.pause();
            } else {
                device.play();
            }
            return null;
        }, nothing -> showPlaying(!playing)));
        findViewById(R.id.end).setOnClickListener(v -> {
            call(() -> {
                device.stop();
                return null;
            }, nothing -> { });
            finish();
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                tracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                tracking = false;
                String target = DlnaDevice.time(bar.getProgress());
                call(() -> {
                    device.seek(target);
                    // Asking for the position right after the seek updates the labels without
                    // waiting for the next poll.
                    return device.positionInfo();
                }, info -> showPosition(info));
            }
        });
    }

    private void showPlaying(boolean playing) {
        this.playing = playing;
        play.setImageResource(playing ? R.mipmap.zt : R.mipmap.bf);
    }

    private void showPosition(String[] info) {
        left.setText(info[0]);
        right.setText(info[1]);
        // info[0] is the position and info[1] the duration, both time strings that the bar
        // measures in seconds.
        seekBar.setMax(DlnaDevice.seconds(info[1]));
        if (!tracking) {
            seekBar.setProgress(DlnaDevice.seconds(info[0]));
        }
    }

    /** Runs work on the calls thread and hands its answer to done on the main thread; a failure is shown instead. */
    private <T> void call(Callable<T> work, Consumer<T> done) {
        // Once onDestroy has shut the executor down, new calls are dropped rather than rejected.
        if (calls.isShutdown()) {
            return;
        }
        calls.execute(() -> {
            try {
                T answer = work.call();
                runOnUiThread(() -> done.accept(answer));
            } catch (Exception e) {
                runOnUiThread(() -> Toast.makeText(getApplicationContext(), "投屏失败：" + e.getMessage(), Toast.LENGTH_SHORT).show());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removing poll cancels the next scheduled request; a request already on the worker still
        // completes.
        handler.removeCallbacks(poll);
        // Calls already queued (the Stop of end) still go out.
        calls.shutdown();
        super.onDestroy();
    }
}
