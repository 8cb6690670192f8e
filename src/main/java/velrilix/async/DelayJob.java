/*
 * Empty job: only its delay passes before the requester is notified.
 */
package velrilix.async;

public class DelayJob extends AsynchronousJob {

  public DelayJob(AsynchronousRequester requester, int delay) {
    super(requester, delay);
  }

  protected void doJob() {
  }
}
