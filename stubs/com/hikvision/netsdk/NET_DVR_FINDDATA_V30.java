/* Stand-in for the Hikvision device SDK's com.hikvision.netsdk.NET_DVR_FINDDATA_V30 (not available here): one recorded file found. */
package com.hikvision.netsdk;

public class NET_DVR_FINDDATA_V30 {
    public String sFileName;
    public NET_DVR_TIME struStartTime = new NET_DVR_TIME();
    public NET_DVR_TIME struStopTime = new NET_DVR_TIME();
    public int dwFileSize;
    public String sCardNum = "";
    public byte byLocked;
    public byte byFileType;
    public byte[] byRes = new byte[2];
}
