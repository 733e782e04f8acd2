/*
 * Wraps one-argument callbacks as Runnables that can be posted or executed elsewhere. Each
 * instance pairs an opcode with a target and an argument, and run casts both to the types that
 * opcode's case expects. The cases cover UI updates on activities, fragments and adapters,
 * one-shot value delivery, trace collection, image loading and loading a vintage into a view
 * model. Case 15 reads ids from a SavedStateHandle, loads rows from the DAOs and queues further
 * work on the view model's executor. The default case runs a task by vintage id and then counts
 * down loadLatch. Nothing checks opcode and argument types before run.
 */
package app.dispatch;

import android.app.job.JobParameters;
import android.net.Uri;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.lifecycle.SavedStateHandle;
import androidx.recyclerview.widget.DiffUtil;

import app.history.PostingCallback;
import app.history.TasteProfileAdapter;
import app.market.band.BandFragment;
import app.perf.DispatchRunnable;
import app.startup.UiTask;
import app.ui2.VoidResponseCallback;
import app.vintage.cards.RankingCard;

import checks.ViewFinder;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.chip.ChipGroup;
import com.google.firebase.perf.util.Timer;
import com.soltator.CoreApplication;
import com.soltator.activities.PostUserStoryActivity;
import com.soltator.activities.WineDetailActivity;
import com.soltator.checkout.activities.WineClubOrderSummaryActivity;
import com.soltator.databasemanager.othermodels.RankingItem;
import com.soltator.databasemanager.othermodels.Statistics;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.marketsection.activities.BaseMarketActivity;
import com.soltator.marketsection.activities.PageDetailBaseActivity;
import com.soltator.marketsection.activities.StylePageDetailActivity;
import com.soltator.marketsection.fragments.BaseUPPFragment;
import com.soltator.marketsection.fragments.MixedCaseFragment;
import com.soltator.viewModels.VintageDetailsViewModel;
import com.soltator.views.WineRankingStatsCard;

import components.DeferredProvider;
import components.Sentinels;

import crash.CrashReporter;

import database.DaoProvider;

import delegates.ButtonDelegate;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Objects;

import tracking.ItemAction;

import logging.Logger;

import market.cards.BaseBandFragment;

import metrics.TraceCollector;

import providers.Listeners;
import providers.Value;

import tasks.VintageIdTask;

import traces.Trace;

import analytics.Analytics;

import soltator.web.app.R;
import android.view.View;

