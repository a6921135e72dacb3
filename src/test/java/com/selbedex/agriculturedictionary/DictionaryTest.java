/*
 * Robolectric tests of the dictionary's main and definition screens. Each test builds MainActivity
 * or DefenitionActivity and idles the main looper so that the queued database reads reach their
 * listeners. It then reads the screen through Start.texts, which flattens a view tree into its
 * TextView strings. Before every test, the database is pointed at stubs/dictionary.json; one test
 * points it instead at a path whose read fails.
 */
package com.selbedex.agriculturedictionary;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {

    @Before
    public void useSampleData() {
        // FirebaseDatabase.getInstance reads this property each time it is called, so it must be
        // set before any activity is built; resetting it for every test also undoes the override
        // in the failed-read test.
        System.setProperty("firebase.database.json", "stubs/dictionary.json");
    }

    private static MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // addValueEventListener posts each read to the main looper, so without this idle the lists
        // would still be empty.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /** Idles the main looper until the condition holds, for two seconds at most, as the search
     *  filter and Glide work on threads of their own and publish on the main looper. */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 10 ms give the two-second bound; if the condition never holds, the loop
        // simply ends and the assertion that follows reports the failure.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
    }

    @Test
    public void mainScreenListsEveryTermWithItsDomains() {
        MainActivity activity = startMain();
        // The title carries the number of terms loaded, three here.
        assertEquals("Agriculture Dictionary (3)", activity.glossCountTV.getText().toString());
        // Each row contributes its term followed by its domains, each domain prefixed with " | ".
        assertEquals(Arrays.asList("Compost", " | Soil Science", "Irrigation", " | Agronomy | Horticulture",
                "Mulch", " | Horticulture"), Start.texts(activity.findViewById(R.id.recycler_view)));
        // Once the data has arrived, the dialog must be closed.
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void searchFiltersByTheTermsFirstLettersInAnyCase() throws InterruptedException {
        MainActivity activity = startMain();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        List<String> all = Start.texts(list);
        List<String> irrigation = Arrays.asList("Irrigation", " | Agronomy | Horticulture");
        // Passing false filters without submitting; the mixed-case prefix "iRR" checks that
        // matching ignores case.
        activity.searchGlossary.setQuery("iRR", false);
        idleUntil(() -> irrigation.equals(Start.texts(list)));
        assertEquals(irrigation, Start.texts(list));
        // An empty query must restore every row, in the order captured in all.
        activity.searchGlossary.setQuery("", false);
        idleUntil(() -> all.equals(Start.texts(list)));
        assertEquals(all, Start.texts(list));
    }

    @Test
    public void clickOnATermOpensItsDefinition() {
        MainActivity activity = startMain();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Child 2 is the third bound row, Mulch, as the listing test shows; Robolectric records
        // the started intent for getNextStartedActivity rather than opening it.
        list.getChildAt(2).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DefenitionActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Mulch", started.getStringExtra("glossary"));
    }

    @Test
    public void definitionScreenListsTheTermInEachDomainWithItsImage() throws InterruptedException {
        // The term travels in the "glossary" extra, the same key the click test reads back.
        Intent intent = new Intent().putExtra("glossary", "Irrigation");
        DefenitionActivity activity = Robolectric.buildActivity(DefenitionActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals("Irrigation", activity.glossaryTV.getText().toString());
        RecyclerView list = activity.findViewById(R.id.recycler_view_def);
        // Irrigation belongs to two domains, so two rows come back, each as its domain name and
        // then its definition.
        assertEquals(Arrays.asList("Agronomy", "Supplying water to crops by artificial means.",
                "Horticulture", "Watering garden and orchard plants on a schedule."), Start.texts(list));
        for (int row = 0; row < list.getChildCount(); row++) {
            ImageView image = list.getChildAt(row).findViewById(R.id.domainIV);
            idleUntil(() -> image.getDrawable() != null);
            assertNotNull(image.getDrawable());
        }
    }

    @Test
    public void aFailedReadClosesTheProgressDialogAndShowsTheError() {
        // Overrides the @Before value for this test only; the read fails, so every listener gets
        // onCancelled with a message that begins with this path.
        System.setProperty("firebase.database.json", "stubs/missing.json");
        MainActivity main = startMain();
        assertFalse(main.progressDialog.isShowing());
        // Only the start of the message is fixed; the rest is the exception's text.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Cannot read the database stubs/missing.json"));
        Intent intent = new Intent().putExtra("glossary", "Mulch");
        // The definition screen runs under the same failed read, so it too must close its dialog
        // on cancel.
        DefenitionActivity definition = Robolectric.buildActivity(DefenitionActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        assertFalse(definition.progressDialog.isShowing());
    }

    @Test
    public void aClosedScreenStopsListening() {
        // Built without setup() and without idling, so both reads are still queued when the
        // screens are destroyed.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).create().start().resume();
        Intent intent = new Intent().putExtra("glossary", "Mulch");
        ActivityController<DefenitionActivity> definition =
                Robolectric.buildActivity(DefenitionActivity.class, intent).create().start().resume();
        main.pause().stop().destroy();
        definition.pause().stop().destroy();
        // Only now do the queued reads run; a listener removed before then gets nothing, so the
        // empty adapters show that both screens removed their listeners while being destroyed.
        shadowOf(getMainLooper()).idle();
        RecyclerView list = main.get().findViewById(R.id.recycler_view);
        assertEquals(0, list.getAdapter().getItemCount());
        list = definition.get().findViewById(R.id.recycler_view_def);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
