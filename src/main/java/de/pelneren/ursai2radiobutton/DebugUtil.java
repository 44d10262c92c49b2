/*
 * Writes any throwable to the error log, under the extension's log tag.
 */
package de.pelneren.ursai2radiobutton;

import android.util.Log;

// Logs what nothing else handles
final class DebugUtil
{
    static void LogException(Throwable throwable)
    {
        Log.e(UrsAI2RadioButtons.LOG_TAG, "uncaught exception", throwable);
    }
}
