// Stand-in for Firebase Firestore: no server here. The one document that the app asks for is read
// from the JSON file that the system property "firestore.document" names; a missing or unreadable
// file gives a failed task. The task is raw, as the app's decompiled listeners take it.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import config.RemoteConfig;

public class FirebaseFirestore {

    public static final String PROPERTY = "firestore.document";

    /**
     * Gives a new object on each call, unlike Firebase, whose getInstance returns the same
     * instance for the default app.
     */
    public static FirebaseFirestore getInstance() {
        return new FirebaseFirestore();
    }

    public Collection a() {
        return new Collection();
    }

    public static class Collection {
        public Document a() {
            return new Document();
        }
    }

    public static class Document {
        public Task a() {
            try {
                JSONObject json = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty(PROPERTY))), StandardCharsets.UTF_8));
                Map<String, Object> fields = new HashMap<>();
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    fields.put(key, json.isNull(key) ? null : json.get(key));
                }
                return Tasks.forResult(new RemoteConfig(fields));
            } catch (Exception e) {
                return Tasks.forException(e);
            }
        }
    }
}
