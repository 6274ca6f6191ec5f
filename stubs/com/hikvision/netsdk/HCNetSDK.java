/*
 * Stand-in for the Hikvision device SDK's com.hikvision.netsdk.HCNetSDK (not available here). It
 * connects to nothing: its own device list holds the DVR the demo logs in to (10.20.53.67:8000,
 * admin / 12345) with three recorded files on channel 36 on 2014-11-04. A login to another address
 * fails with NET_DVR_NETWORK_FAIL_CONNECT, a wrong account with NET_DVR_PASSWORD_ERROR.
 */
package com.hikvision.netsdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HCNetSDK {
    public static final int NET_DVR_PASSWORD_ERROR = 1;
    public static final int NET_DVR_NOINIT = 3;
    public static final int NET_DVR_NETWORK_FAIL_CONNECT = 7;
    public static final int NET_DVR_PARAMETER_ERROR = 17;
    public static final int NET_DVR_USERNOTEXIST = 47;
    public static final int NET_DVR_FILE_SUCCESS = 1000;
    public static final int NET_DVR_FILE_NOFIND = 1001;
    public static final int NET_DVR_ISFINDING = 1002;
    public static final int NET_DVR_NOMOREFILE = 1003;

    /** Address, port, user, password. */
    private static final String[][] DEVICES = {{"10.20.53.67", "8000", "admin", "12345"}};
    /** Device, channel, start, stop (yyyyMMddHHmmss), size in bytes. */
    private static final long[][] FILES = {
            {0, 36, 20141104100000L, 20141104103000L, 268435456},
            {0, 36, 20141104140000L, 20141104144500L, 402653184},
            {0, 36, 20141104201500L, 20141104210000L, 402653184}};
    private static final HCNetSDK INSTANCE = new HCNetSDK();

    private boolean mInit = false;
    private int mLastError = 0;
    private final List<Integer> mLogins = new ArrayList<Integer>();
    private final Map<Integer, Iterator<long[]>> mFinds = new HashMap<Integer, Iterator<long[]>>();
    private int mNextFind = 0;

    public static HCNetSDK getInstance() {
        return INSTANCE;
    }

    public synchronized boolean NET_DVR_Init() {
        mInit = true;
        return true;
    }

    /**
     * The stub always returns this fixed value, unlike the SDK, which reports the version of its
     * own build.
     */
    public int NET_DVR_GetSDKVersion() {
        return 0x04010000;
    }

    public synchronized int NET_DVR_GetLastError() {
        return mLastError;
    }

    private int fail(int error) {
        mLastError = error;
        return -1;
    }

    public synchronized int NET_DVR_Login_V30(String address, int port, String user, String password,
            NET_DVR_DEVICEINFO_V30 deviceInfo) {
        if (!mInit) {
            return fail(NET_DVR_NOINIT);
        }
        for (int i = 0; i < DEVICES.length; i++) {
            String[] d = DEVICES[i];
            if (d[0].equals(address) && d[1].equals(String.valueOf(port))) {
                if (!d[2].equals(user) || !d[3].equals(password)) {
                    return fail(NET_DVR_PASSWORD_ERROR);
                }
                mLogins.add(i);
                return mLogins.size() - 1;
            }
        }
        return fail(NET_DVR_NETWORK_FAIL_CONNECT);
    }

    private static long time(NET_DVR_TIME t) {
        return ((((t.dwYear * 100L + t.dwMonth) * 100 + t.dwDay) * 100 + t.dwHour) * 100 + t.dwMinute) * 100 + t.dwSecond;
    }

    private static void time(long value, NET_DVR_TIME t) {
        t.dwSecond = (int) (value % 100);
        t.dwMinute = (int) (value / 100 % 100);
        t.dwHour = (int) (value / 10000 % 100);
        t.dwDay = (int) (value / 1000000 % 100);
        t.dwMonth = (int) (value / 100000000 % 100);
        t.dwYear = (int) (value / 10000000000L);
    }

    public synchronized int NET_DVR_FindFile_V30(int loginId, NET_DVR_FILECOND cond) {
        if (loginId < 0 || loginId >= mLogins.size()) {
            return fail(NET_DVR_USERNOTEXIST);
        }
        List<long[]> found = new ArrayList<long[]>();
        for (long[] f : FILES) {
            if (f[0] == mLogins.get(loginId) && f[1] == cond.lChannel && (cond.dwFileType == 0xFF || cond.dwFileType == 0)
                    && (cond.dwIsLocked == 0xFF || cond.dwIsLocked == 0)
                    && f[2] <= time(cond.struStopTime) && f[3] >= time(cond.struStartTime)) {
                found.add(f);
            }
        }
        mFinds.put(mNextFind, found.isEmpty() ? null : found.iterator());
        return mNextFind++;
    }

    public synchronized int NET_DVR_FindNextFile_V30(int findHandle, NET_DVR_FINDDATA_V30 data) {
        if (!mFinds.containsKey(findHandle)) {
            return fail(NET_DVR_PARAMETER_ERROR);
        }
        Iterator<long[]> files = mFinds.get(findHandle);
        if (files == null) {
            return NET_DVR_FILE_NOFIND;
        }
        if (!files.hasNext()) {
            return NET_DVR_NOMOREFILE;
        }
        long[] f = files.next();
        data.sFileName = String.format("ch%04d_%d", f[1], f[2]);
        time(f[2], data.struStartTime);
        time(f[3], data.struStopTime);
        data.dwFileSize = (int) f[4];
        data.byFileType = 0;
        data.byLocked = 0;
        return NET_DVR_FILE_SUCCESS;
    }

    public synchronized boolean NET_DVR_FindClose_V30(int findHandle) {
        if (!mFinds.containsKey(findHandle)) {
            return fail(NET_DVR_PARAMETER_ERROR) == 0;
        }
        mFinds.remove(findHandle);
        return true;
    }
}
