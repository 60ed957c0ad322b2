// Stands in for PaperDB's Paper: a key-value store kept in files under the app's files dir.
package io.paperdb;

import android.content.Context;

import java.io.File;

public class Paper {

    private static File dir;

    public static void init(Context context) {
        dir = new File(context.getFilesDir(), "paper");
    }

    public static Book book() {
        // Unlike real Paper, this stub does not check that init ran.
        return new Book(dir);
    }
}
