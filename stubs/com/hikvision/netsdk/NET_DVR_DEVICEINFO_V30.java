/* Stand-in for the Hikvision device SDK's com.hikvision.netsdk.NET_DVR_DEVICEINFO_V30 (not available here): passed to login; the demo reads none of its fields. */
package com.hikvision.netsdk;

public class NET_DVR_DEVICEINFO_V30 {
}
