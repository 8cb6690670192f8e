package velrilix.async;

import java.util.Vector;

/**
 * Worker thread that runs queued jobs one after another in FIFO order and sleeps up to 20 s when
 * the queue is empty.
 */
public class AsynchronousExecutor extends Thread {
  private boolean exit;
  private Vector jobs;
  private boolean myIsIdle;
  /**
   * Counter for thread names only: the first executor is AsynchronousExecutor#0.
   */
  private static int objects = 0;

  /** Der AsynchronousExecutor erzeugt einen Thread, der immer auf Jobs
   * wartet und diese entsprechend später ausführt.
   */
  public AsynchronousExecutor() {
    this(true);
  }

  /** erzeugt einen AsynchronousExecutor; startet den Thread sofort, wenn runImmediately gesetzt ist */
  public AsynchronousExecutor(boolean runImmediately) {
    jobs = new Vector();
    exit = false;
    myIsIdle = false;
    super.setName("AsynchronousExecutor#" + objects);
    objects++;
    // Priority 3 is below Thread.NORM_PRIORITY (5), so jobs yield to the GUI thread.
    super.setPriority(3);
    if (runImmediately)
      this.start();
  }

  /** Entnimmt den ersten Job der Liste, oder null, wenn die Liste leer ist.
   */
  public synchronized AsynchronousJob internalGetJob() {
    if (jobs.isEmpty())
      return null;
    AsynchronousJob job = (AsynchronousJob)jobs.firstElement();
    jobs.remove(job);
    return job;
  }

  /** mit diesem Verfahren kann ein Job z.B. vom Haupt-Thread hinzugefügt werden */
  public synchronized void queueJob(AsynchronousJob job) {
    if (job != null) {
      jobs.add(job);
      job.myState = AsynchronousJob.STATE_QUEUED;
      // An idle worker is woken early by interrupt; a busy one picks up the job on its next loop.
      if (myIsIdle)
          this.interrupt();
    } else {
      throw new IllegalArgumentException("asynchronous job must be != null");
    }
  }

  /** Entfernt einen Job aus der Liste */
  public void removeJob(AsynchronousJob job) {
    // Not synchronized, unlike queueJob and internalGetJob.
    jobs.remove(job);
  }

  /** Hierin befindet sich der Thread selbst. Er sucht nach Jobs und wenn er keine findet, wartet er
   */
  public void run() {
    do {
      AsynchronousJob job = internalGetJob();
      if (job != null) {
        job.executeJob();
      } else {
        // jetzt warten (max. 20s)
        myIsIdle = true;
        try {
          // A queued job waits at most 20 s even if the wake-up interrupt is missed.
          Thread.sleep(20000);
        } catch (InterruptedException e) {
        }
        myIsIdle = false;
      }
    } while (!exit);
  }

  /**
   * setzt das exit-Flag; der Thread endet nach dem aktuellen Durchlauf. */
  public void stopExecution() {
    // The current job finishes first; queued jobs left over are not run.
    exit = true;
    if(myIsIdle)
      this.interrupt();
  }
}
