/*
 * Writes five WorkRecord rows into a WorkDatabase_Impl built on the Robolectric application, each
 * in its own DelegatingAdapter transaction under kinds 7, 8 and 9. It then reads them back through
 * a kind-0 adapter and prints dependents, tags and two long preferences, the second for a key that
 * was never written. All database work runs on one background thread.
 */
package examples;

import androidx.work.impl.WorkDatabase_Impl;

import app.core.DelegatingAdapter;
import work.WorkRecord;

import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The library's work-database jobs: stores a few rows through DelegatingAdapter, then reads them back. */
@RunWith(RobolectricTestRunner.class)
public class WorkDatabaseExample {
    @Test
    public void run() throws Exception {
        WorkDatabase_Impl db = new WorkDatabase_Impl(RuntimeEnvironment.getApplication(), null);
        // The database refuses the main thread.
        Executors.newSingleThreadExecutor().submit(() -> {
            new DelegatingAdapter(db, 7).runInTransaction(new WorkRecord("upload", "compress"));
            new DelegatingAdapter(db, 7).runInTransaction(new WorkRecord("notify", "compress"));
            new DelegatingAdapter(db, 8).runInTransaction(new WorkRecord("sync", "upload"));
            new DelegatingAdapter(db, 8).runInTransaction(new WorkRecord("network", "upload"));
            new DelegatingAdapter(db, 9).runInTransaction(new WorkRecord("last_cancel_all_time_ms", 1700000000000L));
            DelegatingAdapter reader = new DelegatingAdapter(db, 0);
            System.out.println("getDependentWorkIds(compress) = " + reader.getDependentWorkIds("compress"));
            System.out.println("getTagsForWorkSpec(upload) = " + reader.getTagsForWorkSpec("upload"));
            System.out.println("getLongPreference(last_cancel_all_time_ms) = " + reader.getLongPreference("last_cancel_all_time_ms"));
            System.out.println("getLongPreference(missing) = " + reader.getLongPreference("missing"));
            return null;
        }).get();
        db.db.close();
    }
}
