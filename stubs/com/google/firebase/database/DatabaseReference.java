// Stand-in for Firebase's Realtime Database client: a reference to one path of the database
// that FirebaseDatabase read.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

public class DatabaseReference {
    private final FirebaseDatabase mDatabase;
    private final String mPath;

    DatabaseReference(FirebaseDatabase database, String path) {
        mDatabase = database;
        mPath = path;
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference(mDatabase, mPath + "/" + path);
    }

    /** Hands the listener a snapshot of this node, or the error that cancelled the read, on the
     *  main thread, as Firebase does; a listener removed before then gets neither. */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        mDatabase.mListeners.add(listener);
        // Posts once. Unlike Firebase, no later update ever follows.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!mDatabase.mListeners.contains(listener)) {
                    return;
                }
                if (mDatabase.mError != null) {
                    listener.onCancelled(mDatabase.mError);
                } else {
                    listener.onDataChange(mDatabase.mRoot.child(mPath));
                }
            }
        });
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        mDatabase.mListeners.remove(listener);
    }
}
