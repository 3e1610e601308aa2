/*
 * Posts and cancels Android notifications for an app, leaving the parent activity, icon and icon
 * colour to subclasses. Three show methods handle a single notification, a stacked child with a
 * group summary, and a grouped inbox notification. Each one copies the caller's intent, records
 * its target class in an "initialExtras" bundle and keeps the built notifications in two id maps.
 * Those maps and the recent lines kept per group are the state that cancelNotifications later
 * searches, to cancel by activity class or by an extra's value. It calls markAsRead for each
 * stacked child it removes. Every show method does nothing while the "notifications_new_message"
 * preference is off.
 */
package ro.alvatra.androidlib;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BaseNotifier extends ContextComponent {
	/**
	 * Shared by all instances and fetched once, from the context of the first notifier
	 * constructed.
	 */
	private static NotificationManager notifManager;
    /**
     * Log tag named after the concrete subclass, not after BaseNotifier.
     */
    protected final String TAG = this.getClass().getSimpleName();
    /**
     * Name of the extra under which showStackedNotifications stores the group string and from
     * which cancelNotifications reads it back for markAsRead; those methods use the literal
     * "notifKey" rather than this constant.
     */
    public static final String FROM_NOTIFICATION_EXTRA = "notifKey";
    /**
     * Vibration pattern in the platform's form: wait 0 ms, vibrate 100 ms, pause 200 ms, vibrate
     * 300 ms.
     */
    private static long[] vibrate = new long[]{0, 100, 200, 300};

    /**
     * Channel for showNotification, showGroupedNotification and sound-playing stacked
     * notifications; within this class only showStackedNotifications creates it, on Android O and
     * later.
     */
    public static String NOTIFICATION_CHANNEL_ID="default13";
    public static String NOTIFICATION_CHANNEL_NAME="Basic";

    private Context context;
    private SharedPreferences settings;
    private Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    private TaskStackBuilder stackBuilder;
    /**
     * Used by showNotification as the PendingIntent request code and group suffix; it advances
     * only when replaceOnNew is false, so with replacement on it stays 1.
     */
    private int nextId = 1;
    /**
     * When true, showNotification posts every notification under id 0, so each new one replaces
     * the previous one.
     */
    private boolean replaceOnNew = true;

    /**
     * Stacked child notifications keyed by idChild; cancelNotifications searches these first and
     * calls markAsRead for each match.
     */
    private Map<Integer, Notification> notificationIds = new HashMap<Integer, Notification>();
    /**
     * Notifications from showNotification, group summaries and grouped notifications, keyed by the
     * id they were posted under.
     */
    private Map<Integer, Notification> notificationGroupIds = new HashMap<Integer, Notification>();
    // last lines shown for each notification group
    private Map<Integer, List<String>> groupedNotificationsMap;


    /**
     * getParentActivityClass runs here, before subclass field initialisers, so implementations
     * must not depend on subclass instance fields.
     */
    public BaseNotifier(Context context) {
        super(context);
        this.context = context;
        if(notifManager==null)
            notifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        settings = PreferenceManager.getDefaultSharedPreferences(context);
        stackBuilder = TaskStackBuilder.create(context);
        // showNotification creates a fresh builder for each call.
        stackBuilder.addParentStack(getParentActivityClass());
        groupedNotificationsMap = new HashMap<>();
    }
    
    protected SharedPreferences getDefaultSettings() {
		return settings;
	}

    protected boolean vibrate() {
        return settings.getBoolean("notifications_new_message_vibrate", false);
        
    }

    /**
     * Returns the ringtone saved in the "notifications_new_message_ringtone" preference, or the
     * system default notification sound when that preference is unset.
     */
    protected Uri getRingtone() {
        Uri defUri = RingtoneManager.getActualDefaultRingtoneUri(getContext(), RingtoneManager.TYPE_NOTIFICATION);
        if(defUri==null) {
            defUri = Uri.parse("");
        }
        String string = settings.getString("notifications_new_message_ringtone", defUri.toString());
        return Uri.parse(string);
    }

    public boolean isReplaceOnNew() {
        return this.replaceOnNew;
    }

    public void setReplaceOnNew(boolean replaceOnNew) {
        this.replaceOnNew = replaceOnNew;
    }

    /**
     * Posts one notification; with replaceOnNew set it reuses id 0 and request code 1, so each
     * call overwrites the visible notification and FLAG_UPDATE_CURRENT refreshes the extras of the
     * same PendingIntent.
     */
    public void showNotification(String title, String body, Intent notifyIntent, Class parentActivity) {
        if(!isNotificationMessagesEnabled())
            return;
        // Bodies over 190 characters keep their first 189 and gain "...": a 200-character body
        // becomes 192 characters.
        if(body.length()>190)
              body = body.substring(0,189) + "...";
        // Works on a copy so the caller's intent keeps its own class and extras.
        if (notifyIntent == null) {
            notifyIntent = new Intent();
        } else
            notifyIntent = new Intent(notifyIntent);

        notifyIntent.setClass(getContext(), parentActivity);
        Bundle savedExtras = new Bundle();
        Bundle savedNotifyExtras = notifyIntent.getExtras();

        if (savedNotifyExtras == null)
            savedNotifyExtras = new Bundle();

        // The component was just set from parentActivity, so this is that class's name, which
        // cancelNotifications compares with an activity class.
        String className = notifyIntent.getComponent().getClassName();
        savedNotifyExtras.putString("activityClass", className);
        // Extras are nested under "initialExtras", the only bundle cancelNotifications inspects.
        savedExtras.putBundle("initialExtras", savedNotifyExtras);

        // A fresh builder holds only this notification's parent stack and intent.
        stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(getParentActivityClass());
        stackBuilder.addNextIntent(notifyIntent);
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(nextId, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID).setSmallIcon(this.getSmallIconResource()).setAutoCancel(true);
        builder.setTicker(body).setContentText(body).setContentTitle(title);
        builder.setContentIntent(resultPendingIntent).setSound(getRingtone()).setVibrate(vibrate() ? vibrate : null)
                .addExtras(savedExtras)
                .setGroup("group"+nextId);
        Notification not = builder.build();
        not.flags |= Notification.FLAG_AUTO_CANCEL;
        int id;

        // Example with replaceOnNew false: the first call posts id 1 and nextId becomes 2, so the
        // next call posts id 2.
        if(replaceOnNew)
            id = 0;
        else
            id = nextId++;
        notifManager.notify(id, not);
        // Recorded in the group map so that the second pass of cancelNotifications can find it by
        // activity class or extra.
        notificationGroupIds.put(id, not);
        Log.i(TAG, "Notification shown: " + nextId + " = " + body);
    }

    /**
     * Posts a child under idChild that shows up to four recent lines for that child. On Android O
     * and later it also posts a summary under idGroup, tied to the child by the group key
     * "g"+idGroup. idGroup must differ from idChild, or the summary posted afterwards replaces the
     * child.
     */
    public void showStackedNotifications(String sGroup, int idGroup, int idChild, String title, String nameElement, String body, Intent notifyIntent, boolean playSound, boolean once, Class parentActivity) {
        if(!isNotificationMessagesEnabled())
            return;

        // Same 190-character cap as in showNotification.
        if(body.length()>190)
            body = body.substring(0,189) + "...";

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(getContext());
        stackBuilder.addParentStack(getParentActivityClass());
        // Adds the Intent to the top of the stack
        if (notifyIntent == null) {
            notifyIntent = new Intent();
        } else
            notifyIntent = new Intent(notifyIntent);

        // When parentActivity is null the given intent must already name a component, because
        // getComponent() is read below.
        if( parentActivity != null )
            notifyIntent.setClass(getContext(), parentActivity);
        // FLAG_ACTIVITY_SINGLE_TOP lets an activity already at the top receive the intent instead
        // of a new instance being started.
        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        notifyIntent.putExtra("notifKey", sGroup);

        stackBuilder.addNextIntentWithParentStack(notifyIntent);
        // The request code is idChild, so each stacked notification keeps its own PendingIntent;
        // FLAG_UPDATE_CURRENT updates only the one of the same child.
        PendingIntent resultPendingIntent =    stackBuilder.getPendingIntent(idChild, PendingIntent.FLAG_UPDATE_CURRENT);
        // Silent posts go to a separate "silent" channel with sound and vibration cleared, because
        // on Android O and later the channel, not the builder, decides them.
        String CHANEL_NAME =playSound ? NOTIFICATION_CHANNEL_NAME : "Silent";
        String CHANEL_ID = playSound ? NOTIFICATION_CHANNEL_ID : "silent";

        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        String groupKey = "g" + idGroup;

        // Lines are keyed by idChild, so the inbox shows earlier bodies posted for the same child,
        // newest first.
        putGroupLine(idChild, body);

        List<String> notInGroup = groupedNotificationsMap.get(idChild);
        for(int i=0;i<notInGroup.size();i++) {
            inboxStyle.addLine(notInGroup.get(i));
        }

        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel nc = new NotificationChannel(CHANEL_ID, CHANEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            nc.setLightColor(Color.BLUE);
            nc.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            if(!playSound) {
                nc.setSound(null, null);
                nc.setVibrationPattern(null);
            } else {
                nc.setVibrationPattern(vibrate);
            }
            mNotifyMgr.createNotificationChannel(nc);
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, CHANEL_ID)
                .setSmallIcon(getSmallIconResource())
                .setAutoCancel(true);

        int color = getSmallIconColor();

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Only the summary alerts; the children in the group stay quiet.
            notificationBuilder.setGroupAlertBehavior(Notification.GROUP_ALERT_SUMMARY);
        }

        if(playSound){
            notificationBuilder.setSound(getRingtone());
            notificationBuilder.setVibrate(vibrate);
        } else {
            notificationBuilder.setSound(null);
            notificationBuilder.setVibrate(null);
        }

        Bundle savedExtras = new Bundle();
        Bundle savedNotifyExtras = notifyIntent.getExtras();
        if(savedNotifyExtras==null)
            savedNotifyExtras = new Bundle();
        // The group string is stored here as well because cancelNotifications reads "notifKey"
        // from initialExtras and passes it to markAsRead.
        savedNotifyExtras.putString("notifKey", sGroup);
        savedNotifyExtras.putString("activityClass",notifyIntent.getComponent().getClassName());
        savedExtras.putBundle("initialExtras", savedNotifyExtras);

        // With once true, a repost under the same id does not sound or vibrate again.
        Notification noti = notificationBuilder.setContentTitle(nameElement).setTicker(body).setContentText(body)
                .setSmallIcon(getSmallIconResource())
                .setStyle(inboxStyle.setBigContentTitle(nameElement))
                .setGroup(groupKey)
                .setContentIntent(resultPendingIntent)
                .setOnlyAlertOnce(once)
                .addExtras(savedExtras)
                .build();

        // The summary carries the same extras and PendingIntent as the child, plus the colour from
        // getSmallIconColor.
        NotificationCompat.Builder summaryBuilder = new NotificationCompat.Builder(getContext(), CHANEL_ID)
                .setContentTitle(nameElement)
                .setAutoCancel(true)
                .setContentText(body)
                .setSmallIcon(getSmallIconResource())
                .setStyle(new NotificationCompat.InboxStyle()
                        .setBigContentTitle(nameElement)
                        .setSummaryText(nameElement)
                )
                .setColor(color)
                .setGroup(groupKey)
                .setGroupSummary(true)
                .setOnlyAlertOnce(once)
                .setGroupAlertBehavior(Notification.GROUP_ALERT_SUMMARY)
                .addExtras(savedExtras)
                .setContentIntent(resultPendingIntent);

        if(playSound){
            summaryBuilder.setSound(getRingtone());
            summaryBuilder.setVibrate(vibrate);
        } else {
            summaryBuilder.setSound(null);
            summaryBuilder.setVibrate(null);
        }
        Notification summaryNotification = summaryBuilder.build();

        noti.flags |= Notification.FLAG_AUTO_CANCEL;
        noti.flags |= Notification.FLAG_HIGH_PRIORITY;
        notifManager.notify(idChild, noti);
        notificationIds.put(idChild, noti);
        // Summaries are posted and tracked only on Android O and later; on earlier versions only
        // the child appears.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notifManager.notify(idGroup, summaryNotification);
            notificationGroupIds.put(idGroup, summaryNotification);
        }
    }

    /**
     * Posts a single inbox-style notification under idGroup that lists its four newest lines; each
     * call rebuilds it with the new body at the top.
     */
    public void showGroupedNotification(String title , String body, int idGroup, Intent notifyIntent, Class parentActivity) {
        if(!isNotificationMessagesEnabled())
            return;
        // Same 190-character cap as in showNotification.
        if( body.length() > 190 )
            body = body.substring(0,189) + "...";
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(getContext());
            stackBuilder.addParentStack(getParentActivityClass());
            // Adds the Intent to the top of the stack
            if (notifyIntent == null) {
                notifyIntent = new Intent();
            } else
                notifyIntent = new Intent(notifyIntent);

            // With a null parentActivity the given intent must already carry a component, which is
            // read below for "activityClass".
            if( parentActivity != null )
                notifyIntent.setClass(getContext(), parentActivity);
            stackBuilder.addNextIntent(notifyIntent);
            // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent for an equal intent with
            // request code idGroup and creates a new one.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(getContext(), idGroup, notifyIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            Bundle savedExtras = new Bundle();
            Bundle savedNotifyExtras = notifyIntent.getExtras();
            if(savedNotifyExtras==null)
                savedNotifyExtras = new Bundle();
            savedNotifyExtras.putString("activityClass", notifyIntent.getComponent().getClassName());
            savedExtras.putBundle("initialExtras", savedNotifyExtras);
            NotificationCompat.InboxStyle in = new NotificationCompat.InboxStyle();
            putGroupLine(idGroup, body);
            List<String> notInGroup = groupedNotificationsMap.get(idGroup);
            List<String> notIn = notInGroup;
            for(int i=0;i<notIn.size();i++) {
                in.addLine(notIn.get(i));
            }

        
                // The icon from getSmallIconResource, set later in the chain, replaces the
                // launcher icon; sound and vibration follow the user's preferences.
                Notification notification = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setAutoCancel(true)
                        .setSound(getRingtone()).setVibrate(vibrate() ? vibrate : null)
                        .setContentTitle(title)
                        .setTicker(body)
                        .setContentText(body)
                        .setSmallIcon(getSmallIconResource())
                        .setStyle(in)
                        .setColor(getSmallIconColor())
                        .setContentIntent(resultPendingIntent)
                        .setGroupAlertBehavior(Notification.GROUP_ALERT_SUMMARY)
                        .addExtras(savedExtras)
                        .build();
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                notification.flags |= Notification.FLAG_HIGH_PRIORITY;
                notifManager.notify(idGroup, notification);
                // Tracked in the group map, so the second pass of cancelNotifications can cancel
                // it and drop its lines.
                notificationGroupIds.put(idGroup, notification);
            
    }

    // keeps the newest line first and at most four lines per group
    private void putGroupLine(int idGroup, String body) {
        List<String> inGroup = groupedNotificationsMap.get(idGroup);
        if(inGroup==null)  {
            inGroup = new LinkedList<String>();
            groupedNotificationsMap.put(idGroup, inGroup);
        }
        // Example: lines [d, c, b, a] plus e become [e, d, c, b, a], then removing index 4 drops a
        // and leaves [e, d, c, b].
        inGroup.add(0, body);
        if(inGroup.size()>4)
            inGroup.remove(4);
    }

    /**
     * Activity placed as the parent of each notification's target in the back stack; it is also
     * called from the constructor.
     */
    public abstract Class getParentActivityClass();

    /**
     * Colour applied to stacked summaries and to grouped notifications.
     */
    public abstract int getSmallIconColor();

    public abstract int getSmallIconResource();

    /**
     * Clears both id maps and cancels everything posted through the manager; the stored group
     * lines are kept, so a later post under the same id continues them.
     */
    public void cancelAll() {
        notificationIds.clear();
        notificationGroupIds.clear();
            notifManager.cancelAll();
    }

    /**
     * Master switch read by every show method; a missing preference counts as enabled.
     */
    private boolean isNotificationMessagesEnabled() {
       return getDefaultSettings().getBoolean("notifications_new_message", true);
    }

    /**
     * Forgets the id in both maps before cancelling it; the group lines stay.
     */
    public void cancel(int notifyId) {
        notificationGroupIds.remove(notifyId);
        notificationIds.remove(notifyId);

            notifManager.cancel(notifyId);
    }

    /**
     * Cancels notifications for any activity class whose initialExtras hold extraKey with a value
     * equal to extraValue.
     */
    public void cancelNotifications(final String extraKey, final String extraValue) {
        this.cancelNotifications(null, extraKey, extraValue);
    }

    /**
     * Cancels every tracked notification whose target was activityClass.
     */
    public void cancelNotifications(final Class activityClass) {
        this.cancelNotifications(activityClass, null,null);
    }

    /**
     * Makes two passes, first over stacked children, then over single, grouped and summary
     * notifications. A notification matches when its target class equals activityClass (if one is
     * given) and, unless both key and value are null, its extras hold extraKey with an equal
     * value. A null extraValue with a non-null key matches nothing. Example: (null, "chatId",
     * "42") matches only where chatId holds the String "42", not the Integer 42.
     */
    public void cancelNotifications(final Class activityClass, final String extraKey,  final String extraValue) {
            final Set<Map.Entry<Integer, Notification>> entries2 = this.notificationIds.entrySet();
            final Set<Map.Entry<Integer, Notification>> entries = this.notificationGroupIds.entrySet();
            // Matches are collected first and removed after the loop, because removing from a
            // HashMap while iterating its entry set throws ConcurrentModificationException.
            Map<Integer,String> toDelete = new HashMap<Integer, String>();
            for(Map.Entry<Integer,Notification> entry2 : entries2) {
                Bundle ex = entry2.getValue().extras;
                Bundle extras  = null;
                if(ex!=null)
                    extras = ex.getBundle("initialExtras");
                if(extras==null)
                    continue;
                if(activityClass!=null && !activityClass.getName().equals(extras.get("activityClass"))) {
                    continue;
                }
                if(extraKey==null && extraValue==null) {
                    toDelete.put(entry2.getKey(), extras.getString("notifKey"));
                } else {
                    Set<String> keys = extras.keySet();
                    for(String key : keys) {
                        if(key!=null && key.equals(extraKey)) {
                            if (extraValue != null && extraValue.equals(extras.get(extraKey))) {
                                toDelete.put(entry2.getKey(), extras.getString("notifKey"));
                            }
                        }
                    }
                    Log.i(this.TAG, "Notifs extras : "+extras.toString());
                }
            }
            // Each cancelled child also loses its stored lines, and its "notifKey" value is passed
            // to markAsRead.
            Set<Integer> ids = toDelete.keySet();
            for(Integer id : ids) {
                this.notificationIds.remove(id);
                    notifManager.cancel(id);
                groupedNotificationsMap.remove(id);
                String key = toDelete.get(id);
                this.markAsRead(key);
            }
            List<Integer> groupToDEl = new ArrayList<Integer>();

            for(Map.Entry<Integer,Notification> entry : entries) {
                Bundle ex = entry.getValue().extras;
                Bundle extras  = null;
                if(ex!=null)
                    extras = ex.getBundle("initialExtras");
                if(extras==null)
                    continue;
                if(activityClass!=null && ! activityClass.getName().equals(extras.get("activityClass")) ) {
                    continue;
                }
                if(extraKey==null && extraValue==null ) {
                    groupToDEl.add(entry.getKey());
                    continue;
                }
               
                Set<String> keys = extras.keySet();
                for(String key : keys) {
                    if(key!=null && key.equals(extraKey) && extraValue != null && extraValue.equals(extras.get(extraKey))) {
                        groupToDEl.add(entry.getKey());
                    }
                }
                Log.i(this.TAG, "Notifs extras : "+extras.toString());
            }
            // Group notifications are cancelled and their lines dropped without calling
            // markAsRead.
            for(int idGroup : groupToDEl) {
                notificationGroupIds.remove(idGroup);
                    notifManager.cancel(idGroup);
                groupedNotificationsMap.remove(idGroup);
            }

    }

    /**
     * Empty hook called by cancelNotifications for each removed child; subclasses may override it.
     */
    protected void markAsRead(String key) { }

}
