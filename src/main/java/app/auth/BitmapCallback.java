package app.auth;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import app.background.BackgroundTask;
import app.census.CensusEvent;

/**
 * The census check run when the census config arrives: it holds the rules it applies and the
 * event that asked, and checks the segments off the main thread.
 */
public class BitmapCallback implements ValueEventListener {
    public final CensusRules rules;
    public final CensusEvent event;

    public BitmapCallback(CensusRules rules) {
        this(rules, CensusEvent.APP_LAUNCH);
    }

    public BitmapCallback(CensusRules rules, CensusEvent event) {
        this.rules = rules;
        this.event = event;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        new Thread(new BackgroundTask(this, snapshot, event, 2)).start();
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
    }
}
