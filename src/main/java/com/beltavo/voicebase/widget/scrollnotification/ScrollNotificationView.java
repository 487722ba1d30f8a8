/*
 * Scrolls queued notifications from the right edge of the view to past its left edge, one
 * adapter-built view per item. addNotification queues data. runTask takes the next item, builds
 * and binds its view, and animates its x linearly at speed milliseconds per pixel. The next item
 * starts only after the latest view has moved its own width plus an offset, or has finished;
 * canShowNext and nextShowHolder carry that gate between animator callbacks. Detaching clears the
 * queue and cancels every running animation.
 */
package com.beltavo.voicebase.widget.scrollnotification;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.beltavo.voicebase.utils.SizeUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ScrollNotificationView extends ViewGroup {
	// length of the container
	private int containerWidth;
	/**
	 * Set in onMeasure; containerWidth is the start x of each view and part of its duration.
	 */
	private int containerHeight;
	/**
	 * Tallest view shown so far; it only grows and sets the least height onMeasure reports.
	 */
	private int childHeight;
	private LinkedList<Object> taskQueue = new LinkedList<>();
	private BaseNotificationAdapter baseNotificationAdapter;
	/**
	 * Running animators, kept so that detaching can cancel them.
	 */
	private List<ValueAnimator> animators = new ArrayList<>();
	// milliseconds taken to move one pixel
	private float speed = 4.5f;
	/**
	 * Distance the latest view has travelled left from the right edge.
	 */
	private int preX;
	private boolean canShowNext = true;
	// 新的一个提示信息展示的偏移量
	private int showWidthOffset = SizeUtils.dp2px(50);
	private int DEFAULT_SIZE = SizeUtils.dp2px(10);
	/**
	 * Animator of the most recently started view; only its callbacks can release the next queued
	 * item.
	 */
	private ValueAnimator nextShowHolder;

	public ScrollNotificationView(Context context) {
		super(context);
	}

	public ScrollNotificationView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollNotificationView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * the speed is the time needed to scroll one pixel
	 *
	 * @param speed in milliseconds per pixel
	 */
	public void setSpeed(float speed) {
		this.speed = speed;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int heightSize = getSize(heightMeasureSpec);

		setMeasuredDimension(widthMeasureSpec, heightSize);
		containerWidth = getMeasuredWidth();
		containerHeight = getMeasuredHeight();
	}

	/**
	 * AT_MOST gives the smaller of 10 dp and the limit, EXACTLY gives the limit, and UNSPECIFIED
	 * gives 10 dp. The result is then raised to childHeight, so a 48 px child beats a 30 px
	 * default.
	 */
	private int getSize(int measureMode) {
		int defaultSize = DEFAULT_SIZE;
		int mode = MeasureSpec.getMode(measureMode);
		int size = MeasureSpec.getSize(measureMode);

		switch (mode) {
		case MeasureSpec.AT_MOST:
			defaultSize = Math.min(defaultSize, size);
			break;
		case MeasureSpec.EXACTLY:
			defaultSize = size;
			break;
		case MeasureSpec.UNSPECIFIED:
			break;
		}

		if (childHeight > defaultSize) {
			defaultSize = childHeight;
		}

		return defaultSize;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
	}

	/**
	 * add notification to queue, will auto run
	 */
	public synchronized void addNotification(Object data) {
		taskQueue.offer(data);

		// While a view still holds the gate, the data waits and animator callbacks start it later.
		if (canShowNext) {
			runTask();
		}
	}

	private void runTask() {
		Object data = taskQueue.poll();

		// On an empty queue, canShowNext stays as it is, so the next addNotification after a
		// release starts at once.
		if (data == null) {
			return;
		}

		// setAdapter must have been called before the first notification runs.
		View view = this.baseNotificationAdapter.getView(getContext(), data);
		addView(view);
		baseNotificationAdapter.onBindView(view, data);
		// A spec of 0 is UNSPECIFIED with size 0, so the view measures at its natural size.
		view.measure(0, 0);

		int childViewWidth = view.getMeasuredWidth();
		int childViewHeight = view.getMeasuredHeight();
		view.layout(containerWidth, 0, containerWidth + childViewWidth, childViewHeight);
		if (childHeight < childViewHeight) {
			childHeight = childViewHeight;
		}

		// Example: a 1000 px container and a 200 px view travel 1200 px, which takes 5400 ms at
		// 4.5 ms per pixel.
		ValueAnimator valueAnimator = ValueAnimator.ofInt(containerWidth, -childViewWidth);
		valueAnimator.setInterpolator(new LinearInterpolator());
		valueAnimator.setDuration((long) (speed * (containerWidth + childViewWidth)));

		nextShowHolder = valueAnimator;
		preX = 0;
		canShowNext = false;
		valueAnimator.addUpdateListener(animation -> {
			int currX = (int) animation.getAnimatedValue();
			view.setX(currX);

			if (nextShowHolder == animation) {
				// Both branches equal containerWidth - currX; at currX 650 in a 1000 px container,
				// 350 px have been travelled.
				if (currX >= 0) {
					preX = containerWidth - currX;
				} else {
					preX = containerWidth + Math.abs(currX);
				}
			}

			// Releases once a gap of showWidthOffset opens behind the view. A 200 px view with a
			// 150 px offset releases at 350 px travelled. The runTask that starts a view replaces
			// nextShowHolder, so each view releases once, but an empty queue lets the release
			// retry every frame.
			if (preX >= (childViewWidth + showWidthOffset) && nextShowHolder == animation) {
				canShowNext = true;
				runTask();
			}
		});

		valueAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {
			}

			@Override
			public void onAnimationEnd(Animator animator) {
				removeView(view);
				animators.remove(valueAnimator);

				// This covers a container narrower than showWidthOffset, where the view leaves
				// before the update threshold is reached.
				if (nextShowHolder == animator) {
					canShowNext = true;
					runTask();
				}
			}

			@Override
			public void onAnimationCancel(Animator animator) {
				// Cancelling runs the same cleanup and release as a normal end.
				onAnimationEnd(animator);
			}

			@Override
			public void onAnimationRepeat(Animator animator) {
			}
		});

		animators.add(valueAnimator);
		valueAnimator.start();
	}

	public <T> void setAdapter(BaseNotificationAdapter<T> baseNotificationAdapter) {
		this.baseNotificationAdapter = baseNotificationAdapter;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		// The queue is emptied first, so a runTask reached from cancel callbacks finds nothing to
		// start.
		taskQueue.clear();
		// Iterates a copy because each cancel's end callback removes its animator from the list.
		for (ValueAnimator animator : new ArrayList<>(animators)) {
			animator.cancel();
		}
		removeAllViews();
		animators.clear();
	}
}
