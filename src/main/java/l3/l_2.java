/*
 * Runs one of seventeen numbered jobs, or a default one, chosen by the task id given to the
 * constructor. Each branch casts the target and the argument to the types it expects, so a creator
 * must pair each id with objects of exactly those types or the cast throws ClassCastException. Any
 * id outside 0 to 16 falls to the default branch, which treats the pair as user live data and a
 * user backend. Several branches only hand work on: they post further runnables to an activity's
 * UI thread, queue a background task on a store's executor, or post a value to live data. Case 7
 * blocks on a Retrofit execute() call while it runs.
 */
package l3;

import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adventure.AdventureManager;
import app.network.ApiClient;
import app.auth.CartValidator;
import app.auth.ImageHelper;
import app.auth.MerchantCache;
import app.auth.RegionStore;
import app.feed.UserAdapter;
import app.home.UserViewHolder;
import app.media.PhotoFragment;
import app.profile.NotInSetPredicate;
import app.profile.RateVintageFragment;
import app.profile.UserProfileFragment;
import app.sync.SyncQueue;
import app.user.UserRepository;
import app.vintage.cards.ListAdapter;
import app.vintage.cards.ReviewTabsFragment;
import app.wine.SectionsAdapter;
import providers.TokenProvider;
import com.soltator.activities.CreateNewAccountActivity;
import com.soltator.activities.WineDetailActivity;
import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.fragments.MentionsFragment;
import com.soltator.fragments.MerchantFilterStore;
import com.soltator.jsonModels.CountryManager;
import com.soltator.marketsection.ShoppingCartEmptyFragment;
import com.soltator.marketsection.ShoppingCartsOverviewFragment;
import com.soltator.marketsection.activities.RegionPageDetailActivity;
import com.soltator.marketsection.activities.ShoppingCartActivity;
import com.soltator.restmanager.jsonModels.EmailValidityCheckModel;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.RegionBackend;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.restmanager.vivinomodels.WineImageBackend;
import com.soltator.views.AnimationUtils;
import com.soltator.views.PicassoHelper;
import com.soltator.views.ViewUtils;

import com.squareup.picasso.Transformation;
import com.squareup.picasso.RequestCreator;

import ui.MentionsAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import soltator.web.app.R;

public final class l_2 implements Runnable {
   /**
    * Task id fixed at construction; it alone selects the branch in run().
    */
   public final int a;
   /**
    * Object the task acts on; its required type depends on the task id.
    */
   public final Object c;
   /**
    * Second object for the task, cast per branch; cases 5 and 8 check it for null before use.
    */
   public final Object d;

   /**
    * The id comes last in the parameter list, after target and argument; swapping target and
    * argument makes the casts in run() fail.
    */
   public l_2(Object target, Object argument, int taskId) {
      this.a = taskId;
      this.c = target;
      this.d = argument;
   }

