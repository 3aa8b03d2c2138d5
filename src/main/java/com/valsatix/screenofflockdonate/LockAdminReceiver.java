package com.valsatix.screenofflockdonate;

import android.app.admin.DeviceAdminReceiver;

/**
 * Device administrator of the app; its force-lock policy lets the app call lockNow.
 */
public class LockAdminReceiver extends DeviceAdminReceiver {
}
