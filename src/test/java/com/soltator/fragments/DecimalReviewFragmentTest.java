/*
 * Drives the review editor with Robolectric the way a rating reaches it. A bare FragmentActivity
 * rates a stored vintage, the intent it starts is replayed into DecimalReviewActivity, and the
 * editor fragment is read from that activity's container. Every test stores its own wine rows
 * through DaoProvider and talks to the in-process BackendServer. Where results arrive off the main
 * thread, the test sleeps briefly and drains the main looper until they show. The tests cover the
 * 512-character note and its draft, mentions and the over-limit alert, flavour chips and the
 * flavour panel, the share, place and price rows, the rating chip, and saving with Done.
 */
package com.soltator.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.FragmentActivity;

import com.facebook.FacebookSdk;
import com.google.gson.JsonObject;
import com.google.android.material.chip.Chip;
import com.soltator.activities.AddPlaceActivity;
import com.soltator.activities.AddPriceActivity;
import com.soltator.activities.DecimalReviewActivity;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.othermodels.FlavorGroup;
import com.soltator.restmanager.vivinomodels.FlavorKeywordAndGroup;
import com.soltator.jsonModels.BasicUser;
import com.soltator.viewModels.ReviewViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.network.ApiClient;
import app.network.TestUsers;
import backend.BackendServer;

import database.DaoProvider;
import databinding.DecimalReviewButtonsBinding;
import helpers.FlavorKeywordStore;
import rating.RateHelper;
import soltator.web.app.R;
import ui.ReviewAdapter;

/** The review editor, opened as a rating opens it: the note, its chips, mentions, flavours, sharing and saving. */
@RunWith(RobolectricTestRunner.class)
public class DecimalReviewFragmentTest {
    /**
     * The editor's calls go to the backend stand-in. The share card reads Facebook's current token
     * from Facebook's SDK, which the app starts; its later background work (app events) is dropped.
     */
    @Before
    public void initializeFacebookOffline() throws IOException {
        // Runs before every test so each call the editor makes has a server to answer. Tests that
        // seed backend data call start() again and use the server it returns.
        BackendServer.start();
        // An executor that discards every task, so none of the SDK's background work runs while a
        // test does.
        FacebookSdk.setExecutor(task -> { });
        // With automatic app event logging off, the SDK has no event uploads to queue.
        FacebookSdk.setAutoLogAppEventsEnabled(false);
    }

    /**
     * Reaches the editor through the real rating path. RateHelper.rateVintage runs from a
     * throwaway FragmentActivity with vintage 3 and a 4.5 rating, and the activity it starts is
     * rebuilt as a DecimalReviewActivity and taken through setup (create, start, resume). wine()
     * must run first, because vintage 3 is loaded here by id.
     */
    private ActivityController<DecimalReviewActivity> open(UserVintage wine) {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // This 4.5 is what the rating chip first shows and what Done stores unless the rating is
        // changed.
        RateHelper.rateVintage(from, wine, DaoProvider.getVintageDao().load(3L), 4.5f);
        return Robolectric.buildActivity(DecimalReviewActivity.class, shadowOf(from).getNextStartedActivity()).setup();
    }

    /**
     * The cast assumes setup has put the review fragment in decimal_review_container.
     */
    private static DecimalReviewFragment editor(ActivityController<DecimalReviewActivity> screen) {
        return (DecimalReviewFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.decimal_review_container);
    }

    /**
     * Stores one Wine, a Vintage with the fixed id 3 pointing at it, and a UserVintage for that
     * vintage. open() and several tests find the vintage by that id 3.
     */
    private static UserVintage wine() {
        Wine barolo = new Wine();
        // An id of its own: the backend stand-in keeps each wine's taste for the tests that follow.
        barolo.setId(System.nanoTime() % 1000000000L);
        barolo.setName("Barolo");
        DaoProvider.getDaoSession().getWineDao().insert(barolo);
        // The null arguments leave the vintage's other fields unset; "2018" is its year label.
        DaoProvider.getVintageDao().insert(new Vintage(3L, barolo.getId(), "2018", null, null));
        UserVintage wine = new UserVintage();
        wine.setVintage_id(3L);
        // Inserting gives the UserVintage its local id, which later tests use with getLocal_id()
        // to reload the stored review and price.
        DaoProvider.getUserVintageDao().insert(wine);
        return wine;
    }

