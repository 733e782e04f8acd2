/*
 * Shows a label scan that could not be matched to a wine in the top row of a list. The row offers
 * four actions: identify the wine from a list, retake the photo, open help, or send the scan for
 * manual matching. The constructor inflates the row and gets the CommandQueue from the Hilt
 * AppComponent. bind then decides which buttons show for each scan, based on whether the device is
 * online, camera permission, whether a user vintage exists, and the scan's match status. Results
 * from the identify and retake screens go back to the hosting activity under request codes 5 and
 * 3333.
 */
package app.wine.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.play.core.assetpacks.DeviceHelper;
import com.soltator.CoreApplication;
import com.soltator.activities.CaptureCameraActivityForRetake;
import com.soltator.activities.WineListForChangeWine;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import java.util.Date;
import java.util.Objects;

import commands.ManualMatchingCommand;
import app.auth.AddToCollectionDialog;
import app.auth.ScreenName;
import crash.CrashReporter;
import database.DaoProvider;
import app.di.AppComponent;
import app.vintage.query.ClickListenerBase;
import app.di.EventPublisher;
import app.models.LongId;
import app.social.UserFollowService;
import androidx.core.content.ContextCompat;
import app.commands.CommandQueue;

import soltator.web.app.R;

/**
 * View holder for unusable wines
 */
public class UnusableWineViewHolder extends WineViewHolder {

    /**
     * Host activity. It launches every screen started here and is finished after manual matching
     * or after an unexpected match status.
     */
    public final AppCompatActivity activity;
    public final View identifyWineButton;
    public final View manualMatchingButton;
    public final View helpButton;
    public final TextView manualMatchingText;
    public final View retakeButton;
    /**
     * Queue that receives the ManualMatchingCommand instances built in bind; it is set once in the
     * constructor.
     */
    public CommandQueue presenter;

    /**
     * Inflates R.layout.unusablewine_top into the parent without attaching it, then looks up each
     * button from itemView.
     */
    public UnusableWineViewHolder(ViewGroup view, AppCompatActivity activity) {
        super(android.support.v4.media.InflateHelper.inflate(view, R.layout.unusablewine_top, view, false), activity);

        this.activity = activity;
        identifyWineButton = itemView.findViewById(R.id.identify_wine_button);
        manualMatchingButton = itemView.findViewById(R.id.manual_matching);
        manualMatchingText = itemView.findViewById(R.id.manual_matching_text);
        helpButton = itemView.findViewById(R.id.help);
        retakeButton = itemView.findViewById(R.id.retake);

        // The command queue comes through a Hilt entry point on the application context rather
        // than by field injection.
        AppComponent appComponent = dagger.hilt.EntryPoints.get(activity.getApplicationContext(), AppComponent.class);
        presenter = appComponent.commandQueue();
    }

