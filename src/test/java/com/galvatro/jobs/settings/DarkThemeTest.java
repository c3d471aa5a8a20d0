package com.galvatro.jobs.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;
import com.galvatro.feature.darkTheme.DarkThemeSettingActivity;
import com.galvatro.feature.darkTheme.ThemeHelper;
import com.galvatro.jobs.SignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Dark theme, in a class of its own: the chosen night mode is process-wide and would carry into other tests. */
@RunWith(RobolectricTestRunner.class)
public class DarkThemeTest extends SignedIn {

    /**
     * Choosing "on" in the dark-theme screen (as the drawer opens it) stores the choice and turns night mode on; a new
     * process (night mode back at its default, the device in day mode) applies the stored choice when the program starts again.
     */
    @Test
    public void darkThemeIsChosen() throws Exception {
        signIn();
        DarkThemeSettingActivity screen = open(DarkThemeSettingActivity.class, DarkThemeSettingActivity.createIntent(app));
        settle(2);
        RecyclerView options = screen.findViewById(R.id.rv_darkModeOptions);
        options.getChildAt(0).findViewById(R.id.cl_darkThemeOptionAdapter_itemContainer).performClick();
        settle(1);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(ThemeHelper.isDarkTheme(app));
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        RuntimeEnvironment.setQualifiers("+notnight");
        SignIn.restartProgram();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }
}