    @Test
    public void theNoteKeeps512CharactersAndItsDraftComesBackForTheSameWine() {
        UserVintage wine = wine();
        ActivityController<DecimalReviewActivity> screen = open(wine);
        DecimalReviewFragment editor = editor(screen);
        EditText note = editor.binding.addReviewContainer.reviewNote;
        // Before any typing the counter shows the whole allowance of 512.
        assertEquals("512", editor.binding.addReviewContainer.remainingCharacters.getText().toString());
        // Six hundred 'a' characters; the field keeps only the first 512, so its length is 512 and
        // the counter reads 512 − 512 = 0.
        note.setText(new String(new char[600]).replace('\0', 'a'));
        assertEquals(512, note.length());
        assertEquals("0", editor.binding.addReviewContainer.remainingCharacters.getText().toString());

        note.setText("Ripe plums");
        // Taking the screen through pause, stop and destroy is what has to keep the draft.
        // Reopening the same wine brings back "Ripe plums" with the cursor at its end, offset 10,
        // the text's length.
        screen.pause().stop().destroy();
        EditText reopened = editor(open(wine)).binding.addReviewContainer.reviewNote;
        assertEquals("Ripe plums", reopened.getText().toString());
        assertEquals(10, reopened.getSelectionStart());
    }

    @Test
    public void theMentionChipShowsTheMentionListInPlaceOfTheActionsAndStartsAMention() {
        // The mention chip on the action card inserts "@" into the empty note, swaps the actions
        // fragment for the mentions fragment and checks the sticky copy of the chip.
        DecimalReviewFragment editor = editor(open(wine()));
        ((DecimalReviewButtonsBinding) editor.binding.reviewActions.buttons).mentionsChip.performClick();
        // The fragment show and hide and the chip state are applied on the main looper, so it is
        // drained before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("@", editor.binding.addReviewContainer.reviewNote.getText().toString());
        assertTrue(editor.mentionsFragment.isVisible());
        assertTrue(editor.actionsFragment.isHidden());
        assertTrue(editor.binding.stickyDecimalReviewButtons.mentionsChip.isChecked());
        // In the collapsed constraint set the horizontal guideline sits at 30% of the layout's
        // height.
        ConstraintSet collapsed = editor.binding.motionLayout.getConstraintSet(R.id.state_collapsed);
        assertEquals(0.3f, collapsed.getConstraint(R.id.horizontal_guideline).layout.guidePercent, 0.001f);
    }

