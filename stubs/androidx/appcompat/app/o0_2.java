// Stand-in for the runnable that hands a failed fetch's status to its callback.
package androidx.appcompat.app;

import workdb.DatabaseCallback;

public class o0_2 implements Runnable {
    private final DatabaseCallback callback;
    private final int status;

    public o0_2(DatabaseCallback callback, int status) {
        this.callback = callback;
        this.status = status;
    }

    @Override
    public void run() {
        callback.onFailure(status);
    }
}
