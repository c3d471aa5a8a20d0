package com.galvatro.jobs.signin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.RestrictionsManager;
import android.os.Bundle;
import android.widget.TextView;

import com.galvatro.R;
import com.galvatro.jobs.SignIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The welcome screen under the organisation's managed configuration (the application restrictions a device
 * policy controller sets). Its organisation look-up goes to https://&lt;first label of domainUrl&gt;.&lt;the assets'
 * domain&gt;: the address's port is dropped, so it can't name the backend replacement on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagedConfigTest {

    @After
    public void reset() throws Exception {
        SignIn.reset();
    }

    /** The managed sign-in button text stands on the welcome screen's enterprise sign-in button. */
    @Test
    public void managedConfigLabelsTheEnterpriseSignIn() throws Exception {
        Bundle restrictions = new Bundle();
        restrictions.putString("signInButtonText", "Acme staff sign-in");
        shadowOf((RestrictionsManager) RuntimeEnvironment.getApplication().getSystemService(Context.RESTRICTIONS_SERVICE))
                .setApplicationRestrictions(restrictions);
        Activity welcome = SignIn.welcome();

        TextView enterprise = welcome.findViewById(R.id.appCompatButton_launcherFragment_enterpriseSignIn);
        assertEquals("Acme staff sign-in", enterprise.getText().toString());
    }
}
