/*
 * One UDP socket bound to LISTEN_PORT both sends config packets to CONFIG_PORT at
 * activity.broadcastIp and receives the devices' replies, so open has to run before send or
 * startListening. A background thread reads the replies and posts each one as a message to
 * activity.getHandler().
 */
package com.velmevan.smartconfig.lib;

import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

// Sends the config packets to the devices and hands their answers (a MAC address) to the activity's handler
final class PacketSender {
    static final int CONFIG_PORT = 48899;
    static final int LISTEN_PORT = 48898;

    private final SmartConfigActivity activity;
    private DatagramSocket socket;
    private volatile Thread listener;

    PacketSender(SmartConfigActivity activity) {
        this.activity = activity;
    }

    /**
     * A socket that is still open is reused and a closed one replaced; if binding fails, the error
     * is only logged and socket keeps its old value.
     */
    void open() {
        if (socket != null && !socket.isClosed()) {
            return;
        }
        try {
            socket = new DatagramSocket(LISTEN_PORT);
            socket.setBroadcast(true);
        } catch (IOException e) {
            Log.e(activity.logTag, "open", e);
        }
    }

    /**
     * Closing the socket also ends the listener thread: its blocked receive throws, and the catch
     * treats that as the end of listening.
     */
    void close() {
        socket.close();
    }

    void send(byte[] bytes) {
        try {
            socket.send(new DatagramPacket(bytes, bytes.length, InetAddress.getByName(activity.broadcastIp), CONFIG_PORT));
        } catch (IOException e) {
            Log.e(activity.logTag, "send", e);
        }
    }

    void startListening() {
        if (listener != null) {
            return;
        }
        // Held in a final local so the thread keeps reading the socket it started with, even if
        // open later assigns a new one.
        final DatagramSocket listened = socket;
        listener = new Thread() {
            @Override
            public void run() {
                try {
                    // Checked only between packets, so after stopListening the loop ends when the
                    // next reply arrives or the socket closes.
                    while (listener == this) {
                        // A reply longer than 64 bytes is cut to 64; the received bytes are turned
                        // into the MAC string with the platform charset.
                        DatagramPacket packet = new DatagramPacket(new byte[64], 64);
                        listened.receive(packet);
                        String mac = new String(packet.getData(), 0, packet.getLength());
                        // what is 0 and obj the MAC; ConfigHandler.handleMessage reads obj back as
                        // a String.
                        Message.obtain(activity.getHandler(), 0, mac).sendToTarget();
                    }
                } catch (IOException e) {
                    // closed: stop listening
                }
            }
        };
        listener.start();
    }

    /**
     * Only clears the field and does not interrupt a receive that is already blocked.
     */
    void stopListening() {
        listener = null;
    }
}
