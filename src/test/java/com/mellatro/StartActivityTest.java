/*
 * Robolectric tests that launch StartActivity the way the launcher does and check what the launch
 * produces. They cover the loading view, the fullscreen flag driven by the "fullscreen"
 * preference, and the height gap measured on a focus change. They also check that stopping
 * finishes the activity, the values written into preferences and MyGlobal, and the icon that
 * Starting adds to the loading view. Each test gets a fresh activity from start(), and the
 * preferences and statics it inspects are written by that launch.
 */
package com.mellatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.mellatro.comptia_aplus.Manifest;
import com.mellatro.comptia_aplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import controlvariable.MyGlobal;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    // Starts the launcher activity as Android does.
    private ActivityController<StartActivity> start() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails here if the manifest does not make StartActivity the launcher entry, before any
        // activity is built.
        assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());
        // setup() drives create, start, resume and visible, so the activity's start-up work is
        // done when this returns.
        return Robolectric.buildActivity(StartActivity.class, launch).setup();
    }

    @Test
    public void launcherShowsLoadingScreen() {
        assertNotNull(start().get().findViewById(com.mellatro.corequiz.R.id.llLoading));
    }

    @Test
    public void fullscreenFollowsPreference() {
        int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // With the preference unset, fullscreen is expected on; masking with the flag ignores
        // every other window flag.
        assertEquals(flag, start().get().getWindow().getAttributes().flags & flag);
        // commit() writes synchronously, so the next launch reads false.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("fullscreen", false).commit();
        assertEquals(0, start().get().getWindow().getAttributes().flags & flag);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void focusChangeMeasuresHeightNotCoveredByContent() {
        ActivityController<StartActivity> controller = start();
        View content = controller.get().findViewById(android.R.id.content);
        // At xxhdpi, 640dp is 1920 px, so content ending at 1776 leaves 1920 - 1776 = 144 px
        // uncovered, read from chenhlech by reflection.
        content.layout(0, 0, 1080, 1776);
        controller.windowFocusChanged(true);
        assertEquals(144, (int) ReflectionHelpers.getField(controller.get(), "chenhlech"));
        // Content filling all 1920 px gives 0, and losing focus must still remeasure.
        content.layout(0, 0, 1080, 1920);
        controller.windowFocusChanged(false);
        assertEquals(0, (int) ReflectionHelpers.getField(controller.get(), "chenhlech"));
    }

    @Test
    public void stopFinishes() {
        // Only stop is driven, so finishing has to come from the activity's own stop handling.
        assertTrue(start().stop().get().isFinishing());
    }

    @Test
    public void startFillsSettings() {
        start();
        assertEquals(R.drawable.icon192,
                PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_icon", 0));
        // Pack names are 1-based, so index 8 holds pack 9.
        assertEquals("test-comptia_aplus-1", MyGlobal.pack_list[0]);
        assertEquals("test-comptia_aplus-9", MyGlobal.pack_list[8]);
        assertEquals(31, MyGlobal.cate_icon.length);
        assertEquals(R.drawable.feature1, MyGlobal.cate_icon[0]);
        // A feature icon and a large category icon sit in the same 31-entry array.
        assertEquals(R.drawable.large_cate1, MyGlobal.cate_icon[21]);
        StringBuilder pairs = new StringBuilder();
        // The first six pairs are joined into one string, so a single assert checks both their
        // order and their pairing.
        for (int i = 0; i < 6; i++)
            pairs.append(MyGlobal.flashcard_keyword[i] + "=" + MyGlobal.flashcard_keyword_show[i] + ";");
        assertEquals("1668871=Comptia A+;1668872=Comptia Linux+;1668874=Comptia Project+;"
                + "1668875=Comptia Server+;1668876=Comptia Security+;1668873=Comptia Strata;",
                pairs.toString());
    }

    @Test
    public void loadingScreenShowsStoredIcon() {
        ViewGroup loading = start().get().findViewById(com.mellatro.corequiz.R.id.llLoading);
        // The stored icon is expected as the first child of the loading view, where Starting adds
        // it.
        ImageView icon = (ImageView) loading.getChildAt(0);
        assertEquals(R.drawable.icon192, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void c2dMessagePermissionIsPackageScoped() {
        // The generated permission constant must be prefixed with the application's own package
        // name.
        assertEquals(context.getPackageName() + ".permission.C2D_MESSAGE", Manifest.permission.C2D_MESSAGE);
    }
}
