/*
 * Robolectric tests that walk card sending through the screens that ask for missing data. Each
 * activity's lifecycle is driven by hand, and results are handed back between screens with shadow
 * helpers, because Robolectric does not deliver them on its own. The first test repairs an
 * incomplete child through the profile editor and then sends the card. The second deletes the card
 * from the caretaker screen and expects both screens to close.
 */
package cr.collectivetech.cn.card;

import android.content.*;
import android.net.Uri;
import android.view.View;
import android.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import cr.collectivetech.cn.R;
import cr.collectivetech.cn.card.create.CreateCardActivity;
import cr.collectivetech.cn.card.create.caretaker.CardCaretakerActivity;
import cr.collectivetech.cn.card.create.child.CardChildActivity;
import cr.collectivetech.cn.card.sent.CardSentActivity;
import cr.collectivetech.cn.data.type.BooleanAnswer;
import cr.collectivetech.cn.profile.child.edit.ChildProfileEditActivity;

import static android.app.Activity.*;
import static cr.collectivetech.cn.card.Cards.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MissingInfoFlowTest {

    @Test
    public void completingTheChildLetsTheCardGo() throws Exception {
        // The child has no picture, no watch answer and no phone, while the caretaker has a name,
        // so only the child screen should be asked for.
        signIn("Ana", child(CHILD_ID, null, null, null));
        CreateCardActivity create = Robolectric.setupActivity(CreateCardActivity.class);
        send(create);

        // The request is kept because the same intent is passed back to receiveResult later, which
        // matches the result to this request.
        ShadowActivity.IntentForResult asked = shadowOf(create).getNextStartedActivityForResult();
        assertStarted(CardChildActivity.class, asked.intent);
        // The controller is kept, not just the activity, so the test can pause, stop, restart and
        // resume this screen around the edit screen.
        ActivityController<CardChildActivity> missing = Robolectric.buildActivity(CardChildActivity.class, asked.intent).setup();
        assertEquals(create.getString(R.string.create_card_send_child_missing_info_title),
                ((TextView) missing.get().findViewById(R.id.title)).getText().toString());
        assertFalse(missing.get().isFinishing());
        missing.get().findViewById(R.id.start_button).performClick();
        Intent editIntent = shadowOf(missing.get()).getNextStartedActivity();
        assertStarted(ChildProfileEditActivity.class, editIntent);
        // Pausing and stopping stands in for the edit screen covering this one; the restart and
        // resume below are what make it check the child again.
        missing.pause().stop();

        ChildProfileEditActivity edit = Robolectric.buildActivity(ChildProfileEditActivity.class, editIntent).setup().get();
        edit.findViewById(R.id.choose_picture).performClick();
        // This answers the picture request started by choose_picture with a content URI, so the
        // editor gets a picture without a real picker.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), RESULT_OK,
                new Intent().setData(Uri.parse("content://media/7")));
        ((RadioGroup) edit.findViewById(R.id.smart_watch)).check(R.id.smart_watch_no);
        edit.findViewById(R.id.save).performClick();
        assertTrue(edit.isFinishing());
        // Once the saved child is complete, coming back to the front finishes this screen with
        // RESULT_FIRST_USER, as the next two assertions check.
        missing.restart().resume();
        assertTrue(missing.get().isFinishing());
        assertEquals(RESULT_FIRST_USER, shadowOf(missing.get()).getResultCode());

        // The create screen still shows its loading view while it waits for the child screen.
        assertEquals(View.VISIBLE, create.findViewById(R.id.loading).getVisibility());
        shadowOf(create).receiveResult(asked.intent, RESULT_FIRST_USER, null);
        // This lets work posted by the result run before the screen is checked.
        idle();
        assertFalse(create.isFinishing());
        assertEquals(View.GONE, create.findViewById(R.id.loading).getVisibility());
        next(create);
        answer(DialogInterface.BUTTON_POSITIVE);
        // This waits until the confirmed send closes the create screen, then checks that the sent
        // screen was started.
        await(create::isFinishing);
        assertStarted(CardSentActivity.class, shadowOf(create).getNextStartedActivity());
    }

    @Test
    public void deletingTheCardClosesBothScreens() {
        // The caretaker name is empty but the child is complete, so only the caretaker screen
        // should open.
        signIn("", child(CHILD_ID, "/kid.png", BooleanAnswer.YES, "555"));
        CreateCardActivity create = Robolectric.setupActivity(CreateCardActivity.class);
        send(create);
        ShadowActivity.IntentForResult asked = shadowOf(create).getNextStartedActivityForResult();
        assertStarted(CardCaretakerActivity.class, asked.intent);
        CardCaretakerActivity caretaker = Robolectric.buildActivity(CardCaretakerActivity.class, asked.intent).setup().get();
        // The result is already RESULT_FIRST_USER right after setup, before any click.
        assertEquals(RESULT_FIRST_USER, shadowOf(caretaker).getResultCode());

        caretaker.findViewById(R.id.delete).performClick();
        assertTrue(caretaker.isFinishing());
        assertEquals(RESULT_CANCELED, shadowOf(caretaker).getResultCode());
        // Handing back the canceled result is what closes the create screen as well.
        shadowOf(create).receiveResult(asked.intent, RESULT_CANCELED, null);
        assertTrue(create.isFinishing());
    }
}
