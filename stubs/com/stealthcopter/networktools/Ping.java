// Stand-in for com.stealthcopter.networktools.Ping (AndroidNetworkTools): pings a host a number of times on a
// background thread with InetAddress.isReachable and reports each result and the totals to a listener.
package com.stealthcopter.networktools;

import com.stealthcopter.networktools.ping.PingResult;
import com.stealthcopter.networktools.ping.PingStats;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class Ping {
    public interface PingListener {
        void onResult(PingResult pingResult);

        void onFinished(PingStats pingStats);

        void onError(Exception e);
    }

    private String addressString;
    private InetAddress address;
    private int timeOutMillis = 1000;
    private int delayBetweenScansMillis = 0;
    private int times = 1;
    private volatile boolean cancelled;

    private Ping() {
    }

    public static Ping onAddress(String address) {
        Ping ping = new Ping();
        ping.addressString = address;
        return ping;
    }

    public static Ping onAddress(InetAddress address) {
        Ping ping = new Ping();
        ping.address = address;
        return ping;
    }

    public Ping setTimeOutMillis(int timeOutMillis) {
        if (timeOutMillis < 0) throw new IllegalArgumentException("Times cannot be less than 0");
        this.timeOutMillis = timeOutMillis;
        return this;
    }

    public Ping setDelayMillis(int delayBetweenScansMillis) {
        if (delayBetweenScansMillis < 0) throw new IllegalArgumentException("Delay cannot be less than 0");
        this.delayBetweenScansMillis = delayBetweenScansMillis;
        return this;
    }

    /** Number of pings; 0 pings until cancelled. */
    public Ping setTimes(int noTimes) {
        if (noTimes < 0) throw new IllegalArgumentException("Times cannot be less than 0");
        this.times = noTimes;
        return this;
    }

    public void cancel() {
        cancelled = true;
    }

    public Ping doPing(final PingListener listener) {
        new Thread(() -> {
            try {
                if (address == null) address = InetAddress.getByName(addressString);
            } catch (UnknownHostException e) {
                listener.onError(e);
                return;
            }
            long pingsCompleted = 0;
            long noLostPackets = 0;
            float totalPingTime = 0;
            float minPingTime = -1;
            float maxPingTime = -1;
            cancelled = false;
            int noPings = times;
            while (noPings > 0 || times == 0) {
                PingResult result = new PingResult(address);
                long start = System.nanoTime();
                try {
                    // Only InetAddress.isReachable is used in this stub; AndroidNetworkTools first
                    // runs the system ping command and falls back to isReachable only when that
                    // fails, so times and errors can differ.
                    result.isReachable = address.isReachable(timeOutMillis);
                    if (!result.isReachable) result.error = "Timed Out";
                } catch (IOException e) {
                    result.error = "IOException: " + e.getMessage();
                }
                result.timeTaken = (System.nanoTime() - start) / 1e6f;
                listener.onResult(result);
                pingsCompleted++;
                if (result.hasError()) {
                    noLostPackets++;
                } else {
                    float timeTaken = result.getTimeTaken();
                    totalPingTime += timeTaken;
                    if (maxPingTime == -1 || timeTaken > maxPingTime) maxPingTime = timeTaken;
                    if (minPingTime == -1 || timeTaken < minPingTime) minPingTime = timeTaken;
                }
                noPings--;
                if (cancelled) break;
                try {
                    Thread.sleep(delayBetweenScansMillis);
                } catch (InterruptedException e) {
                    break;
                }
            }
            listener.onFinished(new PingStats(address, pingsCompleted, noLostPackets, totalPingTime, minPingTime, maxPingTime));
        }, "Ping").start();
        return this;
    }
}
