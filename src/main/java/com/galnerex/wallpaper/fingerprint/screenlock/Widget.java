/*
 * Home-screen widget whose button opens the fingerprint lock screen. onUpdate binds the button to
 * a broadcast aimed back at this provider. That broadcast carries no action, which is how
 * onReceive tells a tap from system widget broadcasts. A tap launches FingerScannerLockActivity
 * and binds the button again.
 */
package com.galnerex.wallpaper.fingerprint.screenlock;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class Widget extends AppWidgetProvider {
    @SuppressWarnings("deprecation")
    private void updateWidget(Context context) throws InterruptedException {
        PendingIntent clickIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(context, Widget.class), 0);
        RemoteViews updateViews = new RemoteViews(context.getPackageName(),
                R.layout.widget_button_layout);
        updateViews.setOnClickPendingIntent(R.id.widget_button, clickIntent);
        Intent i = new Intent(context, FingerScannerLockActivity.class);

        // NEW_TASK is required because the receiver's context is not an Activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
        AppWidgetManager appWidgetManager = AppWidgetManager
                .getInstance(context);
        ComponentName thisWidget = new ComponentName(context, this.getClass());
        appWidgetManager.updateAppWidget(thisWidget, updateViews);

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Taps arrive with a null action. Framework broadcasts such as widget updates carry one
        // and go only to the superclass, which dispatches them to onUpdate.
        if (intent.getAction() == null) {
            try {
                updateWidget(context);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        super.onReceive(context, intent);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
            int[] appWidgetIds) {
        // Request code 0 and an explicit intent with no action, so each update re-registers the
        // same tap broadcast for every widget instance in appWidgetIds.
        PendingIntent clickIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(context, Widget.class), 0);
        RemoteViews updateViews = new RemoteViews(context.getPackageName(),
                R.layout.widget_button_layout);
        updateViews.setOnClickPendingIntent(R.id.widget_button, clickIntent);
        appWidgetManager.updateAppWidget(appWidgetIds, updateViews);
    }

}
