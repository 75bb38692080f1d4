/*
 * Stores whether the user has been welcomed as the text "true" or "false" in one private app file.
 * getIsWelcomed reads and parses the whole file, and creates it holding false when it does not
 * exist yet. setIsWelcomed replaces the file's content. Other read or write errors are reported to
 * Crashlytics, and getIsWelcomed then returns false.
 */
package com.jalbeto.android.slmemes.dataOperations.isolatedStorage;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

// this class is to manage read/write operations on iso storage files
public class AppDataOperations  {

    //region # fields

    private Context context;
    private final String AppDataStorageFileName = "app-data-slmemes.store";

    //endregion
    //region # constructor

    public AppDataOperations(Context context) {
        this.context = context;
    }

    //endregion
    //region # public methods

    public boolean getIsWelcomed() {
        boolean isWelcomed = false;

        String storedData = "";

        // The reader closes on every path, errors included.
        try (FileInputStream fis = context.openFileInput(AppDataStorageFileName);
             InputStreamReader isr = new InputStreamReader(fis)) {
            // Reads in 100-character chunks and appends each one, so content of any length is read
            // whole.
            char[] charBuffer = new char[100];
            int charRead;

            while ((charRead = isr.read(charBuffer)) > 0) {
                String readstring = String.copyValueOf(charBuffer, 0, charRead);
                storedData += readstring;
            }

            // parseBoolean gives true only for "true" in any letter case; anything else, including
            // an empty file, reads as false.
            isWelcomed = Boolean.parseBoolean(storedData);
        }
        catch (FileNotFoundException fileNotFoundException) {
            // On first run the file is created holding false, so it exists next time; this call
            // still returns false.
            setIsWelcomed(false);
        }
        catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }

        return isWelcomed;
    }

    public void setIsWelcomed(boolean isWelcomed) {
        String isWelcomedString = Boolean.toString(isWelcomed);

        try (FileOutputStream fos =
                     context.openFileOutput(AppDataStorageFileName, Context.MODE_PRIVATE)) {
            fos.write(isWelcomedString.getBytes());
            fos.flush();
        }
        catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    //endregion
}
