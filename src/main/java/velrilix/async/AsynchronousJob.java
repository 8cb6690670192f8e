package velrilix.async;

/**
 * Base class for jobs with a delay and an optional callback; states only grow from INITIALIZED (0)
 * to DONE (5).
 */
public abstract class AsynchronousJob {
  public static final int STATE_INITIALIZED = 0;
  public static final int STATE_QUEUED = 1;
  public static final int STATE_DELAY = 2;
  public static final int STATE_EXECUTING = 3;
  public static final int STATE_CALLBACK = 4;
  public static final int STATE_DONE = 5;
  private int myDelay;
  private AsynchronousRequester myRequester;
  /**
   * Package-private so the executor can mark the job QUEUED.
   */
  int myState;

  /**
   * creates a new AsynchronousJob with the defined requester and no delay. */
  public AsynchronousJob(AsynchronousRequester requester) {
    this(requester, 0);
  }

  /**
   * creates a new AsynchronousJob with the defined requester and the duration of the delay time.
   * If this job is queued in an AsynchronousExecutor, you needn't start the job manually. If the
   * delay time (default is 0) is elapsed and the job is the next job in the executor-list, an
   * executor-thread will execute it.
   */
  public AsynchronousJob(AsynchronousRequester requester, int delay) {
    myRequester = requester;
    myDelay = delay;
    myState = STATE_INITIALIZED;
  }

  /** führt die eigentliche Arbeit des Jobs aus. */
  protected abstract void doJob();

  /** nimmt einen Job wahr, lässt nach der Delayzeit warten und führt ihn dann aus */
  void executeJob() {
    if (myDelay > 0) {
      myState = STATE_DELAY;
      try {
        // Delay is in milliseconds and blocks the executor thread, so later jobs wait too; an
        // interrupt ends the delay early.
        Thread.currentThread().sleep(myDelay);
      } catch (InterruptedException e) {
      }
    }
    internalDoJob();
  }

  /**
   * starts the execution of this job immediately, ignoring the delay time. */
  public final void forceExecution() {
    internalDoJob();
  }

  public int getDelay() {
    return myDelay;
  }

  public int getState() {
    return myState;
  }

  /** führt den Job durch, der nun eigentlich ausgeführt werden muss
   * und sorgt anschliessend dafür, dass der Requester benachrichtigt wird.
   */
  private synchronized void internalDoJob() {
    // doJob runs at most once; a second call, e.g. forceExecution after the executor ran it, only
    // repeats the callback.
    if (myState < STATE_EXECUTING) {
      myState = STATE_EXECUTING;
      doJob();
    }
    myState = STATE_CALLBACK;
    if (myRequester != null) {
      // Called on the executing thread, which is the executor thread unless forceExecution was
      // used.
      myRequester.jobDone(this);
    }
    myState = STATE_DONE;
  }

  public void setDelay(int delay) {
    myDelay = delay;
  }

  /** diese Methode sollte vor dem Einreihen in die Job-Liste aufgerufen werden
   * und gibt den Requester an, der nach der Ausführung des Jobs benachrichtigt wird */
  public void setRequester(AsynchronousRequester requester) {
    myRequester = requester;
  }
}
