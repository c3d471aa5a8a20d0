package com.galvatro.data.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvatro.data.constant.EdDataConstant;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * This class holds code for file storage management
 */
@Singleton
public class FileManager {

    /**
     * Dependency injected constructor
     */
    @Inject
    public FileManager() {
    }

    /**
     * This is the method to put specific value into shared preferences
     *
     * @param context          Context to get shared preferences
     * @param preferenceName   Shared preference
     * @param preferenceKey    Shared preference key
     * @param preferenceValue  Shared preference value
     */
    public void putPreferenceLong(Context context, String preferenceName, String preferenceKey, long preferenceValue) {
        // apply() updates the in-memory values at once and writes to disk in the background. A
        // crash right after this call can lose the value.
        SharedPreferences.Editor preferencesEditor = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE).edit();
        preferencesEditor.putLong(preferenceKey, preferenceValue);
        preferencesEditor.apply();
    }

    /**
     * This is the method to get specific value from shared preferences
     *
     * @param context         Context to get shared preferences
     * @param preferenceName  Shared preference
     * @param preferenceKey   Shared preference key
     * @return Shared preference value
     */
    public long getPreferenceLong(Context context, String preferenceName, String preferenceKey) {
        SharedPreferences preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        // A missing key returns 0, which cannot be told apart from a stored 0.
        return preferences.getLong(preferenceKey,0L);
    }

    /**
     * This is method to read file content
     *
     * @param targetFile File from which content is needed
     * @return Read file content
     */
    public String readFile(File targetFile) {

        StringBuilder stringBuilder = new StringBuilder();

        // A missing file gives the same empty result as an empty file.
        if (!targetFile.exists()) {
            return stringBuilder.toString();
        }

        try (FileReader fileReader = new FileReader(targetFile);
             BufferedReader bufferedReader = new BufferedReader(fileReader)) {
            String line;

            while ((line = bufferedReader.readLine()) != null) {
                // Each line gets "\n", so line endings are normalised and non-empty results always
                // end in a newline. For example, "a\r\nb" becomes "a\nb\n".
                stringBuilder.append(line).append("\n");
            }

            bufferedReader.close();
            fileReader.close();

        } catch (IOException iOException) {
            // Logging depends on EdDataConstant.enableFlag. Either way, whatever text was read before the
            // failure is returned.
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in readFileContent ==>> %s ", iOException.getMessage());
            }
        }

        return stringBuilder.toString();
    }

    /**
     * This is the method to write file content
     *
     * @param targetFile Content destination file
     * @param textData   Content text data for writing
     */
    public void writeFile(File targetFile, String textData) {

        // only writes when the file does not exist yet
        if (!targetFile.exists()) {
            // An existing file is never overwritten, so delete it first to replace its content.
            // Write errors are swallowed.
            try (FileWriter fileWriter = new FileWriter(targetFile)) {
                fileWriter.write(textData);
                fileWriter.close();
            } catch (IOException iOException) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in writeToFile ==>> %s ", iOException.getMessage());
                }
            }
        }
    }

    /**
     * This is the method to check whether file exist or not
     *
     * @param targetFile File to check for
     * @return 'true' if file exist
     */
    public boolean fileExists(File targetFile) {
        return targetFile.exists();
    }

    /**
     * This is the method to clear specific directory
     *
     * @param directoryToClear Directory to clear
     */
    public void clearDirectory(File directoryToClear) {

        if (directoryToClear.exists()) {
            // Only direct children are deleted. File.delete() fails on a non-empty subdirectory,
            // and its result is ignored here, so such entries stay.
            for (File file : directoryToClear.listFiles()) {
                file.delete();
            }
        }
    }

}
