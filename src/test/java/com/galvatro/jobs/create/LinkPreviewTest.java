/*
 * Drives EditLinkPreviewActivity in three tests that share one pattern. Each signs in, builds a
 * Resource, puts it under the "edit_link_resource" extra, opens the screen, makes an edit, presses
 * update and reads back the Resource the screen returned with RESULT_OK. The first edits title and
 * description. The second rebuilds the activity through an ActivityController before editing. The
 * third stores a backend record first, picks a picture, runs the started services and compares the
 * record's imageKey and imageUrl with the first stored file.
 */
package com.galvatro.jobs.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.galvatro.ProgramStart;
import com.galvatro.R;
import com.galvatro.domain.model.Resource;
import com.galvatro.feature.editLinkPreview.view.activity.EditLinkPreviewActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Editing a link's preview. Nothing in the program starts the screen (CardNavigator.openEditLinkPreview has no
 * caller), so the test starts it with the extras that navigator puts. The title and description edit comes back to the
 * caller as the screen's result; a new image is stored through the upload service at Filestack's store call, its metadata read at the
 * content server the assets name (the backend replacement on 127.0.0.1:8080), and the resource's image updated.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkPreviewTest extends CreateJobs {

    /**
     * Fixes the port the CreateJobs setup uses for this class at 8080.
     */
    @Override
    protected int port() {
        return 8080;
    }

    /**
     * The resource here is built only in memory with id 7, so the result is checked on the
     * returned extra rather than in the backend.
     */
    @Test
    public void editLinkPreview() throws Exception {
        signIn("admin@acme.test", "Admin#2024");
        Resource resource = new Resource();
        resource.id = 7;
        resource.url = "https://blog.acme.test/readable-code";
        resource.title = "Readable code";
        resource.description = "Ten habits";
        resource.type = "article";
        Intent intent = EditLinkPreviewActivity.createIntent(app);
        intent.putExtra("edit_link_resource", resource);
        // Both text fields are set after the screen is open, so they replace whatever the screen
        // filled in from the resource.
        EditLinkPreviewActivity screen = open(EditLinkPreviewActivity.class, intent);
        ((TextView) screen.findViewById(R.id.edt_editLinkPreview_titleField)).setText("Readable code, revisited");
        ((TextView) screen.findViewById(R.id.edt_editLinkPreview_descriptionField)).setText("Ten habits, with examples");
        ProgramStart.screen(screen, "create-link-preview");
        click(screen, R.id.mb_editLinkPreview_updateButton);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The edited resource comes back under the same extra key it went in with, so the cast
        // needs Resource to stay Serializable.
        Resource updated = (Resource) shadowOf(screen).getResultIntent().getSerializableExtra("edit_link_resource");
        assertEquals("Readable code, revisited", updated.title);
        assertEquals("Ten habits, with examples", updated.description);
        // The id is never edited, so it should pass through unchanged; a fresh Resource would
        // carry a different id.
        assertEquals(7, updated.id);
    }

    /** The screen turned (recreated) while editing: the edit still comes back as the result. */
    @Test
    public void editLinkPreviewAfterRotation() throws Exception {
        signIn("admin@acme.test", "Admin#2024");
        Resource resource = new Resource();
        resource.id = 7;
        resource.url = "https://blog.acme.test/readable-code";
        resource.title = "Readable code";
        // No description is set here, so only the title and id are checked on the result.
        resource.type = "article";
        Intent intent = EditLinkPreviewActivity.createIntent(app);
        intent.putExtra("edit_link_resource", resource);
        // setup() takes the activity through create, start and resume before the recreation.
        org.robolectric.android.controller.ActivityController<EditLinkPreviewActivity> controller =
                org.robolectric.Robolectric.buildActivity(EditLinkPreviewActivity.class, intent).setup();
        idle(2);
        // recreate() replaces the activity instance much as a rotation does.
        controller.recreate();
        idle(2);
        // Views must be taken from controller.get() after recreate, because the first instance has
        // been torn down.
        EditLinkPreviewActivity screen = controller.get();
        ((TextView) screen.findViewById(R.id.edt_editLinkPreview_titleField)).setText("Readable code, revisited");
        click(screen, R.id.mb_editLinkPreview_updateButton);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Resource updated = (Resource) shadowOf(screen).getResultIntent().getSerializableExtra("edit_link_resource");
        assertEquals("Readable code, revisited", updated.title);
        assertEquals(7, updated.id);
    }

    @Test
    public void newPreviewImage() {
        // The test reads id, imageKey and imageUrl back from this same JsonObject, so store must
        // keep the object itself and write the backend's later updates into it.
        JsonObject stored = new JsonObject();
        stored.addProperty("url", "https://blog.acme.test/readable-code");
        stored.addProperty("title", "Readable code");
        store("resources", stored);
        signIn("admin@acme.test", "Admin#2024");
        Resource resource = new Resource();
        // The id is read after store, which must have assigned it; the screen then edits the
        // record the backend holds.
        resource.id = stored.get("id").getAsInt();
        resource.url = "https://blog.acme.test/readable-code";
        resource.title = "Readable code";
        resource.type = "article";
        Intent intent = EditLinkPreviewActivity.createIntent(app);
        intent.putExtra("edit_link_resource", resource);
        EditLinkPreviewActivity screen = open(EditLinkPreviewActivity.class, intent);
        click(screen, R.id.iv_editLinkPreview_changeImage);
        pickPicture(screen, "preview.png");
        click(screen, R.id.mb_editLinkPreview_updateButton);
        // The upload is not run until the services the screen started are run here, so the stored
        // file and image fields only exist after this call.
        runStartedServices(screen);
        JsonObject file = stored("files").get(0);
        assertEquals(file.get("key").getAsString(), stored.get("imageKey").getAsString());
        // For example, if the stored file's id is "f1", imageUrl must end in "/f1".
        assertTrue(stored.get("imageUrl").getAsString().endsWith("/" + file.get("id").getAsString()));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Resource updated = (Resource) shadowOf(screen).getResultIntent().getSerializableExtra("edit_link_resource");
        // The returned resource carries the same imageUrl the backend stored, so the caller sees
        // the new image.
        assertEquals(stored.get("imageUrl").getAsString(), updated.imageUrl);
    }
}