/**
 * Runs one of several small tasks on a target object with one argument, chosen by opcode.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Opcodes 0 through 15 have their own case. Any other value runs the default branch, which
     * expects a VintageDetailsViewModel and a Vintage.
     */
    public final int opcode;
    public final Object target;
    public final Object arg;

    /**
     * Only references are stored. Casts happen in run, so a mismatched target or argument is not
     * caught at construction.
     */
    public TaskRunnable(Object target, Object arg, int opcode) {
        this.opcode = opcode;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (opcode) {
            case 0: {
                PolicyHolder.PolicyListener policyListener =
                        (PolicyHolder.PolicyListener) target;
                StrictViolation strictViolation = (StrictViolation) arg;
                // Both values are null-checked under their captured names, then the violation is
                // forwarded to the listener held by the policy.
                ViewFinder.requireNonNullParam(policyListener, "$policy");
                ViewFinder.requireNonNullParam(strictViolation, "$violation");
                policyListener.listener.onViolation(strictViolation);
                return;
            }
            case 1: {
                JobInfoSchedulerService jobInfoSchedulerService =
                        (JobInfoSchedulerService) target;
                JobParameters jobParameters = (JobParameters) arg;
                // Passing false tells the job scheduler the job is done and should not be
                // rescheduled.
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                return;
            }
            case 2: {
                DeferredProvider deferredProvider = (DeferredProvider) target;
                Value value = (Value) arg;
                // Once state holds anything other than the UNSET sentinel, a second call throws
                // instead of replacing the stored value.
                if (deferredProvider.state != Sentinels.UNSET) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                Listeners.Listener listener;
                // Reading and clearing the listener and storing the value happen together under
                // the provider's lock. The captured listener is called with the same value only
                // after the lock is released.
                synchronized (deferredProvider) {
                    listener = deferredProvider.listener;
                    deferredProvider.listener = null;
                    deferredProvider.state = value;
                }
                listener.onProvided(value);
                return;
            }
            case 3: {
                TraceCollector traceCollector = (TraceCollector) target;
                Timer timer = (Timer) arg;
                Logger logger = TraceCollector.logger;
                Trace trace = traceCollector.createTrace(timer);
                // createTrace may return null, and only a non-null trace is appended to traces.
                if (trace != null) {
                    traceCollector.traces.add(trace);
                    return;
                }
                return;
            }
            case 4: {
                PostUserStoryActivity postUserStoryActivity =
                        (PostUserStoryActivity) target;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) arg;
                ViewFinder.requireNonNullParam(postUserStoryActivity, "this$0");
                ViewFinder.requireNonNullParam(bottomSheetBehavior,
                        "$bottomSheetBehavior");
                // The sheet state changes only when the body text wraps to three or more lines.
                // With two or fewer lines the sheet is left as it is.
                if (postUserStoryActivity.getBinding().bodyText.getLineCount() > 2) {
                    bottomSheetBehavior.setState(3);
                    return;
                }
                return;
            }
            case 5: {
                WineDetailActivity wineDetailActivity = (WineDetailActivity) target;
                List list = (List) arg;
                int requestId = WineDetailActivity.REQUEST_ID;
                Objects.requireNonNull(wineDetailActivity);
                // Failures while updating or binding the adapter are logged and not rethrown so
                // that hideProgress below is always reached.
                try {
                    wineDetailActivity.adapter.setItems(list);
                    wineDetailActivity.adapter.notifyDataSetChanged();
                    wineDetailActivity.bindAdapter(wineDetailActivity.adapter);
                } catch (Exception exception) {
                    Log.e("WineDetailActivity", "setItems", exception);
                }
                wineDetailActivity.hideProgress();
                return;
            }
            case 6: {
                WineDetailActivity wineDetailActivity =
                        (WineDetailActivity) target;
                Statistics statistics = (Statistics) arg;
                int requestId = WineDetailActivity.REQUEST_ID;
                Objects.requireNonNull(wineDetailActivity);
                // The thresholds pick the label: at most 3.0 is below average, above 3.0 and under
                // 3.8 is above average, 3.8 through 4.1 is pretty good, and above 4.1 is very
                // rare. For example, 3.8 selects pretty good and 4.2 selects very rare.
                float ratingsAverage = statistics.ratingsAverage;
                // The explainer event is tracked before the label is chosen, whatever the rating.
                wineDetailActivity.analytics.track(Analytics.AnalyticsEvent.REMINDERS_GUIDE_SHOW, "Guide", "Avr rating explainer");
                if (ratingsAverage <= 3.0f) {
                    wineDetailActivity.binding.ratingLabel.setText(R.string.thats_below_average);
                } else if (ratingsAverage < 3.8f) {
                    wineDetailActivity.binding.ratingLabel.setText(R.string.thats_above_average);
                } else if (ratingsAverage <= 4.1f) {
                    wineDetailActivity.binding.ratingLabel.setText(R.string.thats_pretty_good);
                } else {
                    wineDetailActivity.binding.ratingLabel.setText(R.string.thats_very_rare);
                }
                wineDetailActivity.binding.ratingLabel.setVisibility(View.VISIBLE);
                // The label slides in with the in_from_bottom animation. At the same time its
                // alpha is set to 0 and then animated to 1 over the platform's long animation
                // time.
                Animation loadAnimation = AnimationUtils.loadAnimation(wineDetailActivity.getBaseContext(), R.anim.in_from_bottom);
                wineDetailActivity.binding.ratingLabel.startAnimation(loadAnimation);
                wineDetailActivity.binding.ratingLabel.setAlpha(0.0f);
                wineDetailActivity.binding.ratingLabel.setVisibility(View.VISIBLE);
                wineDetailActivity.binding.ratingLabel.animate().alpha(1.0f).setDuration(wineDetailActivity.getResources().getInteger(android.R.integer.config_longAnimTime)).start();
                return;
            }
            case 7: {
                RankingCard rankingCard = (RankingCard) target;
                RankingCard.Holder holder = (RankingCard.Holder) arg;
                int requestRanking = RankingCard.REQUEST_RANKING;
                Objects.requireNonNull(rankingCard);
                WineRankingStatsCard wineRankingStatsCard =
                        holder.statsCard;
                // Each rank is written only when its item is non-null. A missing rank leaves that
                // field of the stats card unchanged.
                RankingItem worldRankItem = rankingCard.worldRank;
                if (worldRankItem != null) {
                    wineRankingStatsCard.setValueWorldRank(rankingCard.formatRank(worldRankItem));
                }
                RankingItem regionRankItem = rankingCard.regionRank;
                if (regionRankItem != null) {
                    wineRankingStatsCard.setValueRegionRank(rankingCard.formatRank(regionRankItem));
                    return;
                }
                return;
            }
            case 8: {
                WineClubOrderSummaryActivity.SetupIntentCallback stripeResultCallback =
                        (WineClubOrderSummaryActivity.SetupIntentCallback) target;
                Exception exc = (Exception) arg;
                // The progress indicator is dismissed first. Then the error is logged, the
                // application cache is cleared and the exception's message is shown as a toast.
                stripeResultCallback.activity.dismissProgress();
                int defaultRequest = WineClubOrderSummaryActivity.DEFAULT_REQUEST;
                Log.e("WineClubOrderSummaryActivity", "onError", exc);
                CoreApplication.clearCache();
                CoreApplication.showToast(exc.getMessage());
                return;
            }
            case 9: {
                StylePageDetailActivity.ItemsCallback itemsCallback = (StylePageDetailActivity.ItemsCallback) target;
                List items = (List) arg;
                PageDetailBaseActivity pageDetailBaseActivity =
                        itemsCallback.activity;
                ButtonDelegate buttonDelegate = pageDetailBaseActivity.buttonDelegate;
                // Host and items are set before refresh, so the delegate refreshes against this
                // activity and the newly received items.
                buttonDelegate.host = pageDetailBaseActivity;
                buttonDelegate.items = items;
                buttonDelegate.refresh();
                return;
            }
            case 10: {
                VoidResponseCallback voidResponseCallback =
                        (VoidResponseCallback) target;
                WineClubSubscriptionInfo wineClubSubscriptionInfo =
                        (WineClubSubscriptionInfo) arg;
                // The loading indicator is hidden whether or not subscription info arrived.
                voidResponseCallback.activity.loadingIndicator.hide();
                // With null info the activity finishes after its transition. Otherwise the info is
                // stored in the field and pushed to subscriptionInfoData.
                if (wineClubSubscriptionInfo != null) {
                    BaseMarketActivity baseMarketActivity =
                            voidResponseCallback.activity;
                    baseMarketActivity.subscriptionInfo = wineClubSubscriptionInfo;
                    baseMarketActivity.subscriptionInfoData.setValue(wineClubSubscriptionInfo);
                    return;
                }
                voidResponseCallback.activity.supportFinishAfterTransition();
                return;
            }
            case 11: {
                PostingCallback postingCallback = (PostingCallback) target;
                Object[] results = (Object[]) arg;
                Objects.requireNonNull(postingCallback);
                // Only the first result is inserted, at position 0 with the TAKE_OVER_EXPLORE
                // action, and an empty array leaves the list unchanged. After the insert the
                // adapter is notified and the list scrolls to the top.
                int length = results.length;
                if (length > 0) {
                    postingCallback.owner.insert(0, ItemAction.TAKE_OVER_EXPLORE, results[0]);
                    postingCallback.owner.notifyItemInserted(0);
                    postingCallback.owner.listView.smoothScrollToPosition(0);
                    return;
                }
                return;
            }
            case 12: {
                BandFragment.Listener.ChipListener chipListener =
                        (BandFragment.Listener.ChipListener) target;
                ChipGroup chipGroup = (ChipGroup) arg;
                Objects.requireNonNull(chipListener);
                // An exception while resetting the band adapter or notifying its section change is
                // dropped, so applyChips below still runs with the chip group.
                try {
                    BaseBandFragment owner = chipListener.parent.owner;
                    int requestCode = BandFragment.REQUEST_CODE;
                    owner.bandAdapter.reset();
                    chipListener.parent.owner.bandAdapter.notifySectionChanged();
                } catch (Exception exception) {
                }
                BandFragment.applyChips(chipListener.parent.owner, chipGroup, true);
                return;
            }
            case 13: {
                BaseUPPFragment baseUPPFragment = (BaseUPPFragment) target;
                List newItems = (List) arg;
                TasteProfileAdapter tasteProfileAdapter =
                        baseUPPFragment.adapter;
                synchronized (tasteProfileAdapter) {
                    // The diff is computed with move detection against what getItems returns,
                    // before items is cleared and refilled. The result is dispatched only after
                    // the swap, so the adapter's notifications line up with its new contents.
                    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new TasteProfileAdapter.TasteProfileDiff(newItems, tasteProfileAdapter.getItems()), true);
                    synchronized (tasteProfileAdapter) {
                        tasteProfileAdapter.items.clear();
                        tasteProfileAdapter.items.addAll(newItems);
                    }
                    diffResult.dispatchUpdatesTo(tasteProfileAdapter);
                }
                // refreshUi runs after the adapter lock is released.
                baseUPPFragment.refreshUi();
                return;
            }
            case 14: {
                Uri uri = (Uri) target;
                ImageView imageView = (ImageView) arg;
                SimpleDateFormat simpleDateFormat = MixedCaseFragment.DATE_FORMAT;
                // Picasso loads the uri, fits it to the image view with a center crop and shows
                // the bottle placeholder until the image arrives. The result goes into the view
                // without a completion callback.
                RequestCreator imageRequestLoad = Picasso.get().load(uri);
                imageRequestLoad.fit();
                imageRequestLoad.placeholder(com.soltator.marketsection.R.drawable.bottle_placeholder);
                imageRequestLoad.centerCrop();
                imageRequestLoad.into(imageView, null);
                return;
            }
            case 15: {
                VintageDetailsViewModel viewModel = (VintageDetailsViewModel) target;
                SavedStateHandle state = (SavedStateHandle) arg;
                Objects.requireNonNull(viewModel);
                System.currentTimeMillis();
                // LOCAL_USER_VINTAGE_ID takes priority. When that key is present, VINTAGE_ID is
                // never consulted, even if the stored id is null.
                if (state.contains("LOCAL_USER_VINTAGE_ID")) {
                    Long localUserVintageId = (Long) state.get("LOCAL_USER_VINTAGE_ID");
                    if (localUserVintageId != null) {
                        viewModel.userVintage = DaoProvider.getUserVintageDao().load(localUserVintageId);
                        // If the user vintage row is missing, a crash report is filed and nothing
                        // is posted. Otherwise the vintage comes from the user vintage, the user
                        // vintage is posted to userVintageData, and UiTask opcode 21 is queued on
                        // the executor.
                        if (viewModel.userVintage == null) {
                            CrashReporter.getInstance().report(new Exception("User Vintage is gone from local DB..."));
                            return;
                        } else {
                            viewModel.vintage = viewModel.userVintage.getLocal_vintage();
                            viewModel.userVintageData.postValue(viewModel.userVintage);
                            viewModel.executor.execute(new UiTask(viewModel, 21));
                            return;
                        }
                    }
                    return;
                }
                if (state.contains("VINTAGE_ID")) {
                    Long vintageId = (Long) state.get("VINTAGE_ID");
                    // On a local miss with a non-null id, DispatchRunnable opcode 14 is queued
                    // with that id. On a hit, the vintage is posted to vintageData and a
                    // DeferredRunnable with opcode 15 is queued. A null id with no row does
                    // nothing.
                    viewModel.vintage = DaoProvider.getVintageDao().load(vintageId);
                    if (viewModel.vintage == null) {
                        if (vintageId != null) {
                            viewModel.executor.execute(new DispatchRunnable(viewModel, vintageId, 14));
                            return;
                        }
                        return;
                    } else {
                        viewModel.vintageData.postValue(viewModel.vintage);
                        viewModel.executor.execute(new androidx.emoji2.text.DeferredRunnable(viewModel, 15));
                        return;
                    }
                }
                return;
            }
            default: {
                VintageDetailsViewModel viewModel = (VintageDetailsViewModel) target;
                Vintage vintage = (Vintage) arg;
                Objects.requireNonNull(viewModel);
                long id = vintage.getId();
                // A failing task is logged rather than rethrown, so loadLatch is counted down in
                // every case.
                try {
                    new VintageIdTask(id).execute();
                } catch (Throwable e) {
                    Log.e("VintageDetailsViewModel", "Throwable", e);
                }
                viewModel.loadLatch.countDown();
                return;
            }
        }
    }
}
