/*
 * Turns a fired alarm broadcast into a status-bar notification showing the intent's alarm_message
 * extra, whose tap relaunches UnityPlayerActivity. Any failure while building or posting it is
 * caught and reported with a short toast.
 */
package com.selbevel.bobosepictale;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

public class AlarmReceiver extends BroadcastReceiver
{
    NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        Log.v("Unity", "USAOOOO U ALARM MANAGER!");
        try
        {
            // getExtras() returns null when the intent carries no extras; the exception then falls
            // to the catch below and no notification is posted.
            String message = intent.getExtras().getString("alarm_message");
            CharSequence from     = "Banana Island - Bobo's Epic Tale";
            Intent resultIntent = new Intent(context, UnityPlayerActivity.class);
            // CLEAR_TASK only works together with NEW_TASK; the pair replaces any existing task of
            // the app.
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent resultPendingIntent = PendingIntent.getActivity(context,0, resultIntent,PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // API 21 and above (SDK_INT > 20) get the dedicated notification icon; older versions
            // reuse the app icon.
            int icon = Build.VERSION.SDK_INT > 20 ? R.drawable.notification_icon : R.drawable.app_icon;
            NotificationCompat.Builder mBuilder =new   NotificationCompat.Builder(context)
                    .setSmallIcon(icon)
                    .setContentTitle(from)
                    .setContentText(message)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setAutoCancel(true);
            // With the fixed id 1250, each alarm replaces the notification already shown instead
            // of adding another.
            mBuilder.setContentIntent(resultPendingIntent) ;
            // Issue the notification: Post Notification
            mNM.notify(1250, mBuilder.build());
        }
        catch(Exception e)
        {
            Toast.makeText(context, "There was an error somewhere, but we still received an alarm",Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }


    }
}
