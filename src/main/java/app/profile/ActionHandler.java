package app.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;

import java.io.File;

import database.DaoProvider;
import soltator.web.app.R;

/**
 * The label scan's upload screen: the photo, and a flipper whose child 0 shows the upload going
 * on and child 1 its outcome, done or failed with a button to try again. Arguments:
 * "user_vintage_id" (the scanned wine's local id) and "photo_path" (the photo's file; without one
 * the wine's own image is shown). Once the photo shows, the scan's upload status is read after a
 * countdown (UploadStatusTimer).
 */
public class ActionHandler extends androidx.fragment.app.Fragment {
    /** Called once a step has finished, whatever its outcome. */
    public interface Completion {
        void complete();
    }

    public ImageView photoView;
    public ViewFlipper flipper;
    public TextView statusView;
    public Button retryButton;
    public UserVintage userVintage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        photoView = new ImageView(inflater.getContext());
        root.addView(photoView, new LinearLayout.LayoutParams(480, 640));
        flipper = new ViewFlipper(inflater.getContext());
        flipper.addView(new ProgressBar(inflater.getContext()));
        LinearLayout outcome = new LinearLayout(inflater.getContext());
        outcome.setOrientation(LinearLayout.VERTICAL);
        statusView = new TextView(inflater.getContext());
        outcome.addView(statusView);
        retryButton = new Button(inflater.getContext());
        retryButton.setText(R.string.try_again);
        retryButton.setOnClickListener(new ButtonClickListener(this));
        outcome.addView(retryButton);
        flipper.addView(outcome);
        root.addView(flipper);

        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        userVintage = DaoProvider.getUserVintageDao().load(args.getLong("user_vintage_id"));
        // The first check of the upload runs as a retry does.
        Completion completion = () -> retryUpload(this);
        String photoPath = args.getString("photo_path");
        Vintage vintage = userVintage != null ? userVintage.getLocal_vintage() : null;
        if (photoPath != null) {
            root.post(new PhotoLoadRunnable(this, new File(photoPath), completion));
        } else if (vintage != null && vintage.getWineImage() != null && vintage.getWineImage().getLocation() != null) {
            com.squareup.picasso.Picasso.get().load(vintage.getWineImage().getLocation()).into(photoView, new ImageLoadCallback(this, completion));
        } else {
            completion.complete();
        }
        return root;
    }

    /** Shows the uploading child again and reads the scan's status when the countdown ends. */
    public static void retryUpload(ActionHandler owner) {
        owner.flipper.setDisplayedChild(0);
        new UploadStatusTimer(owner, 2000, 1000, 1).start();
    }

    /** Shows (true) or clears (false) the done message. */
    public void showUploadDone(boolean shown) {
        statusView.setText(shown ? getString(R.string.label_upload_done) : "");
        retryButton.setVisibility(View.GONE);
    }

    /** Shows (true) or clears (false) the failed message with the button to try again. */
    public void showUploadFailed(boolean shown) {
        statusView.setText(shown ? getString(R.string.label_upload_failed) : "");
        retryButton.setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
