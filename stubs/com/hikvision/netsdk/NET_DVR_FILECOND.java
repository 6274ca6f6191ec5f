/* Stand-in for the Hikvision device SDK's com.hikvision.netsdk.NET_DVR_FILECOND (not available here): what a record file search asks for (0xFF: any type, any lock). */
package com.hikvision.netsdk;

public class NET_DVR_FILECOND {
    public int lChannel;
    public int dwFileType;
    public int dwIsLocked;
    public int dwUseCardNo;
    public NET_DVR_TIME struStartTime = new NET_DVR_TIME();
    public NET_DVR_TIME struStopTime = new NET_DVR_TIME();
}
