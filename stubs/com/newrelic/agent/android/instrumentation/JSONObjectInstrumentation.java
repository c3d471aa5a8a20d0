// Stand-in for New Relic's JSONObject wrapper (com.newrelic.agent.android is not served):
// hands straight on to org.json.JSONObject.
package com.newrelic.agent.android.instrumentation;

import org.json.JSONObject;

public final class JSONObjectInstrumentation {
    private JSONObjectInstrumentation() {
    }

    public static String toString(JSONObject jsonObject) {
        return jsonObject.toString();
    }
}
