package cr.collectivetech.cn.card;

import android.content.*;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import org.robolectric.shadows.ShadowDialog;

import cr.collectivetech.cn.R;
import cr.collectivetech.cn.card.create.CreateCardActivity;
import cr.collectivetech.cn.data.model.*;
import cr.collectivetech.cn.data.type.BooleanAnswer;
import cr.collectivetech.cn.injection.Injection;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Sessions and the steps of sending a card, shared by the card tests. */
public final class Cards {
    public static final String CHILD_ID = "child-1";

    public static Child child(String id, String picture, BooleanAnswer watch, String phone) {
        Child child = new Child();
        child.setId(id);
        child.setPicture(picture);
        child.setHasSmartWatch(watch);
        child.setPhone(phone);
        return child;
    }

    public static void signIn(String parentName, Child... children) {
        Parent parent = new Parent();
        parent.setName(parentName);
        Session session = new Session();
        session.setParent(parent);
        session.setChildren(Arrays.asList(children));
        Injection.provideUserInstance().setSession(session);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (up to 5 s for background work). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    public static void assertStarted(Class<?> activity, Intent intent) {
        assertEquals(activity.getName(), intent.getComponent().getClassName());
    }

    /** Takes the toolbar action of the step shown. */
    public static void next(CreateCardActivity activity) {
        shadowOf(activity).clickMenuItem(R.id.action_next);
        idle();
    }

    /** Answers the send dialog with the given button. */
    public static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    /** From the text step to a confirmed send. */
    public static void send(CreateCardActivity activity) {
        ((EditText) activity.findViewById(R.id.edit_text)).setText("Hi");
        next(activity);
        next(activity);
        answer(DialogInterface.BUTTON_POSITIVE);
    }
}
