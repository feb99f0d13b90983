/*
 * Stands in for the missing part of the SmartAnalytics SDK: the session profile whose values every
 * request carries. Device, app and session values are read from the Context, android.os.Build and
 * the package info when the profile is made; the network, bluetooth, battery, IP and location
 * values are read again on each get. Values that can't be read are "", never null.
 */
package com.priroto.smartanalytics.model;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.priroto.smartanalytics.utils.SALocationManager;
import com.priroto.smartanalytics.utils.SAUtil;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SASessionProfile {
    private static final String PLATFORM = "Android";

    @NonNull
    private final Context context;
    @NonNull
    private String clientId = "";
    @NonNull
    private String prod = "";
    @NonNull
    private String l = "";
    @NonNull
    private final String platform;
    @NonNull
    private final String sz;
    @NonNull
    private final String os;
    @NonNull
    private String appVer;
    @NonNull
    private final String sess;
    @NonNull
    private final String device;
    @NonNull
    private final String did;
    @NonNull
    private String uid = "";
    @NonNull
    private final String fbid = "";
    @NonNull
    private String adid = "";
    @NonNull
    private String blk = "";
    @NonNull
    private final Map<String, Object> userProperties = new HashMap<>();

    /**
     * A new profile is a new session: sess is a fresh 32-character random hex string.
     */
    public SASessionProfile(@NonNull Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.platform = PLATFORM;
        DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
        this.sz = metrics.widthPixels + "x" + metrics.heightPixels;
        this.os = nonNull(Build.VERSION.RELEASE);
        this.appVer = readVersionName(this.context);
        this.sess = SAUtil.getRandomHexString(32);
        this.device = nonNull(Build.MANUFACTURER) + " " + nonNull(Build.MODEL);
        this.did = nonNull(Settings.Secure.getString(this.context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    @NonNull
    public String getClientId() {
        return clientId;
    }

    @NonNull
    public String getProd() {
        return prod;
    }

    @NonNull
    public String getL() {
        return l;
    }

    @NonNull
    public String getPlatform() {
        return platform;
    }

    @NonNull
    public String getSz() {
        return sz;
    }

    @NonNull
    public String getOs() {
        return os;
    }

    @NonNull
    public String getAppVer() {
        return appVer;
    }

    @NonNull
    public String getSess() {
        return sess;
    }

    @NonNull
    public String getDevice() {
        return device;
    }

    @NonNull
    public String getDid() {
        return did;
    }

    @NonNull
    public String getUid() {
        return uid;
    }

    /**
     * No Firebase id is known here and no caller sets one, so this is "".
     */
    @NonNull
    public String getFbid() {
        return fbid;
    }

    @NonNull
    public String getAdid() {
        return adid;
    }

    /**
     * Latitude of SALocationManager's last known location, "" when there is none.
     */
    @NonNull
    public String getLat() {
        Location location = SALocationManager.getLastLocation();
        return location == null ? "" : String.valueOf(location.getLatitude());
    }

    @NonNull
    public String getLon() {
        Location location = SALocationManager.getLastLocation();
        return location == null ? "" : String.valueOf(location.getLongitude());
    }

    /**
     * "1" when the active network is Wi-Fi, "0" when it is another or none.
     */
    @NonNull
    public String getWifi() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return "";
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI ? "1" : "0";
    }

    /**
     * "1" when bluetooth is on, "0" when off; "" without an adapter or the permission to ask.
     */
    @NonNull
    public String getBt() {
        String permission = Build.VERSION.SDK_INT >= 31 ? Manifest.permission.BLUETOOTH_CONNECT : Manifest.permission.BLUETOOTH;
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return "";
        }
        try {
            return adapter.isEnabled() ? "1" : "0";
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * Battery level in percent, "" when it can't be read.
     */
    @NonNull
    public String getBat() {
        BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        if (batteryManager == null) {
            return "";
        }
        int level = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        return level < 0 || level == Integer.MIN_VALUE ? "" : String.valueOf(level);
    }

    @NonNull
    public String getBlk() {
        return blk;
    }

    /**
     * The first IPv4 address of an interface that is up and not loopback, "" when there is none.
     */
    @NonNull
    public String getIp() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            return "";
        }
        return "";
    }

    /**
     * The live map: changes to it go into every later request.
     */
    @NonNull
    public Map<String, Object> getUserProperties() {
        return userProperties;
    }

    public SASessionProfile setClientId(@NonNull String clientId) {
        this.clientId = clientId;
        return this;
    }

    public SASessionProfile setProd(@NonNull String prod) {
        this.prod = prod;
        return this;
    }

    public SASessionProfile setL(@NonNull String l) {
        this.l = l;
        return this;
    }

    public SASessionProfile setAppVer(@NonNull String appVer) {
        this.appVer = appVer;
        return this;
    }

    public SASessionProfile setUid(@NonNull String uid) {
        this.uid = uid;
        return this;
    }

    public SASessionProfile setAdid(@NonNull String adid) {
        this.adid = adid;
        return this;
    }

    /**
     * Sent as "1" when the user limits ad tracking, else "0".
     */
    public SASessionProfile setBlk(boolean blk) {
        this.blk = blk ? "1" : "0";
        return this;
    }

    @NonNull
    private static String readVersionName(@NonNull Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return nonNull(info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @NonNull
    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
