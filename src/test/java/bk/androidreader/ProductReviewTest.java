/*
 * Drives the product-review screens under Robolectric against the forum server from
 * TestForum.start, whose ForumStore the tests both seed from and read back to check what the app
 * sent. Each test opens screens through start, clicks views, then waits with await until
 * asynchronous loads land before asserting on adapters, texts, toasts and store contents. The
 * section's tabs are ActivityGroups, so current reads a group's current embedded activity and
 * checks its parent, which relies on the shadow registered in the class annotation. Config.curUser
 * is static shared state: it is cleared before and after each test and set only by logIn.
 */
package bk.androidreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import bk.androidreader.config.Config;
import bk.androidreader.model.User;
import bk.androidreader.model.product.Product;
import bk.androidreader.model.product.QuotaList;
import bk.androidreader.productreview.HighlightProductActivityGroup;
import bk.androidreader.productreview.ProductActivityGroup;
import bk.androidreader.productreview.GeneralPageDialog;
import bk.androidreader.productreview.ProductDetails4HighlightActivity;
import bk.androidreader.productreview.ProductDetailsActivity;
import bk.androidreader.productreview.ProductListActivity;
import bk.androidreader.productreview.ProductPopularActivityGroup;
import bk.androidreader.productreview.ProductPopularListActivity;
import bk.androidreader.productreview.ProductQuotationActivity;
import bk.androidreader.productreview.ProductRecommendActivity;
import bk.androidreader.productreview.ProductReviewMainGroupActivity;
import bk.androidreader.productreview.ProductReviewedActivity;
import bk.androidreader.productreview.ProductReviewedActivityGroup;

import forumserver.ForumStore;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The older product-review section against the forum server. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = ProductReviewTest.ShadowEmbeddedActivity.class)
public class ProductReviewTest {

    /**
     * Robolectric's Activity shadow answers getParent() from a field of its own that only setParent
     * fills; an ActivityGroup's embedded activities are attached to their group (Activity.mParent) as
     * on a device, and this answers that.
     */
    @Implements(Activity.class)
    public static class ShadowEmbeddedActivity extends ShadowActivity {
        /**
         * Robolectric injects the shadowed Activity here, which lets getParent read that
         * instance's own private field.
         */
        @RealObject
        private Activity real;

        @Implementation
        @Override
        protected Activity getParent() {
            // For an activity launched by a group this yields that group, which is what current
            // asserts with assertSame.
            return ReflectionHelpers.getField(real, "mParent");
        }
    }

    /**
     * Every controller created by start, in order, so destroyScreens can take each one down after
     * the test; a screen built any other way is not torn down here.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startServer() {
        // Later calls to TestForum.start inside the tests are used only to reach the server's
        // store.
        TestForum.start();
        // Each test starts logged out; tests that need a user call logIn first.
        Config.curUser = null;
        // Must run before any ActivityGroup launches an embedded activity, which is why it sits in
        // the @Before method.
        allowEmbeddedActivities();
    }

    /**
     * The section's tabs are ActivityGroups: their LocalActivityManager launches embedded activities
     * through ActivityThread, which on SDK 35 (with the sandbox-activity flag on) asks the package
     * manager for the SDK sandbox, a call Robolectric does not answer; the flag is turned off here.
     */
    private static void allowEmbeddedActivities() {
        try {
            // The platform flags are reached by reflection because these classes are looked up by
            // name at run time.
            Class<?> flags = Class.forName("com.android.sdksandbox.flags.Flags");
            Class<?> featureFlags = Class.forName("com.android.sdksandbox.flags.FeatureFlags");
            // The fake is built from the current FEATURE_FLAGS value before that static field is
            // replaced, so it is constructed from the flags object already in place.
            Object fake = Class.forName("com.android.sdksandbox.flags.FakeFeatureFlagsImpl")
                    .getConstructor(featureFlags).newInstance((Object) ReflectionHelpers.getStaticField(flags, "FEATURE_FLAGS"));
            // Only the sandbox-activity flag is set, to false; other flags are left to the fake.
            fake.getClass().getMethod("setFlag", String.class, boolean.class)
                    .invoke(fake, ReflectionHelpers.getStaticField(flags, "FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT"), false);
            // Installing the fake as FEATURE_FLAGS is what makes later flag reads see the false
            // value.
            ReflectionHelpers.setStaticField(flags, "FEATURE_FLAGS", fake);
        } catch (ReflectiveOperationException e) {
            // A missing class, constructor, method or field fails setup at once, so the flag is
            // never left on without notice.
            throw new IllegalStateException(e);
        }
    }

