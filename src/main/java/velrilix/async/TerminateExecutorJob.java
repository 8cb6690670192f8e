/*
 * Job that stops the given executor when run; jobs queued ahead of it run first, then its
 * requester, if any, is notified.
 */
package velrilix.async;

public class TerminateExecutorJob extends AsynchronousJob {
  private AsynchronousExecutor myExecutor;

  public TerminateExecutorJob(AsynchronousExecutor terminate) {
    this(terminate, null);
  }

  public TerminateExecutorJob(AsynchronousExecutor terminate, AsynchronousRequester requester) {
    super(requester);
    myExecutor = terminate;
  }

  protected void doJob() {
    myExecutor.stopExecution();
  }
}
