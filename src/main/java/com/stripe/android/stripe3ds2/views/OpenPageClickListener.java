package com.stripe.android.stripe3ds2.views;

import android.content.Intent;
import android.view.View;

import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.marketsection.activities.GrapePageDetailActivity;

/** The app's click dispatcher (target, argument, kind). */
public final class OpenPageClickListener implements View.OnClickListener {
    private final Object target, argument;
    private final int kind;

    public OpenPageClickListener(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 6:
                // A grape of the wine page's grapes card opens the grape's page.
                view.getContext().startActivity(new Intent(view.getContext(), GrapePageDetailActivity.class)
                        .putExtra("object_id", ((Grape) argument).getId()));
                break;
            case 4: {
                // The more button of another user's wine opens the wine's page.
                ui.UserVintageAdapter adapter = (ui.UserVintageAdapter) target;
                app.auth.VintageStore.openPriceDetails(adapter.activity, app.auth.VintageStore.saveVintage(adapter.getBackend((ui.WineListItem) argument).vintage, false));
                break;
            }
            case 14:
                // A comment's report opens the sheet of the reasons to report it for.
                view.getContext().startActivity(new Intent(view.getContext(), com.soltator.marketsection.activities.UGCReportTypeWithBottomSheetBehaviour.class)
                        .putExtra("report_entity", com.soltator.databasemanager.othermodels.UGCReportObjectType.COMMENT)
                        .putExtra("reported_object_id", ((com.soltator.restmanager.jsonModels.CommentBasic) argument).id));
                break;
            case 20:
                // The author of a mixed case wine's review opens their profile.
                view.getContext().startActivity(new Intent().setClassName(view.getContext(), "com.soltator.profile.UserProfileActivity")
                        .putExtra("arg_user_id", ((com.soltator.databasemanager.vivinomodels.User) argument).getId()));
                break;
            // The wine page's log row of where the wine was had changes the place, as the date row's place
            // does (ItemClickListener kind 7).
            case 8:
                new app.ui.ItemClickListener(target, argument, 7).onClick(view);
                break;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
