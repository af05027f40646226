package com.elvalio.itelmobiledialer.profile.logout;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Logging out empties the app's folders through DirectoryCleaner. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DirectoryCleanerTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private static void write(File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
    }

    @Test
    public void deletesAFolderWithItsFilesAndSubfolders() throws IOException {
        File root = temp.newFolder("files");
        File sub = new File(root, "media");
        assertTrue(sub.mkdirs());
        write(new File(root, "a.txt"));
        write(new File(sub, "b.jpg"));

        DirectoryCleaner.deleteAllFiles(root);

        assertFalse(root.exists());
    }

    @Test
    public void aSingleFileIsDeleted() throws IOException {
        File file = temp.newFile("c.txt");

        DirectoryCleaner.deleteAllFiles(file);

        assertFalse(file.exists());
    }

    @Test
    public void noFolderOrAMissingOneIsIgnored() {
        DirectoryCleaner.deleteAllFiles(null);
        DirectoryCleaner.deleteAllFiles(new File(temp.getRoot(), "missing"));
    }
}
