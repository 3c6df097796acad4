// Stand-in for LiteAV's com.tencent.ugc.TXUGCPartsManager (the recorded parts of a recording).
package com.tencent.ugc;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Holds the files of the parts recorded so far (a recording that is never started leaves none). */
public class TXUGCPartsManager {
    private final List<String> parts = new ArrayList<>();

    /** Deletes the file of every recorded part and forgets them. */
    public void deleteAllParts() {
        for (String path : parts) {
            File f = new File(path);
            if (f.exists() && !f.delete()) f.deleteOnExit();
        }
        parts.clear();
    }
}