    /**
     * Starts a mention with the card's chip and types "ann": the mention list offers the backend's users whose alias
     * starts with it (the user search), and "anna" is picked from it.
     */
    private static void mentionAnna(DecimalReviewFragment editor) throws Exception {
        // Stores a backend user with alias "anna" so the search has a match to offer.
        ApiClient.getInstance().getService().createUnregisteredUser(Collections.singletonMap("alias", "anna")).execute();
        ((DecimalReviewButtonsBinding) editor.binding.reviewActions.buttons).mentionsChip.performClick();
        EditText note = editor.binding.addReviewContainer.reviewNote;
        // Inserting at the selection start puts "ann" right after the "@" that the chip added,
        // even when the note already holds text, as it does in the over-limit test.
        note.getText().insert(note.getSelectionStart(), "ann");
        List<BasicUser> offered = editor.mentionsFragment.adapter.users;
        // Polls at most 200 times, sleeping 25 ms each time (about 5 s), draining the main looper
        // each pass. It stops once the list is non-empty and every offered alias starts with
        // "ann", so results for the bare "@" query are not mistaken for the final ones.
        for (int i = 0; i < 200 && (offered.isEmpty() || !offered.stream().allMatch(user -> String.valueOf(user.alias).startsWith("ann"))); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Finds anna's position among the offered aliases, so the click lands on her row whatever
        // order the backend returns.
        int anna = offered.stream().map(user -> user.alias).collect(java.util.stream.Collectors.toList()).indexOf("anna");
        editor.mentionsFragment.binding.mentionsRecyclerView.findViewHolderForAdapterPosition(anna).itemView.performClick();
        // Drains the looper so the pick's edits to the note and the hiding of the mentions list
        // are applied.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPersonPickedFromTheMentionListIsMentionedInTheNote() throws Exception {
        DecimalReviewFragment editor = editor(open(wine()));
        mentionAnna(editor);
        // The picked alias replaces the typed "ann" and is followed by a space: "@anna " is 6
        // characters.
        assertEquals("@anna ", editor.binding.addReviewContainer.reviewNote.getText().toString());
        assertTrue(editor.mentionsFragment.isHidden());
    }

    @Test
    public void aMentionThatRunsPast512CharactersIsCutBackOnceTheUserHasSeenWhy() throws Exception {
        DecimalReviewFragment editor = editor(open(wine()));
        EditText note = editor.binding.addReviewContainer.reviewNote;
        // Worked case: 508 characters plus "@anna " (6 characters) makes 514, two past the 512
        // limit.
        note.setText(new String(new char[508]).replace('\0', 'a'));
        mentionAnna(editor);
        assertEquals(514, note.length());
        // The counter stops at 0 rather than going negative.
        assertEquals("0", editor.binding.addReviewContainer.remainingCharacters.getText().toString());
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        // The alert's message is formatted with the overflow, 514 − 512 = 2.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.mention_alert_message, 2), shadowOf(warning).getMessage().toString());
        // The note is cut back to 512 only after the alert is dismissed and the looper drained;
        // before that it still holds all 514 characters.
        warning.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(512, note.length());
    }

    /** The flavour chips show only while the note names a flavour that ships with the app, checked 250 ms after the last edit. */
    @Test
    public void theFlavourChipsFollowTheFlavoursThatTheNoteNames() throws InterruptedException {
        DecimalReviewFragment editor = editor(open(wine()));
        Chip chip = ((DecimalReviewButtonsBinding) editor.binding.reviewActions.buttons).flavoursChip;
        editor.binding.addReviewContainer.reviewNote.setText("Soft tannins");
        // "Soft tannins" names no flavour that ships with the app, so the chip must end up GONE.
        awaitVisibility(chip, View.GONE);
        editor.binding.addReviewContainer.reviewNote.setText("Ripe Plum");
        // "Ripe Plum" names one, so the chip must become VISIBLE; the sticky copy of the chip
        // follows it.
        awaitVisibility(chip, View.VISIBLE);
        assertEquals(View.VISIBLE, editor.binding.stickyDecimalReviewButtons.flavoursChip.getVisibility());
        // The keyword store's first match for this note belongs to the "black fruit" group.
        assertEquals("black fruit", FlavorKeywordStore.getInstance().matches.get(0).group.name);
    }

    /** The flavours chip opens the flavours by group, the wine's own first; a flavour tapped there goes into the note. */
    @Test
    public void aFlavourTappedInTheFlavourPanelGoesIntoTheNote() throws Exception {
        // A fresh signed-in user.
        TestUsers.signInNew();
        UserVintage wine = wine();
        // Seeds the backend with a taste for the wine behind vintage 3: one "black fruit" group
        // holding "blueberry" with a count of 3.
        BackendServer.start().wines.tastes.put(DaoProvider.getVintageDao().load(3L).getWine_id(), new com.google.gson.JsonParser()
                .parse("{\"flavor\":[{\"group\":\"black fruit\",\"primary_keywords\":[{\"name\":\"blueberry\",\"count\":3}]}]}").getAsJsonObject());
        DecimalReviewFragment editor = editor(open(wine));
        // Waits up to 200 × 25 ms for the editor to create flavourFragment, draining the main
        // looper on each pass.
        for (int i = 0; i < 200 && editor.flavourFragment == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ((DecimalReviewButtonsBinding) editor.binding.reviewActions.buttons).flavoursChip.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The panel's root view is the RecyclerView of groups and keywords.
        RecyclerView flavours = (RecyclerView) editor.flavourFragment.getView();
        // Position 0 is tapped and the looper drained first; position 1 is then the row whose tap
        // writes "blueberry " into the note, with a trailing space.
        flavours.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        flavours.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("blueberry ", editor.binding.addReviewContainer.reviewNote.getText().toString());
    }

    /** A wine reviewed after another counts only its own flavours: a keyword the first wine named counts 0 for it. */
    @Test
    public void aWineReviewedAfterAnotherCountsOnlyItsOwnFlavours() throws Exception {
        TestUsers.signInNew();
        UserVintage wine = wine();
        Vintage vintage = DaoProvider.getVintageDao().load(3L);
        // One map of tastes, keyed by wine id, serves both openings below.
        Map<Long, JsonObject> tastes = BackendServer.start().wines.tastes;
        tastes.put(vintage.getWine_id(), new com.google.gson.JsonParser()
                .parse("{\"flavor\":[{\"group\":\"black fruit\",\"primary_keywords\":[{\"name\":\"blueberry\",\"count\":3}]}]}").getAsJsonObject());
        // The first opening loads the taste for the first wine id; its flavour groups are fetched
        // only so that this load completes.
        flavourGroups(editor(open(wine)));
        vintage.setWine_id(vintage.getWine_id() + 1);
        // Moving the same vintage to wine id + 1 makes the second opening ask for a different
        // wine's taste, which holds "plum" with a count of 2.
        DaoProvider.getVintageDao().update(vintage);
        tastes.put(vintage.getWine_id(), new com.google.gson.JsonParser()
                .parse("{\"flavor\":[{\"group\":\"black fruit\",\"primary_keywords\":[{\"name\":\"plum\",\"count\":2}]}]}").getAsJsonObject());
        Map<?, List<FlavorKeywordAndGroup>> groups = flavourGroups(editor(open(wine)));
        List<FlavorKeywordAndGroup> blackFruit = groups.get(new FlavorGroup("black fruit"));
        // The second wine's own keyword comes first in "black fruit".
        assertEquals("plum", blackFruit.get(0).flavorKeyword.name);
        // "blueberry" is still listed in the group, as the first wine named it, but counts 0 for
        // the second wine.
        assertEquals(0, blackFruit.stream().filter(keyword -> keyword.flavorKeyword.name.equals("blueberry")).findFirst().get().flavorKeyword.count);
    }

    /** The flavours by group that the editor hands its flavour panel, once the wine's taste has come. */
    private static Map<?, List<FlavorKeywordAndGroup>> flavourGroups(DecimalReviewFragment editor) throws InterruptedException {
        // The same wait as in the flavour panel test: up to 200 × 25 ms for flavourFragment to
        // exist.
        for (int i = 0; i < 200 && editor.flavourFragment == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The map is read from the panel's arguments under "FLAVOUR_GROUPS". Callers look groups
        // up with a new FlavorGroup("black fruit"), so the lookup depends on FlavorGroup keys
        // comparing equal by their contents.
        return (Map<?, List<FlavorKeywordAndGroup>>) editor.flavourFragment.getArguments().getSerializable("FLAVOUR_GROUPS");
    }

    private static void awaitVisibility(View view, int visibility) throws InterruptedException {
        // Sleeps 50 ms and drains the main looper on each pass, for at most 200 passes (about 10 s
        // of sleep), until the view reaches the wanted visibility.
        for (int i = 0; i < 200 && view.getVisibility() != visibility; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Asserting after the loop makes a timeout fail with the visibility actually reached.
        assertEquals(visibility, view.getVisibility());
    }

    /** Instagram sharing needs the app: without it the switch leads to its store page and nothing is shared. */
    @Test
    public void theInstagramSwitchSharesOnlyWithTheAppInstalled() {
        ActivityController<DecimalReviewActivity> screen = open(wine());
        ReviewViewModel model = screen.get().viewModel;
        RecyclerView rows = editor(screen).actionsFragment.binding.reviewActions;
        // The switch in the actions list row at adapter position 4 is the INSTAGRAM share switch.
        SwitchCompat instagram = rows.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.post_switch);
        instagram.setChecked(true);
        // Without the app's package installed, turning the switch on leaves the target unrated,
        // flips the switch back off, shows the app_not_installed toast and starts the package's
        // market page.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(model.isRated(ReviewAdapter.ShareTarget.INSTAGRAM));
        assertFalse(instagram.isChecked());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_not_installed), ShadowToast.getTextOfLatestToast());
        assertEquals("market://details?id=com.instagram.android", shadowOf(screen.get()).getNextStartedActivity().getDataString());

        PackageInfo app = new PackageInfo();
        app.packageName = "com.instagram.android";
        // Registers a package with that name in Robolectric's package manager, so the app now
        // counts as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        instagram.setChecked(false);
        instagram.setChecked(true);
        // With the package present, switching on now rates INSTAGRAM in the view model.
        assertTrue(model.isRated(ReviewAdapter.ShareTarget.INSTAGRAM));
    }

    /** Done stores the review on the user's wine, sends it to the backend and closes the screen. */
    @Test
    public void doneStoresTheReviewOnTheUsersWineAndClosesTheScreen() throws Exception {
        // Signs in a fresh user and makes it the current user.
        TestUsers.signInNewSetCurrent();
        List<JsonObject> sent = BackendServer.start().wines.postedReviews;
        // The backend's list of posted reviews can already hold entries from other tests, so only
        // entries after this count are checked.
        int before = sent.size();
        UserVintage wine = wine();
        ActivityController<DecimalReviewActivity> screen = open(wine);
        editor(screen).binding.addReviewContainer.reviewNote.setText("Ripe plums");
        Toolbar toolbar = screen.get().findViewById(R.id.review_toolbar);
        // Runs Done through the toolbar menu, as a tap would.
        toolbar.getMenu().performIdentifierAction(R.id.action_done, 0);
        // Reloads the UserVintage by its local id to read the review Done stored: the typed note
        // and the 4.5 rating from open().
        Review review = DaoProvider.getUserVintageDao().load(wine.getLocal_id()).getLocal_review();
        assertEquals("Ripe plums", review.getNote());
        assertEquals(4.5f, review.getRating(), 0f);
        assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).getResultCode());
        assertTrue(screen.get().isFinishing());
        // Done has already finished the screen, but the review reaches the backend later, so the
        // test waits up to 100 × 50 ms for the list to grow.
        for (int i = 0; i < 100 && sent.size() == before; i++) {
            Thread.sleep(50);
        }
        assertEquals("Ripe plums", sent.get(before).get("note").getAsString());
        // The posted review carries the note and vintage id 3.
        assertEquals(3L, sent.get(before).get("vintage_id").getAsLong());
    }

    /** The rating chip opens the rating control; the rating picked there shows on the chip and Done stores it. */
    @Test
    public void theRatingPickedFromTheRatingChipIsTheRatingTheReviewKeeps() {
        UserVintage wine = wine();
        ActivityController<DecimalReviewActivity> screen = open(wine);
        Chip chip = (Chip) editor(screen).binding.rating;
        // The chip first shows the 4.5 rating that open() passed in.
        assertEquals("4.5", chip.getText().toString());
        chip.performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 32, 32);
        assertEquals("4.2", chip.getText().toString());
        ((Toolbar) screen.get().findViewById(R.id.review_toolbar)).getMenu().performIdentifierAction(R.id.action_done, 0);
        // Done stores the picked 4.2, not the 4.5 the screen was opened with.
        assertEquals(4.2f, DaoProvider.getUserVintageDao().load(wine.getLocal_id()).getLocal_review().getRating(), 0.001f);
    }

    @Test
    public void aPlaceAddedFromTheShareCardBecomesTheReviewsPlace() {
        ActivityController<DecimalReviewActivity> screen = open(wine());
        RecyclerView rows = editor(screen).actionsFragment.binding.reviewActions;
        // Row 0 of the actions list is the place row; tapping it starts AddPlaceActivity for a
        // result.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent addPlace = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        assertEquals(AddPlaceActivity.class.getName(), addPlace.getComponent().getClassName());
        // The recorded intent is passed back so Robolectric can match the result to that request.
        // The result's "name" extra is the place's name.
        shadowOf(screen.get()).receiveResult(addPlace, Activity.RESULT_OK, new Intent().putExtra("name", "Enoteca Pinchiorri"));
        shadowOf(Looper.getMainLooper()).idle();
        // The place table starts empty in each test, so a count of 1 means exactly one place was
        // stored from the result.
        assertEquals(1, DaoProvider.getPlaceDao().count());
        TextView placeRow = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.information);
        // The place row now shows the returned name.
        assertEquals("Enoteca Pinchiorri", placeRow.getText().toString());
    }

    /** The price row opens the price screen; the price saved there shows in the row and stays the wine's price. */
    @Test
    public void aPriceAddedFromTheShareCardBecomesTheReviewsPrice() {
        UserVintage wine = wine();
        ActivityController<DecimalReviewActivity> screen = open(wine);
        RecyclerView rows = editor(screen).actionsFragment.binding.reviewActions;
        // Row 1 is the price row; its tap starts AddPriceActivity for a result, and the same
        // intent is used to build the price screen.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent addPrice = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        AddPriceActivity priceScreen = Robolectric.buildActivity(AddPriceActivity.class, addPrice).setup().get();
        // Save stays disabled until an amount is entered.
        assertFalse(priceScreen.saveMenuItem.isEnabled());
        priceScreen.amountInput.setText("12.5");
        ((CompoundButton) priceScreen.findViewById(R.id.add_price_more)).setChecked(true);
        // Checking "more" shows the extra fields that hold the quantity and bottle type.
        assertEquals(View.VISIBLE, priceScreen.extraFieldsView.getVisibility());
        priceScreen.quantityInput.setText("2");
        // Bottle type entry 1 is the half bottle that the row text below shows.
        priceScreen.bottleTypeInput.setSelection(1);
        ((Toolbar) priceScreen.findViewById(R.id.add_price_toolbar)).getMenu().performIdentifierAction(R.id.action_done, 0);
        // The price screen's result intent is handed back to the review screen as the result of
        // its request.
        shadowOf(screen.get()).receiveResult(addPrice, Activity.RESULT_OK, shadowOf(priceScreen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        TextView priceRow = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.information);
        // The row joins the amount with two decimals, the quantity and the bottle type with " · ".
        assertEquals("$12.50 · 2 · Half bottle (0.375 l)", priceRow.getText().toString());
        // The price is also stored on the user's wine, with its amount as 12.5.
        assertEquals(12.5f, DaoProvider.getUserVintageDao().load(wine.getLocal_id()).getLocal_price().getAmount(), 0f);
    }
}
