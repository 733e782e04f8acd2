/*
 * Countdown that, when it expires, switches the owner's view flipper to a given child, then shows
 * upload done or upload failed based on the label scan status. Ticks are ignored; only the finish
 * acts.
 */
package app.profile;

import android.os.CountDownTimer;

import com.soltator.databasemanager.othermodels.UploadStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;

public class UploadStatusTimer extends CountDownTimer {

    public final ActionHandler owner;

    public final int childIndex;

    public UploadStatusTimer(ActionHandler owner, long millisInFuture, long countDownInterval, int index) {
        super(millisInFuture, countDownInterval);

        this.owner = owner;
        childIndex = index;
    }

    @Override
    public void onTick(long millisUntilFinished) { }

    @Override
    public void onFinish() {
        // The flipper switches first, so the done or failed state appears on the chosen child.
        owner.flipper.setDisplayedChild(childIndex);
        LabelScan labelScan = owner.userVintage != null ? owner.userVintage.getLabelScan() : null;
        // A missing user vintage or label scan counts as a failure; only the Completed status
        // shows done.
        if (labelScan == null || UploadStatus.Completed != labelScan.getUpload_status()) {
            owner.showUploadFailed(true);
        } else {
            owner.showUploadDone(true);
        }
    }
}
