// Stand-in for Firebase Realtime Database (not served): keeps the data in memory for the running app; listeners get the stored value on the main looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Data lives in a map in this process and is lost with it, unlike Firebase, which caches locally
 * and syncs with a server; reads are answered from that map on the main looper, and no listener is
 * ever cancelled.
 */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final Map<String, Object> root = new LinkedHashMap<>();
    private final FirebaseApp app;

    private FirebaseDatabase(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseDatabase getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseDatabase(app);
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.<String>emptyList());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    synchronized void write(List<String> path, Object value) {
        Object stored = normalize(value);
        if (path.isEmpty()) {
            root.clear();
            // A scalar written at the root leaves the database empty in this stub, whereas
            // Firebase can hold a single value at the root.
            if (stored instanceof Map) {
                root.putAll(asMap(stored));
            }
        } else {
            List<Map<String, Object>> parents = new ArrayList<>();
            Map<String, Object> node = root;
            for (String segment : path.subList(0, path.size() - 1)) {
                parents.add(node);
                Object next = node.get(segment);
                if (!(next instanceof Map)) {
                    if (stored == null) {
                        node = null;
                        break;
                    }
                    next = new LinkedHashMap<String, Object>();
                    node.put(segment, next);
                }
                node = asMap(next);
            }
            if (node != null) {
                String key = path.get(path.size() - 1);
                if (stored == null) {
                    node.remove(key);
                } else {
                    node.put(key, stored);
                }
                // The database keeps no empty branches.
                for (int i = parents.size() - 1; i >= 0 && node.isEmpty(); i--) {
                    parents.get(i).remove(path.get(i));
                    node = parents.get(i);
                }
            }
        }
    }

    synchronized void readOnce(DatabaseReference ref, ValueEventListener listener) {
        deliver(ref, listener);
    }

    private void deliver(DatabaseReference ref, final ValueEventListener listener) {
        Object node = root;
        for (String segment : ref.path()) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(segment) : null;
        }
        if (node instanceof Map && ((Map<?, ?>) node).isEmpty()) {
            node = null;
        }
        final DataSnapshot snapshot = new DataSnapshot(ref, copy(node));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object o) {
        return (Map<String, Object>) o;
    }

    static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            out.put((String) entry.getKey(), copy(entry.getValue()));
        }
        return out;
    }

    /** Turns a value into what the database stores, the way the real client maps Java objects. */
    private static Object normalize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float || value instanceof Double) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Character || value instanceof Enum) {
            return value.toString();
        }
        Map<String, Object> out = new LinkedHashMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Non-String map keys are turned into their string form here, whereas Firebase
                // rejects maps whose keys are not Strings.
                putIfPresent(out, String.valueOf(entry.getKey()), entry.getValue());
            }
        } else if (value instanceof Collection) {
            int i = 0;
            for (Object item : (Collection<?>) value) {
                putIfPresent(out, String.valueOf(i++), item);
            }
        } else {
            beanProperties(value, out);
        }
        return out.isEmpty() ? null : out;
    }

    private static void putIfPresent(Map<String, Object> out, String key, Object value) {
        Object stored = normalize(value);
        if (stored != null) {
            out.put(key, stored);
        }
    }

    /** Public getters (getX/isX) and public fields, as the real client serialises a POJO. */
    private static void beanProperties(Object bean, Map<String, Object> out) {
        Class<?> type = bean.getClass();
        boolean found = false;
        try {
            for (Method method : type.getMethods()) {
                String name = method.getName();
                if (Modifier.isStatic(method.getModifiers()) || method.getParameterTypes().length != 0
                        || method.getDeclaringClass() == Object.class) {
                    continue;
                }
                String property = null;
                if (name.startsWith("get") && name.length() > 3) {
                    property = name.substring(3);
                } else if (name.startsWith("is") && name.length() > 2
                        && (method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class)) {
                    property = name.substring(2);
                }
                if (property != null) {
                    found = true;
                    putIfPresent(out, Character.toLowerCase(property.charAt(0)) + property.substring(1), method.invoke(bean));
                }
            }
            for (Field field : type.getFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                    found = true;
                    putIfPresent(out, field.getName(), field.get(bean));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not serialize " + type.getName(), e);
        }
        if (!found) {
            throw new IllegalArgumentException("No properties to serialize found on class " + type.getName());
        }
    }
}
