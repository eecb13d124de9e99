// Stand-in for Google datatransport's upload job service (transport-runtime), named by a
// library-internal branch of com.applovin.exoplayer2.m.q_2: nothing is uploaded here, a job ends at once.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class JobInfoSchedulerService extends JobService {
    /** Jobs finished so far. */
    public static int c;

    @Override
    public boolean onStartJob(JobParameters params) {
        c++;
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
