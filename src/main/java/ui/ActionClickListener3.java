/*
 * Handles taps for several unrelated screens, choosing what to do from an int type code and
 * casting up to three untyped objects inside each branch. Code 0 asks for confirmation before
 * removing a place or price row. Code 1 toggles a cart item. Code 2 opens a region detail screen.
 * Code 3 logs a banner tap and opens a mixed case screen. Any other code starts a flurp adventure
 * if needed, expands the header, fades the content and logs the action. Callers must put the
 * objects in the slots that the chosen branch casts, or onClick throws ClassCastException.
 */
package ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.adventure.AdventureManager;
import analytics.Analytics;
import cart.CartItem;
import app.ui.dialogs.DismissClickListener;
import flurp.HeaderAnimationListener;
import flurp.HeaderPaddingUpdateListener;
import app.history.RegionAdapter;

import com.soltator.marketsection.activities.MixedCaseActivity;
import com.soltator.marketsection.activities.RegionDetailActivity;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.wine_adventure.activities.FlurpActivity;
import com.soltator.wine_adventure.fragments.FlurpFragment;

import soltator.web.app.R;

public final class ActionClickListener3 implements View.OnClickListener {
    /**
     * Selects the onClick branch: 0 to 3 are explicit cases, and every other value falls through
     * to the default flurp branch.
     */
    public final int type;
    public final Object obj;
    public final Object arg;
    public final Object arg2;

    /**
     * obj2 is stored in arg and obj3 in arg2, so the argument order must match the chosen branch's
     * casts; for example, type 1 expects controller, item, holder.
     */
    public ActionClickListener3(Object obj, Object obj2, Object obj3, int type) {
        this.type = type;
        this.obj = obj;
        this.arg = obj2;
        this.arg2 = obj3;
    }

    /**
     * Shortcut for type 2 that stores the holder in arg2 and the parent in arg, the reverse of the
     * parameter order, which matches the casts in case 2.
     */
    public ActionClickListener3(RegionAdapter adapter, RegionAdapter.RegionRatingViewHolder holder, ViewGroup parent) {
        this.type = 2;
        this.obj = adapter;
        this.arg2 = holder;
        this.arg = parent;
    }

    public final void onClick(View view) {
        switch(type) {
        case 0: {
            ActionHandler handler = (ActionHandler) obj;
            ViewGroup parent = (ViewGroup) arg;
            ActionHandler.ItemViewHolder holder = (ActionHandler.ItemViewHolder) arg2;
            AlertDialog.Builder builder = new AlertDialog.Builder(parent.getContext());
            // Position 0 is the place row and any other position gets the price title. The confirm
            // listener is built with code 0, so ConfirmClickListener reads the position again when
            // Remove is pressed.
            builder.setTitle(holder.getAdapterPosition() == 0 ? R.string.remove_place : R.string.remove_price);
            builder.setPositiveButton(parent.getContext().getString(R.string.remove), new ConfirmClickListener(handler, holder, 0));
            builder.setNegativeButton(parent.getContext().getString(R.string.cancel), DismissClickListener.DISMISS_FIRST);
            builder.show();
            return;
        }
        case 1: {
            CartController controller = (CartController) obj;
            CartItem item = (CartItem) arg;
            CartController.CartItemHolder holder = (CartController.CartItemHolder) arg2;
            // The flag is flipped in place before rebinding so the holder redraws with the new
            // state, and the listener then receives the already-toggled item.
            item.checked = !item.checked;
            controller.bindItem(holder, item);
            controller.listener.onItemToggled(item);
            return;
        }
        case 2: {
            RegionAdapter adapter = (RegionAdapter) obj;
            RegionAdapter.RegionRatingViewHolder holder = (RegionAdapter.RegionRatingViewHolder) arg2;
            ViewGroup parent = (ViewGroup) arg;
            // The adapter position is read at click time rather than at construction, so the
            // holder's current row is used even if items moved.
            RegionAdapter.RegionItem item = adapter.getItemAt(holder.getAdapterPosition());
            Intent intent = new Intent(parent.getContext(), RegionDetailActivity.class);
            intent.putExtra("object_id", item.region.id);
            parent.getContext().startActivity(intent);
            return;
        }
        case 3: {
            String source = (String) obj;
            Context context = (Context) arg;
            Analytics.getInstance().track(Analytics.AnalyticsEvent.App_Banner_Action, "Banner", source);
            Intent intentVar = new Intent(context, MixedCaseActivity.class);
            intentVar.putExtra("mixed_case", ((MixedCase) arg2));
            intentVar.putExtra("mixed_case_source", source);
            context.startActivity(intentVar);
            return;
        }
        default: {
            FlurpFragment fragment = (FlurpFragment) obj;
            View content = (View) arg;
            Intent intent = (Intent) arg2;
            FragmentActivity activity = fragment.getActivity();
            // The adventure is started only once; later clicks on an already started adventure
            // skip this call.
            if (!fragment.userChallenge.adventure.started) {
                AdventureManager.getInstance().startAdventure(fragment.userChallenge);
            }
            // Outside FlurpActivity there is no header to animate, so only the analytics event
            // below is sent and the intent in arg2 is not used.
            if (activity instanceof FlurpActivity) {
                FlurpActivity flurpActivity = (FlurpActivity) activity;
                // Expand the header over the screen, then continue with the intent
                ValueAnimator animator = ObjectAnimator.ofInt(new int[]{flurpActivity.headerView.getPaddingTop(),
                        flurpActivity.headerView.getHeight()});
                // The animator has no target object, so its int values reach the header only
                // through the update listener, and the animation listener is handed the intent.
                animator.setInterpolator(new AccelerateInterpolator());
                animator.addUpdateListener(new HeaderPaddingUpdateListener(flurpActivity));
                animator.start();
                animator.addListener(new HeaderAnimationListener(flurpActivity, intent));
                // Fades the content out at the same time as the header expansion.
                content.animate().alpha(0.0F).start();
            }
            // Logged on every click in this branch, whether or not the activity is a
            // FlurpActivity.
            Analytics.getInstance()
                    .track(Analytics.AnalyticsEvent.APP_FLURP_ACTION, "action", fragment.action, "flurp_id",
                            fragment.flurp.getId(), "adventure_id", fragment.userChallenge.adventure.id,
                            "challenge_id", fragment.challenge.id, "total", fragment.total, "index", fragment.index);
        }
        }
    }
}
