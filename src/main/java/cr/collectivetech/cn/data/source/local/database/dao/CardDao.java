package cr.collectivetech.cn.data.source.local.database.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;

import cr.collectivetech.cn.data.model.Card;

/**
 * DAO for the Card table: the cards that were sent.
 */
@Dao
public abstract class CardDao {

    /**
     * Returns the generated row id.
     */
    @Insert
    public abstract long insertCard(Card card);
}
