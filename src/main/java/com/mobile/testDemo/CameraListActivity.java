package com.mobile.testDemo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_DEVICEINFO_V30;
import com.hikvision.netsdk.NET_DVR_FILECOND;
import com.hikvision.netsdk.NET_DVR_FINDDATA_V30;
import com.tordedex.smart.xinzhou.R;
import com.mobile.util.CLog;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CameraListActivity extends Activity implements View.OnClickListener
{

    private static final String TAG  = "CameraListActivity";

    /**
     * Extra key under which every builder puts the stream address in the result Intent.
     */
    private final String CAMERA_INFO = "CameraInfo";

    /**
     * Extra key read from the launching Intent to choose the mode: 1 selects playback, and 0 or an
     * absent extra selects live.
     */
    private final String ACTIVITY_NAME = "ActivityName";

    private Button       mGetCameraInfoBtn = null;

    /**
     * Set only by init. onClick uses it so live buttons act only when it is false and playback
     * buttons only when it is true.
     */
    private boolean      isPlayBack = false;

    /**
     * Session id returned by the last NET_DVR_Login_V30 call in loginDevice; it stays -1 until
     * loginDevice runs.
     */
    private int          mLoginId   = -1;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_list);
        // getView must follow setContentView, since findViewById searches the layout that call
        // inflated.
        getView();
        init();
    }

    private void getView()
    {
        mGetCameraInfoBtn = (Button) findViewById(R.id.get_camera_info);
        mGetCameraInfoBtn.setOnClickListener(this);
    }

    private void init()
    {
        Intent aIntent = getIntent();
        int activityName = aIntent.getIntExtra(ACTIVITY_NAME, 0);
        // Any value other than 0 or 1 leaves isPlayBack at its initial false, so an unknown value
        // gets live mode.
        if (1 == activityName)
        {
            isPlayBack = true;
        }
        else if (0 == activityName)
        {
            isPlayBack = false;
        }
    }

    @Override
    public void onClick(View v)
    {
        // Each case checks the mode first, so a button pressed in the wrong mode does nothing and
        // the activity stays open.
        switch (v.getId())
        {
            case R.id.get_camera_info:
                if (!isPlayBack)
                {
                    getCameraInfo();
                }
                break;
            case R.id.dgetCameraInfoDirect:
                if (!isPlayBack)
                {
                    getDLiveCameraInfo();
                }
                break;
            case R.id.dgetPlaybackCameraInfo:
                if (isPlayBack)
                {
                    getPlaybackCameraInfo();
                }
                break;
            case R.id.getPlatfromPlayback:
                if (isPlayBack)
                {
                    getPlatfromPlayback();
                }
                break;
            default:
                break;
        }
    }

    private void getCameraInfo()
    {
        Intent aIntent = new Intent();
        // Returns a fixed rtsp address without logging in; the caller reads it from the
        // CAMERA_INFO extra after RESULT_OK.
        aIntent.putExtra(CAMERA_INFO, "rtsp://10.64.49.35:554/hc8://10.99.101.79:8000:0:1:admin:12345?");
        setResult(Activity.RESULT_OK, aIntent);
        finish();
    }

    private void getPlatfromPlayback()
    {
        Intent aIntent = new Intent();
        // This empty value is replaced by the later put of mUri under the same key, since an
        // Intent keeps one value per extra key.
        aIntent.putExtra(CAMERA_INFO, "");
        String mUri = "rtsp://10.64.49.34:6454/pcnvr://pcnvrAddr=127.0.0.1&pcnvrPort=6402&readSessionID=87944b73223e44428e9bd4d339067cc9&playMode=0";
        Calendar aCal = Calendar.getInstance();
        // Calendar months count from zero. The start and end differ only in the minute, 10 versus
        // 20, which gives a ten-minute window.
        aCal.set(2012, 11, 12, 15, 10, 0);
        long aStartTime = aCal.getTimeInMillis();
        CLog.e(this.getClass().getSimpleName(), "long millis time: " + aStartTime);
        aCal.set(2012, 11, 12, 15, 20, 0);
        long aEndTime = aCal.getTimeInMillis();

        // The "|&" joins the time range to the base address. The later split turns it into an
        // empty piece between | and &, followed by startTime=<millis> and endTime=<millis> as
        // separate pieces.
        mUri += "|&startTime=" + aStartTime + "&endTime=" + aEndTime;
        mUri += "&deviceName=admin";
        mUri += "&devicePassword=12345";

        // 分解字符串获取目标摄像头的登录信息
        String[] uriParts = mUri.split("[&;/|]");
        // Because any of & ; / | splits the string, the "//" after "rtsp:" and the "|&" pair each
        // leave an empty piece. The pieces are only written to the log here.
        for (String part : uriParts)
        {
            CLog.e(this.getClass().getSimpleName(), "tempString: " + part);
        }

        String paramName = "startTime";

        for (String part : uriParts)
        {
            CLog.e(this.getClass().getSimpleName(), "tempString1: " + part);
            // The ^ anchor means only a piece that begins with startTime= matches, e.g.
            // "startTime=<millis>". A piece with other text before the name does not match.
            Pattern mPattern = Pattern.compile("^" + paramName + "=.+", Pattern.DOTALL | Pattern.MULTILINE);
            Matcher mMatcher = mPattern.matcher(part);
            if (mMatcher.find())
            {
                CLog.e(this.getClass().getSimpleName(), "tempString2: " + mMatcher.group());
            }
        }

        setResult(Activity.RESULT_OK, aIntent);
        // StartTime and EndTime repeat, as long extras, the same values written into the address.
        aIntent.putExtra("StartTime", aStartTime);
        aIntent.putExtra("EndTime", aEndTime);
        aIntent.putExtra(CAMERA_INFO, mUri);
        finish();
    }

    private void getDLiveCameraInfo()
    {
        Intent aIntent = new Intent();
        // createLiveUrl runs the device login and the file search on this thread before returning.
        // When the login id is -1 the result holds an empty address.
        aIntent.putExtra(CAMERA_INFO, createLiveUrl());
        setResult(Activity.RESULT_OK, aIntent);
        finish();
    }

    private void getPlaybackCameraInfo()
    {
        Intent aIntent = new Intent();

        aIntent.putExtra(CAMERA_INFO, createPlaybackUrl());
        Calendar aCal = Calendar.getInstance();
        // These times go only into the extras. The address from createPlaybackUrl uses its own
        // window, which starts at hour 0 of the same day while this one starts at hour 10; both
        // end at 23:59:59.
        aCal.set(2014, 10, 4, 10, 0, 0);
        long aStartTime = aCal.getTimeInMillis();
        aIntent.putExtra("StartTime", aStartTime);
        aCal.set(2014, 10, 4, 23, 59, 59);
        long aEndTime = aCal.getTimeInMillis();
        aIntent.putExtra("EndTime", aEndTime);
        setResult(Activity.RESULT_OK, aIntent);
        finish();

    }

    /**
     * Initialises the SDK and logs in with fixed credentials, then searches channel 36 for
     * recordings over one day and logs each hit. The search only writes to the log and does not
     * change the return value, which is the login id also kept in mLoginId.
     */
    private int loginDevice()
    {
        HCNetSDK mNetSdk = HCNetSDK.getInstance();
        mNetSdk.NET_DVR_Init();

        {
            NET_DVR_DEVICEINFO_V30 mSturDeviceInfo = new NET_DVR_DEVICEINFO_V30();
            String aVersion = "NetSDKVersion: netsdkVersion" + mNetSdk.NET_DVR_GetSDKVersion();
            CLog.e(this.getClass().getSimpleName(), aVersion);
            mLoginId = mNetSdk.NET_DVR_Login_V30("10.20.53.67", 8000, "admin",
                    "12345", mSturDeviceInfo);

            // A failed login is only logged. The search below still runs with the negative id, and
            // each caller decides by comparing the result with -1.
            if (mLoginId < 0)
            {
                CLog.e(this.getClass().getSimpleName(),
                        "loginDevice loginId < 0 And LastError: "
                                + mNetSdk.NET_DVR_GetLastError());
            }

            NET_DVR_FILECOND m_strFilecond = new NET_DVR_FILECOND();
            m_strFilecond.dwFileType = 0xFF;
            m_strFilecond.lChannel = 36; // channel
            m_strFilecond.dwIsLocked = 0xFF;
            m_strFilecond.dwUseCardNo = 0;

            m_strFilecond.struStartTime.dwYear = 2014; // start time
            m_strFilecond.struStartTime.dwMonth = 11;
            m_strFilecond.struStartTime.dwDay = 4;
            m_strFilecond.struStartTime.dwHour = 0;
            m_strFilecond.struStartTime.dwMinute = 0;
            m_strFilecond.struStartTime.dwSecond = 0;

            m_strFilecond.struStopTime.dwYear = 2014; // stop time
            m_strFilecond.struStopTime.dwMonth = 11;
            m_strFilecond.struStopTime.dwDay = 4;
            m_strFilecond.struStopTime.dwHour = 23;
            m_strFilecond.struStopTime.dwMinute = 59;
            m_strFilecond.struStopTime.dwSecond = 59;

            // A negative handle is logged as a failure; it is never passed to
            // NET_DVR_FindClose_V30 below.
            int fileFindHandle = mNetSdk.NET_DVR_FindFile_V30(mLoginId, m_strFilecond);
            if (fileFindHandle < 0)
            {
                CLog.e(this.getClass().getSimpleName(),
                        "loginDevice NET_DVR_FindFile_V30 fail LastError: "
                                + mNetSdk.NET_DVR_GetLastError());
            }
            else
            {
                CLog.e(this.getClass().getSimpleName(),
                        "loginDevice fileHandle: " + fileFindHandle);
            }
            NET_DVR_FINDDATA_V30 findData = new NET_DVR_FINDDATA_V30();

            int fileCount = 0;
            // Polls until the SDK reports no file, no more files or an unknown state.
            // NET_DVR_ISFINDING repeats the call at once with no delay. Each found file is logged
            // with its running index from fileCount, and because findData is reused, each success
            // overwrites the previous file's fields.
            while (true)
            {
                int fileState = mNetSdk.NET_DVR_FindNextFile_V30(
                        fileFindHandle, findData);
                if (fileState == HCNetSDK.NET_DVR_ISFINDING)
                {
                    CLog.i(TAG, "loginDevice find file NET_DVR_ISFINDING");
                    continue;
                }
                else if (fileState == HCNetSDK.NET_DVR_FILE_SUCCESS)
                {
                    CLog.i(TAG, "loginDevice" + fileCount
                            + " find file success, file info");
                    // 文件名
                    CLog.i(TAG, "loginDevice" + fileCount + " file sFileName"
                            + findData.sFileName);
                    // 文件类型
                    CLog.i(TAG, "loginDevice" + fileCount + " file byFileType"
                            + findData.byFileType);
                    // 是否被锁定
                    CLog.i(TAG, "loginDevice" + fileCount + " file byLocked"
                            + findData.byLocked);
                    // 文件尺寸
                    CLog.i(TAG, "loginDevice" + fileCount + " file dwFileSize"
                            + findData.dwFileSize);
                    // 文件开始时间
                    CLog.i(TAG, "loginDevice" + fileCount
                            + " file struStartTime"
                            + findData.struStartTime.ToString());
                    // 文件结束时间
                    CLog.i(TAG, "loginDevice" + fileCount
                            + " file struStopTime"
                            + findData.struStopTime.ToString());
                    // byRes
                    CLog.i(TAG, "loginDevice" + fileCount + " file byRes"
                            + findData.byRes);
                    // sCardNum
                    CLog.i(TAG, "loginDevice" + fileCount + " file sCardNum"
                            + findData.sCardNum);
                    fileCount++;
                    continue;
                }
                else if (fileState == HCNetSDK.NET_DVR_FILE_NOFIND
                        || fileState == HCNetSDK.NET_DVR_NOMOREFILE)
                {
                    CLog.i(TAG, "loginDevice no file or no more file");
                }
                else
                {
                    CLog.i(TAG,
                            "loginDevice find file fail for illegal get file state");
                }
                // Reached only for the end-of-search and unknown states, because the other two
                // branches continue.
                break;
            }

            if (fileFindHandle >= 0)
            {
                mNetSdk.NET_DVR_FindClose_V30(fileFindHandle);// 关闭文件查找句柄
            }
            CLog.i(TAG, "loginDevice success");
        }
        // Returns the field set above, so a failed login yields whatever negative value the SDK
        // gave.
        return mLoginId;
    }

    private long getPlayEndTime()
    {
        return 0;
    }

    private String createPlaybackUrl()
    {
        String uri = "";
        // Only -1 is treated as failure; any other value, including other negatives, goes into the
        // address as userid.
        int loginId = loginDevice();
        if (-1 == loginId)
        {
            return uri;
        }
        Calendar aCal = Calendar.getInstance();
        // Calendar.getInstance uses the default time zone, so the window from 00:00:00 to 23:59:59
        // becomes epoch milliseconds in the device's local time.
        aCal.set(2014, 10, 4, 0, 0, 0);
        long aStartTime = aCal.getTimeInMillis();
        CLog.e(this.getClass().getSimpleName(), "long millis time: " + aStartTime);
        aCal.set(2014, 10, 4, 23, 59, 59);
        long aEndTime = aCal.getTimeInMillis();
        CLog.e(this.getClass().getSimpleName(), "long millis time: " + aEndTime);

        uri = "hik://";
        uri += "10.20.53.67";
        uri += ":8000";
        uri += "/vodbytime/userid.mp4?userid=" + loginId
                + "&channelNo=36&streamType=1&startTime=" + aStartTime
                + "&endTime=" + aEndTime;

        return uri;
    }

    private String createLiveUrl()
    {
        String aUri = "";

        int loginId = loginDevice();
        if (-1 == loginId)
        {
            return aUri;
        }

        aUri = "hik://";
        aUri += "10.20.53.67";
        aUri += ":8000";
        aUri += "/live/userid=" + loginId + "&channelNo=36&streamType=1";

        return aUri;
    }

}
