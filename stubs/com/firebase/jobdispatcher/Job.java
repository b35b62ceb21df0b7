// Stand-in for Firebase JobDispatcher (not served): a job to schedule, built with Job.Builder.
package com.firebase.jobdispatcher;

import android.os.Bundle;

public final class Job implements JobParameters {
    private final String service;
    private final String tag;
    private final Bundle extras;
    private final JobTrigger trigger;
    private final boolean recurring;
    private final boolean replaceCurrent;

    private Job(Builder builder) {
        this.service = builder.service;
        this.tag = builder.tag;
        this.extras = builder.extras;
        this.trigger = builder.trigger;
        this.recurring = builder.recurring;
        this.replaceCurrent = builder.replaceCurrent;
    }

    public String getService() {
        return service;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public Bundle getExtras() {
        return extras;
    }

    public JobTrigger getTrigger() {
        return trigger;
    }

    public boolean isRecurring() {
        return recurring;
    }

    public boolean shouldReplaceCurrent() {
        return replaceCurrent;
    }

    public static final class Builder {
        private String service;
        private String tag;
        private Bundle extras;
        private JobTrigger trigger = Trigger.NOW;
        private boolean recurring;
        private boolean replaceCurrent;

        Builder() {
        }

        public Builder setService(Class<? extends JobService> serviceClass) {
            this.service = serviceClass.getName();
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        public Builder setTrigger(JobTrigger trigger) {
            this.trigger = trigger;
            return this;
        }

        /**
         * The argument is ignored, unlike the real builder, which keeps it on the job;
         * setConstraints and setRetryStrategy below drop theirs too.
         */
        public Builder setLifetime(int lifetime) {
            return this;
        }

        public Builder setConstraints(int... constraints) {
            return this;
        }

        public Builder setRecurring(boolean recurring) {
            this.recurring = recurring;
            return this;
        }

        public Builder setRetryStrategy(RetryStrategy retryStrategy) {
            return this;
        }

        public Builder setReplaceCurrent(boolean replaceCurrent) {
            this.replaceCurrent = replaceCurrent;
            return this;
        }

        /**
         * Checks only service and tag, unlike the real builder, which runs the dispatcher's
         * validator and throws its ValidationException on an invalid job.
         */
        public Job build() {
            if (service == null) {
                throw new IllegalStateException("A job needs a service.");
            }
            if (tag == null) {
                throw new IllegalStateException("A job needs a tag.");
            }
            return new Job(this);
        }
    }
}
