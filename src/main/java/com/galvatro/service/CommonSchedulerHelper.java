/*
 * Cancels a fixed set of JobScheduler job ids as soon as it is constructed, and again whenever
 * cancelJobs is called. The ids are 100 through 121 except 118, twenty-one in all, cancelled one
 * at a time through the system JobScheduler.
 */
package com.galvatro.service;

import android.app.job.JobScheduler;
import android.content.Context;

import com.galvatro.data.constant.EdDataConstant;

import timber.log.Timber;

public class CommonSchedulerHelper {

    private Context context;

    public CommonSchedulerHelper(Context context) {
        this.context = context;
        // Cancelling happens inside the constructor, so creating a helper has this side effect
        // even if cancelJobs is never called.
        init();
    }

    private void init() {
        cancelJobs();
    }

    public void cancelJobs() {
        // A null context skips cancelling silently.
        if (context != null) {
            try {
                JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                // Ids are cancelled one by one, so an exception part way leaves the later ids in
                // this list still scheduled.
                jobScheduler.cancel(104);
                jobScheduler.cancel(105);
                jobScheduler.cancel(108);
                jobScheduler.cancel(109);
                jobScheduler.cancel(110);
                jobScheduler.cancel(111);
                jobScheduler.cancel(112);
                jobScheduler.cancel(113);
                jobScheduler.cancel(114);
                jobScheduler.cancel(115);
                jobScheduler.cancel(116);
                jobScheduler.cancel(117);
                jobScheduler.cancel(119);
                jobScheduler.cancel(120);
                jobScheduler.cancel(121);
                jobScheduler.cancel(107);
                jobScheduler.cancel(106);
                jobScheduler.cancel(102);
                jobScheduler.cancel(100);
                jobScheduler.cancel(101);
                jobScheduler.cancel(103);
            } catch (Exception e) {
                // Logging is gated by enableFlag; otherwise the exception is dropped.
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception occured in CommonSchedulerHelper stopService()");
                }
            }
        }
    }
}
