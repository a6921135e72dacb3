// Stand-in for Firebase's Realtime Database client, which no registry serves: a small working
// replacement that reads the database from the Firebase JSON export named by the system
// property firebase.database.json (without it the database is empty).
package com.google.firebase.database;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FirebaseDatabase {
    private final DataSnapshot mRoot;

    private FirebaseDatabase(DataSnapshot root) {
        mRoot = root;
    }

    public static FirebaseDatabase getInstance() {
        String file = System.getProperty("firebase.database.json");
        try {
            return new FirebaseDatabase(new DataSnapshot(null, file == null ? null
                    : new JSONObject(Files.readString(Paths.get(file)))));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read the database " + file, e);
        }
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(mRoot, path);
    }
}
