/*
 * Consumer that branches on mode: mode 0 starts the given Intent from the splash activity target,
 * and any other mode copies a map entry into the target LinkedHashMap.
 */
package app.callbacks;

import android.content.Intent;

import com.soltator.activities.SplashActivity;
import com.soltator.databasemanager.othermodels.FlavorGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

public final class EntryConsumer implements Consumer {
    public final int mode;
    public final Object target;

    public EntryConsumer(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (mode) {
            case 0:
                ((SplashActivity) target).startActivity((Intent) obj);
                break;
            default: {
                // A key already present keeps its original insertion position in the
                // LinkedHashMap; only its list value is replaced.
                LinkedHashMap map = (LinkedHashMap) target;
                Map.Entry entry = (Map.Entry) obj;
                map.put((FlavorGroup) entry.getKey(), (ArrayList) entry.getValue());
                break;
            }
        }
    }

}
