// Stand-in for Firebase's Realtime Database client: a reference to one path of the database
// that FirebaseDatabase read.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

public class DatabaseReference {
    private final DataSnapshot mRoot;
    private final String mPath;

    DatabaseReference(DataSnapshot root, String path) {
        mRoot = root;
        mPath = path;
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference(mRoot, mPath + "/" + path);
    }

    /** Hands the listener a snapshot of this node on the main thread, as Firebase does. */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(mRoot.child(mPath));
            }
        });
        return listener;
    }
}