   @Override
   public final void run() {
      switch (this.a) {
         case 0: {
            QueryInterceptorDatabase database = (QueryInterceptorDatabase)this.c;
            String sql = (String)this.d;
            // A new empty list is passed, so the callback gets no bind arguments rather than null.
            database.queryCallback.a(sql, new ArrayList<>(0));
            break;
         }
         case 1: {
            Map.Entry entry = (Map.Entry)this.c;
            com.google.firebase.events.Event event = (com.google.firebase.events.Event)this.d;
            ((com.google.firebase.events.EventHandler)entry.getKey()).handle(event);
            break;
         }
         case 2:
            ((TokenProvider.Listener)this.c).onError((String)this.d);
            break;
         case 3: {
            CreateNewAccountActivity activity = (CreateNewAccountActivity)this.c;
            EmailValidityCheckModel model = (EmailValidityCheckModel)this.d;
            int requestCode = CreateNewAccountActivity.REQUEST_CODE;
            // Only the model's error field reaches the activity.
            activity.showEmailError(model.error);
            break;
         }
         case 4: {
            WineDetailActivity activity = (WineDetailActivity)this.c;
            Uri uri = (Uri)this.d;
            int requestCode = WineDetailActivity.REQUEST_ID;
            // The URI is loaded with the activity's placeholder and no fade-in; fit plus
            // centerInside scales the whole image into the view's bounds without cropping.
            RequestCreator request = com.squareup.picasso.Picasso.get().load(uri);
            request.placeholder(activity.placeholder);
            request.noFade();
            request.fit();
            request.centerInside();
            // A null callback means no success or failure hook for this load.
            request.into(activity.binding.wineImage, null);
            break;
         }
         case 5: {
            WineDetailActivity activity = (WineDetailActivity)this.c;
            RecyclerView.OnScrollListener scrollListener = (RecyclerView.OnScrollListener)this.d;
            // Nothing happens until the wine is loaded or while the summary view is not laid out
            // in the list.
            if (activity.wine != null) {
               View summary = activity.binding.recyclerView.findViewById(R.id.taste_characteristics_summary_container);
               if (summary != null) {
                  summary.getLocationOnScreen(new int[2]);
                  // Once the taste summary is 150dp into view, stop listening and mark the taste section as shown
                  if (activity.binding.recyclerView.getHeight() - summary.getTop()
                        >= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150.0F, activity.getResources().getDisplayMetrics())) {
                     // With a density of 2.0 the threshold is 300 px: in a list 1800 px high, a
                     // summary top at 1600 gives 200 and fails, while a top at 1400 gives 400 and
                     // passes. Removing the listener makes this a one-shot check; a null listener
                     // just skips the removal.
                     if (scrollListener != null) {
                        activity.binding.recyclerView.removeOnScrollListener(scrollListener);
                     }
                     SectionsAdapter.TasteSection tasteSection = activity.sectionsAdapter.tasteSection;
                     // The shown flag lets the reset run once per section: items are cleared and
                     // the selection dropped before bindVintage rebinds the current vintage.
                     if (!tasteSection.shown) {
                        tasteSection.shown = true;
                        tasteSection.items.clear();
                        activity.sectionsAdapter.tasteSection.selected = null;
                        activity.bindVintage(activity.vintage);
                     }
                  }
               }
            }
            break;
         }
         case 6: {
            ListAdapter presenter = (ReviewTabsFragment)this.c;
            ListAdapter.ViewHolder listener = (ListAdapter.ViewHolder)this.d;
            int requestCode = ReviewTabsFragment.INITIAL_TAB;
            // The presenter's monitor is held only while the refresh is posted to the UI thread,
            // not while it later runs.
            synchronized (presenter) {
               presenter.activity.runOnUiThread(new k3.ReviewTabsRefreshRunnable(presenter, listener, 7));
            }
            break;
         }
         case 7: {
            MerchantFilterStore store = (MerchantFilterStore)this.c;
            List merchants = (List)this.d;
            List<Long> ids = MerchantFilterStore.merchantIds(merchants);
            // Only fetch merchants that were not requested before
            List newIds = (List) ids.stream().filter(new NotInSetPredicate(store)).collect(Collectors.toList());
            // With no new ids this case does nothing, so repeating the same merchants costs no
            // request.
            if (!newIds.isEmpty()) {
               // The ids are marked before the blocking call; the else branch below takes them
               // back out on failure.
               store.requestedIds.addAll(newIds);
               retrofit2.Response response = null;
               try {
                  // An IOException leaves the response null, which the else branch treats as a
                  // failure.
                  response = ApiClient.getInstance().getService().getMerchants(newIds).execute();
               } catch (IOException e) {
               }
               if (response != null && response.isSuccessful()) {
                  List body = (List)response.body();
                  if (body != null && !body.isEmpty()) {
                     // The results go to the shared cache first; then a background task on the
                     // store's executor receives the same new ids.
                     MerchantCache.putAll(body);
                     store.executor.execute(new tasks.BackgroundTask(store, newIds, null, 1));
                  }
               } else {
                  // After a failed or missing response the new ids leave requestedIds again, so a
                  // later run can request them. An empty body counts as success and keeps them
                  // marked.
                  store.requestedIds.removeAll(newIds);
               }
            }
            break;
         }
         case 8: {
            MentionsFragment fragment = (MentionsFragment)this.c;
            List users = (List)this.d;
            MentionsAdapter adapter = fragment.adapter;
            // Without an adapter the views are left alone, but loading is still switched off
            // below.
            if (adapter != null) {
               adapter.setUsers(users);
               // A null or empty list shows the no-users message in place of the list; a list of
               // two users shows the list and hides the message.
               if (users != null && !users.isEmpty()) {
                  fragment.binding.mentionsRecyclerView.setVisibility(View.VISIBLE);
                  fragment.binding.noUsersFound.setVisibility(View.GONE);
               } else {
                  fragment.binding.mentionsRecyclerView.setVisibility(View.GONE);
                  fragment.binding.noUsersFound.setVisibility(View.VISIBLE);
               }
            }
            fragment.showLoading(false);
            break;
         }
         case 9: {
            Fragment fragment = (RateVintageFragment)this.c;
            UserVintage userVintage = (UserVintage)this.d;
            boolean visible = RateVintageFragment.visible;
            // Challenges for the RATE action on this vintage are looked up on the current thread,
            // then handed to the fragment's UI thread.
            ArrayList<androidx.core.util.Pair<UserAdventure, Challenge>> challenges =
                  AdventureManager.getInstance().getChallenges(userVintage, Challenge.Action.RATE);
            fragment.getActivity().runOnUiThread(new va.PaymentParamsRunnable(fragment, challenges, 7));
            break;
         }
         case 10: {
            UserProfileFragment fragment = (UserProfileFragment)this.c;
            SyncQueue.Entry entry = (SyncQueue.Entry)this.d;
            SyncQueue queue = fragment.syncQueue;
            // A null queue drops the entry; otherwise enqueue runs under the queue's lock with
            // false as its second argument.
            if (queue != null) {
               synchronized (queue) {
                  queue.enqueue(entry, false);
               }
            }
            break;
         }
         case 11: {
            CartValidator.ShipToCallback callback = (CartValidator.ShipToCallback)this.c;
            String error = (String)this.d;
            ArrayList<CartBackend> carts = CartValidator.carts;
            // Both callback cases report a fixed message, with the argument string as the error
            // detail.
            callback.onFailure("update user failed", error);
            break;
         }
         case 12: {
            CartValidator.UpdateCartCallback callback = (CartValidator.UpdateCartCallback)this.c;
            String error = (String)this.d;
            ArrayList<CartBackend> carts = CartValidator.carts;
            callback.onFailure("update cart failed", error);
            break;
         }
         case 13: {
            RegionPageDetailActivity.RegionCallback callback = (RegionPageDetailActivity.RegionCallback)this.c;
            retrofit2.Response response = (retrofit2.Response)this.d;
            RegionBackend region = (RegionBackend)response.body();
            // The body is saved to the region store on this thread before the reload is posted to
            // the activity's UI thread with the same region.
            RegionStore.save(region);
            callback.this$0.runOnUiThread(new wb.RegionReloadRunnable(callback, region, 9));
            break;
         }
         case 14: {
            ShoppingCartActivity.CartsCallback callback = (ShoppingCartActivity.CartsCallback)this.c;
            ArrayList carts = (ArrayList)this.d;
            // Loading stops first; then the cart count picks the screen: exactly one opens that
            // cart, more than one shows the overview fragment, and zero shows the empty fragment.
            callback.this$0.setLoading(false);
            String title;
            if (carts.size() == 1) {
               // The cart is looked up again by id through CartValidator instead of being shown
               // straight from the list item.
               CartBackend backend = CartValidator.getCart(((CartBackend)carts.get(0)).id);
               title = callback.this$0.getString(com.soltator.marketsection.R.string.shopping_cart);
               callback.this$0.showCart(backend, false);
            } else if (carts.size() > 1) {
               // Both list screens switch the home button to a close icon; the one-cart path
               // leaves the icon as it is.
               ActionBar bar = callback.this$0.actionBar;
               if (bar != null) {
                  bar.setHomeAsUpIndicator(com.soltator.marketsection.R.drawable.ic_close_white_24dp);
               }
               title = callback.this$0.getString(com.soltator.marketsection.R.string.shopping_carts);
               FragmentManager supportFragmentManager = callback.this$0.getSupportFragmentManager();
               androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
               transaction.replace(com.soltator.marketsection.R.id.fragment_container, new ShoppingCartsOverviewFragment(), null);
               transaction.commit();
            } else {
               ActionBar bar = callback.this$0.actionBar;
               if (bar != null) {
                  bar.setHomeAsUpIndicator(com.soltator.marketsection.R.drawable.ic_close_white_24dp);
               }
               title = callback.this$0.getString(com.soltator.marketsection.R.string.shopping_carts);
               FragmentManager supportFragmentManager = callback.this$0.getSupportFragmentManager();
               androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
               transaction.replace(com.soltator.marketsection.R.id.fragment_container, new ShoppingCartEmptyFragment(), null);
               transaction.commit();
            }
            // Every path sets title, so it is applied once here; without an action bar neither the
            // title nor the typeface is applied.
            ActionBar bar = callback.this$0.actionBar;
            if (bar != null) {
               bar.setTitle(title);
               ViewUtils.setActionBarTypeface(callback.this$0);
            }
            break;
         }
         case 15: {
            UserViewHolder holder = (UserViewHolder)this.c;
            CountryManager countryManager = (CountryManager)this.d;
            int viewType = UserAdapter.VIEW_TYPE;
            holder.userName.setText(countryManager.user.getAlias());
            WineImageBackend image = countryManager.user.image;
            // The picture loads only when the user has an image whose variations give a URL;
            // otherwise the image view's visibility is left unchanged.
            if (image != null && ImageHelper.getImageUrl(image.variations) != null) {
               // fit plus centerCrop fills the view, the profile transformation is applied, and
               // the placeholder also serves as the error image.
               RequestCreator request = com.squareup.picasso.Picasso.get().load(ImageHelper.getImageUrl(countryManager.user.image.variations));
               request.fit();
               request.centerCrop();
               request.placeholder(PicassoHelper.getUserPlaceholderImage());
               Transformation profileImageTransformation = PicassoHelper.profileImageTransformation;
               request.transform(profileImageTransformation);
               request.error(PicassoHelper.getUserPlaceholderImage());
               request.into(holder.userImage, null);
               holder.userImage.setVisibility(View.VISIBLE);
            }
            // The content is shown and the progress hidden whether or not an image was found.
            AnimationUtils.showView(holder.content);
            holder.progress.setVisibility(View.GONE);
            break;
         }
         case 16: {
            Uri uri = (Uri)this.c;
            ImageView imageView = (ImageView)this.d;
            Pattern pattern = PhotoFragment.PATTERN;
            // Same load as case 4, but without a placeholder.
            RequestCreator request = com.squareup.picasso.Picasso.get().load(uri);
            request.noFade();
            request.centerInside();
            request.fit();
            request.into(imageView, null);
            break;
         }
         default: {
            // Any id above 16 or below 0 lands here; the backend user is converted, and postValue
            // delivers it to observers on the main thread.
            UserRepository.UserLiveData liveData = (UserRepository.UserLiveData)this.c;
            UserBackend user = (UserBackend)this.d;
            int version = UserRepository.UserLiveData.VERSION;
            liveData.postValue(UserRepository.toUser(user));
            break;
         }
      }

   }
}
