/*
 * Checks generated and declared wiring without any backend: a data-binding layout's generated
 * binding, a ButterKnife _ViewBinding on a dialog, and that every activity in the manifest has a
 * class behind it. The first two checks compare each bound field with findViewById on the same
 * root, so a field bound to the wrong view fails.
 */
package os.imlive.main.databinding;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.nio.file.Files;

import butterknife.Unbinder;
import os.imlive.main.R;
import os.imlive.main.ui.me.info.dialog.BuyVipDialog;
import os.imlive.main.ui.me.info.dialog.BuyVipDialog_ViewBinding;

@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    /** DataBindingUtil inflates a data-binding layout through the app's mapper, and its binding finds each id'd view. */
    @Test
    public void liveAboutLayoutBindsItsViews() {
        // The layout is inflated under an AppCompat theme so its AppCompat views can resolve their
        // theme attributes.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                ApplicationProvider.getApplicationContext(), R.style.Theme_AppCompat_Light_NoActionBar));

        ActivityLiveAboutBinding binding = DataBindingUtil.inflate(inflater, R.layout.activity_live_about, null, false);

        View root = binding.getRoot();
        // The Impl class is what the generated mapper builds, so this shows inflate went through
        // the mapper.
        assertTrue(binding instanceof ActivityLiveAboutBindingImpl);
        assertSame(root.findViewById(R.id.rvLiveAbout), binding.rvLiveAbout);
        assertSame(root.findViewById(R.id.acivBack), binding.acivBack);
        assertSame(root.findViewById(R.id.actvTitle), binding.actvTitle);
        assertSame(root.findViewById(R.id.viewTitle), binding.viewTitle);
        // The binding takes the lookup tag ("layout/activity_live_about_0") off the root.
        assertNull(root.getTag());
    }

    /** ButterKnife binds a dialog's fields through its _ViewBinding; unbind clears them, and only once. */
    @Test
    public void buyVipDialogBindsThroughItsViewBinding() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The fields are compared right after the constructor returns, so the constructor itself
        // must bind them.
        BuyVipDialog dialog = new BuyVipDialog(activity);

        assertSame(dialog.view.findViewById(R.id.price_tv), dialog.priceTv);
        assertSame(dialog.view.findViewById(R.id.ali_pay_img), dialog.aliPayImg);
        assertSame(dialog.view.findViewById(R.id.wx_pay_img), dialog.wxPayImg);

        // A second _ViewBinding on the same view binds the fields again. Its first unbind sets
        // them to null, and a second unbind throws IllegalStateException.
        Unbinder unbinder = new BuyVipDialog_ViewBinding(dialog, dialog.view);
        unbinder.unbind();
        assertNull(dialog.priceTv);
        assertNull(dialog.wxPayImg);
        assertThrows(IllegalStateException.class, unbinder::unbind);
    }

    /** Every activity the manifest declares has its class in the sources, or in a library (com.luck.*). */
    @Test
    public void manifestActivitiesExist() throws Exception {
        // The manifest path is relative, so this test depends on running from the module
        // directory.
        String manifest = new String(Files.readAllBytes(new File("src/main/AndroidManifest.xml").toPath()), "UTF-8");
        Matcher m = Pattern.compile("<activity[^>]*android:name=\"([^\"]+)\"").matcher(manifest);
        int n = 0;
        while (m.find()) {
            // A name starting with a dot is relative to os.imlive.main; for example, ".a.B"
            // becomes "os.imlive.main.a.B".
            String name = m.group(1).startsWith(".") ? "os.imlive.main" + m.group(1) : m.group(1);
            String path = "src/main/java/" + name.replace('.', '/');
            // Accepts a .java or .kt source, a file under stubs/, or, for a com.luck. name, a
            // class that loads. Class.forName throws rather than returning null, so a missing
            // library activity fails with ClassNotFoundException.
            assertTrue(name, new File(path + ".java").exists() || new File(path + ".kt").exists()
                    || new File("stubs/" + name.replace('.', '/') + ".java").exists()
                    || name.startsWith("com.luck.") && Class.forName(name) != null);
            n++;
        }
        // Without this check, a pattern that matched nothing would pass without testing anything.
        assertTrue(n > 0);
    }
}
