/*
 * Observer for the wine detail screen with two branches chosen by the constructor type. Type 0
 * receives taste characteristics and, when flavors are present, stores them in the view model's
 * section state, adds the taste section and a scroll listener, and schedules a delayed task. Any
 * other type receives a Resource holding a content widget. A take-over widget opens a full-screen
 * activity and a take-under widget is shown inline; each is tracked and passed to
 * showContentWidget. Every other outcome starts an ImageLoadRunnable on a new thread.
 */
package app.callbacks;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.soltator.activities.EditorialTakeOverActivity;
import com.soltator.activities.WineDetailActivity;
import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.jsonModels.Flavor;
import com.soltator.jsonModels.TasteCharacteristics;
import com.soltator.restmanager.vivinomodels.ContentWidget;

import java.util.List;
import java.util.Objects;

import app.auth.Resource;
import app.auth.UserRepository;
import app.startup.ImageLoadRunnable;
import sections.EditorialTakeUnderState;
import l3.l_2;

public final class EditorialObserver implements Observer {
    public final int type;
    public final WineDetailActivity activity;

    public EditorialObserver(WineDetailActivity wineDetailActivity, int i) {
        this.type = i;
        this.activity = wineDetailActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.type;
        WineDetailActivity wineDetailActivity = this.activity;
        switch (i) {
            case 0:
                TasteCharacteristics tasteCharacteristics = (TasteCharacteristics) obj;
                Objects.requireNonNull(wineDetailActivity);
                List<Flavor> list = tasteCharacteristics.flavor;
                // The payload itself must be non-null because its flavor field is read directly. A
                // null or empty flavor list adds nothing and leaves the section state untouched.
                if (list != null && !list.isEmpty()) {
                    wineDetailActivity.viewModel.sectionsState.characteristics = tasteCharacteristics;
                    wineDetailActivity.addItem(wineDetailActivity.tasteItem);
                    wineDetailActivity.binding.recyclerView.addOnScrollListener(new DetailScrollListener(wineDetailActivity));
                    // The delay is the platform's long animation duration, read from resources.
                    wineDetailActivity.binding.recyclerView.postDelayed(new l_2(wineDetailActivity, null, 5), (long) wineDetailActivity.getResources().getInteger(android.R.integer.config_longAnimTime));
                    return;
                }
                return;
            default:
                Resource resource = (Resource) obj;
                Objects.requireNonNull(wineDetailActivity);
                if (resource instanceof Resource.Success) {
                    // Success data is cast to ContentWidget, so the success value must be one.
                    ContentWidget contentWidget = (ContentWidget) ((Resource.Success) resource).data;
                    Objects.toString(contentWidget.type);
                    if (contentWidget.type == ContentWidget.CampaignType.editorial_card_take_over) {
                        Intent intent = new Intent(wineDetailActivity, EditorialTakeOverActivity.class);
                        intent.putExtra("content_widget", contentWidget);
                        wineDetailActivity.startActivity(intent);
                        ((UserRepository) wineDetailActivity.viewModel.dataSource).trackCampaign(ContentWidget.CampaignType.editorial_card_take_over, contentWidget);
                        wineDetailActivity.showContentWidget(contentWidget);
                    } else if (contentWidget.type == ContentWidget.CampaignType.editorial_card_take_under) {
                        EditorialTakeUnderState editorialTakeUnderState = wineDetailActivity.takeUnderState;
                        Objects.requireNonNull(editorialTakeUnderState);
                        // Content and visibility are set on the shared take-under state before
                        // show() is called.
                        editorialTakeUnderState.content = contentWidget;
                        editorialTakeUnderState.visible = true;
                        editorialTakeUnderState.show();
                        // Tracking and showContentWidget follow the one-second delayed post, so
                        // they run right away, before that runnable does.
                        wineDetailActivity.binding.recyclerView.postDelayed(new DetailRunnable(wineDetailActivity, 1), 1000);
                        ((UserRepository) wineDetailActivity.viewModel.dataSource).trackCampaign(ContentWidget.CampaignType.editorial_card_take_under, contentWidget);
                        wineDetailActivity.showContentWidget(contentWidget);
                    } else {
                        new Thread(new ImageLoadRunnable(wineDetailActivity, Challenge.Action.SCAN, 1000)).start();
                    }
                } else {
                    // Any non-success resource falls back to the same thread that an unrecognised
                    // widget type starts.
                    new Thread(new ImageLoadRunnable(wineDetailActivity, Challenge.Action.SCAN, 1000)).start();
                }
                return;
        }
    }
}
