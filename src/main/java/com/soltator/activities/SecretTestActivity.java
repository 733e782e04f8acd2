package com.soltator.activities;

import android.os.Bundle;
import android.widget.EditText;

import app.callbacks.EditorActionHandler;
import soltator.web.app.R;

/** The hidden test screen: an activity id typed in opens that activity's comment feed. */
public class SecretTestActivity extends BaseActivity {

    /** The screen's fields. */
    public static final class Inputs {
        public final EditText idInput;

        Inputs(SecretTestActivity activity) {
            idInput = activity.findViewById(R.id.secret_test_id);
        }
    }

    public Inputs inputs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secret_test);
        inputs = new Inputs(this);
        inputs.idInput.setOnEditorActionListener(new EditorActionHandler(this, 1));
    }
}
