/*
 * Runs a speed test on one new thread. It times an HTTP ping to each configured server and keeps
 * the fastest. It then downloads a fixed amount from that server in ten timed steps and uploads a
 * fixed amount to it, passing SpeedResult values to the listener. An IOException while pinging
 * skips that server; one during download or upload ends the run.
 */
package com.caltanor.proxy.speedtest;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.caltanor.proxy.R;
import com.caltanor.proxy.activity.SpeedTestListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Picks the speed test server with the lowest ping, then measures a download from it and an upload
 * to it, off the main thread, reporting each step to the listener.
 */
public class SpeedTest {
    /**
     * Sizes are in decimal bytes: 20,000,000 down, read in ten steps of 2,000,000, and 5,000,000
     * up.
     */
    private static final int DOWNLOAD_BYTES = 20 * 1000 * 1000;
    private static final int UPLOAD_BYTES = 5 * 1000 * 1000;
    private static final int STEPS = 10;
    private final Context context;
    private final SpeedTestListener listener;
    private final String[] servers;

    public SpeedTest(Context context, SpeedTestListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.servers = context.getResources().getStringArray(R.array.speed_test_servers);
    }

    public boolean hasNetwork() {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String server = pickServer();
                    // A null server means every ping failed or the list was empty; then no
                    // transfer runs and no further listener call is made.
                    if (server != null) {
                        download(server);
                        upload(server);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private String pickServer() {
        listener.onPingStarted();
        String best = null;
        long bestPing = Long.MAX_VALUE;
        for (String server : servers) {
            long start = System.nanoTime();
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(server + "ping").openConnection();
                // The whole reply body is read, so the time covers the full response and not just
                // the headers.
                read(connection.getInputStream(), Long.MAX_VALUE);
                long ping = System.nanoTime() - start;
                if (ping < bestPing) {
                    bestPing = ping;
                    best = server;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return best;
    }

    private void download(String server) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server + "download?size=" + DOWNLOAD_BYTES).openConnection();
        long start = System.nanoTime();
        InputStream in = connection.getInputStream();
        long total = 0;
        SpeedResult result = new SpeedResult(0, 0, 0, 0);
        for (int step = 0; step < STEPS; step++) {
            long stepStart = System.nanoTime();
            // Each step asks for up to 2,000,000 bytes; read returns fewer only at end of stream,
            // so any step after the body ends adds 0 bytes.
            long stepBytes = read(in, DOWNLOAD_BYTES / STEPS);
            long now = System.nanoTime();
            total += stepBytes;
            // Totals are timed from before getInputStream, so they include the wait for the
            // response, while the step figures cover only this read: 2,000,000 bytes in
            // 100,000,000 ns gives 2,000,000*8*1000/100,000,000 = 160 Mbps.
            result = new SpeedResult(total, now - start, stepBytes, now - stepStart);
            listener.onDownloadStep(result);
        }
        in.close();
        listener.onDownloadFinished(result);
    }

    private void upload(String server) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server + "upload").openConnection();
        connection.setDoOutput(true);
        // Fixed-length mode sends a Content-Length of exactly UPLOAD_BYTES, so the writes below
        // must add up to that count.
        connection.setFixedLengthStreamingMode(UPLOAD_BYTES);
        long start = System.nanoTime();
        OutputStream out = connection.getOutputStream();
        byte[] buffer = new byte[64 * 1024];
        for (int sent = 0; sent < UPLOAD_BYTES; sent += buffer.length) {
            // The last write is cut short: 76 full 65,536-byte buffers make 4,980,736 bytes,
            // leaving 19,264.
            out.write(buffer, 0, Math.min(buffer.length, UPLOAD_BYTES - sent));
        }
        out.close();
        // The reply is read to its end before the clock stops, so the upload time includes the
        // server's answer.
        read(connection.getInputStream(), Long.MAX_VALUE);
        long nanos = System.nanoTime() - start;
        listener.onUploadFinished(new SpeedResult(UPLOAD_BYTES, nanos, UPLOAD_BYTES, nanos));
    }

    /**
     * Reads up to limit bytes, or to the end of the stream, and gives the count.
     */
    private static long read(InputStream in, long limit) throws IOException {
        byte[] buffer = new byte[64 * 1024];
        long count = 0;
        int n;
        // Each read asks for no more than what is left of the limit, so count never passes it; a
        // limit of Long.MAX_VALUE means reading to end of stream.
        while (count < limit && (n = in.read(buffer, 0, (int) Math.min(buffer.length, limit - count))) != -1) {
            count += n;
        }
        return count;
    }
}
