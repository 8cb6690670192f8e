/*
 * Callback that a job calls once it has run.
 */
package velrilix.async;

public interface AsynchronousRequester {

  public void jobDone(AsynchronousJob request);
}
