/*
 * Runs a press-and-hold scan on a finger image. A press starts a 5-second scan timer, a moving
 * beam, blinking text and optional looping vibration, and throttled move samples are collected
 * into a TouchAnalyzer. When the scan timer finishes, the trail goes to the listener, the views
 * reset and a 3-second analysis timer starts; when that one finishes, the listener gets
 * onAnalysisDone. Lifting or cancelling the touch during a scan calls reset, which interrupts the
 * timers so that they post their cancel runnables. Timer progress arrives on the timer thread and
 * is posted to the UI thread before the text changes.
 */
package mobi.obvalia.android.moodscanner.view;

import android.content.Context;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import mobi.obvalia.android.moodscanner.R;
import mobi.obvalia.android.moodscanner.TypefaceHolder;
import mobi.obvalia.android.moodscanner.model.TouchAnalyzer;
import mobi.obvalia.android.moodscanner.b.ProgressTimer;

public class ScannerView extends RelativeLayout implements View.OnTouchListener {
	
	private TextView instructionText;
	private ImageView fingerImage;

	private ImageView beamImage;
	
	private Animation blinkAnimation;
	private Animation beamAnimation;
	/**
	 * True from startScan until reset; it gates move sampling and tells cancelScan whether there
	 * is anything to stop.
	 */
	private boolean scanning = false;
	/**
	 * True from startAnalysis until reset, which sets it false before finishAnalysis runs.
	 */
	private boolean analyzing = false;
	private ProgressTimer scanTimer = null;
	
	private final TouchAnalyzer trail = new TouchAnalyzer();
	/**
	 * Time of the last stored sample; startScan sets it to 0 so that the first move of a scan is
	 * always sampled.
	 */
	private long lastTouchTime = 0;
	private boolean vibrationEnabled = true;
	/**
	 * Runs on the UI thread through view.post. The trail goes to the listener before reset clears
	 * it.
	 */
	private final Runnable onScanFinished = new Runnable() {
		@Override
		public void run() {
			notifyTrail(trail);
			reset();
			startAnalysis();
		}
	};
	private final Runnable onScanInterrupted = new Runnable() {
		@Override
		public void run() {
			reset();
		}
	};
	private ProgressTimer analyzeTimer = null;
	/**
	 * reset runs first, clearing analyzeTimer and both flags, so the listener sees an idle view
	 * when onAnalysisDone is called.
	 */
	private final Runnable onAnalysisFinished = new Runnable() {
		@Override
		public void run() {
			reset();
			finishAnalysis();
		}
	};
	private final Runnable onAnalysisInterrupted = new Runnable() {
		@Override
		public void run() {
			reset();
		}
	};
	private final Vibrator vibrator;
	
	public static interface Listener {
		void onTrail(TouchAnalyzer trail);
		void onAnalysisDone();
	}
	
	private Listener listener;
	
