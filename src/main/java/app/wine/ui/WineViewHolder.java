package app.wine.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;

/** A row of a scanned wine in its screen: it shows one label scan and the user's wine of it. */
public class WineViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatActivity hostActivity;
    public LabelScan boundLabelScan;
    public UserVintage boundUserVintage;

    public WineViewHolder(View itemView, AppCompatActivity hostActivity) {
        super(itemView);
        this.hostActivity = hostActivity;
    }

    public void bind(LabelScan labelScan, UserVintage userVintage) {
        this.boundLabelScan = labelScan;
        this.boundUserVintage = userVintage;
    }
}
