package com.mobile.testDemo;

import android.os.Environment;

import java.io.File;

/**
 * Folders for captured pictures and recorded videos, under MobileDemo on the external storage. Each
 * call creates the folder if it is missing.
 */
public class FilePathUtil
{
    public static File getPictureDirPath()
    {
        return getDir("Picture");
    }

    public static File getVideoDirPath()
    {
        return getDir("Video");
    }

    private static File getDir(String name)
    {
        File dir = new File(new File(Environment.getExternalStorageDirectory(), "MobileDemo"), name);
        if (!dir.isDirectory() && !dir.mkdirs())
        {
            android.util.Log.e("FilePathUtil", "cannot create " + dir);
        }
        return dir;
    }
}
