package com.mobile.testDemo;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

/**
 * Plays a short prompt sound from a resource, such as the shutter sound after a capture. A resource
 * that cannot be played is logged and skipped, so the prompt never breaks the action it follows.
 */
public class AudioPlayUtil
{
    private static final String TAG = "AudioPlayUtil";

    public static void playAudioFile(Context context, int resId)
    {
        try
        {
            MediaPlayer player = MediaPlayer.create(context, resId);
            if (player == null)
            {
                Log.e(TAG, "cannot play resource " + resId);
                return;
            }
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
            {
                @Override
                public void onCompletion(MediaPlayer mp)
                {
                    mp.release();
                }
            });
            player.start();
        }
        catch (RuntimeException e)
        {
            Log.e(TAG, "cannot play resource " + resId + ": " + e);
        }
    }
}
