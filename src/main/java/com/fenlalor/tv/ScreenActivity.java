/*
 * Runs one search at a time. search stops any earlier search, opens a new socket and starts two
 * threads on a shared helper, one receiving answers and one sending the request. The search then
 * ends after five seconds. Answers reach onDeviceFound on the receive thread and move to the main
 * thread before the adapter is touched. stopSearch is the one place a search ends, whether by
 * timeout, a new search or the screen closing.
 */
package com.fenlalor.tv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.dlna.SsdpSearchTask;
import app.playback.CacheEditor;
import app.support.DispatchRunnable;

import dlna.DlnaDevice;
import dlna.DlnaMessageListener;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

/**
 * DLNA search screen: shows the film's name, searches media renderers with an SSDP M-SEARCH and
 * lists each renderer found once; choosing one opens ControlActivity for it.
 */
public class ScreenActivity extends Activity implements DlnaMessageListener {
    /**
     * Where the M-SEARCH goes (port 1900): the standard multicast group, or 127.0.0.1 for tests and
     * tries (system property dlna.ssdp).
     */
    public static String ssdpAddress = System.getProperty("dlna.ssdp", "239.255.255.250");
    /**
     * %s becomes ssdpAddress, so the HOST header always names the address the request is sent to.
     */
    private static final String SEARCH = "M-SEARCH * HTTP/1.1\r\nHOST: %s:1900\r\nMAN: \"ssdp:discover\"\r\nMX: 3\r\n"
            + "ST: urn:schemas-upnp-org:device:MediaRenderer:1\r\n\r\n";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable searchEnd = this::stopSearch;
    private DeviceListAdapter adapter;
    private ProgressBar progressBar;
    // The UDP helper of the search in progress: dirty = running, extra = socket, entry = charset.
    private CacheEditor udpHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);
        ((TextView) findViewById(R.id.name)).setText(getIntent().getStringExtra("name"));
        progressBar = findViewById(R.id.progress_bar);
        adapter = new DeviceListAdapter(this);
        ListView deviceList = findViewById(R.id.device_list_view);
        deviceList.setAdapter(adapter);
        deviceList.setOnItemClickListener((parent, view, position, id) -> {
            DlnaDevice device = adapter.getItem(position);
            // The film's name and url pass through unchanged from this screen's intent, with the
            // chosen renderer's control URL added.
            startActivity(new Intent(this, ControlActivity.class)
                    .putExtra("name", getIntent().getStringExtra("name"))
                    .putExtra("url", getIntent().getStringExtra("url"))
                    .putExtra("control", device.controlUrl));
        });
        findViewById(R.id.btnSearch).setOnClickListener(v -> search());
    }

    /** Sends the M-SEARCH and listens for answers for 5 seconds (the renderers answer within MX). */
    private void search() {
        stopSearch();
        CacheEditor helper = new CacheEditor();
        InetAddress address;
        try {
            address = InetAddress.getByName(ssdpAddress);
            helper.extra = new DatagramSocket();
        } catch (IOException e) {
            Toast.makeText(this, "搜索失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        helper.entry = StandardCharsets.UTF_8;
        // dirty is set before either thread starts, so the receive loop sees the search as running
        // from its first pass.
        helper.dirty = true;
        new Thread(new DispatchRunnable(helper, 6, this)).start();
        new Thread(new SsdpSearchTask(helper, String.format(SEARCH, ssdpAddress), address)).start();
        udpHelper = helper;
        progressBar.setVisibility(View.VISIBLE);
        handler.postDelayed(searchEnd, 5000);
    }

    private void stopSearch() {
        handler.removeCallbacks(searchEnd);
        progressBar.setVisibility(View.GONE);
        if (udpHelper != null) {
            // The receive loop ends once its blocked receive fails on the closed socket.
            udpHelper.dirty = false;
            ((DatagramSocket) udpHelper.extra).close();
            udpHelper = null;
        }
    }

    @Override
    public void onDeviceFound(DlnaDevice device) {
        runOnUiThread(() -> {
            // A renderer that answers more than once is listed once, matched by location; the
            // check runs on the main thread, so it sees every earlier add.
            for (int i = 0; i < adapter.getCount(); i++) {
                if (adapter.getItem(i).location.equals(device.location)) {
                    return;
                }
            }
            adapter.add(device);
        });
    }

    @Override
    protected void onDestroy() {
        // Closing the socket here ends the receive thread when the screen goes away in the middle
        // of a search.
        stopSearch();
        super.onDestroy();
    }
}
