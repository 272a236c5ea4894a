/*
 * Lists the non-empty .png files directly inside the "text on photo" folder at the root of
 * external storage, and returns an empty list when that folder is missing or cannot be listed.
 */
package evtalio.textphoto;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

import kotlin.io.FilesKt;

public final class SavedPhotoScanner {
    public final ArrayList<File> listSavedPngs() {
        String storagePath = Environment.getExternalStorageDirectory().toString();
        File directory = new File(storagePath + "/text on photo/");
        ArrayList<File> pngFiles = new ArrayList<>();
        if(directory.exists()) {
            File[] files = directory.listFiles();
            // listFiles returns null when the path is not a directory or an I/O error occurs, and
            // that case ends with an empty list.
            if(files != null) {
                for(int i = 0; i < files.length; ++i) {
                    File file = files[i];
                    // Zero-length files are dropped before the name check; the later equals test
                    // is case-sensitive, so a file ending in .PNG is left out.
                    if(file.length() > 0L) {
                        // keep only non-empty files whose extension is "png"
                        if(FilesKt.getExtension(file).equals("png")) {
                            pngFiles.add(file);
                        }
                    }
                }
            }
        }

        return pngFiles;
    }
}
