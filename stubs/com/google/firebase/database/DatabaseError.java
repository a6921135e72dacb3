// Stand-in for Firebase's Realtime Database client: a failed read (never raised by the stand-in).
package com.google.firebase.database;

public class DatabaseError {
}
