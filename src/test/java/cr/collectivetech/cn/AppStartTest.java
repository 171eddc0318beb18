/*
 * Checks under Robolectric that the application exposes its API object and that the card creation
 * screen opens on the custom text step with an empty character counter.
 */
package cr.collectivetech.cn;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cr.collectivetech.cn.card.create.CreateCardActivity;
import cr.collectivetech.cn.card.create.custom.CardCustomTextFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsOnTheTextStep() {
        CrApplication application = (CrApplication) RuntimeEnvironment.getApplication();
        // The cast requires the manifest's application class to be CrApplication. The test fails
        // here if getApi returns null.
        assertNotNull(application.getApi());

        CreateCardActivity activity = Robolectric.setupActivity(CreateCardActivity.class);
        Fragment step = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(step instanceof CardCustomTextFragment);
        // "0/60" is the counter for no characters typed against a 60-character limit.
        assertEquals("0/60", ((TextView) activity.findViewById(R.id.text_count)).getText().toString());
    }
}
