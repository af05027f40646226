package com.elvalio.itelmobiledialer.imbackend.database;

import static org.junit.Assert.assertEquals;

import com.elvalio.itelmobiledialer.imbackend.database.entities.SendMessage;
import com.elvalio.itelmobiledialer.imbackend.database.repo.SendMessageRepo;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The IM database as the app opens it (DatabaseMediator's check, then Room through SQLCipher's
 * factory, here the stand-in over Android's SQLite): a message stored before the database closes
 * is read back once it opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class WSSDatabaseTest {

    private static <T> T onWorker(Callable<T> task) throws Exception {
        Object[] result = new Object[2];
        Thread thread = new Thread(() -> {
            try {
                result[0] = task.call();
            } catch (Throwable e) {
                result[1] = e;
            }
        });
        thread.start();
        thread.join();
        if (result[1] != null) throw new AssertionError((Throwable) result[1]);
        @SuppressWarnings("unchecked") T value = (T) result[0];
        return value;
    }

    @Test
    public void aStoredMessageIsReadBackAfterTheDatabaseOpensAgain() throws Exception {
        WSSDatabase.prepareAppDatabase(RuntimeEnvironment.getApplication());
        SendMessage message = new SendMessage();
        message.message_id = "wss-26-1";
        message.receiver = "8801700002601";
        message.message = "kept";
        message.isSessionAllocated = false;
        message.isSenderKey = false;
        onWorker(() -> {
            SendMessageRepo.get().insert(message);
            return null;
        });

        WSSDatabase.get().close();

        SendMessage back = onWorker(() -> SendMessageRepo.get().getMessageByMessageId("wss-26-1"));
        assertEquals("kept", back.message);
        assertEquals("8801700002601", back.receiver);
    }
}
