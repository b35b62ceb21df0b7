// Stand-in for Firebase JobDispatcher (not served): what a JobService is started with.
package com.firebase.jobdispatcher;

import android.os.Bundle;

public interface JobParameters {
    Bundle getExtras();
}
