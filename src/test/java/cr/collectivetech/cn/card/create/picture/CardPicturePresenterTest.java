/*
 * Tests CardPicturePresenter's choice after the card image is saved, using a view that records
 * calls and a repository whose store always throws on insert. Each test signs in its own caretaker
 * and children, then calls the presenter once and compares the recorded calls in order. The last
 * test checks isChildValid directly against the signed-in user's children.
 */
package cr.collectivetech.cn.card.create.picture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cr.collectivetech.cn.base.ImmediateScheduler;
import cr.collectivetech.cn.data.UserInstance;
import cr.collectivetech.cn.data.model.*;
import cr.collectivetech.cn.data.source.CardRepository;
import cr.collectivetech.cn.data.source.local.database.dao.CardDao;
import cr.collectivetech.cn.injection.Injection;

import java.util.ArrayList;
import java.util.List;

import static cr.collectivetech.cn.card.Cards.*;
import static cr.collectivetech.cn.card.create.child.missinginfo.CardChildMissingInfoPresenter.isChildValid;
import static cr.collectivetech.cn.data.type.BooleanAnswer.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class CardPicturePresenterTest {
    /**
     * Holds one entry per recorded view call, in call order, so tests check both which calls
     * happen and their order.
     */
    private final List<String> mCalls = new ArrayList<>();

    /**
     * Only the last five methods record anything; the others do nothing here.
     */
    private final CardPictureContract.View mView = new CardPictureContract.View() {
        public void setPresenter(CardPictureContract.Presenter presenter) {}
        public void showCardData(CardData cardData) {}
        public void showGallery(List<String> images) {}
        public void showPicture(String image) {}
        public void finishCreateCard() {}
        public void showLoading(boolean loading) { mCalls.add("loading " + loading); }
        public void showError(Throwable error) { mCalls.add("error " + error.getMessage()); }
        public void showSuccess(Card card) { mCalls.add("sent"); }
        public void showMissingInfoView(String path) { mCalls.add("caretaker " + path); }
        public void showMissingInfoChildView(String path, String id) { mCalls.add("child " + path + " " + id); }
    };

    /** Saves the card image with a store that cannot write. */
    private void imageSaved() {
        CardRepository failing = new CardRepository(new CardDao() {
            // Any attempt to save the card fails with "disk full", so reaching storage shows up as
            // an error entry.
            public long insertCard(Card card) { throw new IllegalStateException("disk full"); }
        });
        CardData data = new CardData();
        data.setChildId(CHILD_ID);
        // With the immediate scheduler, every view call has been recorded by the time
        // onCardImageSaved returns.
        new CardPicturePresenter(mView, data, failing, Injection.provideUserInstance(), new ImmediateScheduler())
                .onCardImageSaved("/card.png");
    }

    @Test
    public void aStorageErrorHidesLoadingAndShowsIt() {
        signIn("Ana", child(CHILD_ID, "/kid.png", NO, null));
        imageSaved();
        // Loading is hidden before the error is shown, and no "sent" follows.
        assertEquals(asList("loading false", "error disk full"), mCalls);
    }

    @Test
    public void anIncompleteChildOpensTheChildScreen() {
        signIn("Ana", child(CHILD_ID, null, NO, null));
        imageSaved();
        // No loading or error entries appear, so an incomplete child is caught before the card
        // reaches storage.
        assertEquals(asList("child /card.png " + CHILD_ID), mCalls);
    }

    @Test
    public void aCaretakerWithoutANameOpensTheCaretakerScreen() {
        signIn(null, child(CHILD_ID, "/kid.png", YES, "555"));
        imageSaved();
        // A null caretaker name with a complete child leads to the caretaker screen, which gets
        // only the card path.
        assertEquals(asList("caretaker /card.png"), mCalls);
    }

    @Test
    public void aChildNeedsAPictureAndAPhoneAnswerThatFitsTheWatch() {
        // Four children: watch with phone, no watch and no phone, watch without phone, and no
        // picture.
        signIn("Ana", child("watch+phone", "/a.png", YES, "555"), child("neither", "/b.png", NO, null),
                child("watch", "/c.png", YES, null), child("no picture", null, NO, null));
        UserInstance user = Injection.provideUserInstance();
        // A valid child needs a picture, and a YES watch answer also needs a phone; NO needs none.
        assertTrue(isChildValid(user, "watch+phone") && isChildValid(user, "neither"));
        assertFalse(isChildValid(user, "watch") || isChildValid(user, "no picture"));
    }
}