    @After
    public void destroyScreens() {
        for (ActivityController<?> controller : started) {
            // Pause, stop, destroy is the lifecycle order back down from the resumed state that
            // setup() leaves.
            controller.pause().stop().destroy();
        }
        // Cleared again so a user set by logIn does not carry into the next test.
        Config.curUser = null;
    }

    @Test
    public void browsesCategoriesToAProductsDetails() {
        // The intent gets its component inside start, so an empty one is enough.
        ProductReviewMainGroupActivity main = start(ProductReviewMainGroupActivity.class, new Intent());
        main.findViewById(R.id.btn_product_category).performClick();
        // The click makes ProductActivityGroup.mGroup the tab that holds the category screen;
        // current fails if that static group is still null.
        Activity category = current(ProductActivityGroup.mGroup);
        ListView parents = category.findViewById(R.id.list_parent);
        ListView children = category.findViewById(R.id.list_child);
        // Both adapters are set only once the server has answered, so the test waits for both
        // before reading counts.
        await(() -> parents.getAdapter() != null && children.getAdapter() != null);
        // Two category rows and two type rows, matching what the server's store holds.
        assertEquals(2, parents.getAdapter().getCount());
        assertEquals(2, children.getAdapter().getCount());
        // isShown is true only if the view and every ancestor are visible and attached, so this
        // checks the row is actually on screen.
        assertTrue(children.getChildAt(0).findViewById(R.id.text_catgray).isShown()); // the type's name

        // Clicking the first type row replaces the group's current activity with that type's
        // product list.
        shadowOf(children).performItemClick(0);
        // The current activity is read again after each click, because the group has switched
        // screens.
        ListView products = current(ProductActivityGroup.mGroup).findViewById(R.id.list);
        await(() -> products.getAdapter() != null && products.getAdapter().getCount() > 0);
        // count drops the footer row, so this is two products, not two adapter rows.
        assertEquals(2, count(products));

        // The first product row opens its details inside the same group.
        shadowOf(products).performItemClick(0);
        Activity details = current(ProductActivityGroup.mGroup);
        assertTrue(details instanceof ProductDetailsActivity);
        TextView name = details.findViewById(R.id.product_name);
        // The name arrives from the server after the screen is shown.
        await(() -> "City Stroller S1".equals(name.getText().toString()));
        assertEquals("Wheelo", ((TextView) details.findViewById(R.id.product_brand)).getText().toString());
        // The shape rating is compared with a tolerance of 0.01 because RatingBar works in floats.
        assertEquals(4f, ((RatingBar) details.findViewById(R.id.product_shape)).getRating(), 0.01f);

        // the specification tab asks for it and shows it
        details.findViewById(R.id.default_btn_4).performClick();
        // The specification text is filled only after its tab asks the server, hence the wait
        // below.
        TextView specification = details.findViewById(R.id.product_specification);
        await(() -> specification.getText().toString().contains("Folds with one hand"));

        // back returns to the product list of the category
        details.onBackPressed();
        // Back is handled by the group, which returns to the list screen rather than closing the
        // section.
        assertTrue(current(ProductActivityGroup.mGroup) instanceof ProductListActivity);
    }

    @Test
    public void opensAHighlightedProductAndListsItAsViewed() {
        // main is kept for the tab click further down.
        ProductReviewMainGroupActivity main = start(ProductReviewMainGroupActivity.class, new Intent());
        // the section opens on its Highlight tab
        ListView products = current(HighlightProductActivityGroup.mGroup).findViewById(R.id.list);
        // The list fills asynchronously; a count above zero means the server's rows have arrived.
        await(() -> products.getAdapter() != null && products.getAdapter().getCount() > 0);
        // One highlighted product, without the footer row.
        assertEquals(1, count(products));
        // The adapter's items are Product models, so the test can reuse the name and id it shows.
        Product highlighted = (Product) products.getAdapter().getItem(0);
        assertEquals("City Stroller S1", highlighted.getName());

        shadowOf(products).performItemClick(0);
        // Details opened from this tab use ProductDetails4HighlightActivity, not
        // ProductDetailsActivity.
        Activity details = current(HighlightProductActivityGroup.mGroup);
        assertTrue(details instanceof ProductDetails4HighlightActivity);
        TextView name = details.findViewById(R.id.product_name);
        // Compared with the clicked item's own name, so the check follows whatever the server
        // returned.
        await(() -> highlighted.getName().equals(name.getText().toString()));

        // the Reviewed tab lists the products opened on this device
        main.findViewById(R.id.btn_recently_viewed).performClick();
        // The Reviewed tab has its own group, read through its static mGroup.
        ListView viewed = current(ProductReviewedActivityGroup.mGroup).findViewById(R.id.list);
        await(() -> viewed.getAdapter() != null && viewed.getAdapter().getCount() > 0);
        // The first viewed row is the product opened a moment ago, matched by id.
        assertEquals(highlighted.getId(), ((Product) viewed.getAdapter().getItem(0)).getId());
        // getCount() - 1 is the last adapter position, which is the footer because footers follow
        // the items.
        shadowOf(viewed).performItemClick(viewed.getAdapter().getCount() - 1); // the footer row opens nothing
        assertTrue(current(ProductReviewedActivityGroup.mGroup) instanceof ProductReviewedActivity);
    }

