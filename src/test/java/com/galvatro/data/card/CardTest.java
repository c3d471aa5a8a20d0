/*
 * Signs in, builds GetCard over a data store factory with SQLite and in-memory caches, loads card
 * 101 and checks that the result carries that id and a title.
 */
package com.galvatro.data.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.galvatro.data.DataPathTest;
import com.galvatro.data.cache.impl.InMemoryCacheImpl;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.feature.detailedcard.repository.DetailedCardDataRepository;
import com.galvatro.data.feature.detailedcard.repository.datasource.DetailedCardDataStoreFactory;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.model.Card;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

/** A card: GetCard → DetailedCardDataRepository → CloudDetailedCardDataStore → GalvaTroCloudImpl.fetchCardByPair → GET /api/v2/cards/{id}. */
public class CardTest extends DataPathTest {

    @Test
    public void loadsACardById() {
        // Signing in first stores the session token, the same way the program stores it.
        signIn("learner@acme.test", "Learner#2024");
        GetCard getCard = new GetCard(new DetailedCardDataRepository(new DetailedCardDataStoreFactory(context, cloud,
                new SQLiteDatabaseImpl(context), new InMemoryCacheImpl(context))), threadExecutor, postExecutionThread);
        AtomicReference<Object> result = new AtomicReference<>();
        getCard.loadCard(singleInto(result), "101", true, 0, null);
        // The result is the card on success or the stored error on failure. A failure makes the
        // Card cast throw, so the test fails either way.
        Object card = await(result);
        assertEquals(String.valueOf(card), "101", String.valueOf(((Card) card).id));
        assertNotNull(((Card) card).title);
    }
}
