package cr.collectivetech.cn.data.source;

import android.support.annotation.NonNull;

import cr.collectivetech.cn.data.model.Card;
import cr.collectivetech.cn.data.source.local.database.dao.CardDao;

import io.reactivex.Single;

import java.util.Date;

/**
 * Stores the cards that were created.
 */
public class CardRepository {

    private final CardDao mCardDao;

    public CardRepository(@NonNull CardDao cardDao) {
        mCardDao = cardDao;
    }

    /**
     * Stores a card created now with the given image for the child, and emits it with its id.
     */
    public Single<Card> createCard(@NonNull String image, String childId) {
        return Single.fromCallable(() -> {
            Card card = new Card();
            card.setImage(image);
            card.setChildId(childId);
            card.setCreatedOn(new Date());
            card.setId((int) mCardDao.insertCard(card));
            return card;
        });
    }
}
