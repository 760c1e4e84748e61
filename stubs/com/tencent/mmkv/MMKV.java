// Replacement for MMKV (com.tencent:mmkv): the served library needs its Android native code, which
// the JVM can't load. This one keeps the default instance's keys in memory and persists them to a
// properties file under the app's files dir (<filesDir>/mmkv/mmkv.default), the same root folder
// the real MMKV uses. Only the members the app calls.
package com.tencent.mmkv;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class MMKV {
    private static String rootDir = null;
    private static MMKV defaultInstance = null;

    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("Can't read " + file, e);
            }
        }
    }

    /** Sets the root folder to {@code <filesDir>/mmkv} and returns it. */
    public static String initialize(Context context) {
        File root = new File(context.getFilesDir(), "mmkv");
        root.mkdirs();
        synchronized (MMKV.class) {
            if (!root.getAbsolutePath().equals(rootDir)) defaultInstance = null;
            rootDir = root.getAbsolutePath();
        }
        return rootDir;
    }

    @NonNull
    public static MMKV defaultMMKV() {
        synchronized (MMKV.class) {
            if (rootDir == null) {
                throw new IllegalStateException("You should Call MMKV.initialize() first.");
            }
            if (defaultInstance == null) {
                defaultInstance = new MMKV(new File(rootDir, "mmkv.default"));
            }
            return defaultInstance;
        }
    }

    public synchronized boolean encode(String key, int value) {
        return put(key, Integer.toString(value));
    }

    public synchronized boolean encode(String key, boolean value) {
        return put(key, Boolean.toString(value));
    }

    public synchronized boolean encode(String key, @Nullable String value) {
        if (value == null) {
            removeValueForKey(key);
            return true;
        }
        return put(key, value);
    }

    /** 0 when the key is absent or holds no number. */
    public synchronized int decodeInt(String key) {
        String value = values.getProperty(key);
        if (value == null) return 0;
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public synchronized boolean decodeBool(String key) {
        return Boolean.parseBoolean(values.getProperty(key));
    }

    @Nullable
    public synchronized String decodeString(String key) {
        return values.getProperty(key);
    }

    public synchronized void removeValueForKey(String key) {
        if (values.remove(key) != null) save();
    }

    @Nullable
    public synchronized String[] allKeys() {
        if (values.isEmpty()) return null;
        return values.stringPropertyNames().toArray(new String[0]);
    }

    private boolean put(String key, String value) {
        values.setProperty(key, value);
        return save();
    }

    private boolean save() {
        File tmp = new File(file.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            values.store(out, null);
        } catch (IOException e) {
            return false;
        }
        return tmp.renameTo(file);
    }
}
