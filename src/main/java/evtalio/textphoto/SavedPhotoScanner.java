package evtalio.textphoto;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;

public final class SavedPhotoScanner {
    /**
     * Lists the direct children of the "text on photo" folder under external storage that are
     * non-empty png files. The result is empty, never null, when the folder is missing.
     */
    public final ArrayList<File> listSavedPngs() {
        String storagePath = Environment.getExternalStorageDirectory().toString();
        File directory = new File(storagePath + "/text on photo/");
        ArrayList<File> pngFiles = new ArrayList<>();
        if(directory.exists()) {
            File[] files = directory.listFiles();
            // listFiles returns null when the path is not a directory or cannot be read.
            if(files != null) {
                File[] entries = files;
                int count = files.length;

                for(int i = 0; i < count; ++i) {
                    File file = entries[i];
                    if(file.length() > 0L) {
                        // keep only non-empty files whose extension is "png"
                        if(Intrinsics.areEqual((Object) FilesKt.getExtension(file), (Object) "png")) {
                            pngFiles.add(file);
                        }
                    }
                }
            }
        }

        return pngFiles;
    }
}
