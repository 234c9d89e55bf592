/*
 * Empty activity; SkinUsingUtil enables or disables it by its class name.
 */
package os.imlive.main.ui.act.skin;

import androidx.appcompat.app.AppCompatActivity;

public final class Launcher10012 extends AppCompatActivity {
}