    @Override
    public void bind(LabelScan labelScan, final UserVintage userVintage) {
        super.bind(labelScan, userVintage);

        // Offline devices get no identify button. Online ones can open the wine list to pick the
        // right wine.
        if (!DeviceHelper.isOnline()) {
            identifyWineButton.setVisibility(View.GONE);
        } else {
            identifyWineButton.setVisibility(View.VISIBLE);
            identifyWineButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent wineListIntent = new Intent(itemView.getContext(), WineListForChangeWine.class);
                    // Each id is added only when present, while the handle-vintage-mask flag is
                    // always true. Request code 5 sends the picked wine back to the host
                    // activity's result handling.
                    if (userVintage != null) {
                        wineListIntent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
                    }
                    if (boundLabelScan != null) {
                        wineListIntent.putExtra("local_label_id", boundLabelScan.getLocal_id());
                    }
                    wineListIntent.putExtra("ARG_HANDLE_VINTAGE_MASK", true);
                    activity.startActivityForResult(wineListIntent, 5);
                }
            });
        }

        // check for camera permission
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED && userVintage != null) {
            // Retake shows only when camera permission is already granted and a user vintage
            // exists; otherwise the button is hidden.
            retakeButton.setVisibility(View.VISIBLE);
            retakeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Permission is checked again at click time because it can be revoked while
                    // the row stays on screen. Without it, the click does nothing.
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        // The label scan is linked to the user vintage and saved before the camera
                        // screen starts, because that screen receives only the label's local id,
                        // under request code 3333.
                        boundLabelScan.setUserVintage(userVintage);
                        boundLabelScan.update();
                        Intent retakeIntent = new Intent(activity, CaptureCameraActivityForRetake.class);
                        retakeIntent.putExtra("local_label_id", boundLabelScan.getLocal_id());
                        activity.startActivityForResult(retakeIntent, 3333);
                    }
                }
            });
        } else {
            retakeButton.setVisibility(View.GONE);
        }

        // The help button uses ClickListenerBase with 2000L and opens the non-match FAQ article
        // through an ACTION_VIEW deep link.
        helpButton.setOnClickListener(new ClickListenerBase(2000L) {
            @Override
            public void onDebouncedClick(View v) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("examplecustomerservice://faq?article=NON_MATCH_SCANNING")));
            }
        });
        // A scan with no match status is treated as None, so it can still be sent for manual
        // matching.
        MatchStatus status = this.boundLabelScan.getMatch_status() != null ? this.boundLabelScan.getMatch_status() : MatchStatus.None;
        Objects.toString(status);
        switch (status) {
            case None:
                manualMatchingButton.setVisibility(View.VISIBLE);
                manualMatchingButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If we don't have a user vintage, create one with a null vintage_id
                        UserVintage vintageToReturn = userVintage;
                        // With no user vintage, one is created for the current user, linked to
                        // this label and stored. The command then also gets the label scan, and
                        // the new local id is published. With an existing user vintage, only that
                        // vintage is queued.
                        if (userVintage == null) {
                            vintageToReturn = new UserVintage();
                            vintageToReturn.setUser_id(CoreApplication.getCurrentUserId());
                            vintageToReturn.setCreated_at(new Date());
                            vintageToReturn.setLocal_label_id(boundLabelScan.getLocal_id());
                            DaoProvider.getUserVintageDao().insertOrReplace(vintageToReturn);
                            presenter.enqueue(new ManualMatchingCommand(labelScan, vintageToReturn, true, true, null));
                            EventPublisher.getInstance().publish(new LongId(vintageToReturn.getLocal_id()));
                        } else {
                            presenter.enqueue(new ManualMatchingCommand(userVintage, false, true));
                        }

                        AppCompatActivity hostActivity = activity;
                        ScreenName screenName = ScreenName.UNUSABLE_WINE_TOP_VIEW_HOLDER;
                        // If the vintage has a vintage id, the add-to-collection dialog opens;
                        // otherwise the unmatched-wine screen opens with the vintage's label scan.
                        // A vintage created above has no vintage id set there.
                        if (vintageToReturn.getVintage_id() != null) {
                            AddToCollectionDialog addToCollectionDialog;
                            addToCollectionDialog = new AddToCollectionDialog(hostActivity);
                            addToCollectionDialog.setVintageId(vintageToReturn.getVintage_id());
                            addToCollectionDialog.source = null;
                            addToCollectionDialog.screenName = screenName;
                            addToCollectionDialog.show();
                        } else {
                            UserFollowService.openUnmatchedWine(hostActivity, vintageToReturn.getLabelScan(), vintageToReturn, null, null);
                        }

                        // The host activity closes after either path.
                        activity.supportFinishAfterTransition();
                    }
                });
                break;
            case Unusable:
            case UnusableDark:
            case UnusableBlurry:
                // Unusable statuses hide manual matching and drop any listener left on this holder
                // from an earlier bind.
                manualMatchingButton.setVisibility(View.GONE);
                manualMatchingButton.setOnClickListener(null);
                break;
            //We don't expect other matchstatuses here
            default:
                // Any other status is reported as a non-fatal error and the host activity
                // finishes. The early return skips setting the manual matching text.
                IllegalStateException e = new IllegalStateException("status: " + status + " not handled by NonVintageWineActivity");
                CrashReporter.getInstance().report(e);
                activity.supportFinishAfterTransition();
                return;
        }
        manualMatchingText.setText(R.string.send_for_manual_matching);
    }
}
