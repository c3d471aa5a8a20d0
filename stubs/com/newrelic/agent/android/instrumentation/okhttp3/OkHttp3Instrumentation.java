// Stand-in for New Relic's OkHttp 3 wrapper (com.newrelic.agent.android is not served):
// hands straight on to the Request.Builder.
package com.newrelic.agent.android.instrumentation.okhttp3;

import okhttp3.Request;

public final class OkHttp3Instrumentation {
    private OkHttp3Instrumentation() {
    }

    public static Request build(Request.Builder builder) {
        return builder.build();
    }
}
