/*
 * Checks that a completed card ends up in a transcript file saved under Downloads. The test
 * completes a card, opens the user's own profile, and taps the download entry in the three-dot
 * menu. It answers the folder picker with the Downloads tree, then reads the MediaStore row back
 * to check that the file is published and its text names the card.
 */
package com.galvatro.jobs.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.galvatro.R;
import com.galvatro.navigator.ProfileNavigator;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** My learning transcript, offered by the flag service's "user-transcript" flag, is generated and saved to Downloads. */
public class TranscriptTest extends ProfileJobs {

    /** The flag service sits at the fixed address of services.properties (127.0.0.1:8080); flags are fetched at sign-in. */
    @Override
    protected int port() {
        return 8080;
    }

    @Test
    public void transcriptIsSavedToDownloads() throws Exception {
        // Completing the card first gives the transcript content; the saved text is later checked
        // for this card's title.
        complete("101");
        ProfileNavigator.openProfileV5(host, me.id, true, null);
        Activity profile = started();
        profile.findViewById(R.id.iv_profileV5Toolbar_threeDotMenu).performClick();
        idle(1);
        View download = ShadowDialog.getLatestDialog().findViewById(R.id.tv_profileBottomSheet_downloadTranscript);
        // Asserting visibility before clicking matters, since performClick runs the listener even
        // on a hidden view.
        assertEquals(View.VISIBLE, download.getVisibility());
        download.performClick();
        idle(2);

        // The generated transcript asks where to save it; the user picks the Downloads folder.
        Intent picker = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        shadowOf(profile).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.externalstorage.documents/tree/primary%3ADownload")));
        idle(3);

        // The projection fixes the column order: column 0 is _ID and column 1 is IS_PENDING. The
        // LIKE prefix with % also matches subfolders of Downloads.
        Uri files = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        String saved;
        try (Cursor row = profile.getContentResolver().query(files, new String[] {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.IS_PENDING},
                MediaStore.MediaColumns.RELATIVE_PATH + " LIKE ?", new String[] {Environment.DIRECTORY_DOWNLOADS + "%"}, null)) {
            assertTrue("nothing saved to Downloads", row.moveToFirst());
            // An IS_PENDING of 0 means the insert was finished and the file is visible to other
            // apps.
            assertEquals("the saved file is published", 0, row.getInt(1));
            try (InputStream in = profile.getContentResolver().openInputStream(ContentUris.withAppendedId(files, row.getLong(0)))) {
                saved = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        assertTrue("the transcript lists my completed card: " + saved, saved.contains("Readable code"));
        // The latest dialog at this point should be the open/share sheet, not the earlier menu
        // sheet.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull("the open/share sheet follows the saved file", sheet.findViewById(R.id.tv_profileBottomSheet_openTranscript));
    }
}
