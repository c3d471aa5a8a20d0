// Example host of the tour SDK (GarroNia.OPEN_BRACE / org.talroro.sdk): an activity of a host app
// that builds the SDK's floating launcher (FloatingOverlayManager) with its organisation key and
// secret and the tour server's address, as a host app would. Extras: "server_url" (the tour
// server, e.g. the replacement in stubs/backend/tour at http://<host>:<port>/tour/; without it the
// SDK keeps its built-in address), "org_key", "org_secret".
package sdkexample;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import GarroNia.OPEN_BRACE.FloatingOverlayManager;

public class ExampleHostActivity extends Activity {

    public static final String EXTRA_SERVER_URL = "server_url";
    public static final String EXTRA_ORG_KEY = "org_key";
    public static final String EXTRA_ORG_SECRET = "org_secret";

    private FloatingOverlayManager overlayManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        TextView text = new TextView(this);
        text.setText("Host app screen");
        content.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        setContentView(content);

        String serverUrl = getIntent().getStringExtra(EXTRA_SERVER_URL);
        String orgKey = getIntent().getStringExtra(EXTRA_ORG_KEY);
        String orgSecret = getIntent().getStringExtra(EXTRA_ORG_SECRET);
        overlayManager = new FloatingOverlayManager.Builder(this,
                orgKey != null ? orgKey : "demo-org-key",
                orgSecret != null ? orgSecret : "demo-org-secret",
                false)
                .serverUrl(serverUrl)
                .build();
    }

    public FloatingOverlayManager getOverlayManager() {
        return overlayManager;
    }
}
