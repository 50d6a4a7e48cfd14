/*
 * Continues the send path of DeleteOrSendReportsCall with the preceding task's value. A null value
 * leads straight to h7.j_2.d(null). A non-null v9.a_2 runs q_2.b on the core, then l.e with the
 * stored executor, then p.b(null), and returns the same kind of task.
 */
package crashlytics.core;

import java.util.concurrent.Executor;

import crashlytics.core.q_2;

public class ReportSendContinuation implements h7.f_2 {
    public final DeleteOrSendReportsCall deleteTask;
    public final Executor executor;

    public ReportSendContinuation(DeleteOrSendReportsCall deleteTask, Executor executor) {
        this.deleteTask = deleteTask;
        this.executor = executor;
    }

    @Override
    public h7.g_2 b(Object obj) {
        h7.g_2 task;
        v9.a_2 result = (v9.a_2) obj;
        if (result == null) {
            task = h7.j_2.d(null);
        } else {
            q_2.b(this.deleteTask.owner.this$0);
            this.deleteTask.owner.this$0.l.e(this.executor);
            this.deleteTask.owner.this$0.p.b(null);
            task = h7.j_2.d(null);
        }
        return task;
    }
}