	public ScannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		initViews(context);
	}
	
	public ScannerView(Context context) {
		super(context);
		this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		initViews(context);
	}
	
	// ~~~ UI ~~~
	
	private void initViews(Context context) {
		inflate(context, R.layout.view_scan, this);
		
		instructionText = findViewById(R.id.instruction_text);
		fingerImage = findViewById(R.id.finger_image);
		beamImage = findViewById(R.id.beam_image);
		
		blinkAnimation = AnimationUtils.loadAnimation(context, R.anim.blink);
		beamAnimation = AnimationUtils.loadAnimation(context, R.anim.beam_move);
		
		fingerImage.setOnTouchListener(this);
		instructionText.setTypeface(TypefaceHolder.getTypeface());
		
		reset();
		
	}
	
	/**
	 * The timer can pass its duration before the last report, so the percentage is capped; for
	 * example, 3200 ms of 3000 gives 106, which is shown as 100.
	 */
	private void setAnalyzingProgress(float progress) {
		final int pct = (int)(progress * 100);
		instructionText.setText(String.format(getContext().getResources().getString(R.string.instruction_analyzing), Math.min(100, pct)));
	}

	private void setScanningProgress(float progress) {
		final int pct = (int)(progress * 100);
		instructionText.setText(String.format(getContext().getResources().getString(R.string.instruction_scanning), Math.min(100, pct)));
	}
	
	public void reset() {
		trail.reset();
		instructionText.setAnimation(null);
		instructionText.setText(R.string.instruction_touch_scanner);
		fingerImage.setAnimation(blinkAnimation);
		beamImage.setVisibility(INVISIBLE);
		beamImage.setAnimation(null);
		vibrator.cancel();
		
		// Interrupting makes a running timer post its cancel runnable, which calls reset again;
		// the fields are null by then, so that call only resets the views. When reached from a
		// finish runnable, the timer has already posted and has no work left, so the interrupt
		// changes nothing.
		if (scanTimer != null) {
			scanTimer.interrupt();
			scanTimer = null;
		}
		if (analyzeTimer != null) {
			analyzeTimer.interrupt();
			analyzeTimer = null;
		}
		analyzing = false;
		scanning = false;
	}

	protected void notifyTrail(TouchAnalyzer trail) {
		if (this.listener != null) {
			listener.onTrail(trail);
		}
	}

	// ~~ Getters/Setters ~~
	
	public void setVibrationEnabled(boolean enabled) {
		this.vibrationEnabled = enabled;
		if (!vibrationEnabled) vibrator.cancel();
	}
	
	public void startScan() {
		setScanningProgress(0f);
		fingerImage.setAnimation(null);
		instructionText.setAnimation(blinkAnimation);
		beamImage.startAnimation(beamAnimation);
		beamImage.setVisibility(VISIBLE);
		beamImage.getAnimation().reset();
		if (vibrationEnabled) {
			// Repeat index 0 loops the pattern of a 400 ms pause and 300 ms of vibration until
			// reset or setVibrationEnabled(false) cancels it.
			vibrator.vibrate(new long[] { 400, 300 }, 0);
		}
		// onProgress is called on the timer's own thread, so each update is posted to this view
		// before it touches the text.
		scanTimer = new ProgressTimer(this, 5000, onScanInterrupted, onScanFinished) {	
			@Override
			protected void onProgress(final float progress) {
				post(new Runnable() {
					@Override
					public void run() {
						setScanningProgress(progress);
					}
				});
			}
		};
		lastTouchTime = 0;
		scanTimer.start();
		// Set after the timer starts; this is safe because the timer's first pass only records its
		// start time and reports no progress.
		scanning = true;
	}
	
	/**
	 * Called from onScanFinished after reset, so the scan views are already idle while the
	 * analysis text counts up.
	 */
	public void startAnalysis() {
		analyzing = true;
		setAnalyzingProgress(0f);
		analyzeTimer = new ProgressTimer(this, 3000, onAnalysisInterrupted, onAnalysisFinished) {	
			@Override
			protected void onProgress(final float progress) {
				post(new Runnable() {
					@Override
					public void run() {
						setAnalyzingProgress(progress);
					}
				});
			}
		};
		analyzeTimer.start();
	}

	/**
	 * A running scan is abandoned rather than paused, so resumeScan has nothing to restart for it;
	 * only the analysis timer is suspended.
	 */
	public void pauseScan() {
		if (scanning) {
			cancelScan();
		} else if (analyzing) {
			analyzeTimer.pause();
		}
	}

	public void resumeScan() {
		if (analyzing) {
			analyzeTimer.unpause();
		}
	}
	
	// ~~ Actions ~~

	public void cancelScan() {
		if (scanning) {
			reset();
		}
	}
	
	protected void finishAnalysis() {
		analyzing = false;
		if (listener != null) listener.onAnalysisDone();
	}
	
	// ~~ Implementation of the interface ~~
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (v == fingerImage) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A press during analysis reaches cancelScan, which does nothing because scanning
				// is false; the touch is consumed and the analysis continues.
				if (!analyzing) {
					startScan();
					return true;
				}
				cancelScan();
				return true;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_OUTSIDE:
			case MotionEvent.ACTION_UP:
				cancelScan();
				return true;
			case MotionEvent.ACTION_MOVE:
				if (scanning) {
					final long t = System.currentTimeMillis();
					// Samples at most one move per 200 ms; for example, moves 150 ms and 250 ms
					// after a stored sample give only the second one.
					if (t - lastTouchTime > 200 /*msec*/) {
						trail.addSample(event);
						lastTouchTime = t;
						// Returns false after a sample is stored, the same result as for skipped
						// moves.
						return false;
					}
				}
				break;
			}
		}
		return false;
	}

	public void setListener(Listener listener) { this.listener = listener; }
	
}
