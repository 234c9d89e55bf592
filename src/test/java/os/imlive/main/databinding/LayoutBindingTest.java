package os.imlive.main.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.nio.file.Files;

import os.imlive.main.R;

@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    /** A data-binding layout inflates with its root tag, and its binding finds each id'd view. */
    @Test
    public void liveAboutLayoutBindsItsViews() {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                ApplicationProvider.getApplicationContext(), R.style.Theme_AppCompat_Light_NoActionBar));
        View root = inflater.inflate(R.layout.activity_live_about, null, false);
        assertEquals("layout/activity_live_about_0", root.getTag());

        ActivityLiveAboutBinding binding = new ActivityLiveAboutBindingImpl(null, root);

        assertSame(root, binding.getRoot());
        assertSame(root.findViewById(R.id.rvLiveAbout), binding.rvLiveAbout);
        assertSame(root.findViewById(R.id.acivBack), binding.acivBack);
        assertSame(root.findViewById(R.id.actvTitle), binding.actvTitle);
        assertSame(root.findViewById(R.id.viewTitle), binding.viewTitle);
        // The binding takes the lookup tag off the root.
        assertNull(root.getTag());
    }

    /** Every activity the manifest declares has its class in the sources. */
    @Test
    public void manifestActivitiesExist() throws Exception {
        String manifest = new String(Files.readAllBytes(new File("src/main/AndroidManifest.xml").toPath()), "UTF-8");
        Matcher m = Pattern.compile("<activity[^>]*android:name=\"([^\"]+)\"").matcher(manifest);
        int n = 0;
        while (m.find()) {
            String name = m.group(1).startsWith(".") ? "os.imlive.main" + m.group(1) : m.group(1);
            String path = "src/main/java/" + name.replace('.', '/');
            assertTrue(name, new File(path + ".java").exists() || new File(path + ".kt").exists());
            n++;
        }
        assertTrue(n > 0);
    }
}
