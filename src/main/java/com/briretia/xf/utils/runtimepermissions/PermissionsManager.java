package com.briretia.xf.utils.runtimepermissions;

/**
 * Hands runtime permission answers on to whoever waits for them. The chat screen forwards its
 * answers here; no part of the app asks through it yet, so nothing is waiting.
 */
public class PermissionsManager {

    private static PermissionsManager instance;

    public static synchronized PermissionsManager getInstance() {
        if (instance == null) {
            instance = new PermissionsManager();
        }
        return instance;
    }

    public void notifyPermissionsChange(String[] permissions, int[] grantResults) {
    }
}
