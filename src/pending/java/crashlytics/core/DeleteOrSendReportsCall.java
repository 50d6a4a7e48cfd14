/*
 * Acts on a send-or-delete choice for pending crash reports. With false, it deletes the files in
 * the store's directory that pass filter j_2.a and calls the event provider's a on its b's q(),
 * p() and n() results. It then calls owner.this$0.p.b(null) and returns h7.j_2.d(null). With true,
 * it calls the arbiter's h.b(null) and chains a ReportSendContinuation onto owner.val$a on the
 * core's executor.
 */
package crashlytics.core;

import java.io.File;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import crashlytics.core.c0_2;
import crashlytics.core.j_2;
import n9.q_2$a;

public class DeleteOrSendReportsCall implements Callable {
    public final q_2$a owner;
    public final Boolean sendReports;

    public DeleteOrSendReportsCall(q_2$a owner, Boolean sendReports) {
        this.owner = owner;
        this.sendReports = sendReports;
    }

    @Override
    public Object call() {
        h7.g_2 task;
        // sendReports is unboxed here, so a null Boolean throws NullPointerException.
        if (!this.sendReports) {
            s9.f_2 fileStore = this.owner.this$0.g;
            j_2 filter = j_2.a;
            // listFiles returns null when the directory cannot be listed, and that null is what
            // s9.f_2.w receives.
            for (Iterator iterator = s9.f_2.w(((File) fileStore.a).listFiles(filter)).iterator(); iterator.hasNext();) {
                File file = (File) iterator.next();
                file.delete();
            }
            s9.e_2 crashEventDataProvider = this.owner.this$0.l.b;
            crashEventDataProvider.a(crashEventDataProvider.b.q());
            crashEventDataProvider.a(crashEventDataProvider.b.p());
            crashEventDataProvider.a(crashEventDataProvider.b.n());
            this.owner.this$0.p.b(null);
            task = h7.j_2.d(null);
        } else {
            boolean send = this.sendReports;
            c0_2 dataCollectionArbiter = this.owner.this$0.b;
            Objects.requireNonNull(dataCollectionArbiter);
            if (!send) {
                throw new IllegalStateException("An invalid data collection token was used.");
            }
            dataCollectionArbiter.h.b(null);
            q_2$a owner = this.owner;
            Executor executor = owner.this$0.e_5.a;
            task = owner.val$a.s(executor, new ReportSendContinuation(this, executor));
        }
        return task;
    }
}
