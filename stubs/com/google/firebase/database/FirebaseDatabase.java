// Stand-in for Firebase's Realtime Database client, which no registry serves: a small working
// replacement that reads the database from the Firebase JSON export named by the system
// property firebase.database.json (without it the database is empty). Where the export can't
// be read, each read is cancelled with that error, as a denied read is.
package com.google.firebase.database;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

public class FirebaseDatabase {
    final DataSnapshot mRoot;
    final DatabaseError mError;
    final Set<ValueEventListener> mListeners = new HashSet<>();

    private FirebaseDatabase(DataSnapshot root, DatabaseError error) {
        mRoot = root;
        mError = error;
    }

    public static FirebaseDatabase getInstance() {
        // Unlike Firebase's single default instance, each call reads the file anew.
        String file = System.getProperty("firebase.database.json");
        try {
            return new FirebaseDatabase(new DataSnapshot(null, file == null ? null
                    : new JSONObject(Files.readString(Paths.get(file)))), null);
        } catch (IOException | JSONException e) {
            return new FirebaseDatabase(null, new DatabaseError("Cannot read the database " + file + ": " + e));
        }
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
