/*
 * Starts activities from a class and an optional map of extras. Each switcher overload builds its
 * Intent through intent, which copies the map entries as typed extras. The result is then started
 * either directly or for a result.
 */
package com.melladex.base.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.Map;

/**
 * Starts screens. Each entry of a map becomes an Intent extra under its key.
 */
public class UiManager {

    public static void switcher(Context context, Class<?> cls) {
        // A null map adds no extras.
        switcher(context, null, cls);
    }

    public static void switcher(Context context, Map map, Class<?> cls) {
        Intent intent = intent(context, map, cls);
        // A context that isn't an Activity, such as the application context, can only start an
        // activity in a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void switcher(Activity activity, Map map, Class<?> cls, int requestCode) {
        // The result comes back to this activity's onActivityResult under requestCode.
        activity.startActivityForResult(intent(activity, map, cls), requestCode);
    }

    private static Intent intent(Context context, Map map, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        if (map != null) {
            // The key's toString names the extra, e.g. key 5 becomes "5".
            for (Object key : map.keySet()) {
                Object value = map.get(key);
                // The boxed number and boolean types are tested before Serializable so they become
                // typed extras. Values of any other non-Serializable type are skipped.
                if (value instanceof Integer) {
                    intent.putExtra(key.toString(), (Integer) value);
                } else if (value instanceof Long) {
                    intent.putExtra(key.toString(), (Long) value);
                } else if (value instanceof Double) {
                    intent.putExtra(key.toString(), (Double) value);
                } else if (value instanceof Boolean) {
                    intent.putExtra(key.toString(), (Boolean) value);
                } else if (value instanceof String || value == null) {
                    // A null value is stored as a null String extra under its key.
                    intent.putExtra(key.toString(), (String) value);
                } else if (value instanceof Serializable) {
                    intent.putExtra(key.toString(), (Serializable) value);
                }
            }
        }
        return intent;
    }
}
