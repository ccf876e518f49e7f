/*
 * Schedules and cancels notification alarms as Android JobScheduler jobs. Each job's id comes from
 * hashing its notification URI string, and the URI itself is stored in the job's persistable
 * extras under "NOTIFICATION_URI". The bulk cancel methods first list the pending jobs and keep
 * only those that carry that extra. They then parse each stored URI and cancel the job when the
 * IdFactory checks for trip, segment or type match.
 */
package com.gartevik.notifications.local;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.PersistableBundle;

import com.gartevik.ScheduledJobsService;
import com.gartevik.notifications.IdFactory;
import com.gartevik.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class AlarmSetter {

    /**
     * Length of the run window. A job may run any time from its delay until one minute after it.
     */
    private static final long NOTIFICATION_WINDOW_MILLIS = TimeUnit.MINUTES.toMillis(1);
    private final Context appContext;

    public AlarmSetter(Context appContext) {
        this.appContext = appContext;
    }

    /**
     * Schedules notification in windows of {@link #NOTIFICATION_WINDOW_MILLIS}, starting at
     * timeMillis (or now, if timeMillis is in the past). Replaces a pending job with the same id.
     */
    public void scheduleAt(long timeMillis, Uri notificationUri) {
        // A past time is moved to now, so the job becomes due at once instead of getting a large
        // negative latency.
        if (timeMillis < System.currentTimeMillis()) {
            timeMillis = System.currentTimeMillis();
        }

        JobScheduler scheduler = jobScheduler();
        // Equal URIs give equal ids, so scheduling the same notification again targets the same
        // job.
        int id = toJobId(notificationUri);
        List<JobInfo> pendingJobs = scheduler.getAllPendingJobs();

        // An older pending job with this id is cancelled before the new one is scheduled.
        for (JobInfo job : pendingJobs) {
            if (job.getId() == id) {
                scheduler.cancel(id);
            }
        }

        ComponentName jobService = new ComponentName(appContext, ScheduledJobsService.class);
        PersistableBundle bundle = new PersistableBundle();
        bundle.putString("NOTIFICATION_URI", notificationUri.toString());
        // Delay is relative to now. For example, a time 600000 ms ahead gives a minimum latency of
        // 600000 and a deadline of 660000.
        long delay = timeMillis - System.currentTimeMillis();
        scheduler.schedule(new JobInfo.Builder(id, jobService)
                .setExtras(bundle)
                .setMinimumLatency(delay)
                .setOverrideDeadline(delay + NOTIFICATION_WINDOW_MILLIS)
                .setPersisted(true)
                .build());
    }

    public void cancel(Uri notificationUri) {
        cancelAlarm(notificationUri);
    }

    private void cancelAlarm(Uri notificationUri) {
        cancelAlarm(toJobId(notificationUri));
    }

    private void cancelAlarm(int jobId) {
        jobScheduler().cancel(jobId);
    }

    /**
     * A null type matches every type. Jobs whose URI cannot be read are skipped.
     */
    void cancelAllForTrip(String tripId, String notificationType) {
        for (JobInfo alarm : pendingAlarms()) {
            Uri alarmNotificationUri = notificationUri(alarm);
            if (alarmNotificationUri != null) {
                boolean isCorrectTypeOfNotification =
                        notificationType == null || IdFactory.isOfType(alarmNotificationUri, notificationType);
                if (IdFactory.isForTrip(alarmNotificationUri, tripId)
                        && isCorrectTypeOfNotification) {
                    cancelAlarm(alarm.getId());
                }
            }
        }
    }

    /**
     * The type must be given here. Each pending alarm whose URI matches it is cancelled.
     */
    void cancelAllOfType(String notificationType) {
        for (JobInfo alarm : pendingAlarms()) {
            Uri alarmNotificationUri = notificationUri(alarm);
            if (alarmNotificationUri != null &&
                    IdFactory.isOfType(alarmNotificationUri, notificationType)) {
                cancelAlarm(alarm.getId());
            }
        }
    }

    /**
     * Works like cancelAllForTrip, but also requires the segment id to match.
     */
    public void cancelAllForSegment(String tripId, String segmentId, String notificationType) {
        for (JobInfo alarm : pendingAlarms()) {
            Uri alarmNotificationUri = notificationUri(alarm);
            if (alarmNotificationUri != null) {
                boolean isCorrectTypeOfNotification =
                        notificationType == null || IdFactory.isOfType(alarmNotificationUri, notificationType);
                if (IdFactory.isForSegmentOfTrip(alarmNotificationUri, tripId, segmentId)
                        && isCorrectTypeOfNotification) {
                    cancelAlarm(alarm.getId());
                }
            }
        }
    }

    /**
     * A missing extra makes Uri.parse throw, which is caught and logged here, so callers get null
     * and must check for it.
     */
    Uri notificationUri(JobInfo job) {
        Uri uri = null;
        try {
            uri = Uri.parse(
                    job.getExtras().getString("NOTIFICATION_URI")
            );
        } catch (NullPointerException e) {
            Timber.e(e, "Notification URI is missing, misconfigured alarm");
        }
        return uri;
    }

    /**
     * Only jobs with the URI extra are cancelled. Other pending jobs of the app stay scheduled.
     */
    void cancelAll() {
        for (JobInfo alarm : pendingAlarms()) {
            cancelAlarm(alarm.getId());
        }
    }

    private JobScheduler jobScheduler() {
        return (JobScheduler) appContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    /**
     * Keeps only the pending jobs that isAlarm accepts, meaning those created by scheduleAt.
     */
    private List<JobInfo> pendingAlarms() {
        List<JobInfo> jobInfoList = new ArrayList<>();
        List<JobInfo> jobs = jobScheduler().getAllPendingJobs();
        for (JobInfo job : jobs) {
            if (isAlarm(job)) {
                jobInfoList.add(job);
            }
        }
        return jobInfoList;
    }

    /**
     * JobInfo created by this class will contain extras with NOTIFICATION_URI.
     * Returns true if bundle contains URI
     *
     * @param job JobInfo to be evaluated
     * @return true if alarm
     */
    public static boolean isAlarm(JobInfo job) {
        PersistableBundle extras = job.getExtras();
        return extras.getString("NOTIFICATION_URI") != null;
    }

    /**
     * Both scheduleAt and cancel rely on this mapping to reach the same job for a given URI.
     */
    int toJobId(Uri notificationUri) {
        return StringUtils.hashCode(notificationUri.toString());
    }
}
