package com.galvatro.jobs.create;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.galvatro.R;
import com.galvatro.domain.model.Resource;
import com.galvatro.feature.editLinkPreview.view.activity.EditLinkPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job #104: editing a link's preview. Nothing in the program starts the screen (CardNavigator.openEditLinkPreview has no
 * caller), so the test starts it with the extras that navigator puts. A new image is stored through the Filestack store
 * stand-in, but the screen then reads the file's metadata at Filestack's CDN address (a constant of the code, an outside
 * host), so only the title and description edit is run: it comes back to the caller as the screen's result.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkPreviewTest extends CreateJobs {

    @Test
    public void editLinkPreview() {
        signIn("admin@acme.test", "Admin#2024");
        Resource resource = new Resource();
        resource.id = 7;
        resource.url = "https://blog.acme.test/readable-code";
        resource.title = "Readable code";
        resource.description = "Ten habits";
        resource.type = "article";
        Intent intent = EditLinkPreviewActivity.createIntent(app);
        intent.putExtra("edit_link_resource", resource);
        EditLinkPreviewActivity screen = open(EditLinkPreviewActivity.class, intent);
        ((TextView) screen.findViewById(R.id.edt_editLinkPreview_titleField)).setText("Readable code, revisited");
        ((TextView) screen.findViewById(R.id.edt_editLinkPreview_descriptionField)).setText("Ten habits, with examples");
        click(screen, R.id.mb_editLinkPreview_updateButton);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Resource updated = (Resource) shadowOf(screen).getResultIntent().getSerializableExtra("edit_link_resource");
        assertEquals("Readable code, revisited", updated.title);
        assertEquals("Ten habits, with examples", updated.description);
        assertEquals(7, updated.id);
    }
}