    @Test
    public void searchesAProductsQuotations() {
        // Product 1's details, reached through the category tab.
        Activity details = openDetails(1);
        details.findViewById(R.id.default_btn_3).performClick();
        View quotations = details.findViewById(R.id.view_3);
        // The third tab's panel view_3 becomes visible only once the tab has switched.
        await(() -> quotations.getVisibility() == View.VISIBLE);
        // The first search runs with no price range chosen.
        details.findViewById(R.id.offer_search).performClick();
        ListView list = details.findViewById(R.id.list3);
        // Waiting for more than zero products, since an adapter with just a footer would count as
        // zero.
        await(() -> list.getAdapter() != null && count(list) > 0);
        List<String> sellers = new ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            // Sellers are collected from every row because the order of the results is not relied
            // on.
            sellers.add(((QuotaList) list.getAdapter().getItem(i)).getSeller());
        }
        // The seller checked here is the one whose price the next step filters out.
        assertTrue(sellers.contains("Baby Shop"));

        // the price picker (GeneralPageDialog) narrows the search: Baby Shop's 2799 is not in "0-1000"
        details.findViewById(R.id.offer_range).performClick();
        // The picker is started for result through the group, the details screen's parent, so the
        // group's shadow records it.
        ShadowActivity.IntentForResult picker = shadowOf(ProductActivityGroup.mGroup).getNextStartedActivityForResult();
        // The recorded intent is reused; start sets its class again before launching it.
        GeneralPageDialog dialog = start(GeneralPageDialog.class, picker.intent);
        ((bk.androidreader.widget.WheelView) dialog.findViewById(R.id.pageNums)).setCurrentItem(1);
        // button1 is checked to be the confirm button before it is clicked.
        assertEquals(dialog.getString(R.string.product_go), ((TextView) dialog.findViewById(R.id.button1)).getText().toString());
        // The click sets the dialog's result, which its shadow then exposes.
        dialog.findViewById(R.id.button1).performClick();
        // The result goes back to the group as the system would deliver it to the caller of
        // startActivityForResult.
        shadowOf(ProductActivityGroup.mGroup).receiveResult(picker.intent, Activity.RESULT_OK,
                shadowOf(dialog).getResultIntent());
        details.findViewById(R.id.offer_search).performClick();
        // The first search's rows are still there, so the wait passes only once the narrowed
        // search has replaced them with an empty list.
        await(() -> list.getAdapter() != null && count(list) == 0);
    }

    @Test
    public void opensDetailsFromThePopularTabAndGoesBack() {
        // A fresh main screen, switched to the popular tab below.
        ProductReviewMainGroupActivity main = start(ProductReviewMainGroupActivity.class, new Intent());
        main.findViewById(R.id.btn_popular_products).performClick();
        ListView products = current(ProductPopularActivityGroup.mGroup).findViewById(R.id.list);
        await(() -> products.getAdapter() != null && products.getAdapter().getCount() > 0);
        // The popular list shows as many products as the store holds.
        assertEquals(TestForum.start().store().products.size(), count(products));

        // The first item is captured before the click so its name can be compared with the details
        // screen.
        Product first = (Product) products.getAdapter().getItem(0);
        shadowOf(products).performItemClick(0);
        Activity details = current(ProductPopularActivityGroup.mGroup);
        assertTrue(details instanceof ProductDetailsActivity);
        TextView name = details.findViewById(R.id.product_name);
        await(() -> first.getName().equals(name.getText().toString()));

        details.onBackPressed();
        // Back returns to the popular list inside the same group.
        assertTrue(current(ProductPopularActivityGroup.mGroup) instanceof ProductPopularListActivity);
    }

    @Test
    public void agreesWithAReview() {
        // Logging in first means the vote is sent with the seeded user's uid.
        logIn();
        // The first stored review decides which product's details are opened.
        ForumStore.ProductReview review = TestForum.start().store().productReviews.get(0);
        Activity details = openDetails(review.productId);
        // default_btn_2 switches to the reviews tab, whose list is list2.
        details.findViewById(R.id.default_btn_2).performClick();
        ListView reviews = details.findViewById(R.id.list2);
        await(() -> reviews.getAdapter() != null && reviews.getAdapter().getCount() > 0);
        // getView builds a fresh row from the adapter, so the text can be read without relying on
        // the list's own layout.
        TextView opinion = reviews.getAdapter().getView(0, null, reviews).findViewById(R.id.opinion);
        // contains rather than equals, so the row may show more than the stored content.
        assertTrue(opinion.getText().toString().contains(review.content));

        // Clicking a review opens an AlertDialog with the agree, disagree and complaint controls.
        shadowOf(reviews).performItemClick(0);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_agree).performClick();
        // Waits for the server's answer, shown as a toast with the app's own layout.
        await(() -> "Thanks for your vote".equals(toastText()));
        // The store keeps votes per uid, and an agree is recorded as TRUE.
        assertEquals(Boolean.TRUE, review.votes.get(ForumStore.USER_UID));
    }

    @Test
    public void complainsAboutAReview() {
        logIn();
        ForumStore.ProductReview review = TestForum.start().store().productReviews.get(0);
        // The complaint count before, so the check below looks for exactly one more.
        int complaints = review.complaints.size();
        Activity details = openDetails(review.productId);
        details.findViewById(R.id.default_btn_2).performClick();
        ListView reviews = details.findViewById(R.id.list2);
        await(() -> reviews.getAdapter() != null && reviews.getAdapter().getCount() > 0);
        shadowOf(reviews).performItemClick(0);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The complaint button reveals the table that holds the complaint field and its submit
        // button.
        dialog.findViewById(R.id.btn_complaints).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.table).getVisibility());
        ((EditText) dialog.findViewById(R.id.complaints)).setText("Reads like an advert");
        dialog.findViewById(R.id.btn_submit2).performClick();
        await(() -> "Your complaint was sent".equals(toastText()));
        // Exactly one complaint added, and it is the text typed above.
        assertEquals(complaints + 1, review.complaints.size());
        assertEquals("Reads like an advert", last(review.complaints));
    }

    @Test
    public void postsAQuotation() {
        logIn();
        // Product 1, which the saved quotation is later checked against.
        Activity details = openDetails(1);
        // On the details screen this button opens a menu dialog, read below through ShadowDialog
        // because it need not be an AlertDialog.
        details.findViewById(R.id.btn_back).performClick();
        android.app.Dialog menu = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.product_btn_me_quotation).performClick();
        // The quotation screen is started through the group, so the group's shadow holds its
        // intent.
        Intent intent = shadowOf(ProductActivityGroup.mGroup).getNextStartedActivity();
        assertEquals(ProductQuotationActivity.class.getName(), intent.getComponent().getClassName());

        // Started with the recorded intent, so it carries whatever the details screen put in it.
        ProductQuotationActivity quotation = start(ProductQuotationActivity.class, intent);
        type(quotation, R.id.seller, "Corner Store");
        type(quotation, R.id.address, "5 Nathan Road");
        type(quotation, R.id.price, "2650");
        type(quotation, R.id.remark, "Last one");
        // On this screen btn_back submits the form.
        quotation.findViewById(R.id.btn_back).performClick();
        // The screen finishes only after the save has succeeded.
        await(quotation::isFinishing);
        // The newest stored quotation is the one just posted.
        ForumStore.ProductQuotation saved = last(TestForum.start().store().productQuotations);
        assertEquals("Corner Store", saved.seller);
        // The price is stored as the typed string.
        assertEquals("2650", saved.price);
        assertEquals(ForumStore.USER_NAME, saved.uname);
        assertEquals(1, saved.productId);
    }

    @Test
    public void writesAReview() {
        logIn();
        // The intent is built the way the details screen would, for product 2.
        ProductRecommendActivity recommend = start(ProductRecommendActivity.class, productIntent(2));
        type(recommend, R.id.usetime_year, "1");
        type(recommend, R.id.usetime_month, "3");
        type(recommend, R.id.opinion, "Folds small");
        // All four ratings get 3 so none is left unset.
        for (int id : new int[] {R.id.rb_shape, R.id.rb_function, R.id.rb_operational, R.id.rb_efficient}) {
            ((RatingBar) recommend.findViewById(id)).setRating(3);
        }
        recommend.findViewById(R.id.btn_back).performClick();
        // Finishing marks the end of a successful save.
        await(recommend::isFinishing);
        ForumStore.ProductReview saved = last(TestForum.start().store().productReviews);
        assertEquals(2, saved.productId);
        assertEquals(ForumStore.USER_UID, saved.uid);
        // 15 months is 1 year times 12 plus the 3 months typed.
        assertEquals(15, saved.useMonths);
        assertEquals("Folds small", saved.content);
    }

    @Test
    public void rulesAndErrors() {
        // the quotation screen's areas come back as a server error page: the parse error shows
        logIn();
        // Held for the whole test so error pages can be added and cleared on the same store.
        ForumStore store = TestForum.start().store();
        // A listed path makes the server answer that request with an error page.
        store.errorPages.add("v3_1_7/productreview/product_quota_list.php");
        ProductQuotationActivity quotation;
        // The finally clears the error page even when the wait times out, so later requests are
        // unaffected.
        try {
            // quotation is assigned here or the exception leaves the method, so it is always set
            // when used below.
            quotation = start(ProductQuotationActivity.class, productIntent(1));
            awaitParseError(quotation);
        } finally {
            store.errorPages.clear();
        }

        // a quotation with an empty field is refused before any call
        int quotations = store.productQuotations.size();
        // Only the seller is filled; address, price and remark stay empty.
        type(quotation, R.id.seller, "Corner Store");
        quotation.findViewById(R.id.btn_back).performClick();
        // Read without waiting, because the refusal is shown before any request is made.
        assertEquals(quotation.getString(R.string.product_tip_please_fill_all), toastText());
        // Nothing reached the store.
        assertEquals(quotations, store.productQuotations.size());

        // the save comes back as a server error page: the parse error shows and the screen stays
        type(quotation, R.id.address, "5 Nathan Road");
        type(quotation, R.id.price, "2650");
        type(quotation, R.id.remark, "Last one");
        // This time only the save request gets the error page.
        store.errorPages.add("v3_1_7/productreview/product_save.php");
        try {
            quotation.findViewById(R.id.btn_back).performClick();
            awaitParseError(quotation);
        } finally {
            store.errorPages.clear();
        }
        // A failed save leaves the screen open with the typed fields.
        assertTrue(!quotation.isFinishing());
        // The failed save added nothing to the store.
        assertEquals(quotations, store.productQuotations.size());

        // a review without the years of use is refused
        ProductRecommendActivity recommend = start(ProductRecommendActivity.class, productIntent(1));
        // The years-of-use field is empty, so the refusal toast appears at once.
        recommend.findViewById(R.id.btn_back).performClick();
        assertEquals(recommend.getString(R.string.product_tip_no_year), toastText());

        // a vote while logged out: the server refuses it and nothing is counted
        Config.curUser = null;
        // The first review again, now with Config.curUser cleared above.
        ForumStore.ProductReview review = TestForum.start().store().productReviews.get(0);
        // Vote count before, so the check shows nothing was added.
        int votes = review.votes.size();
        Activity details = openDetails(review.productId);
        details.findViewById(R.id.default_btn_2).performClick();
        ListView reviews = details.findViewById(R.id.list2);
        await(() -> reviews.getAdapter() != null && reviews.getAdapter().getCount() > 0);
        shadowOf(reviews).performItemClick(0);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).findViewById(R.id.btn_disagree).performClick();
        // The refusal comes from the server, so it is awaited.
        await(() -> "Please log in".equals(toastText()));
        assertEquals(votes, review.votes.size());
    }

    /** The details of a product, opened from the category tab's list as a user does. */
    private Activity openDetails(int productId) {
        // Each call opens a fresh main screen.
        ProductReviewMainGroupActivity main = start(ProductReviewMainGroupActivity.class, new Intent());
        main.findViewById(R.id.btn_product_category).performClick();
        ListView children = current(ProductActivityGroup.mGroup).findViewById(R.id.list_child);
        await(() -> children.getAdapter() != null);
        // The stored product, looked up by productId, gives its type and its name.
        ForumStore.Product product = TestForum.start().store().products.get(productId);
        // The row to click is the position of the product's type among the first category's type
        // keys, e.g. keys [3, 5] with typeId 5 give row 1; this assumes the child list shows that
        // category in key order, and a type outside it gives -1.
        int type = new ArrayList<>(TestForum.start().store().productCategories.get(0).types.keySet()).indexOf(product.typeId);
        shadowOf(children).performItemClick(type);
        ListView products = current(ProductActivityGroup.mGroup).findViewById(R.id.list);
        await(() -> products.getAdapter() != null && products.getAdapter().getCount() > 0);
        // Ids are compared as strings, as the Product model holds them.
        for (int i = 0; i < count(products); i++) {
            // If no row matches, nothing is clicked and the wait below times out on the list
            // screen.
            if (((Product) products.getAdapter().getItem(i)).getId().equals(String.valueOf(productId))) {
                shadowOf(products).performItemClick(i);
            }
        }
        // After the click the group's current activity is the details screen.
        Activity details = current(ProductActivityGroup.mGroup);
        TextView name = details.findViewById(R.id.product_name);
        // Returns only once the product's name is shown, so callers can use the screen right away.
        await(() -> product.name.equals(name.getText().toString()));
        return details;
    }

    /** Waits for the screen's dialog with the parse-error message and closes it. */
    private static void awaitParseError(Activity screen) {
        // The message only has to end with this string, so a prefix before it is allowed.
        String error = screen.getString(R.string.parse_data_error);
        await(() -> {
            // isShowing is checked because the latest dialog may be one dismissed earlier.
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            return dialog != null && dialog.isShowing() && shadowOf(dialog).getMessage().toString().endsWith(error);
        });
        // Dismissed so a later call waits for a new dialog instead of matching this one.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
    }

    /** The intent the details screen builds for its quotation and review screens. */
    private static Intent productIntent(int productId) {
        // The name is copied from the store so it matches what the server has.
        ForumStore.Product stored = TestForum.start().store().products.get(productId);
        // Only id and name are set on the model.
        Product product = new Product();
        product.setId(String.valueOf(productId));
        product.setName(stored.name);
        Intent intent = new Intent();
        // Putting Product into the intent under the key "product" compiles only because it is
        // Serializable or Parcelable.
        intent.putExtra("product", product);
        return intent;
    }

    /**
     * Fails when the group has not been created yet, or when the current activity was not launched
     * by it.
     */
    private static Activity current(ActivityGroup group) {
        assertNotNull(group);
        Activity activity = group.getLocalActivityManager().getCurrentActivity();
        assertSame(group, activity.getParent());
        return activity;
    }

    /** The products of a list, without its footer row. */
    private static int count(ListView list) {
        // Headers are not subtracted; for example 3 adapter rows with 1 footer give 2 products.
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    private static <T> T last(List<T> list) {
        // Throws on an empty list.
        return list.get(list.size() - 1);
    }

    /** The seeded reader logged in, as UserLoginActivity leaves it. */
    private static void logIn() {
        // Only the local Config.curUser is set; the server is not contacted.
        User user = new User();
        user.setUid(String.valueOf(ForumStore.USER_UID));
        user.setUname(ForumStore.USER_NAME);
        user.setPassword(ForumStore.USER_PASSWORD);
        // The group id is kept as the given string.
        user.setGroupid("10");
        Config.curUser = user;
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setClass replaces any component already in the intent, so a recorded intent can be
        // relaunched.
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        // setup runs the lifecycle to resumed and visible before the activity is returned.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Recorded so destroyScreens takes it down.
        started.add(controller);
        return controller.get();
    }

    /**
     * Sets the text directly, which runs the field's text watchers as typing would.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String toastText() {
        // Returns null when there is no toast or it has no custom view, so the equality checks in
        // await stay false instead of throwing.
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return null;
        }
        // The text is read from the app's toast layout.
        return ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /**
     * Polls for up to 10 seconds and throws on timeout, so a wait that never ends fails the test.
     */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked first, so one that already holds returns without idling.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs callbacks posted to the main looper, such as adapter updates after a server
            // reply.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The pause lets background threads, such as network calls, move on between
                // checks.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
