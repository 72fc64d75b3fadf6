package mobi.obvalia.android.moodscanner.b;

import android.view.View;

/**
 * Reports progress about every 500 ms until the duration has elapsed, then posts onFinish to the
 * view's thread. An interrupt during the sleep posts onCancel instead.
 */
public abstract class ProgressTimer extends Thread {
	
	// ~~~ Current object state ~~~
	
	private final Runnable onCancel;
	private final Runnable onFinish;
	private final View view;
	private long elapsed = 0;
	private long lastTick = 0;
	private boolean running = true;
	private final Object lock = new Object();
	private boolean paused = false;
	private final long duration;
	
	// ~~~ Getters/setters ~~~
	
	/** Suspend the clock */
	public void pause() {
		this.paused = true;
	}
	
	protected abstract void onProgress(float progress);
	
	/** Resume the paused clock */
	public void unpause() {
		synchronized (lock) {
			paused = false;
			// Restarting the clock here keeps the paused time out of elapsed.
			lastTick = System.currentTimeMillis();
			lock.notifyAll();
		}
	}
	
	// ~~~ Initialization ~~~
	
	public ProgressTimer(View view, long duration, Runnable onCancel, Runnable onFinish) {
		this.view = view;
		this.duration = duration;
		this.onCancel = onCancel;
		this.onFinish = onFinish;
	}

	// ~~~ Implementation of the interface ~~~
	
	@Override
	public void run() {
		while (running) {
			// The first pass only records the start time, so progress is first reported on the
			// second tick.
			if (lastTick == 0) {
				lastTick = System.currentTimeMillis();
			} else if (elapsed < duration) {
				elapsed += System.currentTimeMillis() - lastTick;
				lastTick = System.currentTimeMillis();
				// Can pass 1 on the last tick, e.g. 5200 / 5000 = 1.04.
				final float progress = (float)elapsed / duration;
				onProgress(progress);
			} else {
				running = false;
			}
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				// Interrupted: report cancellation instead of completion
				view.post(onCancel);
				return;
			}
			// If interrupted while paused, the thread exits without posting either onCancel or
			// onFinish.
			if (paused) {
				synchronized (lock) {
					try {
						// Checked again under the lock, so an unpause after the check above is not missed.
						while (paused) {
							lock.wait();
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
						Thread.currentThread().interrupt();
						return;
					}
				}
			}
		}
		view.post(onFinish);
	}
	
}
